/*
 * Sends screen views and events to Google Analytics and ties activity start and stop to
 * EasyTracker. View and event calls dispatch right away instead of waiting for batching. Custom
 * dimensions are set on the shared tracker for later hits, and most methods return this for
 * chaining.
 */
package com.dranevan.common;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class TrackerBase {

	private final Tracker tracker;
	private final GoogleAnalytics analytics;
	private final EasyTracker easy;

    public TrackerBase(Context context, String gaKey) {
		analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.getTracker(gaKey);
		easy = EasyTracker.getInstance();
	}

	/**
	 * Call from the activity's onStart, paired with stop from onStop.
	 */
	public void start(Activity activity) {
		easy.activityStart(activity);
	}

	public void stop(Activity activity) {
		easy.activityStop(activity);
	}

	public TrackerBase view(String path) {
		tracker.sendView(path);
		GAServiceManager.getInstance().dispatch(); // flush immediately
		return this;
	}
	
	/**
	 * Uses the action as the label, and the three-argument form adds a value of 1.
	 */
	public TrackerBase event(String category, String action) {
		return event(category, action, action);
	}

	public TrackerBase event(String category, String action, String label) {
		return event(category, action, label, 1);
	}

	public TrackerBase event(String category, String action, String label, long value) {
		tracker.sendEvent(category, action, label, value);
		GAServiceManager.getInstance().dispatch(); // flush immediately
		return this;
	}

    public TrackerBase setTranslation(String translationAbbrv) {
        // Dimension slot 1 holds the translation abbreviation for hits sent after this call.
        tracker.setCustomDimension( 1, translationAbbrv );
        return this;
    }

    public TrackerBase setLanguage(String language) {
        // Dimension slot 2 holds the language.
        tracker.setCustomDimension( 2, language );
        return this;
    }

}
