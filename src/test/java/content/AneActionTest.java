/*
 * Sends AneAction broadcasts with a key and a comma-separated value, as MTAKVRport does, and
 * checks the StatService log lines each key produces. Account fields from onGameLogin and
 * onGameUserUpgrade persist in AccountConst and appear in later events, so setUp blanks them
 * before each test.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AneActionTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AccountConst.setAccount("", "", "");
	}

	/** Sends the broadcast as MTAKVRport does and returns what StatService logged for it. */
	private String report(String key, String value) {
		// The log is cleared first so the result holds only this broadcast's lines; idling the
		// main looper delivers the broadcast before the lines are read.
		ShadowLog.clear();
		context.sendBroadcast(new Intent("AneAction").putExtra("key", key).putExtra("value", value));
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	@Test
	public void gameEventsReachStatService() {
		assertEquals("begin shop 1\nevent shop 1\n", report("mainbutton_open", "shop"));
		assertEquals("end shop 1\n", report("mainbutton_close", "shop"));
		assertTrue(report("onGameRecharge", "vip,60").matches("kv onGameRecharge \\{.*\\}\n"));
		String shop = report("onGameShop", "gem,17,2,40");
		assertTrue(shop.contains("itemtype=gem") && shop.contains("itemid=17") && shop.contains("num=2")
				&& shop.contains("amount=40"));
		String consume = report("onGameConsume", "forge,gem,17,2");
		assertTrue(consume.contains("scene=forge") && consume.contains("itemType=gem") && consume.contains("itemId=17"));
		assertTrue(report("onGameTask", "t9,done").contains("taskId=t9"));
		// weixinfenxiang produces no StatService output.
		assertEquals("", report("weixinfenxiang", "x"));
		assertTrue(report("onGameRaid", "r3,win").contains("raidId=r3"));
		String activity = report("onGameActivity", "a1,daily,open");
		assertTrue(activity.contains("actid=a1") && activity.contains("acttype=daily") && activity.contains("status=open"));
	}

	@Test
	public void accountFromLoginGoesIntoLaterEvents() {
		String login = report("onGameLogin", "u1,w2,5,100,900");
		assertTrue(login.contains("uid=u1") && login.contains("wid=w2") && login.contains("xp=100")
				&& login.contains("lvxp=900"));
		// With only three fields, the login event carries no xp.
		assertTrue(!report("onGameLogin", "u1,w2,5").contains("xp="));
		String upgrade = report("onGameUserUpgrade", "6,10,1000");
		// uid comes from the earlier login; ulv and xp come from this event's first two fields.
		assertTrue(upgrade.contains("uid=u1") && upgrade.contains("ulv=6") && upgrade.contains("xp=10"));
		assertTrue(report("onGameUserUpgrade", "7").contains("ulv=7"));
		// A one-field upgrade still stores ulv, and later events such as onGameTask carry it.
		assertEquals("7", AccountConst.ulv);
		assertTrue(report("onGameTask", "t1,open").contains("ulv=7"));
	}

	@Test
	public void shortValueIsCaughtAndLogged() {
		// Two fields are too few for onGameShop: the exception is caught, nothing reaches
		// StatService, and the second nceomta log line names it.
		assertEquals("", report("onGameShop", "gem,17"));
		assertTrue(ShadowLog.getLogsForTag("nceomta").get(1).msg.contains("ArrayIndexOutOfBoundsException"));
	}

	@Test
	public void speedTestGetsThreeHosts() {
		ShadowLog.clear();
		// MonitorCsj puts all three host=port pairs into one StatService log entry.
		MtaFunc.MonitorCsj(context);
		String logged = ShadowLog.getLogsForTag("StatService").get(0).msg;
		assertTrue(logged.contains("203.0.113.10=8080") && logged.contains("203.0.113.20=8080")
				&& logged.contains("resources.example=80"));
	}
}
