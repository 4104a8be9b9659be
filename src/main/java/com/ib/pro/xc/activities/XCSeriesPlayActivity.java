/*
 * Series player: an episode click plays the series stream named by the episode id, using the
 * episode's container extension as the format.
 */
package com.ib.pro.xc.activities;

import com.ib.pro.xc.model.EpisodeModel;

import kotlin.Unit;

public class XCSeriesPlayActivity extends XCPlayerActivity {

    public Unit onItemClick(EpisodeModel episode, Integer position, Boolean isClicked) {
        play(playlist.getStreamUrl("series", episode.id, episode.container_extension));
        return null;
    }
}
