// Stand-in for the QQ sign-in SDK's Tencent (a sign-in service, not rebuilt): nobody is signed in,
// so login is cancelled, unless a test's own call to signIn names the openid of a signed-in user.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private static String signedInOpenId;

	public static void signIn(String openId) {
		signedInOpenId = openId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		if (signedInOpenId == null) {
			listener.onCancel();
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("openid", signedInOpenId));
		} catch (JSONException e) {
			listener.onError(new UiError());
		}
	}
}
