/*
 * Adapts one four-argument Kotlin callback (channel, position, two flags) to a channel-selection
 * method on one of three screens. The classId given at construction picks the screen, and the
 * Object arguments are cast to EPGChannel, Integer and Boolean before the call.
 */
package com.ib.pro.xc.activities;

import com.ib.pro.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.ib.pro.parent.parentmodel.EPGChannel;

import kotlin.jvm.functions.Function4;

public final class XCChannelSelectFunction4 implements Function4 {
    public final int classId;

    public final Object target;

    public XCChannelSelectFunction4(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object epg, Object position, Object epgPlayerClicked, Object longPressed) {
        switch (classId) {
            case 0: return ((XCLiveActivity) target).channelClicked((EPGChannel) epg, (Integer) position, (Boolean) epgPlayerClicked, (Boolean) longPressed);
            case 1: return ((XCLiveSearchDlgFragment) target).searchChannelSelectCallback((EPGChannel) epg, (Integer) position, (Boolean) epgPlayerClicked, (Boolean) longPressed);
            // Any classId other than 0 or 1 lands here, so the target must then be an
            // XCCatchUpCategoryActivity or the cast throws ClassCastException.
            default: return ((XCCatchUpCategoryActivity) target).channelClicked((EPGChannel) epg, (Integer) position, (Boolean) epgPlayerClicked, (Boolean) longPressed);
        }
    }
}
