/*
 * Writes a small Hebrew Bible, HEB.bib, as an SQLite database with a scripture table, then opens
 * the reader on it to check right-to-left handling. The chapter should be right-aligned, with
 * verse-number digits reversed in superscript and points and cantillation removed when both
 * preferences are off. With ui_hebrew_books on, the subtitle and the book list use Hebrew book
 * names.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.dranevan.Bible.Tools.Location;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class RtlTest extends AppTest {
    @Test
    public void hebrewChapterIsRightAlignedWithReversedNumbersAndFilteredMarks() throws Exception {
        // HEB.bib goes under the first of library.paths(). The folder is created first because
        // SQLite does not create missing folders.
        File dir = library.paths()[0];
        dir.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "HEB.bib"), null);
        db.execSQL("CREATE TABLE scripture (book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT)");
        // Twelve verses give a two-digit verse number, so the digit reversal can be seen.
        for (int verse = 1; verse <= 12; verse++)
            db.execSQL("INSERT INTO scripture VALUES (1, 1, ?, ?)", new Object[] { verse, "\u05D1\u05B0\u05BC\u05E8\u05B5\u0591\u05D0\u05E9\u05B4\u05C1\u05D9\u05EA \u05D5\u05BC" });
        // Books 19 and 23 are there only so the available book list has three entries.
        db.execSQL("INSERT INTO scripture VALUES (19, 1, 1, 'x'), (19, 1, 2, 'y'), (23, 1, 1, 'x'), (23, 1, 2, 'y')");
        db.close();
        library.version(app, "HEB");
        library.location(app, new Location(1, 1, 1, 1, false));
        library.settings(app).edit().putBoolean("ui_hebrew_nekudot", false).putBoolean("ui_hebrew_cantilation", false)
                .putBoolean("ui_hebrew_books", true).commit();

        BibleActivity activity = Robolectric.buildActivity(BibleActivity.class).setup().get();
        idle();
        TextView chapter = chapterView(activity);
        assertEquals(Gravity.RIGHT, chapter.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Spanned text = (Spanned) chapter.getText();
        String s = text.toString();
        assertTrue(s, s.contains("\u05D1\u05E8\u05D0\u05E9\u05D9\u05EA \u05D5"));
        assertFalse(s, s.matches("(?s).*[\u0591-\u05AF\u05B0-\u05BD].*"));
        SuperscriptSpan[] numbers = text.getSpans(0, text.length(), SuperscriptSpan.class);
        // The twelfth superscript span holds verse 12, which is expected as "21" with its digits
        // reversed.
        assertEquals("21", s.substring(text.getSpanStart(numbers[11]), text.getSpanEnd(numbers[11])));
        // The subtitle separates the book name and chapter number with a space wrapped in U+200F
        // right-to-left marks.
        assertEquals("\u05D1\u05E8\u05D0\u05E9\u05D9\u05EA\u200F \u200F1", activity.getSupportActionBar().getSubtitle());
        assertEquals("[\u05D1\u05E8\u05D0\u05E9\u05D9\u05EA, \u05D9\u05E9\u05E2\u05D9\u05D4\u05D5, \u05EA\u05D4\u05DC\u05D9\u05DD]",
                library.availableBooks(app, new com.dranevan.Bible.Tools.Bible(app)).toString());
    }
}
