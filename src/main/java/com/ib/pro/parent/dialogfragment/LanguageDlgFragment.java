/*
 * Single-choice dialog, titled with the localized change-language text, that lists each
 * LanguageModel's name.
 */
package com.ib.pro.parent.dialogfragment;

import android.content.Context;

import com.ib.pro.parent.adapter.LiveSortDlgFragment;
import com.ib.pro.parent.helper.GetSharedInfo;
import com.ib.pro.parent.parentmodel.LanguageModel;

import java.util.ArrayList;
import java.util.List;

public class LanguageDlgFragment extends LiveSortDlgFragment {

    public static LanguageDlgFragment newInstance(Context context, List<LanguageModel> languages, int selectedIndex, OnItemSelectListener listener) {
        List<String> names = new ArrayList<>();
        // names keeps the order of languages, so the reported position indexes the same list the
        // caller passed in.
        for (LanguageModel language : languages) names.add(language.getName());
        return fill(new LanguageDlgFragment(), names, selectedIndex, GetSharedInfo.getWordModel(context).getChange_language(), listener);
    }
}
