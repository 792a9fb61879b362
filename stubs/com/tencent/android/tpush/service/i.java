// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the push service, whose
// Context the channel uses.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class i extends Service {
	private static i a;

	@Override
	public void onCreate() {
		super.onCreate();
		a = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static Context e() {
		return a;
	}
}
