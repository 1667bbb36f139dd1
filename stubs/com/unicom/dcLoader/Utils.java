/*
 * Stand-in for the China Unicom billing SDK, which is not rebuilt here: every
 * pay answers unpaid (result 3) through PayResult unless a test has set paid
 * (result 1). No network, no SMS.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public static boolean paid = false;

	private static Utils instance;

	public interface UnipayPayResultListener {
		void PayResult(String orderid, int resultCode, int extraType, String err);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		if (paid) {
			listener.PayResult(code, 1, 0, null);
		} else {
			listener.PayResult(code, 3, 0, "未付费");
		}
	}
}
