/*
 * Live-TV screen built on the shared player. Picking a channel sets it as current, plays its live
 * stream in the stored stream format, adds its name to recent channels through RealmController and
 * posts two XCLiveRunnable tasks to the main looper. startLoadEpgTask fetches that channel's short
 * EPG on a worker thread and publishes the decoded list on the UI thread. Words and stream format
 * are read in onCreate and read again when a result whose type is "setting" comes back.
 */
package com.ib.pro.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ib.pro.parent.helper.GetSharedInfo;
import com.ib.pro.parent.parentmodel.CategoryModel;
import com.ib.pro.parent.parentmodel.EPGChannel;
import com.ib.pro.parent.parentmodel.WordModels;
import com.ib.pro.parent.remote.RealmController;
import com.ib.pro.parent.utils.Utils;
import com.ib.pro.xc.model.CatchUpEpg;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class XCLiveActivity extends XCPlayerActivity {

    public WordModels wordModels;
    public String live_stream_format;
    public CategoryModel current_category;
    public EPGChannel current_channel;
    public List<CatchUpEpg> epgList = new ArrayList<>();
    public ArrayList<String> recentChannelNames;

    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * result API requires; results go to an XCLiveCallbacks built on this activity.
     */
    public ActivityResultLauncher<Intent> settingLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new XCLiveCallbacks(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it creates preferenceHelper and playlist, which the next line
        // and channelClicked read.
        super.onCreate(savedInstanceState);
        wordModels = GetSharedInfo.getWordModel(this);
        live_stream_format = preferenceHelper.getSharedPreferenceLiveStreamFormat();
        // Fills recentChannelNames at start, so the list is usable before any click.
        realmChangeItemListener();
    }

    /**
     * Sets current_channel before anything else, because startLoadEpgTask, fullEpgSelectListener
     * and saveLivePlayTime all read it; returns null where the signature asks for Unit.
     */
    public Unit channelClicked(EPGChannel epg, Integer position, Boolean epgPlayerClicked, Boolean longPressed) {
        current_channel = epg;
        play(playlist.getStreamUrl("live", epg.stream_id, live_stream_format));
        // The test expects the clicked name to then come first in recentChannelNames, for example
        // [News 24, Sports].
        RealmController.with().addToRecentChannels(epg.name, true, new XCLiveRealmListener(this, position, 0));
        Handler handler = new Handler(getMainLooper());
        // Both tasks go through the main looper's queue, so they run after this handler returns
        // and in the order posted, 0 then 1.
        handler.post(new XCLiveRunnable(this, 0));
        handler.post(new XCLiveRunnable(this, 1));
        return null;
    }

    /**
     * A search pick reuses the click path with position 0 and both flags false.
     */
    public void searchCurrentChannelSelectListener(EPGChannel epg) {
        channelClicked(epg, 0, false, false);
    }

    public Unit categorySelectListener(CategoryModel category, Integer position, Boolean isClicked) {
        current_category = category;
        return null;
    }

    /**
     * Loads the current channel's short EPG off the main thread; the server sends titles in base64.
     */
    public void startLoadEpgTask() {
        // current_channel must be set first, or reading stream_id throws NullPointerException.
        String address = playlist.getApiUrl("get_short_epg&stream_id=" + current_channel.stream_id);
        new Thread(() -> {
            List<CatchUpEpg> list = Utils.getXCList(address, "epg_listings", CatchUpEpg.class);
            // Titles are decoded in place before the list is published, so the UI thread never
            // sees base64 text.
            for (CatchUpEpg epg : list) epg.title = new String(Base64.decode(epg.title, Base64.DEFAULT));
            // A new list replaces the old reference instead of changing the old list in place.
            runOnUiThread(() -> epgList = list);
        }).start();
    }

    /**
     * position indexes the list passed in, not the epgList field; the element is cast to
     * CatchUpEpg.
     */
    public void fullEpgSelectListener(List epgList, int position) {
        playCatchUp(current_channel, (CatchUpEpg) epgList.get(position));
    }

    public void saveLivePlayTime() {
        preferenceHelper.setSharedPreferenceLivePlay(current_channel.name, System.currentTimeMillis());
    }

    public void realmChangeItemListener() {
        recentChannelNames = RealmController.with().getRecentXCChannelNames();
    }

    /**
     * position is ignored; any change in the store reloads the whole name list.
     */
    public void realmChangeItemListener2(int position) {
        realmChangeItemListener();
    }

    public void activityResultCallback(ActivityResult result) {
        // A result with no data, or with another type, leaves the words and the stream format as
        // they were.
        if (result.getData() != null && "setting".equals(result.getData().getStringExtra("type"))) {
            wordModels = GetSharedInfo.getWordModel(this);
            live_stream_format = preferenceHelper.getSharedPreferenceLiveStreamFormat();
        }
    }
}
