/*
 * Lists starred locations. A long press opens the starred-location dialog for that entry and
 * consumes the event; a tap uses the default navigation.
 */
package com.dranevan.Bible.LocationTabs;

import com.dranevan.Bible.BibleActivity;
import com.dranevan.Bible.Tools.HasLocation;
import com.dranevan.Bible.Tools.StarredLocation;

import java.util.List;

public class StarredFragment extends LocationListFragment<StarredLocation> {
	@Override public List<StarredLocation> locations() {
		return library.starred();
	}

	@Override public boolean onLongClick(HasLocation location) {
        BibleActivity.showStarredLocationDialog(getFragmentManager(), location.location);
		return true;
	}
}
