/*
 * Hosts a ViewPager that pages through one book, built from the Location argument. ChapterPager
 * puts a book-start page first, then one page per chapter so the page index equals the chapter
 * number, then a book-end page; a book with no chapters gets a single not-in-translation page
 * instead. Each page selection reports a page view with the current translation and sets the
 * action bar title and subtitle from the page title. The fragment listens to shared preferences
 * from attach to detach, and any change refreshes the pager's adapter.
 */
package com.dranevan.Bible.Reader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dranevan.Bible.IBibleSource;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tools.Bible;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tracker;

public class BookFragment extends Fragment implements ViewPager.OnPageChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    static public BookFragment Create (Location l) {
        Bundle b = new Bundle();
        b.putSerializable("location", l);
        BookFragment bf = new BookFragment();
        bf.setArguments(b);
        return bf;
    }

    /**
     * Registered here and unregistered in onDetach, so settings changes reach the pager only while
     * the fragment is attached.
     */
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	Library library = new Library();
    	SharedPreferences prefs = library.settings(getActivity());
    	prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public void onDetach() {
        super.onDetach();
        Library library = new Library();
        SharedPreferences prefs = library.settings(getActivity());
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume () {
    	super.onResume();
        // -1 makes onPageSelected use the pager's current page, which refreshes the title and
        // tracking after a resume.
        onPageSelected(-1);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    						 Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.library, container, false);
    	Location location = (Location) getArguments().getSerializable("location");
    	ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
    	pager.setAdapter(new ChapterPager(getFragmentManager(), location));
    	// The chapter number is used directly as the page index because page 0 is the book-start
    	// page; the jump is not animated.
    	pager.setCurrentItem(location.chapter, false);
    	pager.setOnPageChangeListener(this);
    	// getView() is still null inside onCreateView, so this call returns at its first check;
    	// the call from onResume sets the title.
    	onPageSelected(location.chapter);
    	return view;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int index) {
        View root = getView();
        if(root == null)
        	return;
        ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
        if(pager == null)
        	return;
        // A negative index means the current page
        if(index < 0)
            index = pager.getCurrentItem();
        SherlockFragmentActivity context = (SherlockFragmentActivity) getActivity();
        // getLocation gives null on the start and end pages and when the chapter has no verses;
        // tracking is skipped then.
        Location loc = getLocation(((IBibleSource) context).getBible());
        if(loc != null) {
            Tracker.getInstance(context)
                    .setTranslation(new Library().version(context))
                    .view("/" + loc.toString(context, true));
        }
        // The start and end pages have no title, so the action bar falls back to plain "Bible".
        String title = (String) pager.getAdapter().getPageTitle(index);
        ActionBar ab = context.getSupportActionBar();
        if(title == null) {
            ab.setTitle("Bible");
            ab.setSubtitle(null);
        } else {
            // Splits at the first space into the version prefix and the rest. For example, "ABC
            // Genesis 3" gives the title "Bible ABC" and the subtitle "Genesis 3".
            String[] parts = title.split(" ", 2);
            ab.setTitle("Bible " + parts[0]);
            ab.setSubtitle(parts[1]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    	View root = getView();
    	if(root == null)
    		return;
    	ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
    	if(pager == null)
    		return;
    	PagerAdapter adapter = pager.getAdapter();
    	// Any preference key triggers this, not only display settings.
    	adapter.notifyDataSetChanged();
    }

    /**
     * For a chapter page, adapter.getItem builds a new ChapterFragment from the arguments rather
     * than returning the instance on screen. The location is then worked out from those arguments
     * against the given bible. The result is null when there is no view, no pager, or the current
     * page is not a chapter page.
     */
    public Location getLocation(Bible bible) {
        Location location = null;
    	View root = getView();
    	if(root != null) {
	        ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
	        if(pager != null) {
	            ChapterPager adapter = (ChapterPager) pager.getAdapter();
	            Fragment fragment = adapter.getItem(pager.getCurrentItem());
	            if(fragment instanceof ChapterFragment)
	                location = ((ChapterFragment) fragment).getLocation(bible);
	        }
    	}
    	return location;
    }
    
    public class ChapterPager extends FragmentStatePagerAdapter {
        public ChapterPager (FragmentManager fm, Location location) {
            super(fm);
            this.location = location;
            Bible bible = ((IBibleSource) getActivity()).getBible();
            // When the bible does not exist, count stays 0 and start stays null, so the pager has
            // no pages.
            if(bible.exists()) {
	            int chapters = bible.chapters(location.book);
	            if(chapters == 0) {
	            	start = NotInTranslationFragment.Create(location);
	            	this.count = 1;
	            } else {
	            	// Pages: book start, each chapter, book end
	            	start = BookEndFragment.Create(location, true);
	            	// For example, a book with 50 chapters gets 52 pages: 0 is the book start, 1
	            	// to 50 are the chapters and 51 is the book end.
	            	this.count = chapters + 2;
	            }
            }
        }
        
        private final Location location;
        /**
         * The first page is created once here and returned on every request for position 0.
         */
        private Fragment start;
        private int count;

        public CharSequence getPageTitle(int position) {
            // The first and last pages have no title. With count 1 the single page is both, so it
            // also returns null.
            if(position == 0 || position+1 == count) return null;
            Library library = new Library();
            String version = library.version(getActivity());
            // Keeps the version up to its first space, but at least three characters. For example,
            // "ABC Text" gives "ABC", and a version with no space (indexOf is -1) keeps its first
            // 3 characters.
            version = version.substring(0, Math.max(version.indexOf(' '), 3));
            return version
                    + " "
                    + library.bookNameFromIndex(getActivity(), location.book)
                    + library.rtlReshape(getActivity(), " ")
                    + library.rtlReshape(getActivity(), String.valueOf(position));
        }

        @Override
        public Fragment getItem(int position) {
        	if(position == 0)
        		return start;
        	if(position+1 == count)
        		return BookEndFragment.Create(location, false);
            // Only the requested chapter keeps the stored verse range and highlight flag; every
            // other chapter opens at verse 1 without highlighting.
            return ChapterFragment.Create(position == location.chapter ? location : new Location(location.book, position, 1, 1, false));
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
