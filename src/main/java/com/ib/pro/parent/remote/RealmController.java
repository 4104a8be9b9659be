package com.ib.pro.parent.remote;

import com.ib.pro.parent.apps.PurpleApp;
import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.helper.RealmChangeItemListener;
import com.ib.pro.parent.parentmodel.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored lists. Realm's Android library cannot load on a JVM (its native code is built
 * for Android only), so they are kept as JSON through PreferenceHelper.
 */
public class RealmController {

    /**
     * Reads PurpleApp.instance, so a RealmController can only be made after the application's
     * onCreate.
     */
    private final PreferenceHelper preferenceHelper = new PreferenceHelper(PurpleApp.instance);

    public static RealmController with() {
        return new RealmController();
    }

    public ArrayList<String> getRecentXCChannelNames() {
        return preferenceHelper.getList("recent_channels", String.class);
    }

    /**
     * Removing first keeps each name at most once. add true moves the name to the front, and false
     * only removes it. The listener runs after the list is saved.
     */
    public void addToRecentChannels(String name, boolean add, RealmChangeItemListener listener) {
        ArrayList<String> names = getRecentXCChannelNames();
        names.remove(name);
        if (add) names.add(0, name);
        preferenceHelper.setList("recent_channels", names);
        listener.onItemChanged();
    }

    /**
     * The current playlist's categories of one type: 0 live, 1 movies, 2 series.
     */
    public ArrayList<CategoryModel> getCategories(int type) {
        // Uses one key per type, such as categories_0 for live.
        return preferenceHelper.getList("categories_" + type, CategoryModel.class);
    }

    public void setCategories(int type, List<CategoryModel> categories) {
        preferenceHelper.setList("categories_" + type, categories);
    }
}
