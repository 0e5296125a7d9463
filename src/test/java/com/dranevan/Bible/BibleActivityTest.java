package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;

import com.dranevan.Bible.Tools.Location;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BibleActivityTest extends AppTest {
    @Test
    public void showsTheSavedChapter() throws Exception {
        install("KJV");
        library.location(app, new Location(43, 3, 16, 17, true));
        BibleActivity activity = Robolectric.buildActivity(BibleActivity.class).setup().get();
        idle();

        assertEquals("Bible KJV", activity.getSupportActionBar().getTitle());
        assertEquals("John 3", activity.getSupportActionBar().getSubtitle());
        Spanned text = (Spanned) chapterView(activity).getText();
        String s = text.toString();
        assertTrue(s, s.startsWith(" 1 There was a man of the Pharisees"));
        int v16 = s.indexOf("16 For God so loved");
        SuperscriptSpan[] numbers = text.getSpans(v16, v16 + 2, SuperscriptSpan.class);
        assertEquals(1, numbers.length);
        StyleSpan bold = text.getSpans(v16 + 3, v16 + 4, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertTrue(text.getSpanStart(bold) <= v16 && text.getSpanEnd(bold) > s.indexOf("through him might be saved"));
        assertEquals(s.indexOf(" 18 He that"), text.getSpanEnd(bold));
    }
}
