/*
 * Base for values that carry a fixed Location; toString(context) renders it as
 * Location.toString(context, false).
 */
package com.dranevan.Bible.Tools;

import android.content.Context;

public abstract class HasLocation {
    public final Location location;

    public HasLocation(Location location) {
        this.location = location;
    }

    public String toString(Context context) {
        return location.toString(context, false);
    }
}
