/*
 * Movie player that adds nothing to the player setup it inherits.
 */
package com.ib.pro.xc.activities;

public class XCMoviePlayerActivity extends XCPlayerActivity {
}
