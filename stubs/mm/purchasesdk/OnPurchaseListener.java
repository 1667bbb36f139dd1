/*
 * Stand-in for the China Mobile MM billing SDK's listener, which is not rebuilt
 * here: the callbacks that IAPListener implements.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(String code, HashMap orderInfo);

	void onInitFinish(String code);

	void onQueryFinish(String code, HashMap orderInfo);

	void onUnsubscribeFinish(String code);
}
