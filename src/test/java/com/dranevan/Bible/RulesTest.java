/*
 * Checks rules of the tools layer without the reader screen: Location equality and containment,
 * stepping between the books a Bible holds, chapter and verse counts, the history and starred
 * lists, and the Hebrew mark filter.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dranevan.Bible.Tools.Bible;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tools.Lookup;
import com.dranevan.Bible.Tools.RtlFilter;
import com.dranevan.Bible.Tools.StarredLocation;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class RulesTest extends AppTest {
    @Test
    public void locationEqualsIgnoresHighlightAndContainsNeedsTheWholeRange() {
        Location range = new Location(43, 3, 16, 18, true);
        // Equality compares book, chapter and verse range but not highlight. It also holds against
        // a StarredLocation wrapping the same range.
        assertEquals(range, new Location(43, 3, 16, 18, false));
        assertEquals(range, new StarredLocation(null, 0, "", new Location(43, 3, 16, 18, false)));
        assertNotEquals(range, new Location(43, 3, 16, 17, true));
        assertNotEquals(range, new Location(1, 3, 16, 18, true));
        // contains needs the other range wholly inside this one, in the same book and chapter.
        // Here 17-17 fits inside 16-18, 15-16 and 18-19 spill over, and chapter 4 differs.
        assertTrue(range.contains(new Location(43, 3, 17, 17, false)));
        assertTrue(range.contains(range));
        assertFalse(range.contains(new Location(43, 3, 15, 16, false)));
        assertFalse(range.contains(new Location(43, 3, 18, 19, false)));
        assertFalse(range.contains(new Location(43, 4, 17, 17, false)));
    }

    @Test
    public void nextBookSkipsMissingBooksAndStaysAtTheEnds() throws Exception {
        install("KJV");
        Bible bible = new Bible(app);
        // The installed KJV holds only books 1 and 43. So nextBook from the gap at book 2 goes
        // back to 1 or on to 43, and at either end it stays put.
        assertEquals(Arrays.asList(1, 43), bible.books());
        assertEquals(1, library.nextBook(app, bible, 1, -1));
        assertEquals(43, library.nextBook(app, bible, 1, 1));
        assertEquals(1, library.nextBook(app, bible, 43, -1));
        assertEquals(43, library.nextBook(app, bible, 43, 1));
        assertEquals(1, library.nextBook(app, bible, 2, -1));
        assertEquals(43, library.nextBook(app, bible, 2, 1));
    }

    @Test
    public void bibleCountsAreTheHighestNumbersAndZeroWhenMissing() throws Exception {
        install("KJV");
        // This constructor takes a version name, whereas the one above takes the app.
        Bible bible = new Bible("KJV");
        // Counts are the highest chapter or verse numbers present, and 0 for a missing book or
        // chapter.
        assertEquals(3, bible.chapters(43));
        assertEquals(18, bible.countVerses(43, 3));
        assertEquals(0, bible.chapters(2));
        assertEquals(0, bible.countVerses(43, 4));
        assertEquals(4, bible.verses(1, 3).size());
        assertFalse(new Bible("Missing").exists());
    }

    @Test
    public void listsAreNewestFirstWithoutRepeatsCappedAndRemovedByLocation() {
        // 31 distinct entries pass the cap of 30, so verse 1, the oldest, is dropped and verses 2
        // to 31 remain.
        for (int verse = 1; verse <= 31; verse++)
            library.history(new Lookup(Calendar.getInstance(), new Location(1, 1, verse, verse, true)));
        // Re-adding verse 5 moves it to the front instead of repeating it, so the count stays at
        // 30.
        library.history(new Lookup(Calendar.getInstance(), new Location(1, 1, 5, 5, true)));
        // This lookup has highlight false and is expected not to be recorded: afterwards verse 5
        // is still first and verse 2 still last.
        library.history(new Lookup(Calendar.getInstance(), new Location(1, 1, 40, 40, false)));
        List<Lookup> history = library.history();
        assertEquals(30, history.size());
        assertEquals(new Location(1, 1, 5, 5, true), history.get(0).location);
        assertEquals(new Location(1, 1, 31, 31, true), history.get(1).location);
        assertEquals(new Location(1, 1, 2, 2, true), history.get(29).location);

        library.starred(new StarredLocation(Calendar.getInstance(), 1, "a", new Location(1, 1, 1, 2, false)));
        library.starred(new StarredLocation(Calendar.getInstance(), 2, "b", new Location(43, 3, 16, 16, false)));
        // A star on an already starred range replaces the older one with its own note and color.
        // Two stars remain, with "c" first.
        library.starred(new StarredLocation(Calendar.getInstance(), 3, "c", new Location(1, 1, 1, 2, false)));
        List<StarredLocation> stars = library.starred();
        assertEquals(2, stars.size());
        assertEquals("c", stars.get(0).note);
        assertEquals(3, stars.get(0).color);
        // removeStarred matches by location alone; highlight, note and color do not matter.
        library.removeStarred(new StarredLocation(null, 0, "", new Location(1, 1, 1, 2, true)));
        assertEquals(1, library.starred().size());
        assertEquals(new Location(43, 3, 16, 16, false), library.starred().get(0).location);
    }

    @Test
    public void rtlFilterRemovesPointsAndCantillationPerThePreferences() {
        String word = "\u05D1\u05B0\u05BC\u05E8\u0591\u05BE\u05D0";
        // With both preferences at their defaults, nothing is removed.
        assertEquals(word, library.rtlFilter(app).apply(word));
        // rtlFilter reads the preferences when it is called, so it is fetched again after each
        // change.
        library.settings(app).edit().putBoolean("ui_hebrew_nekudot", false).commit();
        assertEquals("\u05D1\u05E8\u0591\u05BE\u05D0", library.rtlFilter(app).apply(word));
        library.settings(app).edit().putBoolean("ui_hebrew_cantilation", false).commit();
        assertEquals("\u05D1\u05E8\u05BE\u05D0", library.rtlFilter(app).apply(word));
        // Each pattern in turn deletes all its matches: "xaxxby" loses x, xx and y, leaving "ab".
        assertEquals("ab", new RtlFilter(Arrays.asList(Pattern.compile("x+"), Pattern.compile("y"))).apply("xaxxby"));
    }
}
