/*
 * Drives the star dialog through the reader. A long press on a verse opens the dialog for that
 * verse; the end-verse picker, notes and color swatches fill in a StarredLocation; and OK stores
 * it in library.starred() and moves the saved location to it. Reopened on a verse inside a star,
 * the dialog edits that star. Share sends the range's text through a chooser and closes the
 * dialog, and Delete removes the star.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tools.StarredLocation;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Native graphics mode is used so the TextView lays out measured text, which longPress relies on
 * for its coordinates.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarTest extends AppTest {
    /**
     * Touches one pixel right of the character's start, halfway down its line. The down event goes
     * first because performLongClick carries no position of its own.
     */
    private static void longPress(TextView tv, int offset) {
        Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = layout.getPrimaryHorizontal(offset) + 1, y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        tv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tv.performLongClick();
    }

    @Test
    public void starEditDeleteAndShareAVerseRange() throws Exception {
        BibleActivity activity = startReader(new Location(43, 3, 1, 1, false)).get();
        TextView chapter = chapterView(activity);
        // The press lands in verse 16, found by its opening words.
        longPress(chapter, chapter.getText().toString().indexOf("For God so loved"));

        View root = starDialog(activity);
        assertEquals(new Location(43, 3, 16, 16, false), ((VerseLocationView) root.findViewById(R.id.verse)).getLocation());
        // Delete stays hidden while the star is new.
        assertEquals(View.GONE, root.findViewById(R.id.delete).getVisibility());
        ((NumberPicker) root.findViewById(R.id.endVerse)).setValue(17);
        ((EditText) root.findViewById(R.id.notes)).setText("loved");
        root.findViewById(R.id.color2).performClick();
        // color2 opens a second dialog of swatches. After the third child of its first row is
        // clicked, the test expects color1's background to show 0xFFADD8E6.
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(0xFFADD8E6, ((ColorDrawable) root.findViewById(R.id.color1).getBackground()).getColor());
        Button ok = (Button) root.findViewById(R.id.ok);
        // The button reads Star for a new star and Save when editing one.
        assertEquals("Star", ok.getText());
        ok.performClick();

        List<StarredLocation> stars = library.starred();
        assertEquals(1, stars.size());
        assertEquals(new Location(43, 3, 16, 17, false), stars.get(0).location);
        assertEquals(0xFFADD8E6, stars.get(0).color);
        assertEquals("loved", stars.get(0).note);
        // Saving a star also moves the reader's saved location to the starred range.
        assertEquals(new Location(43, 3, 16, 17, false), library.location(app));

        // Opened on a verse inside the star, the dialog edits that star.
        BibleActivity.showStarredLocationDialog(activity.getSupportFragmentManager(), new Location(43, 3, 17, 17, false));
        root = starDialog(activity);
        assertEquals(new Location(43, 3, 16, 17, false), ((VerseLocationView) root.findViewById(R.id.verse)).getLocation());
        assertEquals("Save", ((Button) root.findViewById(R.id.ok)).getText());
        assertEquals("loved", ((EditText) root.findViewById(R.id.notes)).getText().toString());
        assertEquals(0xFFADD8E6, ((ColorDrawable) root.findViewById(R.id.color1).getBackground()).getColor());

        // Share wraps a send Intent in a chooser. The subject is the reference, and the text has
        // each verse on its own line as number, two spaces and text, ending with the reference.
        root.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("John 3:16-17", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("16  For God so loved the world"));
        assertTrue(body, body.contains("\n17  For God sent not his Son"));
        assertTrue(body, body.endsWith("be saved.\nJohn 3:16-17"));
        // Sharing also dismisses the dialog.
        assertNull(starDialog(activity));

        BibleActivity.showStarredLocationDialog(activity.getSupportFragmentManager(), new Location(43, 3, 16, 16, false));
        root = starDialog(activity);
        // Delete appears only when an existing star is being edited.
        assertEquals(View.VISIBLE, root.findViewById(R.id.delete).getVisibility());
        root.findViewById(R.id.delete).performClick();
        assertTrue(library.starred().isEmpty());

        // A press after the last verse's text is on the last verse, so it edits the star there.
        library.starred(new StarredLocation(Calendar.getInstance(), 0xFFFFFF00, "", new Location(43, 3, 17, 18, false)));
        longPress(chapter, chapter.getText().length());
        assertEquals("Save", ((Button) starDialog(activity).findViewById(R.id.ok)).getText());
    }
}
