/*
 * Wraps one private SharedPreferences file with typed getters and setters. Simple values are
 * stored directly; lists and models are stored as Gson JSON strings. Every instance opens the same
 * file, so helpers created in different places read and write the same values. Setters use apply,
 * so a new value is visible to reads at once while the disk write happens later.
 */
package com.ib.pro.parent.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ib.pro.parent.parentmodel.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

public class PreferenceHelper {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("ib_pro", Context.MODE_PRIVATE);
    }

    public <T> ArrayList<T> getList(String key, Class<T> type) {
        // A missing key reads as "[]" and gives an empty, modifiable ArrayList. TypeToken builds
        // ArrayList of type at run time, so Gson creates elements of that class rather than
        // generic maps.
        return gson.fromJson(preferences.getString(key, "[]"), TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    public void setList(String key, List<?> list) {
        // Any list is serialized by Gson; reading it back needs the element class passed to
        // getList.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public AppInfoModel getSharedPreferenceAppInfo() {
        // With nothing stored, "{}" yields an AppInfoModel whose languages and urls are the empty
        // lists from its field initializers, because Gson runs its no-argument constructor.
        return gson.fromJson(preferences.getString("app_info", "{}"), AppInfoModel.class);
    }

    public void setSharedPreferenceAppInfo(AppInfoModel appInfoModel) {
        preferences.edit().putString("app_info", gson.toJson(appInfoModel)).apply();
    }

    public AppInfoModel.UrlModel getSharedPreferenceCurrentPlaylist() {
        // When no playlist has been saved, the stored string is null, for which Gson returns null,
        // so callers get null.
        return gson.fromJson(preferences.getString("current_playlist", null), AppInfoModel.UrlModel.class);
    }

    public void setSharedPreferenceCurrentPlaylist(AppInfoModel.UrlModel urlModel) {
        preferences.edit().putString("current_playlist", gson.toJson(urlModel)).apply();
    }

    public String getSharedPreferenceDeviceID() {
        return preferences.getString("device_id", "");
    }

    public void setSharedPreferenceDeviceID(String deviceId) {
        preferences.edit().putString("device_id", deviceId).apply();
    }

    public String getSharedPreferenceLanguageCode() {
        return preferences.getString("language_code", "");
    }

    public void setSharedPreferenceLanguageCode(String code) {
        preferences.edit().putString("language_code", code).apply();
    }

    public String getSharedPreferenceLiveStreamFormat() {
        // Gives ts when no format has been saved.
        return preferences.getString("live_stream_format", "ts");
    }

    public void setSharedPreferenceLiveStreamFormat(String format) {
        preferences.edit().putString("live_stream_format", format).apply();
    }

    public String getSharedPreferenceParentPassword() {
        // Falls back to a fixed default PIN when none has been saved.
        return preferences.getString("parent_password", "0000");
    }

    public void setSharedPreferenceParentPassword(String password) {
        preferences.edit().putString("parent_password", password).apply();
    }

    public int getSharedPreferenceTimeFormat() {
        return preferences.getInt("time_format", 0);
    }

    public void setSharedPreferenceTimeFormat(int position) {
        preferences.edit().putInt("time_format", position).apply();
    }

    public int getSharedPreferenceExternalPlayer() {
        return preferences.getInt("external_player", 0);
    }

    public void setSharedPreferenceExternalPlayer(int position) {
        preferences.edit().putInt("external_player", position).apply();
    }

    public int getSharedPreferenceUpdatePeriod() {
        return preferences.getInt("update_period", 0);
    }

    public void setSharedPreferenceUpdatePeriod(int position) {
        preferences.edit().putInt("update_period", position).apply();
    }

    public int getSharedPreferenceSubtitleSize() {
        // The default 16 is one of the sizes SubtitleSettingDlgFragment offers.
        return preferences.getInt("subtitle_size", 16);
    }

    public void setSharedPreferenceSubtitleSize(int size) {
        preferences.edit().putInt("subtitle_size", size).apply();
    }

    public ArrayList<String> getSharedPreferenceResumeModel() {
        // A list of strings under resume_movies; ClearHistoryDlgFragment empties it by saving an
        // empty list.
        return getList("resume_movies", String.class);
    }

    public void setSharedPreferenceResumeModel(List<String> list) {
        setList("resume_movies", list);
    }

    public ArrayList<String> getSharedPreferenceRecentSeriesNames() {
        return getList("recent_series", String.class);
    }

    public void setSharedPreferenceRecentSeriesNames(List<String> list) {
        setList("recent_series", list);
    }

    // 0 live, 1 movies, 2 series
    public ArrayList<String> getSharedPreferenceHiddenCategories(int type) {
        // Uses one key per type; for example, type 1 reads hidden_categories_1.
        return getList("hidden_categories_" + type, String.class);
    }

    public void setSharedPreferenceHiddenCategories(int type, List<String> ids) {
        setList("hidden_categories_" + type, ids);
    }

    public void setSharedPreferenceLivePlay(String channelName, long time) {
        // Both values go into one edit, so they are applied together.
        preferences.edit().putString("live_play_channel", channelName).putLong("live_play_time", time).apply();
    }
}
