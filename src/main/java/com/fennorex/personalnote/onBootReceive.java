/*
 * Whenever a broadcast reaches it, this receiver schedules a repeating alarm that wakes the device
 * and sends a broadcast to Alarm_receiver. The first alarm fires immediately and then repeats
 * every PERIOD milliseconds on the elapsed-realtime clock.
 */
package com.fennorex.personalnote;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class onBootReceive extends BroadcastReceiver {
	  /**
	   * Repeat interval in milliseconds, so 10000 is ten seconds.
	   */
	  private static final int PERIOD=10000;

	  @Override
	  public void onReceive(Context context, Intent intent) {
	    AlarmManager mgr=
	      (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    Intent i=new Intent(context, Alarm_receiver.class);
	    PendingIntent pi=PendingIntent.getBroadcast(context, 0, i, 0);

	    mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
	                     SystemClock.elapsedRealtime(),
	                     PERIOD, pi);
	  }
	}
