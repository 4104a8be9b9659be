/*
 * Routes a three-argument item-selection callback from a list to the matching handler on an
 * activity or fragment. Whatever that handler returns becomes the Function3 result. The same class
 * serves eight screens, so callers pass the screen object together with the integer that tells
 * invoke how to treat it.
 */
package com.ib.pro.xc.activities;

import com.ib.pro.parent.apps.HomeMenu;
import com.ib.pro.parent.parentmodel.AppInfoModel;
import com.ib.pro.parent.parentmodel.CategoryModel;
import com.ib.pro.xc.fragment.XCCatchUpDetailFragment;
import com.ib.pro.xc.model.CatchUpEpg;
import com.ib.pro.xc.model.EpisodeModel;

import kotlin.jvm.functions.Function3;

/**
 * One Function3 for many screens: classId picks both the target's type and how item is cast, and
 * position and isClicked must be Integer and Boolean.
 */
public final class XCItemSelectFunction3 implements Function3 {

    /**
     * Fixed at construction: 0 to 6 select a named screen, and any other value falls through to
     * the catch-up detail fragment.
     */
    public final int classId;

    public final Object target;

    public XCItemSelectFunction3(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object item, Object position, Object isClicked) {
        // A classId that does not match the real type of target fails only here, at call time,
        // with a ClassCastException, not when the object is built.
        switch (classId) {
            case 0: return ((XCLiveActivity) target).categorySelectListener((CategoryModel) item, (Integer) position, (Boolean) isClicked);
            case 1: return ((XCCatchUpCategoryActivity) target).channelClicked((CategoryModel) item, (Integer) position, (Boolean) isClicked);
            case 2: return ((XCChangePlaylistActivity) target).onItemClick((AppInfoModel.UrlModel) item, (Integer) position, (Boolean) isClicked);
            case 3: return ((XCMovieActivity) target).categoryClickListener((CategoryModel) item, (Integer) position, (Boolean) isClicked);
            case 4: return ((XCSeriesActivity) target).categoryListener((CategoryModel) item, (Integer) position, (Boolean) isClicked);
            case 5: return ((XCSeriesPlayActivity) target).onItemClick((EpisodeModel) item, (Integer) position, (Boolean) isClicked);
            case 6: return ((XCSettingActivity) target).onMenuItemSelected((HomeMenu) item, (Integer) position, (Boolean) isClicked);
            // For example, classId 7 and -1 both reach this branch and need an
            // XCCatchUpDetailFragment target with a CatchUpEpg item.
            default: return ((XCCatchUpDetailFragment) target).archiveEpgClicked((CatchUpEpg) item, (Integer) position, (Boolean) isClicked);
        }
    }
}
