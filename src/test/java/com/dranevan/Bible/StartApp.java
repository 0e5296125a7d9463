/*
 * Runs the app under Robolectric and prints what it shows rather than asserting anything. The
 * reader path sets up BibleActivity and prints its title, subtitle and chapter text. The library
 * path reads each of the two ViewPager tabs and prints the tab title followed by its list entries.
 */
package com.dranevan.Bible;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: installs the sample Bible where a download lands, starts the app with the
 * Bibles server stand-in (AppTest) and prints what the screen shows. -Dstart=library opens the
 * Library instead.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        install("KJV");
        if ("library".equals(System.getProperty("start"))) {
            FragmentActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
            ViewPager pager = (ViewPager) library.findViewById(R.id.pager);
            for (int tab = 0; tab < 2; tab++) {
                // instantiateItem hands back each tab's fragment, so its ListView can be read
                // without paging to that tab.
                ListView list = ((ListFragment) pager.getAdapter().instantiateItem(pager, tab)).getListView();
                // The Available list arrives from the server on a thread of its own.
                for (int wait = 0; wait < 50 && list.getCount() == 0; wait++) {
                    // Waits at most 50 times 100 ms, about five seconds, calling idle() between
                    // sleeps. A list still empty after that is printed empty.
                    Thread.sleep(100);
                    idle();
                }
                System.out.println("[" + pager.getAdapter().getPageTitle(tab) + "]");
                for (int ix = 0; ix < list.getCount(); ix++)
                    System.out.println("  " + list.getItemAtPosition(ix));
            }
            // Returning here keeps the reader from starting when the library was asked for.
            return;
        }
        BibleActivity reader = Robolectric.buildActivity(BibleActivity.class).setup().get();
        idle();
        System.out.println(reader.getSupportActionBar().getTitle());
        System.out.println(reader.getSupportActionBar().getSubtitle());
        System.out.println(chapterView(reader).getText());
    }
}
