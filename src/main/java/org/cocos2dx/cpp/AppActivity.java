/*
 * Runs the game's Android activity: it loads the KTPlay native libraries, starts KTPlay and Umeng
 * analytics, chooses a billing SDK by the static quDao flag, and sets payMethod from the SIM
 * operator. A purchase enters through SDKPay, which stores the item index in payCode and posts to
 * handler2. handler2 sends it to one SDK routine by quDao, and each SDK callback reports back
 * through the native getPaySuccess or getPayFailedAndCancel, logging success with UMGamePay. Item
 * tables share one index, with 0 as a blank entry and 1 to 13 as items. Nearly everything is
 * static and reads sContext, so onCreate must run before these calls.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.ktplay.open.KTPlay;
import com.lt.game.telecomsdk.pay.PayCallback;
import com.lt.game.telecomsdk.pay.PayCenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds all state in static fields so that static entry points and anonymous callbacks can reach
 * the one running activity through sContext.
 */
public class AppActivity extends Cocos2dxActivity {
	private ProgressDialog mProgressDialog;

	/**
	 * Index of the item being bought, shared by every payment callback. Callbacks read it when
	 * they fire rather than capturing it, so it has to stay unchanged until the current purchase
	 * reports back.
	 */
	public static int payCode = 0;

	// SDK参数
	private static String orderString = "";
	private static String merchantId = "YOUR_MERCHANT_ID";
	private static String payAppId = "YOUR_PAY_APP_ID";
	private static String smsCenter = "8613800571500";

	/**
	 * Passed as the last argument of UMGameAgent.pay. It stays 1 unless onCreate matches the SIM
	 * operator and sets it to 5, 6 or 7; in the quDao 0 branch, handler2 charges only when it is
	 * 7.
	 */
	static int payMethod = 1; // 支付方式

	/**
	 * Chooses the billing path used in onCreate, SDKExit, SDKMore and handler2; with the value 2
	 * set here, the EgamePay path is used.
	 */
	static int quDao = 2;// 渠道标记
	/**
	 * 1 means sound on and 2 means off. It is only changed in the quDao 3 branch of onCreate, from
	 * GameInterface.isMusicEnabled.
	 */
	private static int music = 1;// 默认打开音效

	/**
	 * Title and message reused by every dialog built in handler and handler2; each case overwrites
	 * both before building its dialog.
	 */
	static String infoTitle = "";// 弹出信息标题标题
	static String infoStr;// 弹出的信息

	/**
	 * Set in onCreate and used as the Context for every SDK call and dialog; static methods called
	 * before that would find it null.
	 */
	public static Activity sContext; // 上下文

	// 电信支付回调
	static PayCallback telecomPayCallback = new PayCallback() {
		// The telecom SDK gives no item index, so success reads the shared payCode, tells native
		// code the item was paid and logs it.
		@Override
		public void onSuccess() {
			getPaySuccess(payCode);
			UMGamePay(payCode);
			System.out.println("支付成功，下发道具");

		}

		// Failure and cancellation share one native callback; the SDK's error text is only
		// printed.
		@Override
		public void onFailed(String errMsg) {
			getPayFailedAndCancel(payCode);
			System.out.println(errMsg);
		}
	};

	// 电信
	static int[] pay_Price_lt = new int[] { 0, 4, 8, 12, 6, 12, 10, 12, 10, 10,
			2, 10, 10, 8 };

	/**
	 * The item tables below are all indexed by payCode: index 0 is a blank filler and 1 to 13 are
	 * items, so a new item must be added at the same index in every table, including pay_Price_lt,
	 * toolsAlias and payPrice.
	 */
	static String[] point_Num = new String[] { "", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "12", "13", "14", "15" };

	/**
	 * Each entry is the matching pay_Price_lt value times 100; for example index 3 gives "1200"
	 * here and 12 there.
	 */
	static String[] pay_Price = new String[] { "", "400", "800", "1200", "600",
			"1200", "1000", "1200", "1000", "1000", "200", "1000", "1000",
			"800" };

	/**
	 * Item names; lt_Pay passes the entry at payCode to PayCenter as the product name.
	 */
	static String[] product_Name = new String[] { "", "钻石60", "钻石200",
			"钻石500", "复活", "一键满级", "增加爱心上限", "紫小霞", "小蓝兔", "解锁关卡", "新手礼包",
			"钥匙大礼包", "豪华礼包", "豪华礼包（8折）" };

