// Stand-in for Google Analytics v2 (not served): counts the activities started and not yet
// stopped, and logs each change under the tag "EasyTracker".
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
    private static final EasyTracker instance = new EasyTracker();
    private int active;

    public static EasyTracker getInstance() {
        return instance;
    }

    /**
     * Logs only; the library also sends a view under auto activity tracking.
     */
    public synchronized void activityStart(Activity activity) {
        active++;
        Log.i("EasyTracker", "start " + activity.getClass().getSimpleName() + ", active " + active);
    }

    public synchronized void activityStop(Activity activity) {
        active--;
        Log.i("EasyTracker", "stop " + activity.getClass().getSimpleName() + ", active " + active);
    }
}
