/*
 * Checks the app's periodic push poll. The main screen starts MsgPushService unless the autopush
 * preference is false. A PushController built on that service fetches from the server's push
 * requests, posts a notification whose tap opens the article, and keeps the value it received
 * under push_interval. A second poll that receives the same value posts nothing. The last test
 * checks the hour window and the two XML reply handlers directly.
 */
package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.controller.PushController;
import com.zenvadex.activity.entity.PushAct;
import com.zenvadex.entity.PushNews;
import com.zenvadex.manager.handler.xml.PushNewsHandler;
import com.zenvadex.manager.handler.xml.PushTimeHandler;
import com.zenvadex.service.MsgPushService;
import com.zenvadex.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.PaperServer;

/** The app's own push poll. */
@RunWith(HostRunner.class)
public class PushTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so the server is answering before any screen or service is
		// created.
		startServer();
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void theMainScreenStartsThePollWhichPostsANewPushThatOpensItsArticle() throws Exception {
		mainScreen();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MsgPushService.class.getName(), started.getComponent().getClassName());

		// Only create() runs, so no start command reaches the service and the test drives the poll
		// itself; the finally block destroys the service even when an assertion fails.
		ServiceController<MsgPushService> service = Robolectric.buildService(MsgPushService.class, started).create();
		try {
			// What each tick of the service's timer does within the hours it polls.
			final PushController poll = new PushController(new PushAct(service.get()));
			poll.getData();
			waitUntil("the notification", () -> shadowOf(notifications()).size() == 1);
			// The notification is posted under the article's number, 1002, which is also the
			// newsid the tap intent carries.
			Notification notification = shadowOf(notifications()).getNotification(1002);
			Intent open = shadowOf(notification.contentIntent).getSavedIntent();
			assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
			assertEquals("1002", open.getStringExtra("newsid"));
			// The poll stores the server's value here, and the next poll is measured against it.
			assertEquals("1700000000", PreferenceManager.getDefaultSharedPreferences(service.get()).getString("push_interval", ""));

			// The same timestamp again posts nothing.
			notifications().cancelAll();
			poll.getData();
			// There are three push requests in all, and two of them are of type timestamp. So the
			// first poll made a timestamp request and one other, and the second poll made only the
			// timestamp request.
			waitUntil("the second poll", () -> requests("push").size() == 3);
			assertEquals(0, shadowOf(notifications()).size());
			assertEquals(2, requests("push").stream().filter(r -> "timestamp".equals(r.get("type"))).count());
		} finally {
			service.destroy();
		}
	}

	@Test
	public void withAutoPushOffTheServiceIsNotStarted() throws Exception {
		// commit() writes synchronously, so the main screen opened next already reads autopush as
		// false.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("autopush", false).commit();
		mainScreen();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void thePollRunsByDayAndReadsCompactReplies() throws Exception {
		// These are the window's edges: hours 6 and 23 fall outside, and 7 and 22 fall inside.
		assertFalse(CommonUtils.isTimeOut(6, "Service"));
		assertTrue(CommonUtils.isTimeOut(7, "Service"));
		assertTrue(CommonUtils.isTimeOut(22, "Service"));
		assertFalse(CommonUtils.isTimeOut(23, "Service"));

		assertEquals("1389000000", parse(new PushTimeHandler(), "<root><RESULT>1389000000</RESULT></root>").getObject());
		// A reply with no RESULT element yields an empty string, not null.
		assertEquals("", parse(new PushTimeHandler(), "<root></root>").getObject());
		// The first item spells newsid in lower case and the second in upper case. The object
		// returned carries the second item's values, with the leading full-width spaces removed
		// from the message.
		PushNews news = (PushNews) parse(new PushNewsHandler(), "<root><ITEM><newsid>1</newsid></ITEM>"
				+ "<ITEM><NEWSID>2</NEWSID><message>　　新消息</message><timestamp>5</timestamp></ITEM></root>").getObject();
		assertEquals("2", news.getNewsId());
		assertEquals("新消息", news.getMessage());
		assertEquals("5", news.getTimeStamp());
	}
}
