/*
 * Forwards a Realm item-change event to either the live screen or the movie adapter, together with
 * a list position captured when the listener was made.
 */
package com.ib.pro.xc.activities;

import com.ib.pro.parent.helper.RealmChangeItemListener;

public final class XCLiveRealmListener implements RealmChangeItemListener {

    public final int classId;

    public final Object target;
    public final int position;

    public XCLiveRealmListener(Object target, int position, int classId) {
        this.classId = classId;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onItemChanged() {
        // 0 goes to the live activity, while 1 and every other value go to two different methods
        // of the movie adapter, so target must match.
        switch (classId) {
            case 0 : ((XCLiveActivity) target).realmChangeItemListener2(position);
                break;
            case 1 : ((XCMovieActivity.XCMovieAdapter) target).realmChangeItemListener(position);
                break;
            default: ((XCMovieActivity.XCMovieAdapter) target).realmChangeItemListener2(position);
                break;

        }
    }
}
