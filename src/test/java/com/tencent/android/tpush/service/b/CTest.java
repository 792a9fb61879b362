/*
 * Checks that b's a() hands its three constructor values to a in order, leaving a.b as ctx, 7 and
 * 9L.
 */
package com.tencent.android.tpush.service.b;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CTest {
	@Test
	public void runnableHandsOwnerFieldsOn() {
		new b("ctx", 7, 9L).a();
		assertArrayEquals(new Object[] {"ctx", 7, 9L}, a.b);
	}
}
