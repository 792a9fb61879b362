// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): its log, over android.util.Log.
package com.tencent.android.tpush.logging;

import android.util.Log;

public class TLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
