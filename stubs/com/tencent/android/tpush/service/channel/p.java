// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the callback of a request.
package com.tencent.android.tpush.service.channel;

import com.tencent.android.tpush.service.channel.exception.ChannelException;

public interface p {
	void a(int request, ChannelException failure, long time);
}
