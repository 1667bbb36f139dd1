/*
 * Stand-in for the China Mobile game base billing SDK, which is not rebuilt
 * here: every doBilling answers unpaid (result 2) through IPayCallback unless a
 * test has set paid (result 1); isMusicEnabled answers musicEnabled; exit shows
 * a plain two-button dialog and calls the callback of the button pressed;
 * initializeApp and viewMoreGames log under the tag "GameInterface".
 */
package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
	public static boolean paid = false;
	public static boolean musicEnabled = true;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Context context) {
		Log.d("GameInterface", "initializeApp");
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void viewMoreGames(Context context) {
		Log.d("GameInterface", "viewMoreGames");
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setTitle("GameInterface 退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}
}
