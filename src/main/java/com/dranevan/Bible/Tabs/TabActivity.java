/*
 * Base activity that shows fragments as pages of a ViewPager tied to action bar tabs. onCreate
 * starts the Tracker and builds the layout, and onDestroy stops it. LoadTabs creates a TabAdapter
 * and lets the subclass fill it through PopulateTabAdapter before attaching it to the pager.
 * TabAdapter keeps tab and pager selection in step; on each newly active page it refreshes the
 * options menu and notifies fragments that implement TabActivated. Menu creation and item
 * selection are passed to the fragment of the current page.
 */
package com.dranevan.Bible.Tabs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Watson;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tracker;

import java.util.ArrayList;
import java.util.List;

public abstract class TabActivity extends SherlockFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker.getInstance(this).start(this);

        LoadTabs();
    }

    protected void LoadTabs() {
        setContentView(R.layout.library);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);

        final ActionBar ab = getSupportActionBar();
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ab.setDisplayHomeAsUpEnabled(true);

        TabAdapter tabAdapter = new TabAdapter(this, getSupportFragmentManager(), ab, pager);
        // The subclass adds its pages here, before setAdapter, so the pager starts with every page
        // already in the lists.
        PopulateTabAdapter(tabAdapter);

        pager.setAdapter(tabAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Tracker.getInstance(this).stop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the activity; other items go first to the current page's
        // fragment, and reach the default handling only when that fragment returns false.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            ViewPager pager = (ViewPager) findViewById(R.id.pager);
            TabAdapter ta = (TabAdapter) pager.getAdapter();
            Fragment fragment = ta.getItem(pager.getCurrentItem());
            return ((Watson.OnOptionsItemSelectedListener) fragment).onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The pager and its adapter are both checked for null, and only then does the current
        // page's fragment add its items to the menu.
        if (null != pager) {
            TabAdapter ta = (TabAdapter) pager.getAdapter();
            if (null != ta) {
                Fragment fragment = ta.getItem(pager.getCurrentItem());
                ((Watson.OnCreateOptionsMenuListener) fragment).onCreateOptionsMenu(menu, getSupportMenuInflater());
            }
        }

        return true;
    }

    protected abstract void PopulateTabAdapter(TabAdapter tabAdapter);

    /**
     * Serves the fragments to the pager and reacts to both tab clicks and swipes, keeping
     * fragments and tabs in two parallel lists indexed by page position.
     */
    public class TabAdapter extends FragmentPagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {
        private final ActionBar ab;
        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<ActionBar.Tab> tabs = new ArrayList<ActionBar.Tab>();
        private final TabActivity activity;
        private final ViewPager vp;

        private final Handler handler = new Handler();

        public TabAdapter(TabActivity activity, FragmentManager fm, ActionBar ab, ViewPager vp) {
            super(fm);
            this.activity = activity;
            this.ab = ab;
            this.vp = vp;
            // Registering itself here lets swipes reach onPageSelected.
            vp.setOnPageChangeListener(this);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getText();
        }

        /**
         * The fragment and tab are appended together so index i of both lists is the same page.
         * After a recreate the page keeps the fragment restored under the pager's tag for it.
         */
        public void addTab(int icon, String text, Fragment fragment) {
            // fragments.size() before the add is the new page's position, so the third tab looks
            // for the tag ending in ":2".
            Fragment restored = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + fragments.size());
            fragments.add(restored != null ? restored : fragment);
            ActionBar.Tab tab = ab.newTab();
            tab.setText(text);
            tab.setTabListener(this);
            ab.addTab(tab);
            tabs.add(tab);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            int position = tab.getPosition();
            // A tab click moves the pager with animation, then runs the activation step for that
            // page.
            vp.setCurrentItem(position, true);
            onActivated(position);
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // A swipe selects the matching tab; that selection can call onTabSelected again, and
            // lastActivated turns the repeat for the same position into a no-op.
            ab.selectTab(ab.getTabAt(i));
            onActivated(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        /**
         * Position of the page activated last; it starts at -1 so that the first activation of
         * page 0 still runs.
         */
        int lastActivated = -1;
        void onActivated(int position) {
            // Positions beyond the added pages, and repeats of the current page, are ignored.
            if (fragments.size() > position && lastActivated != position) {
                lastActivated = position;

                // Retry the menu refresh a few times if the activity is not ready yet
                handler.post(new Runnable() {
                    int tries = 0;
                    @Override
                    public void run() {
                        try {
                            activity.invalidateOptionsMenu();
                        } catch (NullPointerException npe) {
                            // A NullPointerException from invalidateOptionsMenu is retried every
                            // 10 ms. tries goes from 0 to 9 with a retry each time and stops at
                            // 10, giving at most 11 attempts; any other error is dropped.
                            if (tries++ != 10) {
                                handler.postDelayed(this, 10);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                });

                // Fragments that implement TabActivated are told once per change of active page.
                Fragment fragment = getItem(position);
                if (fragment instanceof TabActivated) {
                    ((TabActivated) fragment).activated();
                }

            }

        }
    }
}
