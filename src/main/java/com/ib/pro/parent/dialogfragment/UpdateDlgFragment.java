/*
 * Shows a message with positive and negative buttons. The positive button calls the listener only
 * when hasUpdate is true; the negative button just closes the dialog. fill sets the three texts
 * and the flag on any subclass and returns it typed, which is how ClearHistoryDlgFragment reuses
 * this dialog as a confirmation.
 */
package com.ib.pro.parent.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class UpdateDlgFragment extends DialogFragment {

    public String message, positive, negative;
    public boolean hasUpdate;
    public OnUpdateAvailableListener listener;

    public interface OnUpdateAvailableListener {
        void onUpdateAvailable();
    }

    public static UpdateDlgFragment newInstance(Context context, String message, String positive, String negative, boolean hasUpdate) {
        return fill(new UpdateDlgFragment(), message, positive, negative, hasUpdate);
    }

    protected static <T extends UpdateDlgFragment> T fill(T fragment, String message, String positive, String negative, boolean hasUpdate) {
        fragment.message = message;
        fragment.positive = positive;
        fragment.negative = negative;
        fragment.hasUpdate = hasUpdate;
        return fragment;
    }

    public void setOnUpdateAvailableListener(OnUpdateAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    // With hasUpdate true, a listener must be set first, since it is called
                    // without a check. With hasUpdate false, OK simply closes the dialog and
                    // listener is never read.
                    if (hasUpdate) listener.onUpdateAvailable();
                })
                .setNegativeButton(negative, null).create();
    }
}
