/*
 * Declares only a callback that reports a chosen subtitle track position.
 */
package com.ib.pro.parent.dialogfragment;

import androidx.fragment.app.DialogFragment;

public class SubtitleTrackDlgFragment extends DialogFragment {

    public interface ItemPositionListener {
        void onItemPosition(int trackPosition);
    }
}