	static String[] order_Desc = new String[] { "",
			"立即获得钻石60，仅需X.XX元，即可拥有！", "立即获得钻石200，仅需X.XX元，即可拥有！",
			"立即获得钻石500，仅需X.XX元，即可拥有！", "立即复活，仅需X.XX元，即可拥有！",
			"立即一键满级，仅需X.XX元，即可拥有！", "立即增加爱心上限，仅需X.XX元，即可拥有！",
			"立即获得紫小霞，仅需X.XX元，即可拥有！", "立即获得小蓝兔，仅需X.XX元，即可拥有！",
			"立即解锁关卡，仅需X.XX元，即可拥有！", "立即获得新手礼包，仅需X.XX元，即可拥有！",
			"立即获得钥匙大礼包，仅需X.XX元，即可拥有！", "立即获得豪华礼包，仅需X.XX元，即可拥有！",
			"立即获得豪华礼包（8折），仅需X.XX元，即可拥有！" };

	// 移动MMcode
	private static String[] yiDongMMCode = new String[] { "", "30000924045701",
			"30000924045702", "30000924045703", "30000924045704",
			"30000924045705", "30000924045706", "30000924045707",
			"30000924045708", "30000924045709", "30000924045710",
			"30000924045711", "30000924045712", "30000924045713" };

	/**
	 * Billing codes for GameInterface.doBilling, used by yiDongJD; index 1 gives "001" and index
	 * 13 gives "013".
	 */
	private static String[] yiDongJDCode = new String[] { "", "001", "002",
			"003", "004", "005", "006", "007", "008", "009", "010", "011",
			"012", "013" };

	// 联通计费code
	private static String[] unicomCode = new String[] { "", "001", "002", "003",
			"004", "005", "006", "007", "008", "009", "010", "011", "012",
			"013" };

