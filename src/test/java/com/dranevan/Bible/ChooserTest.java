/*
 * Drives the verse chooser. It checks that the turn-to tab starts from the saved location and
 * saves the picked range. It checks that the starred and history tabs open the reader on a tap and
 * act on a long press. open installs KJV, builds the chooser and jumps to a tab. list reaches a
 * tab's ListView through the pager adapter. longPress sends real touch events, so the list's own
 * gesture handling runs.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.dranevan.Bible.Tabs.TabActivity;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tools.Lookup;
import com.dranevan.Bible.Tools.StarredLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;

public class ChooserTest extends AppTest {
    private ActivityController<VerseChooserActivity> open(int tab) throws Exception {
        install("KJV");
        ActivityController<VerseChooserActivity> chooser = Robolectric.buildActivity(VerseChooserActivity.class).setup();
        ViewPager pager = (ViewPager) chooser.get().findViewById(R.id.pager);
        // Passing false jumps straight to the tab without a scroll animation; the idle lets the
        // page's fragment finish creating.
        pager.setCurrentItem(tab, false);
        idle();
        return chooser;
    }

    private static ListView list(VerseChooserActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // getItem hands back the tab's fragment; the cast requires that tab to be a list.
        return ((ListFragment) ((TabActivity.TabAdapter) pager.getAdapter()).getItem(tab)).getListView();
    }

    /** A finger held on a row past the long-press timeout, then lifted. */
    private static void longPress(ListView list, int pos) {
        // getChildAt counts only visible rows, so the first visible position is subtracted; with
        // row 0 at the top, pos 1 is child 1.
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling for twice the long-press timeout while the finger is down runs the list's pending
        // long-press check before the UP event ends the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void turnToStartsAtTheSavedLocationAndLoadsThePickedRange() throws Exception {
        library.location(app, new Location(43, 3, 16, 18, true));
        VerseChooserActivity activity = open(0).get();
        VerseLocationView verse = (VerseLocationView) activity.findViewById(R.id.verse);
        // The view shows the saved verses 16-18 but reports highlight as false, even though the
        // saved location has it true.
        assertEquals(new Location(43, 3, 16, 18, false), verse.getLocation());

        ((Spinner) activity.findViewById(R.id.book)).setSelection(0);
        idle();
        // Choosing the first book resets the chapter and both verses to 1.
        assertEquals(new Location(1, 1, 1, 1, false), verse.getLocation());
        ((NumberPicker) activity.findViewById(R.id.chapter)).setValue(2);
        ((NumberPicker) activity.findViewById(R.id.startVerse)).setValue(2);
        ((NumberPicker) activity.findViewById(R.id.endVerse)).setValue(3);
        ((CheckBox) activity.findViewById(R.id.highlight)).setChecked(false);
        // Go saves the picked range with highlight off, because the checkbox was cleared, then
        // starts the reader and finishes the chooser.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.go));

        Location saved = library.location(app);
        assertEquals(new Location(1, 2, 2, 3, false), saved);
        assertFalse(saved.highlight);
        assertEquals(BibleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turnToStillLoadsAfterTheChooserIsRecreated() throws Exception {
        library.location(app, new Location(43, 3, 16, 18, true));
        ActivityController<VerseChooserActivity> chooser = open(0).recreate();
        idle();
        assertTrue(shadowOf(chooser.get()).clickMenuItem(R.id.go));
        // After recreation nothing was touched, so Go saves the original location unchanged, with
        // highlight still true.
        assertEquals(new Location(43, 3, 16, 18, true), library.location(app));
        assertTrue(chooser.get().isFinishing());
    }

    @Test
    public void starredAndHistoryListsOpenTheReaderOrActOnALongPress() throws Exception {
        // Each new entry lands in front: stars added as Genesis then John list as John at 0, and
        // history lists John 2:3-4, John 1:1-5, Genesis 2:3. A single verse shows as "Genesis 2:3"
        // and a range as "Genesis 1:1-2".
        library.starred(new StarredLocation(Calendar.getInstance(), 0xFFFFFF00, "", new Location(1, 1, 1, 2, false)));
        library.starred(new StarredLocation(Calendar.getInstance(), 0xFFFFFF00, "", new Location(43, 3, 16, 16, false)));
        library.history(new Lookup(Calendar.getInstance(), new Location(1, 2, 3, 3, true)));
        library.history(new Lookup(Calendar.getInstance(), new Location(43, 1, 1, 5, true)));
        library.history(new Lookup(Calendar.getInstance(), new Location(43, 2, 3, 4, true)));
        ActivityController<VerseChooserActivity> chooser = open(1);
        VerseChooserActivity activity = chooser.get();

        ListView starred = list(activity, 1);
        assertEquals("John 3:16", starred.getItemAtPosition(0));
        assertEquals("Genesis 1:1-2", starred.getItemAtPosition(1));
        // Calling the listener directly for row 1 opens the star dialog on Genesis 1:1-2, with
        // highlight false.
        assertTrue(starred.getOnItemLongClickListener().onItemLongClick(starred, null, 1, 1));
        assertEquals(new Location(1, 1, 1, 2, false),
                ((VerseLocationView) starDialog(activity).findViewById(R.id.verse)).getLocation());

        ListView history = list(activity, 2);
        assertEquals("John 1:1-5", history.getItemAtPosition(1));
        assertEquals("Genesis 2:3", history.getItemAtPosition(2));
        // A long press on history row 1 deletes that entry. The stored list drops to 2, with
        // Genesis 2:3 now at index 1, nothing is started, and the list rebinds.
        longPress(history, 1);
        assertEquals(2, library.history().size());
        assertEquals(new Location(1, 2, 3, 3, true), library.history().get(1).location);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(2, history.getCount());
        assertEquals("Genesis 2:3", history.getItemAtPosition(1));

        // Cycling through stop and restart resumes the tab fragments, which rebinds their lists
        // before row 1, now Genesis 2:3, is tapped.
        chooser.pause().stop().restart().start().resume();
        idle();
        list(activity, 2).performItemClick(null, 1, 1);
        assertEquals(new Location(1, 2, 3, 3, true), library.location(app));
        assertEquals(BibleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A starred tap saves the star's location, with highlight false as stored, and finishes
        // the chooser.
        starred.performItemClick(null, 0, 0);
        assertEquals(new Location(43, 3, 16, 16, false), library.location(app));
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(BibleActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
