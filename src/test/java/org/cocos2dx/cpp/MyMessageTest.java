package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.io.DataInputStream;
import java.time.Duration;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/*
 * MyMessage reads Robolectric's clock, which the tests move on. Its checking
 * thread lives as long as the process and shares the static pause time, so the
 * reminder runs first, before another MyMessage is started.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyMessageTest extends ShellTest {
	@Test
	public void a_remindsAnHourAfterThePause() throws Exception {
		MyMessage service = Robolectric.buildService(MyMessage.class).create().get();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		Robolectric.buildActivity(AppActivity.class).setup().pause();
		idleFor(Duration.ofMinutes(59));
		Thread.sleep(1500);
		assertNull(notifications.getNotification(100));
		idleFor(Duration.ofMinutes(2));
		Notification reminder = null;
		for (int i = 0; i < 30 && reminder == null; i++) {
			Thread.sleep(100);
			reminder = notifications.getNotification(100);
		}
		assertNotNull(reminder);
		assertEquals("快来游戏吧", shadowOf(reminder).getContentText());
		assertEquals(AppActivity.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void b_pauseBroadcastSavesThePauseTime() throws Exception {
		MyMessage service = Robolectric.buildService(MyMessage.class).create().get();
		ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
		idleFor(Duration.ofHours(5));
		activity.pause();
		idle();
		DataInputStream in = new DataInputStream(service.openFileInput("save_data_server"));
		in.readInt();
		long pauseTime = in.readLong();
		in.close();
		assertTrue(pauseTime >= Duration.ofHours(5).toMillis());
		assertTrue(log("dxGame").contains("MyMessage.onStart"));
		assertTrue(log("dxGame").contains("MyMessage.onPause"));
		assertTrue(log("KTPlay").contains("onPause"));
		assertTrue(log("UMeng").contains("onPause"));
	}

	static void idleFor(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
