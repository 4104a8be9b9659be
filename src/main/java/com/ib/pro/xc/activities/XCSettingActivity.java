/*
 * Shows a settings screen as a four-column grid of tiles, each tagged with a string id, and turns
 * tile clicks into option dialogs, history clears or a move to the playlist screen. onCreate loads
 * preferences, app info and localized words, binds the views, then builds the tile list, so
 * initView must run before getSettingLists, which also writes the title text. onMenuItemSelected
 * stores the latest tile position in setting_pos, and dispatchKeyEvent uses it to move D-pad focus
 * between the grid and the back button. Most dialogs save the chosen option straight to
 * PreferenceHelper from their callback. Leaving returns RESULT_OK with a "type" extra of
 * "setting", unless the progress indicator is visible.
 */
package com.ib.pro.xc.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ib.pro.R;
import com.ib.pro.parent.adapter.LiveSortDlgFragment;
import com.ib.pro.parent.adapter.SettingRecyclerAdapter;
import com.ib.pro.parent.apps.HomeMenu;
import com.ib.pro.parent.apps.PurpleApp;
import com.ib.pro.parent.dialogfragment.ClearHistoryDlgFragment;
import com.ib.pro.parent.dialogfragment.ExternalPlayerDlgFragment;
import com.ib.pro.parent.dialogfragment.HideCategoryDlgFragment;
import com.ib.pro.parent.dialogfragment.LanguageDlgFragment;
import com.ib.pro.parent.dialogfragment.ParentControlDlgFragment;
import com.ib.pro.parent.dialogfragment.SubtitleSettingDlgFragment;
import com.ib.pro.parent.dialogfragment.UpdateDlgFragment;
import com.ib.pro.parent.helper.GetSharedInfo;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.AppInfoModel;
import com.ib.pro.parent.parentmodel.LanguageModel;
import com.ib.pro.parent.parentmodel.WordModels;
import com.ib.pro.parent.remote.RealmController;
import com.ib.pro.parent.utils.Utils;
import com.ib.pro.parent.view.LiveVerticalGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import pl.droidsonroids.gif.GifImageView;

