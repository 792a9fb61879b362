// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the push channel, with
// its connecting flag, retry token, request queue and clients; no socket traffic.
package com.tencent.android.tpush.service.channel;

import com.tencent.android.tpush.logging.TLog;
import com.tencent.android.tpush.service.channel.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class d {
	/** Heartbeat timeout and its factor, for the strategy key in o. */
	static long a_3 = 580000L;
	static long b_3 = 2L;
	static String o = "";
	/** Connecting, and the one-shot retry token. */
	boolean i_2;
	boolean l = true;
	final ArrayList<o> e = new ArrayList<o>();
	final Map<c, Map<Integer, o>> f = new HashMap<c, Map<Integer, o>>();
	c h;

	/** The heartbeat timeout a new client gets. */
	static long b() {
		return a_3;
	}

	/** Connects again. */
	void f() {
		i_2 = true;
		TLog.i("Channel.TpnsChannel", "reconnect");
	}

	void i() {
		TLog.i("Channel.TpnsChannel", "queue " + e.size() + ", clients " + f.size());
	}

	/** Queues a request to send. */
	static void access$3200(d channel, int delay, o request) {
		channel.e.add(request);
	}
}
