/*
 * Drives NDFREContext through its function map the way the AIR host does. Each test builds a fresh
 * Extension and context with an attached Robolectric activity and calls functions by name through
 * FREFunction.call. It then checks the results, the intents started from the activity, toasts and
 * what was logged. A failure inside a function shows up as a null result plus a log line, because
 * FunctionHelper catches it.
 */
package com.meltavex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tencent.tauth.Tencent;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NDFREContextTest {
	private Extension extension;
	private FREContext context;
	private Activity activity;

	@Before
	public void setUp() {
		extension = new Extension();
		extension.initialize();
		context = extension.createContext("");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context.setActivity(activity);
	}

	@After
	public void tearDown() {
		// Signing in with null after each test keeps a sign-in set by one test out of the next
		// test's extLogin.
		Tencent.signIn(null);
		extension.dispose();
	}

	private FREObject call(String name, FREObject... args) {
		return context.getFunctions().get(name).call(context, args);
	}

	/**
	 * Joins every message logged under tag so far, one per line, so tests can look for a phrase
	 * with contains.
	 */
	private static String logged(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	@Test
	public void contextHoldsAllFunctions() {
		assertTrue(context instanceof NDFREContext);
		// Fifteen expected names plus a size of 15 means the map holds these names and no others.
		assertEquals(15, context.getFunctions().size());
		for (String name : new String[] {"initPlatform", "setScreenOrientation", "setDebugMode", "showLogin",
				"getCurrentUID", "logOut", "guestRegist", "enterPlatform", "switchAccount", "enterFriendsCenter",
				"enterBBS", "showPay", "getSceneSize", "MTAKVRport", "extLogin"}) {
			assertTrue(name, context.getFunctions().containsKey(name));
		}
	}

	@Test
	public void placeholdersReturnNullObject() {
		for (String name : new String[] {"initPlatform", "setScreenOrientation", "setDebugMode", "showLogin",
				"guestRegist", "enterPlatform", "switchAccount", "enterFriendsCenter", "enterBBS"}) {
			// call must return an object wrapping null, not null itself, or getAsString would
			// throw here.
			assertNull(name, call(name).getAsString());
		}
	}

	@Test
	public void qqLoginSetsUidAndNotifiesHost() {
		String before = call("getCurrentUID").getAsString();
		call("extLogin");
		// Without a sign-in, extLogin leaves the UID as it was and sends no login event.
		assertEquals("cancelled: no event, UID unchanged", before, call("getCurrentUID").getAsString());
		assertFalse(logged("FREContext").contains("NDPLATFORM_LOGIN_RESULT_NOTIFICATION"));

		Tencent.signIn("OPENID42");
		assertNull(call("extLogin"));
		assertEquals("OPENID42", call("getCurrentUID").getAsString());
		assertEquals("OPENID42", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("FREContext").contains("status event NDPLATFORM_LOGIN_RESULT_NOTIFICATION level 2"));
	}

	@Test
	public void logOutGoesHomeAndKillsProcess() {
		call("logOut");
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// This is an equality check, not a bit test: the home intent must carry NEW_TASK and no
		// other flag.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void showPayStartsUnionPayOnlyForYinlian() {
		FREObject[] args = {FREObject.newObject("u1"), FREObject.newObject(600), FREObject.newObject("BILL7"),
				FREObject.newObject(3), FREObject.newObject("YinLian")};
		// Bill number BILL7 goes to PayActivity as tn, with mode 00; a channel other than YinLian,
		// such as alipay, starts nothing.
		assertNull(call("showPay", args));
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("BILL7", pay.getStringExtra("tn"));
		assertEquals("00", pay.getStringExtra("mode"));

		args[4] = FREObject.newObject("alipay");
		call("showPay", args);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// One argument makes invoke throw; FunctionHelper logs function failed and hands back
		// null.
		assertNull(call("showPay", FREObject.newObject("u1")));
		assertTrue(logged(NDFREContext.TAG).contains("function failed"));
	}

	@Test
	public void sceneSizeIsHeightThenWidth() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		assertEquals(dm.heightPixels + "|" + dm.widthPixels, call("getSceneSize").getAsString());
	}

	@Test
	public void mtaReportReachesAneAction() {
		call("MTAKVRport", FREObject.newObject("onGameFriends"), FREObject.newObject("12"));
		// Idling the main looper lets the queued report reach AneAction before the logs are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("nceo").contains("AneAction,key:onGameFriends,value:12"));
		assertTrue(logged("StatService").contains("fnum=12"));
	}
}
