/*
 * Base class for the shell tests: it runs them under Robolectric with ShadowAppActivity in place
 * and resets AppActivity's statics and the stub SDKs' paid flags before each test. Its helpers
 * launch through the manifest, call AppActivity's static methods by reflection, drain the main
 * looper, press dialog buttons, read log lines by tag and trap System.exit. Most helpers end by
 * running the main looper, so work a call posted has happened before the test looks.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.lt.game.telecomsdk.pay.PayCenter;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowLog;

/** What the shell tests share: the app's launch, the C++ side's calls and the logs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public abstract class ShellTest {
	@Before
	public void resetStatics() {
		ShadowAppActivity.callbacks.clear();
		// Every test starts from channel 2 and pay method 1; a test that needs another channel
		// sets quDao before it launches.
		AppActivity.quDao = 2;
		AppActivity.payMethod = 1;
		// Every billing stub answers unpaid until a test sets its flag again.
		Purchase.paid = EgamePay.paid = GameInterface.paid = PayCenter.paid = Utils.paid = false;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void simOperator(String operator) {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** Starts the activity of the manifest's launcher intent, as Android does. */
	static AppActivity launch() throws Exception {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// The class is loaded by the name in the launch intent; if it is not AppActivity or a
		// subclass, asSubclass throws ClassCastException.
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		return (AppActivity) Robolectric.buildActivity(activity.asSubclass(AppActivity.class), intent).setup().get();
	}

	/** Calls a static method of AppActivity as the game's C++ side does through JNI. */
	static Object jni(String name, int arg) throws Exception {
		// getDeclaredMethod finds only methods declared on AppActivity itself, of any access,
		// taking one int; setAccessible lets private ones run, the null target suits static
		// methods, and void methods give null.
		Method method = AppActivity.class.getDeclaredMethod(name, int.class);
		method.setAccessible(true);
		Object result = method.invoke(null, arg);
		idle();
		return result;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(AlertDialog dialog, int button) {
		// Runs the looper after the click, so whatever the button's listener posts has happened on
		// return.
		dialog.getButton(button).performClick();
		idle();
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Runs the code with System.exit trapped; tells whether it tried to exit. */
	static boolean exits(Runnable code) {
		// The trap is installed only around the call and restored in finally, even when the code
		// throws something else; any SecurityException counts as an exit, not only one from
		// ExitTrap.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			code.run();
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(old);
		}
	}

	/** Not instrumented: Robolectric's own checks would call back into it. */
	@DoNotInstrument
	static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// Throws, so System.exit never ends the test JVM; the status goes into the message.
			throw new SecurityException("System.exit(" + status + ")");
		}
	}
}
