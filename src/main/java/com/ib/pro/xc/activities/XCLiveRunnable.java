/*
 * Runs one of two live-screen jobs as a Runnable: classId 0 starts EPG loading, and any other
 * value saves the live play time.
 */
package com.ib.pro.xc.activities;

public final class XCLiveRunnable implements Runnable {
    public final int classId;

    public final XCLiveActivity activity;

    public XCLiveRunnable(XCLiveActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (classId) {
            case 0 : activity.startLoadEpgTask();
                break;
            default : activity.saveLivePlayTime();
                break;
        }
    }
}
