/*
 * Robolectric tests of the MyMessage service, which shows a foreground notification, keeps the
 * activity's pause time in the private file save_data_server and posts notification 100 about an
 * hour after a pause. AppActivity's onPause is what makes the service record that time. Each test
 * moves the main looper's clock with idleFor and then sleeps real time, giving the service's
 * checks the chance to run before the test looks; where timing is tight it polls instead.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/* MyMessage reads Robolectric's clock, which the tests move on; each test stops its service. */
public class MyMessageTest extends ShellTest {
	@Test
	public void remindsAnHourAfterThePause() throws Exception {
		ServiceController<MyMessage> service = Robolectric.buildService(MyMessage.class).create();
		ShadowNotificationManager notifications = notifications(service.get());
		assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
		Robolectric.buildActivity(AppActivity.class).setup().pause();
		// Fifty-nine minutes after the pause is still too early, so notification 100 must not
		// exist yet.
		idleFor(Duration.ofMinutes(59));
		Thread.sleep(1500);
		assertNull(notifications.getNotification(100));
		idleFor(Duration.ofMinutes(2));
		Notification reminder = null;
		// Polls up to 30 times at 100 ms, about three seconds, because the reminder shows up some
		// real time after the clock has moved.
		for (int i = 0; i < 30 && reminder == null; i++) {
			Thread.sleep(100);
			reminder = notifications.getNotification(100);
		}
		// The service is destroyed before the asserts so it stops even when one of them fails.
		service.destroy();
		assertNotNull(reminder);
		assertEquals("快来游戏吧", shadowOf(reminder).getContentText());
		assertEquals(AppActivity.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void remindsNothingWhilePlaying() throws Exception {
		ServiceController<MyMessage> service = Robolectric.buildService(MyMessage.class).create();
		Robolectric.buildActivity(AppActivity.class).setup();
		// Two hours pass with the activity resumed and never paused, so no reminder may follow.
		idleFor(Duration.ofHours(2));
		Thread.sleep(1500);
		service.destroy();
		assertNull(notifications(service.get()).getNotification(100));
	}

	@Test
	public void stopsCheckingWhenDestroyed() throws Exception {
		ServiceController<MyMessage> service = Robolectric.buildService(MyMessage.class).create();
		service.destroy();
		Thread.sleep(1500);
		File save = service.get().getFileStreamPath("save_data_server");
		// Deleting the file after destroy and finding it still absent 1.5 s later shows the
		// destroyed service no longer writes it.
		save.delete();
		Thread.sleep(1500);
		assertFalse(save.exists());
	}

	@Test
	public void pauseBroadcastSavesThePauseTime() throws Exception {
		ServiceController<MyMessage> service = Robolectric.buildService(MyMessage.class).create();
		ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
		idleFor(Duration.ofHours(5));
		activity.pause();
		idle();
		DataInputStream in = new DataInputStream(service.get().openFileInput("save_data_server"));
		// The file starts with an int, then holds the pause time as a long in milliseconds of the
		// moved clock; after five hours of idleFor it must be at least 18,000,000.
		in.readInt();
		long pauseTime = in.readLong();
		in.close();
		service.destroy();
		assertTrue(pauseTime >= Duration.ofHours(5).toMillis());
		assertTrue(log("dxGame").contains("MyMessage.onStart"));
		assertTrue(log("dxGame").contains("MyMessage.onPause"));
		assertTrue(log("KTPlay").contains("onPause"));
		assertTrue(log("UMeng").contains("onPause"));
	}

	static ShadowNotificationManager notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Advances the main looper's clock by time and runs whatever falls due on the way, unlike
	 * ShellTest.idle, which runs only what is due now.
	 */
	static void idleFor(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
