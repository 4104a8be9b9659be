/*
 * Archive view for one channel. newInstance stores the channel in a plain field, and a programme
 * click passes that programme with the channel to the host activity's playCatchUp. The host must
 * be an XCPlayerActivity, or the cast throws ClassCastException.
 */
package com.ib.pro.xc.fragment;

import androidx.fragment.app.Fragment;

import com.ib.pro.parent.parentmodel.EPGChannel;
import com.ib.pro.xc.activities.XCPlayerActivity;
import com.ib.pro.xc.model.CatchUpEpg;

import kotlin.Unit;

public class XCCatchUpDetailFragment extends Fragment {

    public EPGChannel channel;

    public static XCCatchUpDetailFragment newInstance(EPGChannel channel) {
        XCCatchUpDetailFragment fragment = new XCCatchUpDetailFragment();
        fragment.channel = channel;
        return fragment;
    }

    public Unit archiveEpgClicked(CatchUpEpg epg, Integer position, Boolean isClicked) {
        ((XCPlayerActivity) requireActivity()).playCatchUp(channel, epg);
        return null;
    }
}
