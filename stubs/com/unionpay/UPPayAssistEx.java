// Stand-in for the UnionPay SDK's UPPayAssistEx (a billing service, not rebuilt): starts the pay
// activity with the trade number and mode.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String tn, String mode) {
		activity.startActivity(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode));
	}
}
