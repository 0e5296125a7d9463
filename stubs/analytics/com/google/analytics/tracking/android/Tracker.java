// Stand-in for Google Analytics v2 (not served): builds view and event hits carrying the custom
// dimensions set so far and queues them in GAServiceManager.
package com.google.analytics.tracking.android;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String trackingId;
    private final Map<Integer, String> dimensions = new TreeMap<Integer, String>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setCustomDimension(int index, String value) {
        dimensions.put(index, value);
    }

    public void sendView(String screen) {
        send("view " + screen);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    private void send(String hit) {
        GAServiceManager.getInstance().queue(trackingId + " " + hit + " cd" + dimensions);
    }
}
