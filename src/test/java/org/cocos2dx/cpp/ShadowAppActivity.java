/*
 * Robolectric shadow that replaces AppActivity's native purchase callbacks with static methods
 * appending "success n" or "failed n" to one shared list, in call order.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Stands for the game's C++ side: records the native purchase callbacks. */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	/**
	 * Static and shared by all tests: ShellTest clears it before each test, and PurchaseTest.buy
	 * clears it again after launching.
	 */
	static final List<String> callbacks = new ArrayList<String>();

	@Implementation
	public static void getPaySuccess(int payId) {
		callbacks.add("success " + payId);
	}

	@Implementation
	public static void getPayFailedAndCancel(int payId) {
		callbacks.add("failed " + payId);
	}
}
