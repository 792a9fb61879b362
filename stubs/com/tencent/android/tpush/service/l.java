// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the pending requests.
package com.tencent.android.tpush.service;

import com.tencent.android.tpush.service.channel.o;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class l {
	private static final l a = new l();
	public final Queue<o> c = new ConcurrentLinkedQueue<o>();

	public static l a() {
		return a;
	}

	/** The next pending request, or null. */
	public o b() {
		return c.poll();
	}
}