	/**
	 * Created only in the quDao 1 branch of onCreate. yiDongMM uses it and mListener without a
	 * null check, so that path relies on quDao being 1.
	 */
	public static Purchase purchase;
	public static IAPListener mListener;
	/**
	 * Result listener for the Utils.pay call in Uni; like the other callbacks it reads the shared
	 * payCode.
	 */
	private static Utils.UnipayPayResultListener offLineListener = new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String orderid, int resultCode, int extraType,
				String err) {
			// Only result code 1 grants the item and logs the payment; cancel, failure and any
			// unknown code all go to the same failure callback.
			switch (resultCode) {
			case 1:// 支付成功
				getPaySuccess(payCode);
				UMGamePay(payCode);
				break;
			case 2:// 支付取消
				getPayFailedAndCancel(payCode);
				break;
			case 3:// 支付失败
				getPayFailedAndCancel(payCode);
				break;
			default:// 不明状态
				getPayFailedAndCancel(payCode);
				break;
			}

		}
	};

	// 爱游戏道具别名
	private static String[] toolsAlias = new String[] { "", "TOOL1", "TOOL14",
			"TOOL15", "TOOL4", "TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9",
			"TOOL10", "TOOL11", "TOOL12", "TOOL13" };

	// 钱支道具名字
	private static final String[] qianZhiDaoJuName_1 = { "", "zssj", "jsfx",
			"zjfx", "cjct", "cjjbjc", "sjjc", "cjys", "csys", "jbsj", "bhd",
			"ccfx", "swzy", "sgct", "jbjc" };
	// 支付名字
	private static final String[] payName = { "", "zuanShi_1", "zuanShi_2",
			"zuanShi_3", "fuHuo", "yiJianManJi", "zengJiaAiXinShangXian",
			"gouMaiRenWu", "gouMaiChongWu", "JieSuoGuanKa", "xinShouLiBao",
			"gouMaiYaoShi", "haoHuaLiBao", "haoHuaLiBao" };
	// 支付价格
	private static final double[] payPrice = { 0, 4, 8, 12, 6, 12, 10, 12, 10,
			10, 2, 10, 10, 8 };

	/**
	 * Sets up the activity and every static SDK before any purchase or exit call can run; the
	 * order is native libraries, base activity, KTPlay, the service, operator detection,
	 * analytics, then the quDao-chosen billing SDK.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 加载so库
		System.loadLibrary("KTPlay");
		// These libraries are loaded before super.onCreate, so they are in memory before the base
		// Cocos2dxActivity starts.
		System.loadLibrary("KTAccountmanager");
		System.loadLibrary("KTFriendship");
		System.loadLibrary("KTLeaderboard");

		super.onCreate(savedInstanceState);
		// Must be assigned before any static helper below runs, since they all use sContext.
		sContext = this;
		KTPlay.startWithAppKey(this, // Application context
				"YOUR_KTPLAY_APP_KEY", // Application key
				"YOUR_KTPLAY_APP_SECRET" // Application secret
		);
		// On API 11 and above it starts the MyMessage service; onResume and onPause send
		// broadcasts under the same name with the same API check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			startService(new Intent(AppActivity.this, MyMessage.class));
			System.out.println("onCreate");
		}

		// 渠道检查
		TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getSimOperator returns the SIM's MCC+MNC string, for example "46001". A value that
		// matches none of the branches below leaves payMethod at its default of 1.
		String operator = telManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				// 中国移动

				payMethod = 5;
				System.out.println("中国移动");

			} else if (operator.equals("46001")) {
				// 中国联通

				payMethod = 6;
				System.out.println("中国联通");

			} else if (operator.equals("46003")) {
				System.out.println("中国电信");

				payMethod = 7;
			}
		}

		// 友盟分析
		// 测试打开模式
		UMGameAgent.setDebugMode(true);
		// Debug mode is switched on just before init, so analytics setup runs with debug output.
		UMGameAgent.init(this);
		MobclickAgent.updateOnlineConfig(this);

		// Only one of these quDao branches can run. Each one sets up just the SDK its payment and
		// exit paths later call.
		if (quDao == 1) {
			// 初始化支付
			IAPHandler iapHandler = new IAPHandler(this);
			mListener = new IAPListener(this, iapHandler);
			purchase = Purchase.getInstance();
			// A failure in setAppInfo is only printed, and init is still tried.
			try {
				purchase.setAppInfo("YOUR_MM_APP_ID",
						"YOUR_MM_APP_KEY");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				purchase.init(AppActivity.this, mListener);
			} catch (Exception e) {
				e.printStackTrace();
				// Returning only skips the later quDao checks, which cannot match when quDao is 1,
				// so nothing else is lost.
				return;
			}
		    
		}
		
		if (quDao == 2) {
			// 初始化SDK
			EgamePay.init(this);
					
		}
		if (quDao == 3) {
			// 初始化sdk
			GameInterface.initializeApp(sContext);

			// Copies the SDK's sound setting into music once at startup; later changes in the SDK
			// are not picked up.
			if (GameInterface.isMusicEnabled()) {
				music = 1;
			} else {
				music = 2;
			}
			System.out.println("music" + music);
		}

	}

	/**
	 * Checks both null and showing so it can be called at any time, even when no dialog was ever
	 * created.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Forwards resume to KTPlay and Umeng, then broadcasts isPause=false on the MyMessage action,
	 * using the same API check as the service start in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		KTPlay.onResume(this);
		UMGameAgent.onResume(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Intent intent = new Intent();
			intent.putExtra("isPause", false);
			intent.setAction("org.cocos2dx.cpp.MyMessage");
			sendBroadcast(intent);
			System.out.println("onResume");

		}

	}

	/**
	 * Mirrors onResume and broadcasts isPause=true so that MyMessage listeners get a matching
	 * pause for each resume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		KTPlay.onPause(this);
		UMGameAgent.onPause(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Intent intent = new Intent();
			intent.putExtra("isPause", true);
			intent.setAction("org.cocos2dx.cpp.MyMessage");
			sendBroadcast(intent);
			System.out.println("onPause");

		}

	}

	/**
	 * Returns TelephonyManager.getDeviceId for sContext; the argument x is not read, and sContext
	 * must already be set by onCreate.
	 */
	public static String getIMIE(int x) {
		TelephonyManager telephonyManager = (TelephonyManager) sContext
				.getSystemService(TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * Returns the music flag, 1 or 2; the argument is not read.
	 */
	public static int get_Music(int x) {
		return music;
	}

	/**
	 * Opens the more-games screen of the active SDK; with quDao 0, 1 or 4 it does nothing.
	 */
	public static void SDKMore() {
		if (quDao == 2) {
			EgamePay.moreGame(sContext);
		}
		if (quDao == 3) {
			GameInterface.viewMoreGames(sContext);
		}
	}

	/**
	 * quDao 3 hands exit to GameInterface, whose confirm ends the analytics session, finishes the
	 * activity and ends the process. Other quDao values post to handler: 2 uses the EgamePay exit
	 * flow and anything else uses the plain confirm dialog.
	 */
	public static void SDKExit() {
		if (quDao == 3) {
			GameInterface.exit(sContext, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					MobclickAgent.onKillProcess(sContext);
					sContext.finish();
					System.exit(0);
				}

				@Override
				public void onCancelExit() {

				}
			});

		} else {
			// Builds no dialog here; posting to handler moves dialog and SDK work onto the
			// handler's Looper thread.
			if (quDao == 2) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Exits at once with no prompt, doing the same steps as the confirm paths: end the analytics
	 * session, finish the activity, then System.exit.
	 */
	public static void SDKExitTrue() {
		MobclickAgent.onKillProcess(sContext);
		sContext.finish();
		System.exit(0);
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that first loads this
	 * class, and handleMessage runs on that thread; what 1 shows the built-in exit dialog and what
	 * 2 defers to EgamePay.exit.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				super.handleMessage(msg);

				infoTitle = "是否退出游戏";
				infoStr = "";
				AlertDialog.Builder buider1 = new AlertDialog.Builder(sContext);
				buider1.setTitle(infoTitle);
				// With cancel disabled, Back and outside taps cannot close the dialog, so it ends
				// only by a button.
				buider1.setCancelable(false);
				buider1.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								MobclickAgent.onKillProcess(sContext);

								sContext.finish();
								System.exit(0);

							}
						});
				buider1.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				AlertDialog ad = buider1.create();
				// Ties the dialog to the activity; the base Handler.handleMessage called above is
				// empty, so whether it runs before or after does not matter.
				ad.setOwnerActivity(sContext);
				ad.show();
				break;
			// EgamePay shows its own exit UI; exit() finishes and ends the process, and cancel()
			// leaves the game running.
			case 2:
				EgamePay.exit(sContext, new EgameExitListener() {

					@Override
					public void exit() {
						sContext.finish();
						System.exit(0);

					}

					@Override
					public void cancel() {

					}
				});
				super.handleMessage(msg);
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Stores the item index before posting, because the handler and every SDK callback read
	 * payCode, not a parameter. For example, SDKPay(4) sets payCode to 4 and posts what 0, and the
	 * SDK then gets the entries at index 4.
	 */
	private static void SDKPay(int x) {
		payCode = x;
		handler2.sendEmptyMessage(0);

	}

	/**
	 * Same Looper binding as handler. What 0 starts a real charge by quDao; what 1 to 13 shows a
	 * fixed confirm dialog whose buttons report straight to native code with no SDK involved.
	 */
	public static Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// No case matches quDao 5 or above, so the message is dropped and no callback
				// fires for that purchase.
				switch (quDao) {
				case 0:
					// With quDao 0, only the telecom PayCenter path exists, so when payMethod is
					// not 7 nothing is charged and no callback fires.
					if (payMethod == 7) {
						lt_Pay();
					}
					break;
				case 1:
					yiDongMM();
					break;
				case 2:
					aiYouXi();

					break;
				case 3:
					yiDongJD();
					break;
				case 4:
					Uni();
					break;
				}

				break;
			// The dialog text is a fixed string and does not read pay_Price or payPrice. Confirm
			// calls getPaySuccess and UMGamePay with payCode, Cancel calls getPayFailedAndCancel,
			// and payCode must already hold the item.
			case 1:
				super.handleMessage(msg);

				infoTitle = "钻石1";
				infoStr = "购买60钻石,售价6元";
				AlertDialog.Builder buider1 = new AlertDialog.Builder(sContext);
				buider1.setTitle(infoTitle);
				buider1.setMessage(infoStr);
				buider1.setCancelable(false);
				buider1.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider1.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad = buider1.create();
				ad.setOwnerActivity(sContext);
				ad.show();
				break;
			// Same confirm pattern as case 1; every case from here to 13 differs only in its title
			// and message text.
			case 2:
				infoTitle = "钻石2";
				infoStr = "购买150钻石，赠送50钻石,售价10元";
				AlertDialog.Builder buider2 = new AlertDialog.Builder(sContext);
				buider2.setTitle(infoTitle);
				buider2.setMessage(infoStr);
				buider2.setCancelable(false);
				buider2.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider2.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad2 = buider2.create();
				ad2.setOwnerActivity(sContext);
				ad2.show();

				super.handleMessage(msg);
				break;
			case 3:
				infoTitle = "钻石3";
				infoStr = "购买400钻石，赠送100钻石,售价20元";
				AlertDialog.Builder buider3 = new AlertDialog.Builder(sContext);
				buider3.setTitle(infoTitle);
				buider3.setMessage(infoStr);
				buider3.setCancelable(false);
				buider3.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider3.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad3 = buider3.create();
				ad3.setOwnerActivity(sContext);
				ad3.show();

				super.handleMessage(msg);
				break;
			case 4:
				infoTitle = "复活";
				infoStr = "马上复活，并获得护盾,售价6元";
				AlertDialog.Builder buider4 = new AlertDialog.Builder(sContext);
				buider4.setTitle(infoTitle);
				buider4.setMessage(infoStr);
				buider4.setCancelable(false);
				buider4.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider4.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad4 = buider4.create();
				ad4.setOwnerActivity(sContext);
				ad4.show();

				super.handleMessage(msg);
				break;

			case 5:
				infoTitle = "一键满级";
				infoStr = "任意人物或者宠物马上升到满级,售价30元";
				AlertDialog.Builder buider5 = new AlertDialog.Builder(sContext);
				buider5.setTitle(infoTitle);
				buider5.setMessage(infoStr);
				buider5.setCancelable(false);
				buider5.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider5.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad5 = buider5.create();
				ad5.setOwnerActivity(sContext);
				ad5.show();

				super.handleMessage(msg);
				break;
			case 6:
				infoTitle = "增加爱心上限";
				infoStr = "增加3个爱心的上限，使爱心上限从5个变到8个，并且恢复所有爱心,售价20元";
				AlertDialog.Builder buider6 = new AlertDialog.Builder(sContext);
				buider6.setTitle(infoTitle);
				buider6.setMessage(infoStr);
				buider6.setCancelable(false);
				buider6.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider6.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad6 = buider6.create();
				ad6.setOwnerActivity(sContext);
				ad6.show();

				super.handleMessage(msg);
				break;
			case 7:
				infoTitle = "人物";
				infoStr = "马上获得紫小侠人物,售价30元";
				AlertDialog.Builder buider7 = new AlertDialog.Builder(sContext);
				buider7.setTitle(infoTitle);
				buider7.setMessage(infoStr);
				buider7.setCancelable(false);
				buider7.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider7.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad7 = buider7.create();
				ad7.setOwnerActivity(sContext);
				ad7.show();

				super.handleMessage(msg);
				break;
			case 8:
				infoTitle = "宠物";
				infoStr = "马上获得小蓝兔宠物,售价20元";
				AlertDialog.Builder buider8 = new AlertDialog.Builder(sContext);
				buider8.setTitle(infoTitle);
				buider8.setMessage(infoStr);
				buider8.setCancelable(false);
				buider8.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider8.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad8 = buider8.create();
				ad8.setOwnerActivity(sContext);
				ad8.show();

				super.handleMessage(msg);
				break;
			case 9:
				infoTitle = "解锁关卡";
				infoStr = "马上完成3个任务，解锁后面的关卡,售价10元";
				AlertDialog.Builder buider9 = new AlertDialog.Builder(sContext);
				buider9.setTitle(infoTitle);
				buider9.setMessage(infoStr);
				buider9.setCancelable(false);
				buider9.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider9.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad9 = buider9.create();
				ad9.setOwnerActivity(sContext);
				ad9.show();

				super.handleMessage(msg);
				break;
			// The new-player pack dialog follows the same pattern; the UMGamePay logging on
			// confirm uses payPrice[payCode], not the amount in this text.
			case 10:
				infoTitle = "新手礼包";
				infoStr = "冲刺*1、护盾*1、钻石*50、金币*10000,售价0.1元";
				AlertDialog.Builder buider10 = new AlertDialog.Builder(sContext);
				buider10.setTitle(infoTitle);
				buider10.setMessage(infoStr);
				buider10.setCancelable(false);
				buider10.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider10.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad10 = buider10.create();
				ad10.setOwnerActivity(sContext);
				ad10.show();

				super.handleMessage(msg);
				break;
			case 11:
				infoTitle = "钥匙*5";
				infoStr = "获得5把钥匙,售价15元";
				AlertDialog.Builder buider11 = new AlertDialog.Builder(sContext);
				buider11.setTitle(infoTitle);
				buider11.setMessage(infoStr);
				buider11.setCancelable(false);
				buider11.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider11.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad11 = buider11.create();
				ad11.setOwnerActivity(sContext);
				ad11.show();

				super.handleMessage(msg);
				break;
			case 12:
				infoTitle = "豪华礼包";
				infoStr = "冲刺*3、护盾*5、极速飞行*3、磁铁*3、500钻石、100000金币,售价30元";
				AlertDialog.Builder buider12 = new AlertDialog.Builder(sContext);
				buider12.setTitle(infoTitle);
				buider12.setMessage(infoStr);
				buider12.setCancelable(false);
				buider12.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider12.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad12 = buider12.create();
				ad12.setOwnerActivity(sContext);
				ad12.show();

				super.handleMessage(msg);
				break;
			// Same text as case 12 apart from the title; reaching this item still depends on
			// payCode, which the confirm and cancel buttons read.
			case 13:
				infoTitle = "豪华礼包8折";
				infoStr = "冲刺*3、护盾*5、极速飞行*3、磁铁*3、500钻石、100000金币,售价30元";
				AlertDialog.Builder buider13 = new AlertDialog.Builder(sContext);
				buider13.setTitle(infoTitle);
				buider13.setMessage(infoStr);
				buider13.setCancelable(false);
				buider13.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPaySuccess(payCode);
								UMGamePay(payCode);
							}
						});
				buider13.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getPayFailedAndCancel(payCode);
							}
						});
				AlertDialog ad13 = buider13.create();
				ad13.setOwnerActivity(sContext);
				ad13.show();

				super.handleMessage(msg);
				break;
			}
		};
	};

	/**
	 * Level ids go to Umeng as strings made by concatenating with an empty string, so level 3
	 * becomes "3"; levelFail and levelSuccess use the same form.
	 */
	private static void levelBegin(int level) {
		UMGameAgent.startLevel("" + level);
	}

	private static void levelFail(int level) {
		UMGameAgent.failLevel("" + level);
	}

	private static void levelSuccess(int level) {
		UMGameAgent.finishLevel("" + level);
	}

	/**
	 * Sends the event qianZhiDaoJu_1 with type set to qianZhiDaoJuName_1[number]. That table has
	 * 15 entries, so 1 to 14 are items, 0 sends an empty type, and any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void qianZhiDaoJuName(int number) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", qianZhiDaoJuName_1[number]);
		MobclickAgent.onEvent(sContext, "qianZhiDaoJu_1", map);

	}

	/**
	 * x == 1 logs a diamond purchase and any other value logs the deluxe pack, both under the
	 * event youXiNei_1.
	 */
	private static void youXiNei(int x) {

		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "gouMaiZuanShi");
			MobclickAgent.onEvent(sContext, "youXiNei_1", map);

		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "gouMaiHaoHualIBao");
			MobclickAgent.onEvent(sContext, "youXiNei_1", map);
		}

	}

	/**
	 * The popup helpers below send event tanChuang_1 with a type and a buy-or-cancel value: x == 1
	 * sends gouMai and any other x sends quXiao.
	 */
	private static void chongWuTanChuang(int x) {
		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "chongWuTanChuang");
			map.put("chongWuBuy", "gouMai");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "chongWuTanChuang");
			map.put("chongWuBuy", "quXiao");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);

		}

	}

	private static void renWuTanChuang(int x) {
		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "renWuTanChuang");
			map.put("renWuBuy", "gouMai");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "renWuTanChuang");
			map.put("renWuBuy", "quXiao");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		}

	}

	private static void MobchaoHuaDaLiBao(int x) {

		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "haoHuaDaLiBao");
			map.put("liBaoBuy", "gouMai");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "haoHuaDaLiBao");
			map.put("liBaoBuy", "quXiao");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		}

	}

	private static void MobchaoHuaDaLiBao8(int x) {

		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "haoHuaDaLiBao8");
			map.put("liBao8Buy", "gouMai");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "haoHuaDaLiBao8");
			map.put("liBao8Buy", "quXiao");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		}

	}

	private static void MobcFuHuo(int x) {

		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "fuHuo");
			map.put("fuHuoBuy", "gouMai");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "fuHuo");
			map.put("fuHuoBuy", "quXiao");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		}

	}

	/**
	 * Uses the key fuHuoBuy, the same key as MobcFuHuo, so the two events are told apart only by
	 * their type value.
	 */
	private static void zuanshi3(int x) {
		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "zuanshi3");
			map.put("fuHuoBuy", "gouMai");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "zuanshi3");
			map.put("fuHuoBuy", "quXiao");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		}

	}

	/**
	 * Unlike the two-way helpers, only 1, 2 and 3 send an event (gouMai, shiYong, quXiao); any
	 * other value sends nothing.
	 */
	private static void RenWuShiYong(int x) {
		if (x == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "shiYong");
			map.put("shiYongBuy", "gouMai");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);

		}
		if (x == 2) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "shiYong");
			map.put("shiYongBuy", "shiYong");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		}
		if (x == 3) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "shiYong");
			map.put("shiYongBuy", "quXiao");
			MobclickAgent.onEvent(sContext, "tanChuang_1", map);
		}

	}

	// 支付回调方法
	public static native void getPaySuccess(int payId);

	/**
	 * Declared native and run in the loaded native library; every SDK path and dialog calls either
	 * this method or getPaySuccess with the current payCode.
	 */
	public static native void getPayFailedAndCancel(int payId);

	public static native void daoJiShi(int code);

	/**
	 * Logs one payment of one item to Umeng, using the same amount for both money and the item
	 * price argument. For example, payId 4 sends 6.0, "fuHuo", 1, 6.0 and payMethod. Index 0 sends
	 * 0 and an empty name, and values above 13 throw.
	 */
	public static void UMGamePay(int payId) {
		// 一笔记录支付

		UMGameAgent.pay(payPrice[payId], payName[payId], 1, payPrice[payId],
				payMethod);

	}

	// 电信支付
	static void lt_Pay() {
		// Charges through PayCenter with the item's entry in pay_Price_lt and product_Name; the
		// outcome comes back through telecomPayCallback.
		System.out.println("what");
		new PayCenter(sContext, telecomPayCallback).pay("YOUR_LT_APP_ID", "10", pay_Price_lt[payCode],
				"天天向上切水果", product_Name[payCode]);
	}

	// 移动MM支付
	static void yiDongMM() {

		// The result comes through mListener. If order throws, the exception is only printed and
		// neither native callback is called for this payCode.
		try {
			purchase.order(sContext, yiDongMMCode[payCode], mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 移动基地支付
	static void yiDongJD() {
		// Bills the yiDongJDCode entry for payCode, and in the callback only resultCode 1 counts
		// as paid. For example, payCode 9 bills "009".
		GameInterface.doBilling(sContext, true, true, yiDongJDCode[payCode],
				null, new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						if (resultCode == 1) {// 支付成功
							getPaySuccess(payCode);
							UMGamePay(payCode);
						} else {
							getPayFailedAndCancel(payCode);
						}
					}
				});
	}

	// 联通支付
	static void Uni() {
		// Bills the unicomCode entry, and the result arrives through offLineListener, which maps
		// result codes to the two native callbacks.
		Utils.getInstances().pay(sContext, unicomCode[payCode],
				offLineListener);
	}

	// 电信爱游戏支付
	static void aiYouXi() {

		// Builds the parameters for EgamePay.pay. The alias is not a simple function of the index,
		// for example 2 gives "TOOL14" and 3 gives "TOOL15", so it must be looked up in
		// toolsAlias.
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", toolsAlias[payCode]);
		// Adds the priority parameter set to sms.
		payParams.put("priority", "sms");

		Pay(payParams);

	}

	/**
	 * Wraps EgamePay.pay so that every outcome reaches native code: success also logs via
	 * UMGamePay, while failure and cancellation share getPayFailedAndCancel.
	 */
	private static void Pay(HashMap<String, String> payParams) {
		EgamePay.pay(sContext, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				getPaySuccess(payCode);
				UMGamePay(payCode);

			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// The error number is only printed; native code gets the same failure callback as
				// a cancel.
				System.out.println("errorInt :  " + errorInt);
				getPayFailedAndCancel(payCode);

			}

			@Override
			public void payCancel(Map<String, String> params) {
				getPayFailedAndCancel(payCode);

			}
		});
	}
}
