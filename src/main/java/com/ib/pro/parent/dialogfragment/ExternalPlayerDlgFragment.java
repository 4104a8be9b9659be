/*
 * Single-choice dialog for picking an external player. Its factory takes title before
 * selectedIndex; otherwise it behaves exactly like its parent.
 */
package com.ib.pro.parent.dialogfragment;

import android.content.Context;

import com.ib.pro.parent.adapter.LiveSortDlgFragment;

import java.util.List;

public class ExternalPlayerDlgFragment extends LiveSortDlgFragment {

    public static ExternalPlayerDlgFragment newInstance(Context context, List<String> items, String title, int selectedIndex, OnItemSelectListener listener) {
        return fill(new ExternalPlayerDlgFragment(), items, selectedIndex, title, listener);
    }
}
