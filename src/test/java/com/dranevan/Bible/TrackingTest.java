/*
 * Checks what the reader and library report to analytics by reading the log lines of the analytics
 * classes. The test stars a verse, closes the reader, then clicks the first Library entry, and
 * looks for the view, the Star and Activate events, and the start and stop of BibleActivity.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertTrue;

import com.dranevan.Bible.Tools.Location;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class TrackingTest extends AppTest {
    /**
     * Joins the message of every log line under one tag, each ending in a newline, so contains
     * checks can search them all at once.
     */
    private static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            sb.append(item.msg).append('\n');
        return sb.toString();
    }

    @Test
    public void pageViewsAndEventsAreDispatchedAndTheReaderStopsTracking() throws Exception {
        ActivityController<BibleActivity> reader = startReader(new Location(43, 3, 16, 16, true));
        BibleActivity.showStarredLocationDialog(reader.get().getSupportFragmentManager(), new Location(43, 3, 16, 16, false));
        starDialog(reader.get()).findViewById(R.id.ok).performClick();
        idle();
        // Closing the reader produces the EasyTracker stop line checked below.
        reader.pause().stop().destroy();
        LibraryActivity libraryActivity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        ((android.widget.ListView) libraryActivity.findViewById(android.R.id.list)).performItemClick(null, 0, 0);

        // The expected view and event hits each carry custom dimension 1 set to KJV.
        String hits = log("GAServiceManager");
        assertTrue(hits, hits.contains("UA-XXXXXXX-X view /John 3 cd{1=KJV}"));
        assertTrue(hits, hits.contains("event Starred/Star/Star/1 cd{1=KJV}"));
        assertTrue(hits, hits.contains("event Activate/KJV/KJV/1 cd{1=KJV}"));
        String activities = log("EasyTracker");
        assertTrue(activities, activities.contains("start BibleActivity"));
        assertTrue(activities, activities.contains("stop BibleActivity"));
    }
}
