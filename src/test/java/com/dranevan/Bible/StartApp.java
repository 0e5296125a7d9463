package com.dranevan.Bible;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dranevan.stubs.BiblesServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * The README's start: installs the sample Bible where a download lands, starts the app with the
 * Bibles server stand-in and prints what the screen shows. -Dstart=library opens the Library.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        BiblesServer server = BiblesServer.start(new File("stubs/bibles"));
        try {
            install("KJV");
            if ("library".equals(System.getProperty("start"))) {
                FragmentActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
                ViewPager pager = (ViewPager) library.findViewById(R.id.pager);
                for (int wait = 0; wait < 50 && pager.getAdapter().getCount() > 1
                        && ((android.support.v4.app.ListFragment) pager.getAdapter().instantiateItem(pager, 1))
                        .getListView().getCount() == 0; wait++) {
                    Thread.sleep(100);
                    idle();
                }
                for (int tab = 0; tab < 2; tab++) {
                    System.out.println("[" + pager.getAdapter().getPageTitle(tab) + "]");
                    ListView list = (ListView) ((android.support.v4.app.ListFragment) pager.getAdapter()
                            .instantiateItem(pager, tab)).getListView();
                    for (int ix = 0; ix < list.getCount(); ix++)
                        System.out.println("  " + list.getItemAtPosition(ix));
                }
                return;
            }
            BibleActivity reader = Robolectric.buildActivity(BibleActivity.class).setup().get();
            idle();
            System.out.println(reader.getSupportActionBar().getTitle());
            System.out.println(reader.getSupportActionBar().getSubtitle());
            System.out.println(chapterView(reader).getText());
        } finally {
            server.stop();
        }
    }
}
