/*
 * Checks the daily reminder. Opening the reader or a boot broadcast schedules a repeating alarm
 * whose PendingIntent starts ReminderService, and that service posts notification 1, which opens
 * BibleActivity. The reminder_time setting counts minutes after midnight, and setting reminder to
 * false stops the scheduling.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

public class ReminderTest extends AppTest {
    /**
     * Returns the earliest alarm Robolectric holds, or null when none is set.
     */
    private ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void readerArmsTheDailyAlarmWhichPostsTheReminder() throws Exception {
        install("KJV");
        Robolectric.buildActivity(BibleActivity.class).setup();
        ScheduledAlarm alarm = alarm();
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        // With no reminder_time stored, the first trigger falls at 08:00 and repeats every
        // INTERVAL_DAY.
        assertEquals(8, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, first.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // getSavedIntent recovers the Intent wrapped in the alarm's PendingIntent, so the test can
        // start the same service by hand.
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderService.class.getName(), service.getComponent().getClassName());

        // Start id 1 drives onStartCommand the way the firing alarm would.
        Robolectric.buildService(ReminderService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals("Time to read", shown.tickerText);
        assertEquals(BibleActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootArmsTheNextOccurrenceOfTheReminderTimeAndNoneWhenOff() throws Exception {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        // Minutes since midnight: for example, 13:05 gives 785, so the offsets below try 783 and
        // 787.
        int minutes = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        for (int offset : new int[] { -2, 2 }) {
            // Adding 1440 before the modulo keeps the result in 0..1439 near midnight. For
            // example, 0 - 2 + 1440 = 1438.
            int time = (minutes + offset + 1440) % 1440;
            library.settings(app).edit().putInt("reminder_time", time).commit();
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            idle();
            long wait = alarm().getTriggerAtMs() - now;
            // A time two minutes past must roll over to tomorrow, more than 23 hours away. A time
            // two minutes ahead must fire today, within two minutes.
            assertTrue(wait + "ms", offset < 0 ? wait > 23 * 3600 * 1000L : wait <= 2 * 60 * 1000L && wait > 0);
            c.setTimeInMillis(alarm().getTriggerAtMs());
            assertEquals(time, c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE));
        }
        // Each boot replaced the earlier alarm rather than adding one, so a single alarm remains.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(ReminderService.class, new Intent()).create().startCommand(0, 1);
        library.settings(app).edit().putBoolean("reminder", false).commit();
        // With reminder false, setupTimer leaves no alarm scheduled, and the test expects no
        // notification to be showing afterwards.
        ReminderService.setupTimer(app);
        assertNull(alarm());
        assertEquals(0, shadowOf(nm).size());
    }
}
