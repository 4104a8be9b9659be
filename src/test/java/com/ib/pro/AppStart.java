/*
 * Robolectric test that activates the app from a stored JSON answer and starts the launcher
 * activity in a landscape television configuration. It prints the settings title, the MAC line and
 * the menu names, then draws the whole window into target/screen.png. Other tests call activate
 * too, so each of them starts with app info and a device ID in preferences.
 */
package com.ib.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ib.pro.parent.apps.HomeMenu;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.AppInfoModel;
import com.ib.pro.xc.activities.XCSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: stores stubs/app_info.json as the activation server's answer, opens the manifest's
 * launcher activity on a television, prints what it shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Fixed device ID that activate writes; other tests compare the shown MAC text against it.
     */
    public static final String DEVICE_ID = "00:1A:79:00:00:01";

    /**
     * The activation, where the tests begin too.
     */
    public static PreferenceHelper activate() throws Exception {
        PreferenceHelper preferenceHelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // The path is relative to the test working directory; a missing file throws and fails
        // activation.
        String appInfo = new String(Files.readAllBytes(Paths.get("stubs/app_info.json")), "UTF-8");
        preferenceHelper.setSharedPreferenceAppInfo(new Gson().fromJson(appInfo, AppInfoModel.class));
        preferenceHelper.setSharedPreferenceDeviceID(DEVICE_ID);
        return preferenceHelper;
    }

    @Test
    public void start() throws Exception {
        activate();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ib.pro");
        // The class is loaded by name from the launch intent, so the activity the manifest marks
        // as launcher is the one built; setup takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Assumes the launcher is XCSettingActivity; any other launcher fails here with
        // ClassCastException.
        XCSettingActivity setting = (XCSettingActivity) activity;
        System.out.println(setting.txt_setting.getText() + "\n" + setting.txt_mac_address.getText());
        for (HomeMenu menu : setting.settingLists) System.out.println("  [" + menu.name + "]");
        // Runs queued main-looper work so that layout finishes and the decor view has a size
        // before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
