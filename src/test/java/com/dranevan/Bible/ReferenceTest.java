/*
 * Checks how a reference such as "John 3:16-18" becomes a reader Location. follow delivers the
 * reference as a view Intent to ParseReferenceActivity, and parse calls library.parseLocation
 * directly. A good link should save the location with highlight on and hand off to BibleActivity.
 * An unknown book should toast and leave the saved location alone, and verse ranges are clamped
 * only once a Bible is installed.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dranevan.Bible.Tools.Location;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReferenceTest extends AppTest {
    /**
     * Uri.encode keeps the space and colon of the reference intact inside the query. Only create()
     * runs, so the checks see just what onCreate did.
     */
    private ParseReferenceActivity follow(String search) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bible.example/?search=" + Uri.encode(search)));
        return Robolectric.buildActivity(ParseReferenceActivity.class, link).create().get();
    }

    @Test
    public void aReferenceLinkOpensTheReaderThereAndABadBookLeavesTheLocation() throws Exception {
        install("KJV");
        ParseReferenceActivity activity = follow("John 3:16-18");
        Location saved = library.location(app);
        assertEquals(new Location(43, 3, 16, 18, true), saved);
        assertTrue(saved.highlight);
        assertEquals(BibleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The same test goes on with a bad book: the John location saved above must survive, yet
        // the reader is still started.
        activity = follow("Zq 1:1");
        // The toast shows the book lower-cased, "zq" for "Zq".
        assertEquals("Unable to find book zq", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, library.location(app));
        assertEquals(BibleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private Location parse(String search) {
        return library.parseLocation(app, search);
    }

    @Test
    public void parseLocationMatchesBooksByTheirFirstThreeLetters() throws Exception {
        assertEquals(19, parse("Ps 23").book);
        assertEquals(19, parse("psalm 23").book);
        assertEquals(46, parse("1 Cor 13:4").book);
        assertEquals(65, parse("Jude 1:3").book); // "jud" also names Judges; the last match wins
        // The test pins that "Unknown" falls back to book 1 while "Zq" yields null.
        assertEquals(1, parse("Unknown 2:1").book);
        assertNull(parse("Zq 1:1"));
        assertNull(parse(null));
    }

    @Test
    public void parseLocationRangesAndFallbacks() throws Exception {
        // A chapter without a verse gives verse 1 and no highlight, and a lone book gives chapter
        // 1.
        Location l = parse("John 3");
        assertEquals(new Location(43, 3, 1, 1, false), l);
        assertEquals(false, l.highlight);
        assertEquals(new Location(43, 1, 1, 1, false), parse("John"));
        assertEquals(new Location(43, 3, 16, 16, true), parse("John 3:16"));
        // An end verse below the start, as in 16-2, collapses to the start verse.
        assertEquals(new Location(43, 3, 16, 16, true), parse("John 3:16-2"));
        // Without a Bible nothing is clamped; with one, an end of chapter + 1 runs to the last verse.
        assertEquals(new Location(43, 3, 16, 1000, true), parse("John 3:16-4"));
        install("KJV");
        assertEquals(new Location(43, 3, 16, 18, true), parse("John 3:16-4"));
        // Chapter 3 of the installed John has 18 verses, so an end of 40 is cut back to 18.
        assertEquals(new Location(43, 3, 17, 18, true), parse("John 3:17-40"));
    }

    @Test
    public void aLinkPastTheChapterEndOpensItsLastVerse() throws Exception {
        install("KJV");
        // Verse 99 lies past the chapter's 18 verses, so both start and end land on 18.
        follow("John 3:99");
        assertEquals(new Location(43, 3, 18, 18, true), library.location(app));
        // A fresh reader picks up the saved location, and its subtitle names the book and chapter
        // only.
        BibleActivity reader = Robolectric.buildActivity(BibleActivity.class).setup().get();
        idle();
        assertEquals("John 3", reader.getSupportActionBar().getSubtitle());
    }
}
