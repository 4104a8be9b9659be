/*
 * Stores the running Application in a static field at creation and, on request, reads the
 * installed package's version name and code into static fields.
 */
package com.ib.pro.parent.apps;

import android.app.Application;
import android.content.pm.PackageManager;

public class PurpleApp extends Application {

    public static PurpleApp instance;
    public static String version_name;
    public static long version_code;

    @Override
    public void onCreate() {
        super.onCreate();
        // RealmController builds its PreferenceHelper from this instance, so that must happen
        // after onCreate has run.
        instance = this;
    }

    public void loadVersion() {
        // If the lookup fails, the field keeps its previous value: null or 0 until a load
        // succeeds.
        try {
            version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void versionCheck() {
        try {
            version_code = getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
