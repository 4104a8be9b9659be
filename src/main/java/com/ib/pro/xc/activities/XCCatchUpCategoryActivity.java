/*
 * A player activity that remembers the last category reported to it and, for a clicked channel,
 * opens a catch-up detail fragment over its content.
 */
package com.ib.pro.xc.activities;

import com.ib.pro.parent.parentmodel.CategoryModel;
import com.ib.pro.parent.parentmodel.EPGChannel;
import com.ib.pro.xc.fragment.XCCatchUpDetailFragment;

import kotlin.Unit;

public class XCCatchUpCategoryActivity extends XCPlayerActivity {

    public CategoryModel current_category;

    /**
     * Records the category whatever the flag says, on focus and click alike.
     */
    public Unit channelClicked(CategoryModel category, Integer position, Boolean isClicked) {
        current_category = category;
        return null;
    }

    /**
     * Opens the channel's catch-up programmes.
     */
    public Unit channelClicked(EPGChannel channel, Integer position, Boolean epgPlayerClicked, Boolean longPressed) {
        // The fragment is added, not replaced, over android.R.id.content under the tag
        // catch_up_detail, so each call adds another one, and none is put on the back stack.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XCCatchUpDetailFragment.newInstance(channel), "catch_up_detail").commit();
        return null;
    }
}
