/*
 * Stand-in for the telecom SIM billing SDK, which is not rebuilt here: every
 * pay answers unpaid through onFailed unless a test has set paid. No SMS.
 */
package com.lt.game.telecomsdk.pay;

import android.content.Context;

public class PayCenter {
	public static boolean paid = false;

	private PayCallback callback;

	public PayCenter(Context context, PayCallback callback) {
		this.callback = callback;
	}

	public void pay(String appId, String channel, int price, String gameName, String productName) {
		if (paid) {
			callback.onSuccess();
		} else {
			callback.onFailed("未付费：" + productName + " " + price + "元");
		}
	}
}
