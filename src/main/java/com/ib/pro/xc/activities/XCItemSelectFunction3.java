package com.ib.pro.xc.activities;

import com.ib.pro.parent.apps.HomeMenu;
import com.ib.pro.parent.parentmodel.AppInfoModel;
import com.ib.pro.parent.parentmodel.CategoryModel;
import com.ib.pro.xc.fragment.XCCatchUpDetailFragment;
import com.ib.pro.xc.model.CatchUpEpg;
import com.ib.pro.xc.model.EpisodeModel;

import kotlin.jvm.functions.Function3;

/**
 * One Function3 for many screens: classId picks both the target's type and how o1 is cast, and o2
 * and o3 must be Integer and Boolean.
 */
public final class XCItemSelectFunction3 implements Function3 {

    public final int classId;

    public final Object target;

    public XCItemSelectFunction3(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        switch (classId) {
            case 0: return ((XCLiveActivity) target).categorySelectListener((CategoryModel) o1, (Integer) o2, (Boolean) o3);
            case 1: return ((XCCatchUpCategoryActivity) target).channelClicked((CategoryModel) o1, (Integer) o2, (Boolean) o3);
            case 2: return ((XCChangePlaylistActivity) target).onItemClick((AppInfoModel.UrlModel) o1, (Integer) o2, (Boolean) o3);
            case 3: return ((XCMovieActivity) target).categoryClickListener((CategoryModel) o1, (Integer) o2, (Boolean) o3);
            case 4: return ((XCSeriesActivity) target).categoryListener((CategoryModel) o1, (Integer) o2, (Boolean) o3);
            case 5: return ((XCSeriesPlayActivity) target).onItemClick((EpisodeModel) o1, (Integer) o2, (Boolean) o3);
            case 6: return ((XCSettingActivity) target).onMenuItemSelected((HomeMenu) o1, (Integer) o2, (Boolean) o3);
            // Every id above 6 is treated as XCCatchUpDetailFragment, so a wrong id surfaces only
            // as a ClassCastException.
            default: return ((XCCatchUpDetailFragment) target).archiveEpgClicked((CatchUpEpg) o1, (Integer) o2, (Boolean) o3);
        }
    }
}
