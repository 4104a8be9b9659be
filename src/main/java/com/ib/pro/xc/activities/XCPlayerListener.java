/*
 * Serves two unrelated jobs through one class, and the constructor used decides which. The
 * EventTime constructor builds an ExoPlayer ListenerSet event that reports a position
 * discontinuity to each analytics listener. The activity constructor builds a subtitle-track
 * callback that passes the chosen track on to the live, movie or series player screen.
 */
package com.ib.pro.xc.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.ListenerSet;
import com.ib.pro.parent.dialogfragment.SubtitleTrackDlgFragment;

import java.util.List;

public final class XCPlayerListener implements ListenerSet.Event, SubtitleTrackDlgFragment.ItemPositionListener {

    public final int classId;

    public final Object target;
    /**
     * Holds the old PositionInfo for the event form and the track list for the subtitle form.
     */
    public final Object o1;
    public final Bundleable o2;
    /**
     * Holds the discontinuity reason for the event form; the subtitle form always sets it to 3.
     */
    public final int index;

    public XCPlayerListener(AnalyticsListener.EventTime eventTime, int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.classId = 1;
        this.target = eventTime;
        this.index = reason;
        this.o1 = oldPosition;
        this.o2 = newPosition;
    }

    public XCPlayerListener(AppCompatActivity target, List o1, TrackGroupArray o2, int classId) {
        this.classId = classId;
        this.target = target;
        this.o1 = o1;
        this.o2 = o2;
        // every subtitle track listener uses the fixed index 3
        this.index = 3;
    }

    /**
     * Sends both onPositionDiscontinuity overloads, the reason-only one first and then the one
     * with old and new positions; it relies on the fields set by the EventTime constructor.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onPositionDiscontinuity((AnalyticsListener.EventTime) target, index);
        ((AnalyticsListener) listener).onPositionDiscontinuity((AnalyticsListener.EventTime) target,
                (Player.PositionInfo) o1,
                (Player.PositionInfo) o2,
                index
        );
    }

    @Override
    public void onItemPosition(int trackPosition) {
        // classId 0 and 2 pick the live and movie screens; every other value, including the 1 set
        // by the event constructor, goes to the series screen.
        switch (classId) {
            case 0:
                ((XCLiveActivity) target).subtitleSelectListener((List<Object>) o1, (TrackGroupArray) o2, index, trackPosition);
                break;
            case 2:
                ((XCMoviePlayerActivity) target).subtitleSelectListener((List<Object>) o1, (TrackGroupArray) o2, index, trackPosition);
                break;
            default:
                ((XCSeriesPlayActivity) target).subtitleSelectListener((List<Object>) o1, (TrackGroupArray) o2, index, trackPosition);
                break;
        }
    }
}
