/*
 * Verse chooser with three tabs in this order: a "Turn to..." picker, the starred list and the
 * history list. The starred and history tabs are built from the shared LocationListFragment.
 */
package com.dranevan.Bible;

import com.dranevan.Bible.LocationTabs.HistoryFragment;
import com.dranevan.Bible.LocationTabs.LocationListFragment;
import com.dranevan.Bible.LocationTabs.SelectVerseFragment;
import com.dranevan.Bible.LocationTabs.StarredFragment;
import com.dranevan.Bible.Tabs.TabActivity;

public class VerseChooserActivity extends TabActivity {
	protected void PopulateTabAdapter(TabAdapter adapter) {
		adapter.addTab(0, "Turn to...", SelectVerseFragment.Create());
		adapter.addTab(0, "Starred", LocationListFragment
				.Create(StarredFragment.class));
		adapter.addTab(0, "History", LocationListFragment
				.Create(HistoryFragment.class));
	}
}
