/*
 * Robolectric tests that launch AppActivity the way the launcher does and check its start-up, the
 * pay method it picks from the SIM, its JNI-facing getters, its analytics events and its exit and
 * more-games flows. Each test reads what the stub SDKs write to the Android log through
 * ShellTest.log, and drives the activity's static methods through ShellTest.jni, which runs queued
 * main-looper work afterwards. Static fields such as quDao and payMethod outlive a launch, so
 * tests set them before launching; ShellTest resets them before each test.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends ShellTest {
	@Test
	public void launcherStartsTheShell() throws Exception {
		simOperator("46001");
		launch();
		assertTrue(log("KTPlay").contains("startWithAppKey YOUR_KTPLAY_APP_KEY"));
		// Robolectric records the services the launch asks to start instead of running them, so
		// the test takes the next recorded one from the application's shadow.
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(MyMessage.class.getName(), service.getComponent().getClassName());
		assertTrue(log("UMeng").contains("init"));
		assertTrue(log("EgamePay").contains("init"));
		assertEquals(6, AppActivity.payMethod);
	}

	@Test
	public void simOperatorSetsThePayMethod() throws Exception {
		// Each launch sets payMethod again from the SIM operator, and different operators can
		// share a value: 46003 and 31026 both give 7, while 46007 gives 5.
		simOperator("46007");
		launch();
		assertEquals(5, AppActivity.payMethod);
		simOperator("46003");
		launch();
		assertEquals(7, AppActivity.payMethod);
		simOperator("31026");
		launch();
		assertEquals(7, AppActivity.payMethod);
	}

	@Test
	public void deviceIdAndMusicFlag() throws Exception {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530912345678");
		launch();
		assertEquals("867530912345678", jni("getIMIE", 0));
		// The test relaunches after each change and only then reads get_Music, which answers 2
		// with GameInterface music off and 1 with it on, under channel 3.
		AppActivity.quDao = 3;
		GameInterface.musicEnabled = false;
		launch();
		assertEquals(2, jni("get_Music", 0));
		GameInterface.musicEnabled = true;
		launch();
		assertEquals(1, jni("get_Music", 0));
	}

	@Test
	public void levelAndEventAnalytics() throws Exception {
		launch();
		// Each row holds a JNI method, its argument and the line the UMeng stub must have logged
		// last; map entries print in key order because MobclickAgent.onEvent logs through a
		// TreeMap.
		Object[][] calls = {
				{ "levelBegin", 3, "startLevel 3" },
				{ "levelFail", 4, "failLevel 4" },
				{ "levelSuccess", 5, "finishLevel 5" },
				{ "qianZhiDaoJuName", 14, "onEvent qianZhiDaoJu_1 {type=jbjc}" },
				{ "youXiNei", 1, "onEvent youXiNei_1 {type=gouMaiZuanShi}" },
				{ "youXiNei", 2, "onEvent youXiNei_1 {type=gouMaiHaoHualIBao}" },
				{ "chongWuTanChuang", 1, "onEvent tanChuang_1 {chongWuBuy=gouMai, type=chongWuTanChuang}" },
				{ "renWuTanChuang", 2, "onEvent tanChuang_1 {renWuBuy=quXiao, type=renWuTanChuang}" },
				{ "MobchaoHuaDaLiBao", 1, "onEvent tanChuang_1 {liBaoBuy=gouMai, type=haoHuaDaLiBao}" },
				{ "MobchaoHuaDaLiBao8", 2, "onEvent tanChuang_1 {liBao8Buy=quXiao, type=haoHuaDaLiBao8}" },
				{ "MobcFuHuo", 1, "onEvent tanChuang_1 {fuHuoBuy=gouMai, type=fuHuo}" },
				{ "MobcFuHuo", 2, "onEvent tanChuang_1 {fuHuoBuy=quXiao, type=fuHuo}" },
				{ "zuanshi3", 1, "onEvent tanChuang_1 {fuHuoBuy=gouMai, type=zuanshi3}" },
				{ "RenWuShiYong", 1, "onEvent tanChuang_1 {shiYongBuy=gouMai, type=shiYong}" },
				{ "RenWuShiYong", 2, "onEvent tanChuang_1 {shiYongBuy=shiYong, type=shiYong}" },
				{ "RenWuShiYong", 3, "onEvent tanChuang_1 {shiYongBuy=quXiao, type=shiYong}" },
				{ "UMGamePay", 5, "pay 12.0 yiJianManJi 1 12.0 1" } };
		for (Object[] call : calls) {
			jni((String) call[0], (Integer) call[1]);
			List<String> logged = log("UMeng");
			// The failure message names the call and its argument, e.g. youXiNei(2), so a failing
			// row can be told apart from the others.
			assertEquals(call[0] + "(" + call[1] + ")", call[2], logged.get(logged.size() - 1));
		}
		int before = log("UMeng").size();
		// RenWuShiYong with 4 is outside the rows above and must log nothing at all, so the log
		// length is compared rather than its last line.
		jni("RenWuShiYong", 4);
		assertEquals(before, log("UMeng").size());
	}

	@Test
	public void exitTrueKillsAndFinishes() throws Exception {
		AppActivity activity = launch();
		// SDKExitTrue is expected to call System.exit, which the trap in exits turns into a true
		// result instead of ending the test JVM.
		assertTrue(exits(AppActivity::SDKExitTrue));
		assertTrue(activity.isFinishing());
		assertTrue(log("UMeng").contains("onKillProcess"));
	}

	@Test
	public void exitAsksThroughTheChannel() throws Exception {
		// Indexed by channel: 0 shows the app's own dialog, 2 the EgamePay stub's and 3 the
		// GameInterface stub's; index 1 is never used, so it stays empty.
		String[] titles = { "是否退出游戏", "", "EgamePay 退出游戏？", "GameInterface 退出游戏？" };
		for (int channel : new int[] { 0, 2, 3 }) {
			AppActivity.quDao = channel;
			for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
				AppActivity activity = launch();
				// The log is cleared after launch so the onKillProcess check sees only what this
				// exit wrote.
				ShadowLog.clear();
				AppActivity.SDKExit();
				// The looper runs before the latest dialog is read, so work SDKExit posted has
				// shown it by then.
				idle();
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(titles[channel], shadowOf(dialog).getTitle().toString());
				boolean confirm = button == AlertDialog.BUTTON_POSITIVE;
				assertEquals(confirm, exits(() -> click(dialog, button)));
				assertEquals(confirm, activity.isFinishing());
				// Only a confirmed exit logs onKillProcess, and never on channel 2, whose exit
				// path finishes and exits without it.
				assertEquals(confirm && channel != 2, log("UMeng").contains("onKillProcess"));
			}
		}
	}

	@Test
	public void moreGamesThroughTheChannel() throws Exception {
		launch();
		// With the default quDao 2 this goes to EgamePay.moreGame; after switching to 3 it goes to
		// GameInterface.viewMoreGames, which must be the only GameInterface log line.
		AppActivity.SDKMore();
		AppActivity.quDao = 3;
		AppActivity.SDKMore();
		assertTrue(log("EgamePay").contains("moreGame"));
		assertEquals(Arrays.asList("viewMoreGames"), log("GameInterface"));
	}
}
