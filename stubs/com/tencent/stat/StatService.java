// Stand-in for Tencent's MTA analytics StatService (not available here): records what it is given
// in the log, under the tag StatService, and sends nothing.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.Properties;

public class StatService {
	private static final String TAG = "StatService";

	public static void trackCustomBeginEvent(Context context, String event, String... args) {
		Log.i(TAG, "begin " + event + " " + String.join(",", args));
	}

	public static void trackCustomEvent(Context context, String event, String... args) {
		Log.i(TAG, "event " + event + " " + String.join(",", args));
	}

	public static void trackCustomEndEvent(Context context, String event, String... args) {
		Log.i(TAG, "end " + event + " " + String.join(",", args));
	}

	public static void trackCustomKVEvent(Context context, String event, Properties properties) {
		Log.i(TAG, "kv " + event + " " + properties);
	}

	public static void testSpeed(Context context, Map<String, Integer> hosts) {
		Log.i(TAG, "testSpeed " + hosts);
	}
}
