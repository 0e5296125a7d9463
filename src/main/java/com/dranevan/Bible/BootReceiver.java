/*
 * Re-arms the daily reading reminder on any broadcast it receives, by calling
 * ReminderService.setupTimer.
 */
package com.dranevan.Bible;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ReminderService.setupTimer(context);
	}

}
