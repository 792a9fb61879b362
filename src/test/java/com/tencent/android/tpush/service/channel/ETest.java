/*
 * Checks what e's two a methods do to channel d under Robolectric network states. An error call
 * either sets d up to reconnect or fails its queued requests. A socket call leaves d with a
 * started client whose class and heartbeat timeout depend on the StrategyItem. setUp empties d's
 * static strategy key, because static fields outlive a test and that key decides whether the
 * timeout changes.
 */
package com.tencent.android.tpush.service.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.android.tpush.horse.data.StrategyItem;
import com.tencent.android.tpush.service.i;
import com.tencent.android.tpush.service.l;
import com.tencent.android.tpush.service.channel.exception.ChannelException;

import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ETest {
	private final d channel = new d();
	private final List<ChannelException> failures = new ArrayList<ChannelException>();
	private ConnectivityManager connectivity;

	@Before
	public void setUp() {
		Context service = Robolectric.setupService(i.class);
		connectivity = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
		d.o = "";
	}

	/**
	 * Installs an active NetworkInfo of the given type and mobile subtype, connected only when up,
	 * for the network checks to read.
	 */
	private void network(boolean up, int type, int subtype) {
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, subtype, true, up));
	}

	private void connect(StrategyItem item) throws Exception {
		new e(channel).a(SocketChannel.open(), item);
	}

	@Test
	public void failureRetriesOnceThenFailsQueuedRequests() {
		p callback = (request, failure, time) -> failures.add(failure);
		channel.e.add(new o(1, callback));
		channel.e.add(new o(2, null));
		network(true, ConnectivityManager.TYPE_WIFI, 0);
		// With wifi up and i_2 set, the first error is expected to leave i_2 set, clear l and keep
		// both requests queued, which counts as one reconnect.
		channel.i_2 = true;
		new e(channel).a(-1, "refused");
		assertTrue("one reconnect", channel.i_2);
		assertFalse(channel.l);
		assertEquals(2, channel.e.size());

		// A second error, with the reconnect already used, clears i_2 and fails the queue: only
		// the request with a callback reports, with code -2 and the message.
		new e(channel).a(-2, "refused again");
		assertFalse(channel.i_2);
		assertEquals(1, failures.size());
		assertEquals(-2, failures.get(0).a);
		assertEquals("refused again", failures.get(0).getMessage());
		assertTrue(channel.e.isEmpty());

		channel.l = true;
		channel.e.add(new o(3, callback));
		network(false, ConnectivityManager.TYPE_WIFI, 0);
		// Offline, the new request fails at once, which brings the count to 2.
		new e(channel).a(-3, "offline");
		assertEquals("no retry while offline", 2, failures.size());
	}

	@Test
	public void successStartsClientForStrategy() throws Exception {
		o pending = new o(5, null);
		// A request waiting in l's queue is expected to move to the front of d's queue once a
		// socket is made.
		l.a().c.add(pending);
		channel.l = false;
		network(true, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
		connect(new StrategyItem("host:80", 80, false, false));
		assertEquals(com.tencent.android.tpush.service.channel.a.a.class, channel.h.getClass());
		assertNotEquals(Thread.State.NEW, channel.h.getState());
		assertEquals(280000L, d.a_3);
		assertEquals("host:80", d.o);
		assertSame(pending, channel.e.get(0));
		assertEquals(1, channel.f.size());
		assertTrue(channel.f.containsKey(channel.h) && channel.l);

		// The same key host:80 on LTE, keyed and secure: the client class changes, but the timeout
		// stays and f still maps only the current client.
		network(true, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		connect(new StrategyItem("host:80", 80, true, true));
		assertEquals("same key keeps the timeout", 280000L, d.a_3);
		assertEquals(com.tencent.android.tpush.service.channel.a.d.class, channel.h.getClass());
		assertEquals(1, channel.f.size());
		assertTrue(channel.f.containsKey(channel.h));

		connect(new StrategyItem("host:443", 443, false, true));
		assertEquals(580000L, d.a_3);
		assertEquals(com.tencent.android.tpush.service.channel.a.c.class, channel.h.getClass());
	}
}
