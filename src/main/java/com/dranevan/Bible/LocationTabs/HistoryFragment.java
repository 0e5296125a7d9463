package com.dranevan.Bible.LocationTabs;

import com.dranevan.Bible.Tools.HasLocation;
import com.dranevan.Bible.Tools.Lookup;

import java.util.List;

public class HistoryFragment extends LocationListFragment<Lookup> {
	@Override public List<Lookup> locations() {
		return library.history();
	}

	/**
	 * Long press deletes the history entry and consumes the event, so no click follows.
	 */
	@Override public boolean onLongClick(HasLocation location) {
		library.removeHistory((Lookup) location);
		bind();
		return true;
	}
}
