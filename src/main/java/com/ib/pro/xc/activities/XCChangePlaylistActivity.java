/*
 * Lists the stored playlists by name in a plain ListView. A tap is passed, with the clicked flag
 * true, to an XCItemSelectFunction3 built with this activity. onItemClick saves the chosen
 * playlist, then fetches the live, movie and series categories on a background thread and stores
 * each under its type before finishing on the UI thread.
 */
package com.ib.pro.xc.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ib.pro.parent.helper.PreferenceHelper;
import com.ib.pro.parent.parentmodel.AppInfoModel;
import com.ib.pro.parent.parentmodel.CategoryModel;
import com.ib.pro.parent.remote.RealmController;
import com.ib.pro.parent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class XCChangePlaylistActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public List<AppInfoModel.UrlModel> urlModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new PreferenceHelper(this);
        urlModels = preferenceHelper.getSharedPreferenceAppInfo().getUrls();
        List<String> names = new ArrayList<>();
        for (AppInfoModel.UrlModel urlModel : urlModels) names.add(urlModel.name);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        XCItemSelectFunction3 function = new XCItemSelectFunction3(this, 2);
        // position indexes urlModels directly, because names was built from it in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> function.invoke(urlModels.get(position), position, true));
        setContentView(listView);
    }

    /**
     * A click makes the playlist current, loads its categories for the hide dialogs and closes.
     */
    public Unit onItemClick(AppInfoModel.UrlModel urlModel, Integer position, Boolean isClicked) {
        // Calls with isClicked false do nothing.
        if (!isClicked) return null;
        preferenceHelper.setSharedPreferenceCurrentPlaylist(urlModel);
        // The array index is the stored category type (0 live, 1 movies, 2 series), matching
        // HideCategoryDlgFragment's titles.
        String[] actions = {"get_live_categories", "get_vod_categories", "get_series_categories"};
        // The fetches block on the network, so they run off the main thread. A failed fetch stores
        // an empty list for that type.
        new Thread(() -> {
            for (int type = 0; type < actions.length; type++)
                RealmController.with().setCategories(type, Utils.getXCList(urlModel.getApiUrl(actions[type]), null, CategoryModel.class));
            // finish runs only after all three lists are stored, so the hide dialogs opened
            // afterwards see them.
            runOnUiThread(this::finish);
        }).start();
        return null;
    }
}
