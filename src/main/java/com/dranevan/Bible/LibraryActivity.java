/*
 * Library screen with two tabs, Installed and Available. When it is opened with a data URI, it
 * tries to select a matching installed Bible and jump straight to the reader. When no Bible is
 * installed, or a "success" extra is false, it starts on the Available tab. A new intent reloads
 * the tabs.
 */
package com.dranevan.Bible;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dranevan.Bible.LibraryTabs.AvailableFragment;
import com.dranevan.Bible.LibraryTabs.InstalledFragment;
import com.dranevan.Bible.LibraryTabs.LibraryListFragment;
import com.dranevan.Bible.Tabs.TabActivity;
import com.dranevan.Bible.Tools.Library;

public class LibraryActivity extends TabActivity {

	@Override
	protected void PopulateTabAdapter(TabAdapter adapter) {
		adapter.addTab(0, "Installed", LibraryListFragment
				.Create(InstalledFragment.class));
		adapter.addTab(0, "Available", LibraryListFragment
				.Create(AvailableFragment.class));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LoadTabs();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Library library = new Library();
		
		// A trailing ".bib" is stripped from the URI's last segment. The first installed Bible
		// whose name ends with that segment becomes the current version, and the reader opens.
		if (intent.getData() != null) {
			String lastPathSegment = intent.getData().getLastPathSegment();
			if(lastPathSegment.endsWith(".bib"))
				lastPathSegment = lastPathSegment.substring(0, lastPathSegment.length() - 4);
			for(String bible : library.bibles())
			{
				if(!bible.endsWith(lastPathSegment))
					continue;
				library.version(this,bible);
				startActivity(new Intent(this, BibleActivity.class));
				finish();
				break;
			}
		}
		
		// Page 1 is the Available tab, the second tab added in PopulateTabAdapter.
		if (library.bibles().length==0 || !intent.getBooleanExtra("success", true)) {
			ViewPager pager = (ViewPager) findViewById(R.id.pager);
			pager.setCurrentItem(1, false);
		}
	}
}
