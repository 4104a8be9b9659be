/*
 * Puts an activity's window into sticky immersive full screen and fetches a JSON list from an XC
 * server address.
 */
package com.ib.pro.parent.utils;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class Utils {

    public static void fullScreenCall(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The JSON list that an XC server answers (in member, if named); empty if refused. Blocking.
     */
    public static <T> List<T> getXCList(String address, String member, Class<T> type) {
        // Opens a network connection, so on Android this must run off the main thread. The \A
        // delimiter matches only at the start of input, so next returns the whole response;
        // closing the scanner closes the stream.
        try (Scanner scanner = new Scanner(new URL(address).openStream(), "UTF-8")) {
            JsonElement json = JsonParser.parseString(scanner.useDelimiter("\\A").next());
            // With member given, the list is taken from that field of a top-level object; with
            // member null, the body itself must be an array.
            if (member != null) json = json.getAsJsonObject().get(member);
            return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (Exception e) {
            // Any failure, whether network, parsing or wrong shape, yields an empty list, so an
            // error looks the same as an empty answer.
            return new ArrayList<>();
        }
    }
}
