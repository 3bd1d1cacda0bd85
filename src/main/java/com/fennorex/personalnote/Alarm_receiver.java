/*
 * Reacts to an alarm broadcast by posting a notification that opens MainActivity, launching
 * MainActivity at once, and showing a long toast.
 */
package com.fennorex.personalnote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Alarm_receiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Tapping the notification opens MainActivity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
			
		NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification n = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_notify_more)
                .setTicker("Wake up alarm").setWhen(System.currentTimeMillis())
                .setContentTitle("Alarm!").setContentIntent(pendingIntent).build();
		// With auto-cancel the notification is dismissed when it is tapped.
		n.flags = Notification.FLAG_AUTO_CANCEL;
		
		// The app-name resource id serves as the notification id, so each new alarm replaces the
		// earlier notification instead of adding another.
		nm.notify(R.string.app_name, n);
		
		
		Intent myIntent = new Intent(context, MainActivity.class);
		// A receiver's context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(myIntent);
		
		
		
		Toast.makeText(context, "Alarm Ringing...!!!", Toast.LENGTH_LONG).show();
		
	}

}
