/*
 * Callback that RealmController runs after rewriting the recent channels list.
 */
package com.ib.pro.parent.helper;

public interface RealmChangeItemListener {
    void onItemChanged();
}
