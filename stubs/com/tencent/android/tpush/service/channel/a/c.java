// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): a client on a connected
// socket; started, it sends nothing.
package com.tencent.android.tpush.service.channel.a;

import java.nio.channels.SocketChannel;

public class c extends Thread {
	final SocketChannel a;
	final long b;

	public c(SocketChannel socket, long heartbeat) {
		this.a = socket;
		this.b = heartbeat;
	}
}
