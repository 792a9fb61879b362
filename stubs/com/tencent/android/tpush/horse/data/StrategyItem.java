// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): a connect strategy.
package com.tencent.android.tpush.horse.data;

public class StrategyItem {
	private final String key;
	private final int port;
	private final boolean keyed;
	private final boolean secure;

	public StrategyItem(String key, int port, boolean keyed, boolean secure) {
		this.key = key;
		this.port = port;
		this.keyed = keyed;
		this.secure = secure;
	}

	public String a() {
		return key;
	}

	public int b() {
		return port;
	}

	public boolean h() {
		return keyed;
	}

	public boolean i() {
		return secure;
	}
}
