/*
 * Receives purchase-SDK callbacks and turns them into game-side effects. Billing results are
 * sorted into success or failure by status code, and the matching static AppActivity hook is
 * called with AppActivity.payCode, so that field must be set before a purchase starts. Only the
 * init result is posted to iapHandler, as message 10000. The billing, query and unsubscribe
 * callbacks build a result text that is only printed, and then close the activity's progress
 * dialog.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{

	private final String TAG = "IAPListener";
	private AppActivity context;
	private IAPHandler iapHandler;
	
	/**
	 * The context must be an AppActivity, since the cast throws ClassCastException otherwise; it
	 * is kept only for dismissing the progress dialog.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (AppActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(String code, HashMap orderInfo) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// 1030000, 1020000 and 1090003 are the codes treated as a successful purchase
		if(!"1030000".equalsIgnoreCase(code) && !"1020000".equalsIgnoreCase(code) && !"1090003".equalsIgnoreCase(code)) {
			AppActivity.getPayFailedAndCancel(AppActivity.payCode);
			result = "订购结果：" + Purchase.getReason(code);
		}else {
			// orderInfo may be null on success; then the text keeps its base value and the success
			// hooks still run.
			if(null != orderInfo) {
				String LeftDay = (String) orderInfo.get("LeftDay");
				if(null != LeftDay && LeftDay.trim().length() != 0) result += ",剩余时间 ： " + LeftDay;
				
				String OrderId = (String) orderInfo.get("OrderId");
				if(null != OrderId && OrderId.trim().length() != 0) result += ",OrderID ： " + OrderId;
				
				String Paycode = (String) orderInfo.get("Paycode");
				if(null != Paycode && Paycode.trim().length() != 0) result += ",Paycode:" + Paycode;
				String TradeID = (String) orderInfo.get("TradeID");
				if(null != TradeID && TradeID.trim().length() != 0) result += ",tradeID:" + TradeID;
				
				String OrderType = (String) orderInfo.get("OrderType");
				if(null != OrderType && OrderType.trim().length() != 0) result += ",ORDERTYPE:" + OrderType;
			}
			// Both hooks receive the static AppActivity.payCode, not the Paycode read from
			// orderInfo.
			AppActivity.getPaySuccess(AppActivity.payCode);
			AppActivity.UMGamePay(AppActivity.payCode);
		}
		
		// Runs on both branches, so the dialog closes whether the purchase succeeded or failed.
		context.dismissProgressDialog();
		System.out.println(result);
	}


	@Override
	public void onInitFinish(String code) {
		System.out.println("xxxxxxxxxxxxxxxxxx"+code);
		Log.d(TAG, "Init finish, status code = " + code);
		// Unlike the other callbacks, this one delivers its text: the SDK's reason for the code is
		// attached as obj and sent to iapHandler with what 10000.
		Message message = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onQueryFinish(String code, HashMap orderInfo) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Only code 1050000 counts as already purchased; any other code replaces the text with the
		// SDK's reason and skips the order fields.
		if(code.compareTo("1050000") != 0) result = "查询结果：" + Purchase.getReason(code);
		else
		{
			String LeftDay = (String) orderInfo.get("LeftDay");
			if(null != LeftDay && LeftDay.trim().length() != 0) result += ",剩余时间 ： " + LeftDay;
			
			String OrderId = (String) orderInfo.get("OrderId");
			if(null != OrderId && OrderId.trim().length() != 0) result += ",OrderID ： " + OrderId;
			
			String Paycode = (String) orderInfo.get("Paycode");
			if(null != Paycode && Paycode.trim().length() != 0) result += ",Paycode:" + Paycode;
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(String code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();
	}
}
