// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the push service's
// handler of b's three fields; it keeps and logs them.
package com.tencent.android.tpush.service.b;

import com.tencent.android.tpush.logging.TLog;

public class a {
	static Object[] b;

	static void access$2400(Object c, Object a_3, Object b_3) {
		b = new Object[] {c, a_3, b_3};
		TLog.i("PushService", "handled " + c + ", " + a_3 + ", " + b_3);
	}
}
