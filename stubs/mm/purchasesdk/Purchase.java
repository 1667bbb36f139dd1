/*
 * Stand-in for the China Mobile MM billing SDK, which is not rebuilt here:
 * init answers at once through onInitFinish, and every order answers unpaid
 * through onBillingFinish unless a test has set paid. No network, no SMS.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final String INIT_OK = "100";
	public static final String ORDER_OK = "1030000";
	public static final String ORDER_UNPAID = "401";

	public static boolean paid = false;

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_UNPAID, result);
	}

	public static String getReason(String code) {
		if (INIT_OK.equals(code)) {
			return "初始化成功";
		}
		if (ORDER_OK.equals(code)) {
			return "订购成功";
		}
		if (ORDER_UNPAID.equals(code)) {
			return "未付费";
		}
		return "未知结果 " + code;
	}
}
