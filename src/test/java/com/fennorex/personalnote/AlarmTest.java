/*
 * Drives the boot broadcast and then the alarm it schedules, both through Robolectric shadows.
 * boot() sends ACTION_BOOT_COMPLETED and idles the main looper so that the receiver runs. It then
 * asserts that exactly one alarm was scheduled and returns that alarm. The first test checks the
 * alarm's type, its interval and its target receiver. The second test fires the alarm's
 * PendingIntent and checks the notification it posts, the screen it starts and the toast it shows.
 */
package com.fennorex.personalnote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

/**
 * The boot broadcast, then the alarm firing, driven as the system drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	Application app = RuntimeEnvironment.getApplication();

	ScheduledAlarm boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so without idling the receiver would not
		// have run before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		return shadowOf(alarms).getNextScheduledAlarm();
	}

	@Test
	public void bootSchedulesTheRepeatingAlarm() {
		ScheduledAlarm alarm = boot();

		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// The alarm repeats every 10000 ms, that is every 10 seconds.
		assertEquals(10000, alarm.getIntervalMs());
		assertEquals(Alarm_receiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void alarmPostsTheNotificationAndOpensMainActivity() throws Exception {
		// Sending the PendingIntent delivers the saved intent to Alarm_receiver, just as the
		// system does when the alarm fires.
		boot().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Alarm!", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Wake up alarm", n.tickerText.toString());
		// Compared with assertEquals, so auto-cancel must be the only flag set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Alarm Ringing...!!!", ShadowToast.getTextOfLatestToast());
	}
}
