/*
 * Holds a listener and exposes a callback with the four-argument shape of a Kotlin function. The
 * callback forwards the chosen channel to the listener and closes the dialog.
 */
package com.ib.pro.parent.dialogfragment;

import androidx.fragment.app.DialogFragment;

import com.ib.pro.parent.parentmodel.EPGChannel;

import kotlin.Unit;

public class XCLiveSearchDlgFragment extends DialogFragment {

    public SelectCurrentChannelListener listener;

    public interface SelectCurrentChannelListener {
        void onSelectCurrentChannel(EPGChannel epg);
    }

    public static XCLiveSearchDlgFragment newInstance(SelectCurrentChannelListener listener) {
        XCLiveSearchDlgFragment fragment = new XCLiveSearchDlgFragment();
        fragment.listener = listener;
        return fragment;
    }

    public Unit searchChannelSelectCallback(EPGChannel epg, Integer position, Boolean epgClicked, Boolean longPressed) {
        listener.onSelectCurrentChannel(epg);
        dismiss();
        // position, epgClicked and longPressed are ignored, and the Unit result is null.
        return null;
    }
}
