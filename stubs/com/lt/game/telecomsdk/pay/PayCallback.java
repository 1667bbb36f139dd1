/*
 * Stand-in for the telecom SIM billing SDK's callback, which is not rebuilt
 * here.
 */
package com.lt.game.telecomsdk.pay;

public interface PayCallback {
	void onSuccess();

	void onFailed(String errMsg);
}
