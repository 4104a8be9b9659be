/*
 * Gson model of the stored app info: an expiry string, the available languages with their texts,
 * and the playlists.
 */
package com.ib.pro.parent.parentmodel;

import java.util.ArrayList;
import java.util.List;

public class AppInfoModel {

    public String expired_date;
    public List<LanguageModel> languages = new ArrayList<>();
    public List<UrlModel> urls = new ArrayList<>();

    public String getExpiredDate() {
        return expired_date;
    }

    public List<LanguageModel> getLanguageModels() {
        return languages;
    }

    public List<UrlModel> getUrls() {
        return urls;
    }

    /**
     * A playlist: the XC server's address and the account on it.
     */
    public static class UrlModel {

        public String name, url, username, password;

        public String getStreamUrl(String kind, Object path, String extension) {
            // Joins the parts with slashes. For example, kind live, path 5 and extension ts give
            // url/live/username/password/5.ts; path is appended through its toString.
            return url + "/" + kind + "/" + username + "/" + password + "/" + path + "." + extension;
        }

        public String getApiUrl(String action) {
            // For example, action get_live_categories gives
            // url/player_api.php?username=…&password=…&action=get_live_categories.
            return url + "/player_api.php?username=" + username + "&password=" + password + "&action=" + action;
        }
    }
}
