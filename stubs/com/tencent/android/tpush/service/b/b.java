// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): the owner of three values
// that a runs through c.
package com.tencent.android.tpush.service.b;

public class b {
	final Object c;
	final Object a_3;
	final Object b_3;

	public b(Object c, Object a_3, Object b_3) {
		this.c = c;
		this.a_3 = a_3;
		this.b_3 = b_3;
	}

	public void a() {
		new c(this).run();
	}
}
