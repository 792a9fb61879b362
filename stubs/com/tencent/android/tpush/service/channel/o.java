// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): a queued request and its callback.
package com.tencent.android.tpush.service.channel;

public class o {
	final int c;
	final p d_2;

	public o(int c, p d_2) {
		this.c = c;
		this.d_2 = d_2;
	}
}
