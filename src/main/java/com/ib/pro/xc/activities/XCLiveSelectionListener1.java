/*
 * Moves the selected state from the previously highlighted row view to the newly selected one in a
 * Leanback list. The last highlighted view is kept in slot 0 of a one-element array shared with
 * the creator.
 */
package com.ib.pro.xc.activities;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

class XCLiveSelectionListener1 extends OnChildViewHolderSelectedListener {

    public final View[] previousSelectedView;

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);

        // This listener never fills an empty slot, so slot 0 must already hold a view; the old
        // view is unselected before the new one takes its place.
        if (previousSelectedView[0] != null) {
            previousSelectedView[0].setSelected(false);
            previousSelectedView[0] = child.itemView;
            previousSelectedView[0].setSelected(true);
        }
    }

    public XCLiveSelectionListener1(View[] previousSelectedView) {
        this.previousSelectedView = previousSelectedView;
    }
}
