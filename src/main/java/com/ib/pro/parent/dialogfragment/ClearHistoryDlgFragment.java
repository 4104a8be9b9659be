/*
 * Builds a confirmation on top of UpdateDlgFragment. Its message is the localized clear-history
 * text with a question mark appended, and its OK button runs a listener that overwrites the chosen
 * stored list with an empty one.
 */
package com.ib.pro.parent.dialogfragment;

import android.content.Context;

import com.ib.pro.parent.helper.GetSharedInfo;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.WordModels;

import java.util.ArrayList;

/**
 * Asks, then empties the movie resume list (type 1) or the recent series (type 2).
 */
public class ClearHistoryDlgFragment extends UpdateDlgFragment {

    public static ClearHistoryDlgFragment newInstance(Context context, int type) {
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        // Created here and captured by the listener, so the write uses the factory's context
        // rather than one looked up when OK is pressed.
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        ClearHistoryDlgFragment fragment = new ClearHistoryDlgFragment();
        // hasUpdate is passed as true so that the base dialog's OK calls the listener. Any type
        // other than 1, such as 2 or 0, takes the series branch.
        fill(fragment, (type == 1 ? wordModels.getClear_history_movies() : wordModels.getClear_history_series()) + "?",
                wordModels.getOk(), wordModels.getCancel(), true);
        fragment.setOnUpdateAvailableListener(() -> {
            if (type == 1) preferenceHelper.setSharedPreferenceResumeModel(new ArrayList<>());
            else preferenceHelper.setSharedPreferenceRecentSeriesNames(new ArrayList<>());
        });
        return fragment;
    }
}
