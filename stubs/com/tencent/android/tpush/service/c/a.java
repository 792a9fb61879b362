// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): network state.
package com.tencent.android.tpush.service.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a {
	/** Whether a network is connected. */
	public static boolean g(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
