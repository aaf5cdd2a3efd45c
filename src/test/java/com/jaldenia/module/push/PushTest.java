package com.jaldenia.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.data.PushGudidManager;
import app.data.UserModel;

import com.jaldenia.VO.S_GudidData;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.module.set.myorder.fragment.MainOrderNoUseAct;
import com.jaldenia.module.set.myorder.fragment.MainOrderPreAboutAct;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.stub.ShellRoutes;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device id and push: PushService, started by the app, gets the gudid, then polls each minute. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private List<Notification> waitForNotifications(int count) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 8000; shadowOf(nm).size() < count && System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(nm).getAllNotifications();
	}

	private static String target(Notification n) {
		return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void theDeviceGetsItsGudidOnceAndThenReceivesItsMessages() throws Exception {
		ReplacementServer.start();
		Robolectric.buildActivity(MainActivity.class).setup(); // its ContextUtil starts PushService
		UserModel.getOrCreateInstance().setUserData((S_UserData) null); // nobody logged in
		Context device = ContextUtil.getInstance().getContext(); // the app's context, kept from its first start in this JVM
		shadowOf((TelephonyManager) device.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("866100000000001");
		PushGudidManager.getInstance().gudidStorage = new DatabaseHelper(app); // Robolectric closed the earlier tests' databases
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		// the answer is stored on the request's thread: read only once the server has answered
		for (long end = System.currentTimeMillis() + 8000; !ShellRoutes.gudids.containsKey("866100000000001") && System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(1000);
		S_GudidData gudid = PushGudidManager.getInstance().readGudid();
		assertNotNull("no gudid stored", gudid);
		assertEquals(ShellRoutes.gudids.get("866100000000001"), gudid.gudid); // asked with this device's IMEI
		Robolectric.buildService(PushService.class).create(); // a second start asks no new gudid
		Thread.sleep(500);
		assertEquals(1, PushGudidManager.getInstance().gudidStorage.queryAll(S_GudidData.class).size());

		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK)); // no one logged in: the message for every device
		List<Notification> shown = waitForNotifications(1);
		assertEquals("秋季体检套餐上线", shadowOf(shown.get(0)).getContentTitle());
		assertEquals(HealthImgPushAct.class.getName(), target(shown.get(0)));

		S_UserData user = new S_UserData();
		user.uid = 1001;
		UserModel.getOrCreateInstance().setUserData(user);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK)); // user 1001's unused and booked orders, once
		shown = waitForNotifications(3);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, shadowOf(nm).size());
		Notification order = shadowOf(nm).getNotification(10000);
		assertEquals("体检订单待使用", shadowOf(order).getContentTitle());
		assertEquals(MainOrderNoUseAct.class.getName(), target(order));
		assertEquals(MainOrderPreAboutAct.class.getName(), target(shadowOf(nm).getNotification(10105)));
		// the earlier notice opens its own order, not the last one polled
		Robolectric.buildActivity(MainOrderNoUseAct.class, shadowOf(order.contentIntent).getSavedIntent()).setup();
		assertEquals("HC201512010001", UserModel.getOrCreateInstance().getOrderSn());
		UserModel.getOrCreateInstance().setUserData(null);
	}
}
