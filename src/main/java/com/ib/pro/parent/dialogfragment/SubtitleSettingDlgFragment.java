/*
 * Offers five fixed subtitle sizes and stores the one picked as an int.
 */
package com.ib.pro.parent.dialogfragment;

import android.content.Context;

import com.ib.pro.parent.adapter.LiveSortDlgFragment;
import com.ib.pro.parent.helper.GetSharedInfo;
import com.ib.pro.parent.helper.PreferenceHelper;

import java.util.Arrays;
import java.util.List;

public class SubtitleSettingDlgFragment extends LiveSortDlgFragment {

    public static SubtitleSettingDlgFragment newInstance(Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        List<String> sizes = Arrays.asList("12", "16", "20", "24", "28");
        // The stored int is turned into a string to find its index. For example, the default 16
        // gives 1. A stored size not in the list gives -1, and then nothing is pre-checked.
        return fill(new SubtitleSettingDlgFragment(), sizes, sizes.indexOf("" + preferenceHelper.getSharedPreferenceSubtitleSize()),
                GetSharedInfo.getWordModel(context).getSubtitle_settings(),
                (position) -> preferenceHelper.setSharedPreferenceSubtitleSize(Integer.parseInt(sizes.get(position))));
    }
}
