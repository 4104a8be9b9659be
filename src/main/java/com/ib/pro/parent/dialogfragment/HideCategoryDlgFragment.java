/*
 * Lets the user tick the categories of one type to hide. It reads the stored categories for
 * category_type and pre-checks those whose ids are already hidden. On OK it saves the ticked ids
 * as the new hidden list and calls the listener; Cancel saves nothing. category_type must be 0, 1
 * or 2, because it selects both the stored keys and the dialog title.
 */
package com.ib.pro.parent.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ib.pro.parent.helper.GetSharedInfo;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.CategoryModel;
import com.ib.pro.parent.parentmodel.WordModels;
import com.ib.pro.parent.remote.RealmController;

import java.util.ArrayList;
import java.util.List;

public class HideCategoryDlgFragment extends DialogFragment {

    public int category_type;
    public OnCategoryChangedListener listener;

    public interface OnCategoryChangedListener {
        void onCategoryChanged();
    }

    public static HideCategoryDlgFragment newInstance(Context context, int category_type) {
        HideCategoryDlgFragment fragment = new HideCategoryDlgFragment();
        fragment.category_type = category_type;
        return fragment;
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WordModels wordModels = GetSharedInfo.getWordModel(requireContext());
        PreferenceHelper preferenceHelper = new PreferenceHelper(requireContext());
        // An empty stored list gives a dialog with only its title and buttons.
        List<CategoryModel> categories = RealmController.with().getCategories(category_type);
        List<String> hidden = preferenceHelper.getSharedPreferenceHiddenCategories(category_type);
        String[] names = new String[categories.size()];
        // The multi-choice callback updates checked in place, so the OK handler reads the final
        // ticks from the same array.
        boolean[] checked = new boolean[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).category_name;
            // Matching is by category_id, not by name. Hidden ids of categories no longer in the
            // stored list are dropped when OK rewrites the list from current categories only.
            checked[i] = hidden.contains(categories.get(i).category_id);
        }
        // The order must follow category_type: 0 live, 1 movies, 2 series. Any other type throws
        // ArrayIndexOutOfBoundsException here.
        String[] titles = {wordModels.getHide_live_category(), wordModels.getHide_vod_category(), wordModels.getHide_series_category()};
        return new AlertDialog.Builder(requireContext()).setTitle(titles[category_type])
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(wordModels.getOk(), (dialog, which) -> {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < names.length; i++)
                        if (checked[i]) ids.add(categories.get(i).category_id);
                    preferenceHelper.setSharedPreferenceHiddenCategories(category_type, ids);
                    // Called without a null check, so setOnCategoryChangedListener must run before
                    // the user can press OK.
                    listener.onCategoryChanged();
                })
                .setNegativeButton(wordModels.getCancel(), null).create();
    }
}
