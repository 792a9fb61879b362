// Stand-in for the QQ sign-in SDK's QQAuth (a sign-in service, not rebuilt): this app holds no session.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public boolean isSessionValid() {
		return false;
	}
}
