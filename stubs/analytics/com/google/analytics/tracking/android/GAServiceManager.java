// Stand-in for Google Analytics v2 (not served): holds the queued hits; dispatch() writes each to
// the log under the tag "GAServiceManager" and clears the queue. Nothing leaves the device.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();
    private final List<String> hits = new ArrayList<String>();

    public static GAServiceManager getInstance() {
        return instance;
    }

    synchronized void queue(String hit) {
        hits.add(hit);
    }

    /**
     * Logs and drops hits; the library's dispatch sends them to Analytics.
     */
    public synchronized void dispatch() {
        for (String hit : hits)
            Log.i("GAServiceManager", "dispatch " + hit);
        hits.clear();
    }
}
