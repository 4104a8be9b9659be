/*
 * Robolectric tests on a television configuration. They drive the settings, live, movie, series
 * and catch-up screens and their click and player listeners through real activities. Each test
 * starts from activate, playlist 0, an XCLiveActivity and an open XCSettingActivity. Helpers click
 * a setting by id, pick or confirm dialog rows and press keys. Background loads are awaited by
 * polling with the main looper idled between checks, and played URLs are compared with the server
 * prefix removed.
 */
package com.ib.pro.xc.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.*;
import com.ib.pro.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.*;
import com.ib.pro.parent.remote.RealmController;
import com.ib.pro.xc.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.BooleanSupplier;

import static android.view.KeyEvent.*;
import static com.ib.pro.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first commit's classes as the program joins them, on a television, with the XC stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class XCActivitiesTest {

    PreferenceHelper preferenceHelper;
    XCSettingActivity activity;
    XCLiveActivity live;
    /**
     * A shared channel and programme, filled in by open; the programme spans half an hour, so
     * catch-up URLs carry 30 minutes.
     */
    EPGChannel channel = new EPGChannel();
    CatchUpEpg epg = new CatchUpEpg();

    @Before
    public void open() throws Exception {
        preferenceHelper = activate();
        // Must run before the settings screen is built, so the live activity reads playlist 0 in
        // its onCreate.
        usePlaylist(0);
        activity = Robolectric.setupActivity(XCSettingActivity.class);
        idle();
        channel.name = "News 24";
        channel.stream_id = 101;
        epg.start = "2026-12-12 09:00:00";
        epg.end = "2026-12-12 09:30:00";
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the app's background work has answered.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each time
        // so that posts from worker threads through runOnUiThread are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Finds the menu row with the given id, clicks its view and returns the newest dialog, which
     * may be an earlier one if the click opens none.
     */
    AlertDialog click(String id) {
        int position = 0;
        while (!activity.settingLists.get(position).getId().equals(id)) position++;
        // Scrolling first matters, because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        activity.recycler_setting.scrollToPosition(position);
        idle();
        activity.recycler_setting.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void pick(AlertDialog dialog, int... positions) {
        // Clicks each position in turn, so a multi-choice list can have several rows checked
        // before the looper is idled.
        for (int position : positions) dialog.getListView().performItemClick(null, position, 0);
        idle();
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    boolean press(int keyCode) {
        // Sends only the down event; the result tells whether the activity handled it.
        return activity.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, keyCode));
    }

    @Test
    public void opensWithMenuAndLeavesWithSettingResult() {
        // Expects the title, the MAC line built from DEVICE_ID, and 14 menu entries.
        assertEquals("Settings, MAC address: " + DEVICE_ID + ", 14",
                activity.txt_setting.getText() + ", " + activity.txt_mac_address.getText() + ", " + activity.adapter.getItemCount());
        activity.btn_back.performClick();
        assertEquals("setting", shadowOf(activity).getResultIntent().getStringExtra("type"));
        // A fresh screen is needed because the first one finished on back.
        activity = Robolectric.setupActivity(XCSettingActivity.class);
        // While the progress bar shows, back is refused with a toast and the activity stays open;
        // once the bar is hidden, back returns the setting result.
        activity.progress_bar.setVisibility(View.VISIBLE);
        press(KEYCODE_BACK);
        assertTrue(ShadowToast.showedToast("Playlist is loading") && !activity.isFinishing());
        activity.progress_bar.setVisibility(View.GONE);
        press(KEYCODE_BACK);
        assertEquals("setting", shadowOf(activity).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void dpadMovesBetweenGridAndBackButton() {
        // From the fourth cell, up reaches the back button, right stays on it, and down returns to
        // the grid and makes the button unfocusable; from the fifth cell, left records setting_pos
        // 4 and up no longer reaches the button.
        activity.recycler_setting.getChildAt(3).requestFocus();
        assertTrue(press(KEYCODE_DPAD_UP) && activity.btn_back.hasFocus());
        assertTrue(press(KEYCODE_DPAD_RIGHT) && activity.btn_back.hasFocus());
        assertTrue(press(KEYCODE_DPAD_DOWN) && activity.recycler_setting.hasFocus() && !activity.btn_back.isFocusable());
        activity.recycler_setting.getChildAt(4).requestFocus();
        assertTrue(press(KEYCODE_DPAD_LEFT) && activity.setting_pos == 4);
        press(KEYCODE_DPAD_UP);
        assertFalse(activity.btn_back.hasFocus());
    }

    /**
     * Fills the three PIN fields in order, confirms, and checks the latest toast.
     */
    void changePin(String toast, String... pins) {
        AlertDialog dialog = click("parental_control");
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < 3; i++) ((EditText) fields.getChildAt(i)).setText(pins[i]);
        ok(dialog);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentalPinChangesOnlyWhenRight() {
        // Empty fields, a wrong old PIN and mismatched new PINs each leave 0000 stored; only the
        // full, correct set changes it to 1234.
        changePin("Fill in every PIN field", "0000", "", "");
        changePin("The old PIN is wrong", "1111", "1234", "1234");
        changePin("The new PINs do not match", "0000", "1234", "4321");
        assertEquals("0000", preferenceHelper.getSharedPreferenceParentPassword());
        changePin("PIN changed", "0000", "1234", "1234");
        assertEquals("1234", preferenceHelper.getSharedPreferenceParentPassword());
    }

    @Test
    public void changeLanguageRelabelsMenu() {
        // Row 1 is expected to switch to French and relabel the title and the first menu row at
        // once.
        pick(click("change_language"), 1);
        assertEquals("fr, Paramètres, Contrôle parental", preferenceHelper.getSharedPreferenceLanguageCode() + ", "
                + activity.txt_setting.getText() + ", " + activity.adapter.settingList.get(0).name);
    }

    @Test
    public void clearHistoriesSayWhenNothingIsRecent() {
        // ids and kinds run in parallel: with nothing stored, each clear row toasts "No recent"
        // followed by its kind.
        String[] ids = {"clear_live", "clear_movie", "clear_series"}, kinds = {"channels", "movies", "series"};
        for (int i = 0; i < 3; i++) {
            click(ids[i]);
            assertTrue(ShadowToast.showedToast("No recent " + kinds[i]));
        }
        RealmController.with().addToRecentChannels("News", true, () -> {});
        preferenceHelper.setSharedPreferenceResumeModel(Arrays.asList("7"));
        preferenceHelper.setSharedPreferenceRecentSeriesNames(Arrays.asList("Drama"));
        // Live history clears on the click alone and movies after confirming, while series stays
        // until its own confirmation, so the joined lists read [][][Drama].
        click("clear_live");
        ok(click("clear_movie"));
        assertEquals("[][][Drama]", "" + RealmController.with().getRecentXCChannelNames()
                + preferenceHelper.getSharedPreferenceResumeModel() + preferenceHelper.getSharedPreferenceRecentSeriesNames());
        ok(click("clear_series"));
        assertTrue(preferenceHelper.getSharedPreferenceRecentSeriesNames().isEmpty());
    }

    @Test
    public void choicesAreSavedAndCheckedWhenReopened() {
        String[] ids = {"live_stream_format", "external_player", "automatic", "time_format", "subtitle_setting"};
        int[] picks = {1, 2, 2, 1, 3};
        for (int i = 0; i < ids.length; i++) {
            pick(click(ids[i]), picks[i]);
            // Each pick is checked by reopening the dialog and reading its checked row.
            assertEquals(picks[i], click(ids[i]).getListView().getCheckedItemPosition());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
        }
        // The picked rows map to stored values: for example, row 1 of the stream formats is m3u8
        // and row 3 of the subtitle sizes is 24.
        assertEquals("m3u8 2 2 1 24", preferenceHelper.getSharedPreferenceLiveStreamFormat() + " "
                + preferenceHelper.getSharedPreferenceExternalPlayer() + " " + preferenceHelper.getSharedPreferenceUpdatePeriod()
                + " " + preferenceHelper.getSharedPreferenceTimeFormat() + " " + preferenceHelper.getSharedPreferenceSubtitleSize());
    }

    void pickPlaylist(int position) throws InterruptedException {
        // Opening the playlist changer finishes the settings screen, so a fresh one is built at
        // the end for the caller.
        click("change_playlist");
        XCChangePlaylistActivity picker = Robolectric.buildActivity(XCChangePlaylistActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView playlists = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(activity.isFinishing() && playlists.getItemAtPosition(1).equals("Old XC"));
        playlists.performItemClick(null, position, 0);
        // Waits for the picker to finish on its own after the row click.
        await(picker::isFinishing);
        activity = Robolectric.setupActivity(XCSettingActivity.class);
    }

    @Test
    public void pickedPlaylistFeedsHideCategoryDialogs() throws InterruptedException {
        pickPlaylist(0);
        String[] ids = {"hide_live_category", "hide_vod_category", "hide_series_category"};
        AlertDialog dialog = null;
        // Walks the series, movie and live types downwards and dismisses each earlier dialog; the
        // counts 1, 2 and 3 differ per type, and the live dialog stays open for the picks.
        for (int type = 2; type >= 0; type--) {
            if (dialog != null) dialog.dismiss();
            assertEquals(3 - type, (dialog = click(ids[type])).getListView().getCount());
        }
        // Checks rows 0 and 2; type 0 then stores the hidden ids 1 and 3, and reopening shows the
        // same two rows checked.
        pick(dialog, 0, 2);
        ok(dialog);
        assertEquals(Arrays.asList("1", "3"), preferenceHelper.getSharedPreferenceHiddenCategories(0));
        assertEquals("{0=true, 2=true}", click(ids[0]).getListView().getCheckedItemPositions().toString());
    }

    @Test
    public void refusedPlaylistLoadsNoCategories() throws InterruptedException {
        // Seeds one live category, so the test shows that choosing the refused playlist empties
        // every type.
        RealmController.with().setCategories(0, Arrays.asList(new CategoryModel()));
        pickPlaylist(1);
        assertEquals("Old XC", preferenceHelper.getSharedPreferenceCurrentPlaylist().name);
        for (int type = 0; type < 3; type++) assertTrue(RealmController.with().getCategories(type).isEmpty());
    }

    void usePlaylist(int position) {
        // Sets the current playlist before the live activity is built, because the player reads
        // the playlist only in onCreate.
        preferenceHelper.setSharedPreferenceCurrentPlaylist(preferenceHelper.getSharedPreferenceAppInfo().getUrls().get(position));
        live = Robolectric.setupActivity(XCLiveActivity.class);
    }

    static String playing(XCPlayerActivity activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString().replace("http://127.0.0.1:8765/", "");
    }

    String clickChannelForEpg() throws InterruptedException {
        // Completion is detected by reference, since startLoadEpgTask assigns a new list even when
        // the contents are equal.
        List<CatchUpEpg> before = live.epgList;
        new XCChannelSelectFunction4(live, 0).invoke(channel, 0, false, false);
        await(() -> live.epgList != before);
        String titles = "";
        for (CatchUpEpg epg : live.epgList) titles += epg.title + ";";
        return titles;
    }

    @Test
    public void clickedChannelPlaysBecomesRecentAndLoadsEpg() throws InterruptedException {
        // Seeds Sports first, so the click is expected to put News 24 ahead of it.
        RealmController.with().addToRecentChannels("Sports", true, () -> {});
        assertEquals("Morning News;Weather;", clickChannelForEpg());
        assertEquals("live/demo/demo/101.ts", playing(live));
        assertEquals("[News 24, Sports]", "" + live.recentChannelNames);
        // Index 1 of a list whose first entry is null plays the shared programme as catch-up on
        // current_channel.
        new XCLiveCallbacks(live).onSelectEpg(Arrays.asList(null, epg), 1);
        assertEquals("timeshift/demo/demo/30/2026-12-12:09-00/101.ts", playing(live));
        // Runnable mode 1 is expected to save the play time under the current channel's name.
        new XCLiveRunnable(live, 1).run();
        assertEquals("News 24", live.getSharedPreferences("ib_pro", 0).getString("live_play_channel", null));
        // On playlist 1 the EPG load returns no programmes, so the titles string is empty.
        usePlaylist(1);
        assertEquals("", clickChannelForEpg());
    }

    @Test
    public void searchPickPlaysChannelAndCloses() {
        // The dialog gets the live activity's callbacks, so a pick in it plays on that activity
        // and is expected to close the dialog.
        XCLiveSearchDlgFragment dialog = XCLiveSearchDlgFragment.newInstance(new XCLiveCallbacks(live));
        dialog.show(live.getSupportFragmentManager(), "search");
        idle();
        new XCChannelSelectFunction4(dialog, 1).invoke(channel, 3, false, false);
        idle();
        assertTrue(playing(live).equals("live/demo/demo/101.ts") && !dialog.isAdded());
    }

    @Test
    public void onlySettingResultReloadsWordsAndFormat() {
        preferenceHelper.setSharedPreferenceLiveStreamFormat("m3u8");
        preferenceHelper.setSharedPreferenceLanguageCode("fr");
        // The first result has no type and must change nothing; only the second, typed setting,
        // reloads words and format, so the URL stays .ts until the last click.
        for (Intent result : new Intent[]{new Intent(), new Intent().putExtra("type", "setting")}) {
            live.channelClicked(channel, 0, false, false);
            assertEquals("live/demo/demo/101.ts", playing(live));
            live.settingLauncher.launch(new Intent(live, XCSettingActivity.class));
            // -1 is Activity.RESULT_OK, delivered to the launcher registered for this intent.
            shadowOf(live).receiveResult(shadowOf(live).getNextStartedActivityForResult().intent, -1, result);
        }
        live.channelClicked(channel, 0, false, false);
        assertEquals("live/demo/demo/101.m3u8 Paramètres", playing(live) + " " + live.wordModels.getSettings());
    }

    @Test
    public void categoryPicksBecomeCurrent() {
        CategoryModel category = new CategoryModel();
        XCMovieActivity movie = Robolectric.setupActivity(XCMovieActivity.class);
        XCSeriesActivity series = Robolectric.setupActivity(XCSeriesActivity.class);
        XCCatchUpCategoryActivity catchUp = Robolectric.setupActivity(XCCatchUpCategoryActivity.class);
        // Index 2 is null and unused; the loop passes modes 0, 1, 3 and 4, each paired with its
        // screen.
        Object[] targets = {live, catchUp, null, movie, series};
        for (int i : new int[]{0, 1, 3, 4}) new XCItemSelectFunction3(targets[i], i).invoke(category, 0, true);
        assertTrue(live.current_category == category && catchUp.current_category == category
                && movie.current_category == category && series.current_category == category);
    }

    @Test
    public void episodeAndCatchUpProgrammePlay() {
        XCSeriesPlayActivity series = Robolectric.setupActivity(XCSeriesPlayActivity.class);
        EpisodeModel episode = new EpisodeModel();
        episode.id = "55";
        episode.container_extension = "mkv";
        new XCItemSelectFunction3(series, 5).invoke(episode, 0, true);
        assertEquals("series/demo/demo/55.mkv", playing(series));
        XCCatchUpCategoryActivity catchUp = Robolectric.setupActivity(XCCatchUpCategoryActivity.class);
        // Mode 2 is expected to show the fragment tagged catch_up_detail, which mode 7 then uses
        // to play the programme.
        new XCChannelSelectFunction4(catchUp, 2).invoke(channel, 0, false, false);
        idle();
        new XCItemSelectFunction3(catchUp.getSupportFragmentManager().findFragmentByTag("catch_up_detail"), 7).invoke(epg, 0, true);
        assertEquals("timeshift/demo/demo/30/2026-12-12:09-00/101.ts", playing(catchUp));
    }

    @Test
    public void storedChangeRedrawsMovie() {
        XCMovieActivity.XCMovieAdapter adapter = new XCMovieActivity.XCMovieAdapter(Arrays.asList("A", "B", "C"));
        List<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });
        // Modes 1 and 2 each redraw their given row, so the observer sees positions 2 then 1.
        new XCLiveRealmListener(adapter, 2, 1).onItemChanged();
        new XCLiveRealmListener(adapter, 1, 2).onItemChanged();
        assertEquals(Arrays.asList(2, 1), changed);
    }

    @Test
    public void subtitlePickReachesEachPlayer() {
        TrackGroupArray groups = new TrackGroupArray(new TrackGroup(new Format.Builder().build()));
        XCPlayerActivity[] players = {live, Robolectric.setupActivity(XCMoviePlayerActivity.class),
                Robolectric.setupActivity(XCSeriesPlayActivity.class)};
        for (int i = 0; i < 3; i++) {
            // Modes 0, 2 and 4 are expected to reach subtitleSelectListener, which overrides
            // renderer index 3 on each player.
            new XCPlayerListener(players[i], null, groups, i * 2).onItemPosition(0);
            assertTrue(players[i].trackSelector.getParameters().hasSelectionOverride(3, groups));
        }
    }

    @Test
    public void selectionMovesFromSeededViewToNewChild() {
        // previous is a one-slot array, so each listener can swap the selected view; views[0]
        // starts selected.
        View[] views = {new View(live), new View(live), new View(live)}, previous = {views[0]};
        views[0].setSelected(true);
        // Both listener kinds are expected to unselect the previous view, select the new holder's
        // view and store it.
        new XCLiveSelectionListener0(previous).onChildViewHolderSelected(null, new RecyclerView.ViewHolder(views[1]) {}, 1, 0);
        new XCLiveSelectionListener1(previous).onChildViewHolderSelected(null, new RecyclerView.ViewHolder(views[2]) {}, 2, 0);
        assertTrue(!views[0].isSelected() && !views[1].isSelected() && views[2].isSelected() && previous[0] == views[2]);
    }

    @Test
    public void playerListenerReplaysPositionDiscontinuity() {
        StringBuilder calls = new StringBuilder();
        // Timelines are empty and ids are null; only the positions 1000 and 5000 ms and the seek
        // reason matter.
        new XCPlayerListener(new AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0),
                Player.DISCONTINUITY_REASON_SEEK, new Player.PositionInfo(null, 0, null, null, 0, 1000, 1000, -1, -1),
                new Player.PositionInfo(null, 0, null, null, 0, 5000, 5000, -1, -1)).invoke(new AnalyticsListener() {
            @Override
            public void onPositionDiscontinuity(EventTime eventTime, int reason) {
                calls.append(reason).append(" ");
            }

            @Override
            public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                calls.append(oldPosition.positionMs + " " + newPosition.positionMs + " " + reason);
            }
        });
        // The reason-only overload must be called before the one with positions, which the order
        // of the appended text shows.
        assertEquals(Player.DISCONTINUITY_REASON_SEEK + " 1000 5000 " + Player.DISCONTINUITY_REASON_SEEK, calls.toString());
    }
}
