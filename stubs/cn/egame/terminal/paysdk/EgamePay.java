/*
 * Stand-in for the China Telecom egame billing SDK, which is not rebuilt here:
 * every pay answers unpaid through payFailed unless a test has set paid; exit
 * shows a plain two-button dialog and calls the listener of the button pressed;
 * init and moreGame log under the tag "EgamePay". No network, no SMS.
 */
package cn.egame.terminal.paysdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final int UNPAID = -1;

	public static boolean paid = false;

	public static void init(Context context) {
		Log.d("EgamePay", "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, UNPAID);
		}
	}

	public static void moreGame(Context context) {
		Log.d("EgamePay", "moreGame");
	}

	public static void exit(Context context, final EgameExitListener listener) {
		new AlertDialog.Builder(context).setTitle("EgamePay 退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}
}
