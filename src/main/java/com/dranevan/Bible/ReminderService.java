/*
 * Daily reading reminder. setupTimer clears any shown reminder and any pending alarm, reads the
 * reminder settings, and, if enabled, schedules a repeating RTC alarm that starts this service.
 * Each start of the service posts an auto-cancelling notification that opens BibleActivity.
 */
package com.dranevan.Bible;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.dranevan.Bible.Tools.Library;

import java.util.Calendar;

public class ReminderService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Both start callbacks just post the notification. START_NOT_STICKY asks the system not to
	 * restart the service after it is killed.
	 */
	@Override
	public void onStart(Intent intent, int startid) {
		Log.v("BibleReminder", intent.toURI());
		make(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.v("BibleReminder", intent.toURI());
		make(getApplicationContext());
		return START_NOT_STICKY;
	}

	/**
	 * The same id is used to post and to cancel, so setupTimer removes any reminder still showing.
	 */
	private static final int REMINDER_ID = 1;

	private static void make(Context context) {
	    int icon = R.drawable.sb_redbook;        // icon from resources
	    CharSequence contentTitle = "Bible";  // expanded message title
	    CharSequence tickerText = "Time to read";              // ticker-text
	    long when = System.currentTimeMillis();         // notification time
	    Intent notificationIntent = new Intent(context, BibleActivity.class);
	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
	    Notification notification = new Notification(icon, tickerText, when);
	    notification.setLatestEventInfo(context, contentTitle, tickerText, contentIntent);
	    notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    
	    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    nm.notify(REMINDER_ID, notification);
	}
	
	/**
	 * Returns minutes after midnight, defaulting to 8*60 = 480 (08:00), or -1 when the "reminder"
	 * setting is off.
	 */
	private static int getAlarmTimeOfDay(Context context)
	{
		Library library = new Library();
		SharedPreferences settings = library.settings(context);
		if(!settings.getBoolean("reminder", true))
			return -1;
		else
			return settings.getInt("reminder_time",8*60);
	}
	
	public static void setupTimer(Context context)
	{
	    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    nm.cancel(REMINDER_ID);

		Intent intent = new Intent(context,ReminderService.class);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling an equal PendingIntent first means repeated calls replace the alarm rather
		// than adding another.
		am.cancel(pendingIntent);
		
		int time = getAlarmTimeOfDay(context);
		if(time<0)
			Log.v("BibleReminder", "Reminder not set");
		else
		{
			Calendar calendar = Calendar.getInstance();
			Calendar firstTime = (Calendar) calendar.clone();
			// The minutes are split into hour and minute; for example, 510 gives 8:30.
			firstTime.set(Calendar.HOUR_OF_DAY, time/60);
			firstTime.set(Calendar.MINUTE, time%60);
			firstTime.set(Calendar.SECOND, 0);
			firstTime.set(Calendar.MILLISECOND, 0);
			// A time already passed today, or equal to now, moves to tomorrow. For example, at
			// 09:00 with time 480, the first alarm is tomorrow at 08:00, so t is about 23 hours.
			if(firstTime.compareTo(calendar)<=0)
				firstTime.add(Calendar.MILLISECOND, 24*60*60*1000);

			long t = firstTime.getTimeInMillis()-calendar.getTimeInMillis();
			// AlarmManager.RTC fires on wall-clock time without waking the device.
			am.setRepeating(AlarmManager.RTC,firstTime.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);
			Log.w("BibleReminder", "Reminder set for " + t + "ms");
		}
	}

}
