/*
 * Lets one object stand in for the four listener interfaces that XCLiveActivity registers: an
 * activity result, a Realm item change, a channel picked in the search dialog and an EPG entry
 * picked in the full-guide dialog. Each callback forwards its arguments unchanged to the matching
 * activity method and adds no logic or state of its own.
 */
package com.ib.pro.xc.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ib.pro.parent.dialogfragment.FullEpgDlgFragment;
import com.ib.pro.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.ib.pro.parent.helper.RealmChangeItemListener;
import com.ib.pro.parent.parentmodel.EPGChannel;

import java.util.List;

public final class XCLiveCallbacks implements
        ActivityResultCallback<ActivityResult>,
        RealmChangeItemListener,
        XCLiveSearchDlgFragment.SelectCurrentChannelListener,
        FullEpgDlgFragment.SelectEpgListener {

    public final XCLiveActivity activity;
    public XCLiveCallbacks(XCLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        activity.activityResultCallback(result);
    }

    @Override
    public final void onItemChanged() {
        activity.realmChangeItemListener();
    }

    @Override
    public final void onSelectCurrentChannel(EPGChannel epg) {
        activity.searchCurrentChannelSelectListener(epg);
    }

    @Override
    public final void onSelectEpg(List epgList, int position) {
        activity.fullEpgSelectListener(epgList, position);
    }
}
