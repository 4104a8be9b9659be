/*
 * Shows a titled AlertDialog of radio items built from a string list, with one item pre-checked.
 * fill assigns the four fields and returns the same typed instance, so a subclass factory gets its
 * own type back without a cast. The fields must be set before the dialog is created, because
 * onCreateDialog reads them directly.
 */
package com.ib.pro.parent.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * A single-choice list: a pick calls the listener with its position and closes. The other
 * single-choice dialogs extend it.
 */
public class LiveSortDlgFragment extends DialogFragment {

    public List<String> items;
    public int selectedIndex;
    public String title;
    public OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public static LiveSortDlgFragment newInstance(Context context, List<String> items, int selectedIndex, String title, OnItemSelectListener listener) {
        return fill(new LiveSortDlgFragment(), items, selectedIndex, title, listener);
    }

    protected static <T extends LiveSortDlgFragment> T fill(T fragment, List<String> items, int selectedIndex, String title, OnItemSelectListener listener) {
        fragment.items = items;
        fragment.selectedIndex = selectedIndex;
        fragment.title = title;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A selectedIndex of -1 leaves no item checked, and the click callback fires on every tap,
        // including a tap on the item already checked.
        return new AlertDialog.Builder(requireContext()).setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, (dialog, position) -> {
                    // position indexes items as given, so callers map it back to their own list in
                    // the same order.
                    listener.onItemSelected(position);
                    dismiss();
                }).create();
    }
}
