// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the callback of creating a socket.
package com.tencent.android.tpush.horse;

import com.tencent.android.tpush.horse.data.StrategyItem;

import java.nio.channels.SocketChannel;

public interface n {
	void a(int errCode, String errMsg);

	void a(SocketChannel socketChannel, StrategyItem strategyItem);
}
