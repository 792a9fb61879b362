// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the client for a keyed strategy.
package com.tencent.android.tpush.service.channel.a;

import java.nio.channels.SocketChannel;

public class d extends c {
	final String c;
	final int d;

	public d(SocketChannel socket, long heartbeat, String key, int port) {
		super(socket, heartbeat);
		this.c = key;
		this.d = port;
	}
}
