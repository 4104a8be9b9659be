/*
 * Declares only a callback that reports an EPG list and the chosen position.
 */
package com.ib.pro.parent.dialogfragment;

import androidx.fragment.app.DialogFragment;

import java.util.List;

public class FullEpgDlgFragment extends DialogFragment {

    public interface SelectEpgListener {
        void onSelectEpg(List epgList, int position);
    }
}
