/*
 * Lazily creates one shared TrackerBase, using double-checked locking on a private lock. Only the
 * context passed on the first call is used; later contexts are ignored.
 */
package com.dranevan.Bible;

import android.content.Context;

import com.dranevan.common.TrackerBase;

public class Tracker 
{
	private static TrackerBase _instance;
	private static Object _sync = new Object();

	public static TrackerBase getInstance(Context ctx)
	{
        if (_instance == null) {
            synchronized (_sync) {
                if (_instance == null) {
                    _instance = new TrackerBase(ctx, "UA-XXXXXXX-X");
                }
            }
        }
        return _instance;
    }
}
