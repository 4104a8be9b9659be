/*
 * Base player screen. onCreate builds one ExoPlayer with a DefaultTrackSelector and reads the
 * current playlist. play swaps in a URL and starts it. playCatchUp turns a programme's start and
 * end into a timeshift URL, and the subtitle hook overrides a renderer's track choice. Subclasses
 * must call super.onCreate before they use playlist or player, and onDestroy releases the player.
 */
package com.ib.pro.xc.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.AppInfoModel;
import com.ib.pro.parent.parentmodel.EPGChannel;
import com.ib.pro.xc.model.CatchUpEpg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * What the players share: ExoPlayer, playing streams of the current playlist.
 */
public class XCPlayerActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public AppInfoModel.UrlModel playlist;
    /**
     * Kept as a field so subtitleSelectListener can change the parameters of the same selector the
     * player uses.
     */
    public DefaultTrackSelector trackSelector;
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new PreferenceHelper(this);
        playlist = preferenceHelper.getSharedPreferenceCurrentPlaylist();
        trackSelector = new DefaultTrackSelector(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

    public void play(String url) {
        // Replaces whatever was playing; prepare and then play start loading and playback without
        // a further user step.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    /**
     * The XC timeshift (catch-up) stream of one programme.
     */
    public void playCatchUp(EPGChannel channel, CatchUpEpg epg) {
        // Parses in the default locale and time zone; start and end must match this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date start = format.parse(epg.start);
            // Length in whole minutes, rounded toward zero: 09:00:00 to 09:30:00 is 1,800,000 ms,
            // so 30.
            long minutes = (format.parse(epg.end).getTime() - start.getTime()) / 60000;
            // The path is minutes, then start, then stream_id; the start is written as the date, a
            // colon, then hour and minute joined by a dash, so a 09:00 start ends in :09-00. If
            // either time fails to parse, nothing is played.
            play(playlist.getStreamUrl("timeshift", minutes + "/" + new SimpleDateFormat("yyyy-MM-dd:HH-mm").format(start)
                    + "/" + channel.stream_id, "ts"));
        } catch (ParseException e) {
        }
    }

    public void subtitleSelectListener(List<Object> subtitleList, TrackGroupArray trackGroups, int index, int trackPosition) {
        // For renderer index, selects track 0 of group trackPosition in trackGroups and replaces
        // any earlier override for that group array; subtitleList is not read.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setSelectionOverride(index, trackGroups, new DefaultTrackSelector.SelectionOverride(trackPosition, 0)));
    }
}
