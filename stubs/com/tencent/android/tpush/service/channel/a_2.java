// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the channel's clock.
package com.tencent.android.tpush.service.channel;

class a_2 {
	static long a() {
		return System.currentTimeMillis();
	}
}
