/*
 * Robolectric tests of the purchase paths. buy launches AppActivity on a channel with a telecom
 * SIM, calls SDKPay through jni and returns the native callbacks ShadowAppActivity recorded. The
 * stub SDKs answer unpaid until a test sets their paid flags, so the expected callback is "failed"
 * or "success" followed by the item number, and a successful buy must also leave a UMeng pay line.
 * TITLES holds the confirm dialog's title for each item, from index 1.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.lt.game.telecomsdk.pay.PayCenter;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends ShellTest {
	static final String[] TITLES = { "", "钻石1", "钻石2", "钻石3", "复活", "一键满级", "增加爱心上限", "人物", "宠物",
			"解锁关卡", "新手礼包", "钥匙*5", "豪华礼包", "豪华礼包8折" };

	/** Buys item on the channel, with the SIM of a telecom card, as the game does. */
	static List<String> buy(int channel, int item) throws Exception {
		AppActivity.quDao = channel;
		simOperator("46003");
		launch();
		// Cleared after launch, so only the callbacks of this SDKPay call are returned.
		ShadowAppActivity.callbacks.clear();
		jni("SDKPay", item);
		// Returns the shared list itself, not a copy, so the next buy clears what an earlier
		// caller still holds.
		return ShadowAppActivity.callbacks;
	}

	@Test
	public void unpaidOnEveryChannelFails() throws Exception {
		for (int channel = 0; channel <= 4; channel++) {
			// Channel c buys item c+2: channel 3, for instance, buys item 5 and must get exactly
			// "failed 5".
			assertEquals("channel " + channel, Arrays.asList("failed " + (channel + 2)), buy(channel, channel + 2));
		}
	}

	@Test
	public void paidOnEveryChannelSucceedsAndIsRecorded() throws Exception {
		Purchase.paid = EgamePay.paid = GameInterface.paid = PayCenter.paid = Utils.paid = true;
		// The last number, the source, is 7 on every channel here; item name and price follow the
		// item bought, e.g. channel 0 buys item 4, logged as fuHuo at 6.0.
		String[] recorded = { "pay 6.0 fuHuo 1 6.0 7", "pay 12.0 yiJianManJi 1 12.0 7", "pay 10.0 zengJiaAiXinShangXian 1 10.0 7",
				"pay 12.0 gouMaiRenWu 1 12.0 7", "pay 10.0 gouMaiChongWu 1 10.0 7" };
		for (int channel = 0; channel <= 4; channel++) {
			assertEquals("channel " + channel, Arrays.asList("success " + (channel + 4)), buy(channel, channel + 4));
			List<String> analytics = log("UMeng");
			assertEquals(recorded[channel], analytics.get(analytics.size() - 1));
		}
	}

	@Test
	public void telecomSimOnlyOnChannelZero() throws Exception {
		AppActivity.quDao = 0;
		PayCenter.paid = true;
		// With a 46000 SIM on channel 0 no callback comes at all, neither success nor failed, even
		// though PayCenter is set to pay.
		simOperator("46000");
		launch();
		jni("SDKPay", 1);
		assertEquals(Collections.emptyList(), ShadowAppActivity.callbacks);
	}

	@Test
	public void mmListenerTellsTheGame() throws Exception {
		AppActivity.quDao = 1;
		launch();
		// Launching on channel 1 inits the MM stub, which answers INIT_OK at once; after the
		// looper runs, the toast shows Purchase.getReason's text after a prefix.
		idle();
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		AppActivity.payCode = 9;
		// For payCode 9, the codes 1030000, 1020000 and 1090003 count as success and any other as
		// failed; only successes log a pay line, hence three.
		for (String code : new String[] { "1030000", "1020000", "1090003", "1030001" }) {
			AppActivity.mListener.onBillingFinish(code, null);
		}
		assertEquals(Arrays.asList("success 9", "success 9", "success 9", "failed 9"), ShadowAppActivity.callbacks);
		assertEquals(3, Collections.frequency(log("UMeng"), "pay 10.0 JieSuoGuanKa 1 10.0 1"));
	}

	@Test
	public void confirmDialogsForEveryItem() throws Exception {
		launch();
		for (int item = 1; item <= 13; item++) {
			for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				ShadowAppActivity.callbacks.clear();
				ShadowLog.clear();
				// payCode and the message's what are the same item, so the callback number matches
				// whichever of them AppActivity reports.
				AppActivity.payCode = item;
				AppActivity.handler2.sendEmptyMessage(item);
				idle();
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(TITLES[item], shadowOf(dialog).getTitle().toString());
				assertTrue(shadowOf(dialog).getMessage().toString().contains("售价"));
				click(dialog, button);
				boolean confirm = button == AlertDialog.BUTTON_POSITIVE;
				assertEquals(Arrays.asList((confirm ? "success " : "failed ") + item), ShadowAppActivity.callbacks);
				// Confirming logs exactly one UMeng line and cancelling none, counted from the
				// ShadowLog clear at the start of the round.
				assertEquals(confirm ? 1 : 0, log("UMeng").size());
			}
		}
	}
}
