/*
 * Main reading screen: it hosts one BookFragment, tagged "Bible", built from the location stored
 * by Library, and swaps in a fresh one whenever the settings or the stored location no longer
 * match what is shown. On create and on every resume it checks that the Bible exists, and
 * otherwise opens LibraryActivity and finishes. The same reload check runs on resume and on every
 * back stack change. This lets a dismissed StarredLocationDialog, which stores a new location,
 * move the reader. On pause the displayed location is saved back to Library.
 */
package com.dranevan.Bible;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dranevan.Bible.Reader.BookFragment;
import com.dranevan.Bible.Tools.Bible;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;

import java.util.Map;

public class BibleActivity extends SherlockFragmentActivity implements
		IBibleSource, FragmentManager.OnBackStackChangedListener {

	Library library = new Library();

	/**
	 * Returns false for ids this switch does not know, so the menu item is reported as not
	 * handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.paypal:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(paypal)));
			break;
		case R.id.prefs:
			startActivity(new Intent(this, BiblePreferencesActivity.class));
			break;
		case R.id.fb_like:
			Uri uri = Uri.parse("http://www.facebook.com/pages/Example-App/000000000000000");
			startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			break;
		case R.id.library:
			startActivity(new Intent(this, LibraryActivity.class).putExtra(
					"finish", 1));
			break;
		case R.id.share:
			// If the fragment reports no location, the dialog falls back to the location last
			// stored in Library.
			Location loc = getCurrentLocation();
			if(loc==null)
				loc=library.location(this);
			showStarredLocationDialog(getSupportFragmentManager(), loc);
			break;
		case R.id.select:
			startActivity(new Intent(this, VerseChooserActivity.class).putExtra(
					"finish", 1));
			break;
		default:
			handled = false;
		}
		return handled;
	}

	/**
	 * Any existing dialog with the same tag is removed first, so at most one is shown. Adding the
	 * transaction to the back stack means its dismissal fires onBackStackChanged, and so
	 * conditionalReload.
	 */
	public static void showStarredLocationDialog(FragmentManager fm,
			Location location) {
		FragmentTransaction ft = fm.beginTransaction();
		Fragment prev = fm.findFragmentByTag("StarredLocationDialog");
		if (prev != null)
			ft.remove(prev);
		ft.addToBackStack(null);
		StarredLocationDialog.Create(location).show(ft, "StarredLocationDialog");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.reading, menu);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		ReminderService.setupTimer(this);
		doBibleCheck();
		conditionalReload();
	}

	/**
	 * Reloads when the settings hash differs from the last one seen, and then records the new
	 * hash. Otherwise it reloads when the fragment's location is null or differs from Library's
	 * stored one. For example, saving a star at another verse stores that verse, and the next
	 * check rebuilds the book there.
	 */
	private void conditionalReload() {
		boolean reload = false;
		int newConfigHash = configHash();
		if (lastConfigHash != newConfigHash) {
			reload = true;
			lastConfigHash = newConfigHash;
		}
		if (!reload) {
			Location location = getCurrentLocation();
			reload = location == null || !location.equals(library.location(this));
		}
		if (reload)
			loadBookFragment();
	}

	/**
	 * Reads the shown location from the fragment that loadBookFragment adds under the tag "Bible".
	 */
	private Location getCurrentLocation() {
		BookFragment bookFragment = (BookFragment) getSupportFragmentManager()
				.findFragmentByTag("Bible");
		return bookFragment.getLocation(getBible());
	}

	private int lastConfigHash;

	/**
	 * Any Throwable while checking counts as a missing Bible, so the user is sent to the library
	 * instead of the reader.
	 */
	private void doBibleCheck() {
		boolean exists = false;
		try {
			exists = getBible().exists();
		} catch (Throwable t) {
			Log.e("Bible", "Load Failed", t);
		}
		if (!exists) {
			startActivity(new Intent(this, LibraryActivity.class));
			finish();
		}
	}

	/**
	 * XOR of each key's hash and each non-null value's hash, so the result does not depend on
	 * iteration order. For example, a single entry "a"=true gives 97 ^ 1231 = 1198.
	 */
	private int configHash() {
		SharedPreferences prefs = library.settings(this);
		Map<String, ?> all = prefs.getAll();
		int result = 0;
		for (String key : all.keySet()) {
			result ^= key.hashCode();
			Object value = all.get(key);
			if (value != null)
				result ^= value.hashCode();
		}
		Log.v("ConfigHash", String.valueOf(result));
		return result;
	}

	/**
	 * Saving here lets the next resume, or another screen reading Library, start from where
	 * reading stopped.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Location location = getCurrentLocation();
		if(location!=null)
			library.location(this, location);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bible_activity);
		Tracker.getInstance(this).start(this);
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		doBibleCheck();
		// The hash is recorded before the first load, so conditionalReload only reacts to settings
		// changed after this point.
		lastConfigHash = configHash();
		loadBookFragment();
	}

	/**
	 * Always builds a new fragment from the stored location, and removes any old one in the same
	 * transaction. It keeps the "Bible" tag that getCurrentLocation looks up.
	 */
	public void loadBookFragment() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment existing = fm.findFragmentByTag("Bible");
		FragmentTransaction ft = fm.beginTransaction();
		BookFragment fragment = BookFragment.Create(library.location(this));
		if (existing != null)
			ft.remove(existing);
		ft.add(R.id.root, fragment, "Bible").show(fragment);
		ft.commit();
	}

	/**
	 * Each call creates a new Bible for this context; no instance is cached.
	 */
	@Override
	public Bible getBible() {
		return new Bible(this);
	}

	@Override
	public void onBackStackChanged() {
		conditionalReload();
	}

	static final String paypal = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=EXAMPLE_BUTTON_ID";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Tracker.getInstance(this).stop(this);
	}
}
