/*
 * Checks the settings screen against the reader. A font size changed while the reader is paused is
 * applied to its chapter text once it resumes. An unchecked cantillation option is stored, shows
 * unchecked when the screen opens again, and is read back as false through Library.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.dranevan.Bible.Tools.Location;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PreferencesTest extends AppTest {
    @Test
    public void preferencesShowTheSettingsAndAChangedFontSizeReloadsTheReader() throws Exception {
        ActivityController<BibleActivity> reader = startReader(new Location(43, 1, 1, 1, false));
        // The default pref value "20" shows here as a chapter text size of 20.
        assertEquals(20f, chapterView(reader.get()).getTextSize(), 0.01f);
        // The reader is paused before the settings open, and resuming it makes it apply the new
        // size.
        reader.pause();

        BiblePreferencesActivity prefs = Robolectric.buildActivity(BiblePreferencesActivity.class).setup().get();
        ListPreference size = (ListPreference) prefs.findPreference("ui_font_size");
        assertEquals("20", size.getValue());
        // Each key must name a preference on the screen; the key is passed as the failure message.
        for (String key : new String[] { "ui_hebrew_nekudot", "ui_hebrew_cantilation", "ui_hebrew_books", "reminder" })
            assertNotNull(key, prefs.findPreference(key));
        size.setValue("30");
        // The home item closes the settings screen.
        assertTrue(shadowOf(prefs).clickMenuItem(android.R.id.home));
        assertTrue(prefs.isFinishing());

        reader.resume();
        idle();
        assertEquals(30f, chapterView(reader.get()).getTextSize(), 0.01f);
    }

    @Test
    public void anUncheckedCantillationStaysUncheckedWhenPreferencesOpenAgain() throws Exception {
        BiblePreferencesActivity prefs = Robolectric.buildActivity(BiblePreferencesActivity.class).setup().get();
        CheckBoxPreference cantillation = (CheckBoxPreference) prefs.findPreference("ui_hebrew_cantilation");
        assertTrue(cantillation.isChecked());
        assertTrue(cantillation.isEnabled());
        cantillation.setChecked(false);
        prefs.finish();

        prefs = Robolectric.buildActivity(BiblePreferencesActivity.class).setup().get();
        assertFalse(((CheckBoxPreference) prefs.findPreference("ui_hebrew_cantilation")).isChecked());
        // Library reads the same stored value that the checkbox wrote.
        assertFalse(library.heb_cantilation(app));
    }
}
