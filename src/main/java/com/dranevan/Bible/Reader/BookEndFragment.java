/*
 * Navigation page shown at either end of a book. The "front" argument chooses between the
 * start-of-book and end-of-book messages, and bookOnly() is always true.
 */
package com.dranevan.Bible.Reader;

import android.os.Bundle;

import com.dranevan.Bible.R;
import com.dranevan.Bible.Tools.Location;

public class BookEndFragment extends NavigationFragment {
	public static BookEndFragment Create(Location location, boolean front) {
		Bundle b = new Bundle();
		b.putSerializable("location", location);
		b.putBoolean("front", front);
		BookEndFragment bf = new BookEndFragment();
		bf.setArguments(b);
		return bf;
	}
	@Override protected boolean bookOnly() { return true; }
	@Override protected int getMessage() {
		return getArguments().getBoolean("front") ? R.string.you_reached_the_start_of : R.string.you_reached_the_end_of;
	}
}
