// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the plain client.
package com.tencent.android.tpush.service.channel.a;

import java.nio.channels.SocketChannel;

public class a extends c {
	public a(SocketChannel socket, long heartbeat) {
		super(socket, heartbeat);
	}
}