public class XCSettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View fields are assigned in initView; btn_back is also toggled between focusable and not by
     * the key handling below.
     */
    public ImageButton btn_back;
    public GifImageView progress_bar;
    public LiveVerticalGridView recycler_setting;
    public TextView txt_setting, txt_mac_address;

    /**
     * Starts as an empty model and is replaced in onCreate and again in onLanguageSelected, so
     * strings read later follow the current language.
     */
    public WordModels wordModels = new WordModels();
    /**
     * Tile order here is the grid order, so a tile's index is the position that setting_pos and
     * the D-pad checks work with.
     */
    public List<HomeMenu> settingLists;
    public SettingRecyclerAdapter adapter;
    public HideCategoryDlgFragment hideCategoryDlgFragment;
    public UpdateDlgFragment updateDlgFragment;

    public PreferenceHelper preferenceHelper;
    public AppInfoModel appInfoModel;

    /**
     * Index of the last selected tile; it starts at 0 to match setSelectedPosition(0) in onCreate.
     */
    public int setting_pos = 0;
    public SimpleDateFormat expire_format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Compared in onCreate for the adapter and in showUpdateDlgFragment to choose the update
     * dialog's text.
     */
    public double current_version, api_version;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcsetting);
        Utils.fullScreenCall(XCSettingActivity.this);
        // Preferences, app info and words are loaded before initView and the tile list, because
        // both use wordModels and the later dialogs read appInfoModel.
        preferenceHelper = new PreferenceHelper(this);
        appInfoModel = preferenceHelper.getSharedPreferenceAppInfo();
        wordModels = GetSharedInfo.getWordModel(this);
        // Must come before the next line and before getSettingLists, since both write into
        // TextViews that initView binds.
        initView();
        txt_mac_address.setText(wordModels.getMac_address() + ": " +
                preferenceHelper.getSharedPreferenceDeviceID());
        settingLists = getSettingLists(wordModels);

        // The version refresh on the shared app instance runs before PurpleApp.version_name is
        // read below.
        PurpleApp.instance.versionCheck();
        PurpleApp.instance.loadVersion();

        // parseDouble accepts a plain decimal such as "2.5" but throws NumberFormatException for a
        // name like "1.2.3".
        current_version = Double.parseDouble(PurpleApp.version_name);
        api_version = 1.0;

        // The third argument is 14 when api_version is higher than current_version and -1
        // otherwise; with api_version 1.0, a current_version of 0.9 gives 14 and 1.0 gives -1.
        adapter = new SettingRecyclerAdapter(XCSettingActivity.this, settingLists,
                api_version > current_version ? 14 : -1,
                new XCItemSelectFunction3(this, 6));
        recycler_setting.setAdapter(adapter);
        recycler_setting.setSelectedPosition(0);

        // Keeping the back button unfocusable at start puts D-pad focus in the grid; pressing up
        // from the first row makes it focusable again.
        btn_back.setFocusable(false);

        try {
            expire_format.parse(appInfoModel.getExpiredDate()).getTime();
        } catch (Exception e) {
        }

    }

    private void initView() {
        btn_back = findViewById(R.id.btn_back);
        txt_setting = findViewById(R.id.txt_setting);
        txt_mac_address = findViewById(R.id.txt_mac_address);
        progress_bar = findViewById(R.id.progress_bar);
        btn_back.setOnClickListener(this);

        recycler_setting = findViewById(R.id.recycler_setting);
        // Both branches use four columns, which the `< 4` and `% 4` checks in dispatchKeyEvent
        // depend on.
        if (GetSharedInfo.isTVDevice(this)) {
            recycler_setting.setNumColumns(4);
            recycler_setting.setPreserveFocusAfterLayout(true);

            // A one-element array lets the anonymous listener replace the remembered view, since a
            // captured local variable cannot be reassigned.
            View[] previousSelectedView = new View[1];
            recycler_setting.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    // The previous tile is deselected before the new one is marked, so only one
                    // tile shows the selected state at a time.
                    if( previousSelectedView[0] != null) {
                        previousSelectedView[0].setSelected(false);
                    }
                    if (child != null) {
                        previousSelectedView[0] = child.itemView;
                        previousSelectedView[0].setSelected(true);
                    }
                }
            });
        } else
            recycler_setting.setLayoutManager(new GridLayoutManager(this, 4));

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only ACTION_DOWN events are handled; key-up events go straight to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the back button is consumed so focus does not leave the button.
                    if (btn_back.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the back button makes it unfocusable again and gives focus back to
                    // the grid.
                    if (btn_back.hasFocus()) {
                        btn_back.setFocusable(false);
                        recycler_setting.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The grid has four columns, so positions 0 to 3 lie on the first row;
                    // pressing up there moves focus to the back button.
                    if (setting_pos < 4) {
                        btn_back.setFocusable(true);
                        btn_back.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Positions 0, 4, 8 and 12 are the left column; for example at position 8, 8 %
                    // 4 is 0 and left is consumed, while at 9 it passes on.
                    if (recycler_setting.hasFocus()) {
                        if (setting_pos % 4 == 0) return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK: {
                    // While the progress indicator is visible, back only shows a toast and is
                    // consumed so the screen stays open; otherwise the result is set and the
                    // activity finishes before the event reaches the default dispatch.
                    if (progress_bar.getVisibility() == View.VISIBLE) {
                        Toast.makeText(this, wordModels.getPlaylist_is_loading(), Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("type", "setting");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Every call stores pos, including focus moves with isClicked false, so the key handling
     * always sees the latest tile; only clicks dispatch on the tile's id, and an id with no case
     * does nothing.
     */
    public Unit onMenuItemSelected(HomeMenu menu, Integer pos, Boolean isClicked) {
        setting_pos = pos;
        if (isClicked) {
            assert menu.getId() != null;
            switch (menu.getId()) {
                case "parental_control":
                    showParentalControlDlgFragment();
                    break;
                case "change_playlist":
                    goToChangePlaylist();
                    break;
                case "change_language":
                    showChangeLangDlgFragment();
                    break;
                case "subtitle_setting":
                    showSubTitleSettingDlgFragment();
                    break;
                case "hide_live_category":
                    // The category type is 0 for live, 1 for VOD and 2 for series.
                    showHideCategoryDlgFragment(0);
                    break;
                case "hide_vod_category":
                    showHideCategoryDlgFragment(1);
                    break;
                case "hide_series_category":
                    showHideCategoryDlgFragment(2);
                    break;
                case "clear_live":
                    // Each clear option checks its stored history first and shows a "nothing to
                    // clear" toast when it is empty, so no dialog or clear runs on empty data.
                    if (RealmController.with().getRecentXCChannelNames().size() > 0)
                        clearHistoryChannels();
                    else
                        Toast.makeText(this, wordModels.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                    break;
                case "clear_movie":
                    if (preferenceHelper.getSharedPreferenceResumeModel().size()>0)
                        showClearHistoryDlgFragment(1);
                    else
                        Toast.makeText(this, wordModels.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                    break;
                case "clear_series":
                    if (preferenceHelper.getSharedPreferenceRecentSeriesNames().size() > 0)
                        showClearHistoryDlgFragment(2);
                    else
                        Toast.makeText(this, wordModels.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                    break;
                case "update":
                    showUpdateDlgFragment();
                    break;

                case "live_stream_format":
                    showLiveStreamFormatDlgFragment();
                    break;

                case "external_player":
                    showExternalDlgFragment();
                    break;

                case "automatic":
                    showAutomationDlgFragment();
                    break;

                case "time_format":
                    showChangeTimeFormatDlgFragment();
                    break;

            }
        }
        return null;
    }

    private void onHideCategoryChanged() {
    }

    private void onRecentChannelsCleared() {
    }

    /**
     * The chosen language code is saved first and the words are read afterwards; rebuilding the
     * tile list also resets the title, and the adapter gets the new list.
     */
    private void onLanguageSelected(List<LanguageModel> languageList, int position) {
        preferenceHelper.setSharedPreferenceLanguageCode(languageList.get(position).getCode());

        wordModels = GetSharedInfo.getWordModel(this);
        settingLists = getSettingLists(wordModels);

        adapter.setSettingData(settingLists);
    }

    /**
     * Calls addToRecentChannels with false for each stored name, passing a callback each time; the
     * toast is shown right after the loop.
     */
    private void clearHistoryChannels() {
        for (String old_name : RealmController.with().getRecentXCChannelNames())
            RealmController.with().addToRecentChannels(old_name, false, this::onRecentChannelsCleared);
        Toast.makeText(this, wordModels.getRecent_channels_removed(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Same exit rule as the back key: blocked with a toast while loading, otherwise RESULT_OK
        // with type "setting" and finish.
        switch (view.getId()) {
            case R.id.btn_back:
                if (progress_bar.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, "" + wordModels.getPlaylist_is_loading(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", "setting");
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Each dialog method follows one pattern: if a fragment with its tag is already present the
     * method returns without showing another, otherwise it builds the dialog and shows it under
     * that same tag so the next lookup finds it.
     */
    private void showParentalControlDlgFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_parent");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        ParentControlDlgFragment dlgFragment = new ParentControlDlgFragment();
        dlgFragment.show(fm, "fragment_parent");
    }

    private void showChangeLangDlgFragment() {
        // The callback captures this languageList, so the position it gets indexes the same list
        // the dialog shows.
        int selectedIndex = GetSharedInfo.getLanguagePosition(this);
        List<LanguageModel> languageList = appInfoModel.getLanguageModels();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_language");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        LanguageDlgFragment dlgFragment = LanguageDlgFragment.newInstance(this, languageList, selectedIndex,
                    (position) -> onLanguageSelected(languageList, position));
        dlgFragment.show(fm, "fragment_language");
    }

    private void showChangeTimeFormatDlgFragment() {
        // Index 0 is the 12-hour entry and 1 the 24-hour entry; the picked position is stored as
        // is.
        int selectedIndex = preferenceHelper.getSharedPreferenceTimeFormat();
        ArrayList<String> stringArrayList= new ArrayList<>();
        stringArrayList.add(wordModels.get_12_hour_format());
        stringArrayList.add(wordModels.get_24_hour_format());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // This tag is the same one the live-sort dialog class is shown with, so a dialog already
        // shown under it stops this one from opening.
        Fragment fragment = fm.findFragmentByTag("fragment_live_sort");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        LiveSortDlgFragment dlgFragment = LiveSortDlgFragment.newInstance(this, stringArrayList, selectedIndex, wordModels.getTime_format(),
                (position) -> preferenceHelper.setSharedPreferenceTimeFormat(position));
        dlgFragment.show(fm, "fragment_live_sort");
    }

    private void showSubTitleSettingDlgFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_subtitle_setting");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }
        SubtitleSettingDlgFragment dlgFragment = SubtitleSettingDlgFragment.newInstance(this);
        dlgFragment.show(fm, "fragment_subtitle_setting");
    }

    private void showHideCategoryDlgFragment(int category_type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_hide_category");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        // Kept in a field and given a change listener before show, so the listener is set when the
        // dialog starts.
        hideCategoryDlgFragment = HideCategoryDlgFragment.newInstance(this, category_type);
        hideCategoryDlgFragment.setOnCategoryChangedListener(this::onHideCategoryChanged);
        hideCategoryDlgFragment.show(fm, "fragment_hide_category");
    }

    private void showClearHistoryDlgFragment(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_clear_history");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        // Type 1 clears movie history and 2 clears series history, as chosen in
        // onMenuItemSelected.
        ClearHistoryDlgFragment dlgFragment = ClearHistoryDlgFragment.newInstance(this, type);
        dlgFragment.show(fm, "fragment_clear_history");
    }

    /**
     * Also sets the title text, so it needs initView first. The 14 tiles fill rows 0-3, 4-7, 8-11
     * and 12-13.
     */
    private List<HomeMenu> getSettingLists(WordModels wordModels) {
        txt_setting.setText(wordModels.getSettings());

        List<HomeMenu> list = new ArrayList<>();
        list.add(new HomeMenu(wordModels.getParent_control(), R.drawable.image_lock, "parental_control"));
        list.add(new HomeMenu(wordModels.getChange_playlist(), R.drawable.image_playlist, "change_playlist"));
        list.add(new HomeMenu(wordModels.getChange_language(), R.drawable.image_languange, "change_language"));

        list.add(new HomeMenu(wordModels.getHide_live_category(), R.drawable.image_hiding, "hide_live_category"));
        list.add(new HomeMenu(wordModels.getHide_vod_category(), R.drawable.image_hiding, "hide_vod_category"));
        list.add(new HomeMenu(wordModels.getHide_series_category(), R.drawable.image_hiding, "hide_series_category"));

        list.add(new HomeMenu(wordModels.getClear_history_channels(), R.drawable.image_delete, "clear_live"));
        list.add(new HomeMenu(wordModels.getClear_history_movies(), R.drawable.image_delete, "clear_movie"));
        list.add(new HomeMenu(wordModels.getClear_history_series(), R.drawable.image_delete, "clear_series"));
        list.add(new HomeMenu(wordModels.getLive_stream_format(), R.drawable.icon_live, "live_stream_format"));
        list.add(new HomeMenu(wordModels.getExternal_player(), R.drawable.image_external_player, "external_player"));
        list.add(new HomeMenu(wordModels.getAutomatic(), R.drawable.image_auto, "automatic"));
        list.add(new HomeMenu(wordModels.getTime_format(), R.drawable.image_timmer, "time_format"));

        list.add(new HomeMenu(wordModels.getSubtitle_settings(), R.drawable.image_subtitle, "subtitle_setting"));

        return list;
    }

    private void showLiveStreamFormatDlgFragment() {
        String liveStreamFormat = preferenceHelper.getSharedPreferenceLiveStreamFormat();
        ArrayList<String> liveStreamFormatList = new ArrayList<>();
        liveStreamFormatList.add("MPEG(ts)");
        liveStreamFormatList.add("HLS(m3u8)");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_live_format");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        // A stored "ts" in any letter case selects index 0; any other value, such as "m3u8",
        // selects 1.
        int index = 0;
        if (!liveStreamFormat.equalsIgnoreCase("ts")) index = 1;

        LiveSortDlgFragment dlgFragment = LiveSortDlgFragment.newInstance(this, liveStreamFormatList, index,
                wordModels.getLive_stream_format(), (position) -> {
                    // Turns the picked index back into the stored value: 0 becomes "ts" and 1
                    // becomes "m3u8", matching the index chosen above.
                    preferenceHelper.setSharedPreferenceLiveStreamFormat(position==0?"ts":"m3u8");
                });
        dlgFragment.show(fm, "fragment_live_format");
    }

    private void showExternalDlgFragment() {
        // The stored int is a position in this list: 0 default, 1 VLC, 2 MX.
        int externalPlayerPos = preferenceHelper.getSharedPreferenceExternalPlayer();
        ArrayList<String> externalPlayerList = new ArrayList<>();
        externalPlayerList.add(wordModels.getString_default());
        externalPlayerList.add(wordModels.getVlc_player());
        externalPlayerList.add(wordModels.getMx_player());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_external_player");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        ExternalPlayerDlgFragment dlgFragment = ExternalPlayerDlgFragment.newInstance(this, externalPlayerList, wordModels.getExternal_player(), externalPlayerPos,
                (position) -> preferenceHelper.setSharedPreferenceExternalPlayer(position));
        dlgFragment.show(fm, "fragment_external_player");
    }

    private void showAutomationDlgFragment() {
        // Uses the same dialog class as the external player but with update-period labels; the
        // stored period is the list position, 0 to 2.
        int automationPos = preferenceHelper.getSharedPreferenceUpdatePeriod();
        ArrayList<String> automationList = new ArrayList<>();
        automationList.add(wordModels.getAuto_update_everytime());
        automationList.add(wordModels.getAuto_update_everyday());
        automationList.add(wordModels.getAuto_update_2day());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_automation");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        ExternalPlayerDlgFragment dlgFragment = ExternalPlayerDlgFragment.newInstance(this, automationList, wordModels.getAutomatic(), automationPos,
                (position) -> preferenceHelper.setSharedPreferenceUpdatePeriod(position));
        dlgFragment.show(fm, "fragment_automation");
    }

    private void showUpdateDlgFragment() {
        // The dialog text is chosen from current_version and api_version as set in onCreate; the
        // two calls above do not change those fields.
        PurpleApp.instance.versionCheck();
        PurpleApp.instance.loadVersion();

        String updateMsg;
        boolean hasUpdate = false;
        String positiveString, negativeString;
        // If the API version is higher, the dialog offers update or skip and gets hasUpdate true;
        // otherwise it reports the app is up to date with ok and cancel.
        if(api_version > current_version){
            hasUpdate = true;
            updateMsg = wordModels.getNew_software_update_available();
            positiveString = wordModels.getUpdate_now();
            negativeString = wordModels.getSkip();
        } else {
            updateMsg = wordModels.getApp_is_up_to_date();
            positiveString = wordModels.getOk();
            negativeString = wordModels.getCancel();
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_update");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.addToBackStack(null);
            return;
        }

        updateDlgFragment = UpdateDlgFragment.newInstance(this, updateMsg, positiveString, negativeString,
                hasUpdate);
        // The listener opens the store page for this app through goToUpdate.
        updateDlgFragment.setOnUpdateAvailableListener(this::goToUpdate);
        updateDlgFragment.show(fm, "fragment_update");
    }

    /**
     * Opens the store app by its market scheme first; if no activity can handle that intent, it
     * opens the web store page for the same package name instead.
     */
    private void goToUpdate() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void goToChangePlaylist() {
        // CLEAR_TOP and the "is_home" extra go to the playlist screen, and finish closes this
        // settings screen after it starts.
        Intent intent = new Intent(this, XCChangePlaylistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_home", true);
        startActivity(intent);
        finish();
    }

}
