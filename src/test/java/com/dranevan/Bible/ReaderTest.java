/*
 * Checks what the reader shows from KJV, with locations given as book, chapter, start and end
 * verse, and highlight. It covers the saved chapter, with superscript verse numbers and the saved
 * range in bold. It covers an emptied verse, ranges past the chapter's end, and paging, with star
 * colouring and the page's chapter saved on pause. It covers the boundary pages around a book, a
 * book the translation lacks, and the menu items.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tools.StarredLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Calendar;

public class ReaderTest extends AppTest {
    private static ViewPager pager(BibleActivity activity) {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    @Test
    public void showsTheSavedChapter() throws Exception {
        BibleActivity activity = startReader(new Location(43, 3, 16, 17, true)).get();
        // The title is "Bible " plus the current version, and the subtitle is the book and
        // chapter.
        assertEquals("Bible KJV", activity.getSupportActionBar().getTitle());
        assertEquals("John 3", activity.getSupportActionBar().getSubtitle());
        Spanned text = (Spanned) chapterView(activity).getText();
        String s = text.toString();
        assertTrue(s, s.startsWith(" 1 There was a man of the Pharisees"));
        int v16 = s.indexOf("16 For God so loved");
        // The two digits of "16" carry a superscript span.
        assertEquals(1, text.getSpans(v16, v16 + 2, SuperscriptSpan.class).length);
        StyleSpan bold = text.getSpans(v16, v16 + 1, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The bold starts at the space before verse 16 and ends at the space before verse 18,
        // covering 16 through 17 of the saved 16-17 range.
        assertEquals(v16 - 1, text.getSpanStart(bold));
        assertEquals(s.indexOf(" 18 He that"), text.getSpanEnd(bold));
    }

    @Test
    public void anEmptyVerseKeepsItsNumberAndARangeToTheLastVerseResolves() throws Exception {
        install("KJV");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(library.paths()[0], "KJV.bib").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // The installed copy is edited directly in its scripture table, blanking John 3:3.
        db.execSQL("UPDATE scripture SET text = '' WHERE book_id = 43 AND chapter = 3 AND verse = 3");
        db.close();
        library.location(app, new Location(43, 3, 17, 18, true));
        BibleActivity activity = Robolectric.buildActivity(BibleActivity.class).setup().get();
        idle();

        Spanned text = (Spanned) chapterView(activity).getText();
        String s = text.toString();
        // The blank verse adds no text, and the next verse keeps the number 4.
        assertTrue(s, s.contains("be with him. 4 Nicodemus saith unto him"));
        StyleSpan bold = text.getSpans(s.indexOf("17 For God sent"), s.indexOf("17 For God sent") + 1, StyleSpan.class)[0];
        assertEquals(s.indexOf(" 17 For God sent"), text.getSpanStart(bold));
        // Verse 18 is the last verse of this chapter, so a range ending there runs the bold to the
        // end of the text.
        assertEquals(s.length(), text.getSpanEnd(bold));

        // A saved range or star past the chapter's end, as from a longer translation, stops at its last verse.
        library.location(app, new Location(43, 3, 20, 21, true));
        // A saved range of 20-21 and a star of 17-21 both lie past verse 18.
        library.starred(new StarredLocation(Calendar.getInstance(), 0xFFFFFF00, "", new Location(43, 3, 17, 21, false)));
        activity = Robolectric.buildActivity(BibleActivity.class).setup().get();
        idle();
        text = (Spanned) chapterView(activity).getText();
        bold = text.getSpans(s.length() - 1, s.length(), StyleSpan.class)[0];
        // The bold for 20-21 starts at verse 18, and the star's background starts at verse 17;
        // both reach the end.
        assertEquals(s.indexOf(" 18 He that"), text.getSpanStart(bold));
        BackgroundColorSpan star = text.getSpans(s.length() - 1, s.length(), BackgroundColorSpan.class)[0];
        assertEquals(s.indexOf(" 17 For God sent"), text.getSpanStart(star));
    }

    @Test
    public void pagingMovesToTheNextChapterAndPauseSavesIt() throws Exception {
        library.starred(new StarredLocation(Calendar.getInstance(), 0xFF90EE90, "", new Location(1, 2, 2, 3, false)));
        ActivityController<BibleActivity> controller = startReader(new Location(1, 1, 1, 1, false));
        BibleActivity activity = controller.get();
        // Pager position 0 is the page before the book's first chapter, so chapter n sits at
        // position n.
        pager(activity).setCurrentItem(2, false);
        idle();

        assertEquals("Genesis 2", activity.getSupportActionBar().getSubtitle());
        Spanned text = (Spanned) chapterView(activity).getText();
        BackgroundColorSpan star = text.getSpans(0, text.length(), BackgroundColorSpan.class)[0];
        assertEquals(0xFF90EE90, star.getBackgroundColor());
        String s = text.toString();
        assertEquals(s.indexOf(" 2 And on the seventh day"), text.getSpanStart(star));
        // The star's background covers verses 2-3 in the star's own colour and ends where verse
        // 4's line begins.
        assertEquals(s.indexOf("\n  4 "), text.getSpanEnd(star));

        controller.pause();
        // Pausing saves the chapter on screen at verse 1, with highlight false.
        assertEquals(new Location(1, 2, 1, 1, false), library.location(app));
    }

    @Test
    public void bookStartOffersThePreviousBookAndEndOffersNone() throws Exception {
        BibleActivity activity = startReader(new Location(43, 1, 1, 1, false)).get();
        pager(activity).setCurrentItem(0, false);
        idle();
        View page = activity.findViewById(R.id.message).getRootView();
        assertEquals("Bible", activity.getSupportActionBar().getTitle());
        // A boundary page shows only "Bible" as the title and no subtitle.
        assertNull(activity.getSupportActionBar().getSubtitle());
        assertEquals("You reached the start of", ((TextView) page.findViewById(R.id.message)).getText());
        assertEquals("John", ((TextView) page.findViewById(R.id.reference)).getText());
        Button prev = (Button) page.findViewById(R.id.prev);
        assertEquals("Genesis", prev.getText());
        // The start of John offers the book before it, Genesis, and hides the next button.
        assertEquals(View.GONE, page.findViewById(R.id.next).getVisibility());

        prev.performClick();
        idle();
        // Tapping the previous book jumps to its chapter 1, verse 1, and saves that.
        assertEquals(new Location(1, 1, 1, 1, false), library.location(app));
        assertEquals("Genesis 1", activity.getSupportActionBar().getSubtitle());

        // The pager now holds Genesis, and position 4 is its end page, which offers John as the
        // next book.
        pager(activity).setCurrentItem(4, false);
        idle();
        TextView message = (TextView) activity.findViewById(R.id.message);
        assertEquals("You reached the end of", message.getText());
        Button next = (Button) message.getRootView().findViewById(R.id.next);
        assertEquals("John", next.getText());
    }

    @Test
    public void aBookTheTranslationLacksOffersBothNeighbours() throws Exception {
        BibleActivity activity = startReader(new Location(2, 2, 1, 1, false)).get();
        View page = activity.findViewById(R.id.message).getRootView();
        // Book 2 is not in this translation, so the page names the missing reference and offers
        // the books on either side.
        assertEquals("This passage is not in this translation:", ((TextView) page.findViewById(R.id.message)).getText());
        assertEquals("Exodus 2:1", ((TextView) page.findViewById(R.id.reference)).getText());
        assertEquals("Genesis", ((Button) page.findViewById(R.id.prev)).getText());
        assertEquals("John", ((Button) page.findViewById(R.id.next)).getText());

        // The jump button opens the verse chooser.
        page.findViewById(R.id.jump).performClick();
        assertEquals(VerseChooserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingMenu() throws Exception {
        BibleActivity activity = startReader(new Location(43, 3, 16, 16, true)).get();
        String[] expected = { VerseChooserActivity.class.getName(), LibraryActivity.class.getName(),
                BiblePreferencesActivity.class.getName() };
        int[] items = { R.id.select, R.id.library, R.id.prefs };
        for (int ix = 0; ix < items.length; ix++) {
            // Each item starts the matching activity, checked in the order of the two arrays.
            assertTrue(shadowOf(activity).clickMenuItem(items[ix]));
            assertEquals(expected[ix], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The remaining two items open web addresses through ACTION_VIEW intents.
        shadowOf(activity).clickMenuItem(R.id.paypal);
        Intent paypal = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, paypal.getAction());
        assertTrue(paypal.getDataString().startsWith("https://www.paypal.com/"));
        shadowOf(activity).clickMenuItem(R.id.fb_like);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://www.facebook.com/"));

        shadowOf(activity).clickMenuItem(R.id.share);
        // Share opens the star dialog on the current verse, with highlight false.
        assertEquals(new Location(43, 3, 16, 16, false),
                ((VerseLocationView) starDialog(activity).findViewById(R.id.verse)).getLocation());
    }
}
