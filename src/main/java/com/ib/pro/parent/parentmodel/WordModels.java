/*
 * Each getter looks up one fixed key through word, whose second argument is the English text
 * returned when the key is absent. A WordModels with no entries, as GetSharedInfo builds when no
 * language matches, therefore yields English throughout. Being a HashMap, it holds whatever keys
 * the stored language carries; keys without a getter here are kept but never read by it.
 */
package com.ib.pro.parent.parentmodel;

import java.util.HashMap;

/**
 * The app's texts in one language, by key; English where the language has none.
 */
public class WordModels extends HashMap<String, String> {

    /**
     * Uses containsKey rather than a null check on get, so a key present with a null value returns
     * null instead of the English text. For example, no "ok" key gives OK, while "ok" mapped to a
     * translation gives that translation.
     */
    private String word(String key, String english) {
        return containsKey(key) ? get(key) : english;
    }

    /**
     * Each key is the getter name without get, with its first letter in lower case; for example,
     * getMac_address reads mac_address.
     */
    public String getMac_address() { return word("mac_address", "MAC address"); }
    public String getPlaylist_is_loading() { return word("playlist_is_loading", "Playlist is loading"); }
    public String getNo_recently_channels() { return word("no_recently_channels", "No recent channels"); }
    public String getNo_recently_movies() { return word("no_recently_movies", "No recent movies"); }
    public String getNo_recently_series() { return word("no_recently_series", "No recent series"); }
    public String getRecent_channels_removed() { return word("recent_channels_removed", "Recent channels removed"); }
    /**
     * The key keeps the leading underscore of the getter name, so a stored language must use
     * _12_hour_format, not 12_hour_format; the same holds for the 24-hour key below.
     */
    public String get_12_hour_format() { return word("_12_hour_format", "12-hour format"); }
    public String get_24_hour_format() { return word("_24_hour_format", "24-hour format"); }
    public String getTime_format() { return word("time_format", "Time format"); }
    public String getSettings() { return word("settings", "Settings"); }
    public String getParent_control() { return word("parent_control", "Parental control"); }
    public String getChange_playlist() { return word("change_playlist", "Change playlist"); }
    public String getChange_language() { return word("change_language", "Change language"); }
    public String getHide_live_category() { return word("hide_live_category", "Hide live categories"); }
    public String getHide_vod_category() { return word("hide_vod_category", "Hide movie categories"); }
    public String getHide_series_category() { return word("hide_series_category", "Hide series categories"); }
    public String getClear_history_channels() { return word("clear_history_channels", "Clear history channels"); }
    public String getClear_history_movies() { return word("clear_history_movies", "Clear history movies"); }
    public String getClear_history_series() { return word("clear_history_series", "Clear history series"); }
    public String getLive_stream_format() { return word("live_stream_format", "Live stream format"); }
    public String getExternal_player() { return word("external_player", "External player"); }
    /**
     * The key is automatic, although the English text reads Automatic update.
     */
    public String getAutomatic() { return word("automatic", "Automatic update"); }
    public String getSubtitle_settings() { return word("subtitle_settings", "Subtitle settings"); }
    public String getString_default() { return word("string_default", "Default"); }
    public String getVlc_player() { return word("vlc_player", "VLC player"); }
    public String getMx_player() { return word("mx_player", "MX player"); }
    public String getAuto_update_everytime() { return word("auto_update_everytime", "Every time"); }
    public String getAuto_update_everyday() { return word("auto_update_everyday", "Every day"); }
    public String getAuto_update_2day() { return word("auto_update_2day", "Every two days"); }
    public String getNew_software_update_available() { return word("new_software_update_available", "A new software update is available"); }
    public String getUpdate_now() { return word("update_now", "Update now"); }
    public String getSkip() { return word("skip", "Skip"); }
    public String getApp_is_up_to_date() { return word("app_is_up_to_date", "The app is up to date"); }
    /**
     * These OK and Cancel texts label the buttons of the hide-category, PIN and clear-history
     * dialogs.
     */
    public String getOk() { return word("ok", "OK"); }
    public String getCancel() { return word("cancel", "Cancel"); }
}
