/*
 * Builds a dialog with three masked numeric fields (old, new, confirm) in one vertical layout. The
 * fields are checked only when OK is pressed, and the outcome is reported in a short toast.
 */
package com.ib.pro.parent.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ib.pro.R;
import com.ib.pro.parent.helper.GetSharedInfo;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.WordModels;

/**
 * Changes the parental PIN; an empty field, a wrong old PIN or a mismatch saves nothing.
 */
public class ParentControlDlgFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This order fixes the indexes used below: pins[0] is the old PIN, pins[1] the new PIN and
        // pins[2] the confirmation.
        int[] hints = {R.string.old_pin, R.string.new_pin, R.string.confirm_pin};
        EditText[] pins = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            pins[i] = new EditText(context);
            pins[i].setHint(hints[i]);
            // Only digits can be entered, and they are shown masked.
            pins[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            layout.addView(pins[i]);
        }
        return new AlertDialog.Builder(context).setTitle(wordModels.getParent_control()).setView(layout)
                .setPositiveButton(wordModels.getOk(), (dialog, which) -> {
                    // The old PIN is compared with the stored value, which falls back to a
                    // built-in default when none has been saved.
                    String old_pin = pins[0].getText().toString(), new_pin = pins[1].getText().toString();
                    int message;
                    // The checks run in this order, so an empty field is reported before a wrong
                    // old PIN, and a wrong old PIN before a mismatch. For example, a correct old
                    // PIN with new 1234 and confirmation 1235 gives pin_mismatch.
                    if (old_pin.isEmpty() || new_pin.isEmpty() || pins[2].getText().toString().isEmpty())
                        message = R.string.pin_empty;
                    else if (!old_pin.equals(preferenceHelper.getSharedPreferenceParentPassword()))
                        message = R.string.pin_wrong;
                    else if (!new_pin.equals(pins[2].getText().toString()))
                        message = R.string.pin_mismatch;
                    else {
                        // Saved only when all three checks pass. The dialog closes on OK in every
                        // case, so after a failed attempt it has to be opened again.
                        preferenceHelper.setSharedPreferenceParentPassword(new_pin);
                        message = R.string.pin_changed;
                    }
                    // message holds a string resource id, so makeText uses the overload that looks
                    // the text up.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(wordModels.getCancel(), null).create();
    }
}
