/*
 * Runs the wrapper's flows once and prints every callback: a login, then one purchase per
 * comma-separated code in the skus property, then the test-image copy with storage mounted. It
 * then quits, printing the copied file's size and whether the process was marked killed, before
 * the activity is destroyed.
 */
package com.welrefen.xiaomiiap;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

/** Does the game's Unity scripts' part; product codes come from -Dskus. */
@RunWith(RobolectricTestRunner.class)
public class StartExample implements XiaoMiIAPListener {

	public void onInit(boolean success) {
		System.out.println("onInit " + success);
	}

	public void onPay(int responseCode, String sku, String orderId) {
		System.out.println("onPay " + responseCode + " " + sku + " " + orderId);
	}

	public void onLogin(int responseCode, String uid, String sessionId) {
		System.out.println("onLogin " + responseCode + " " + uid + " " + sessionId);
	}

	@Test
	public void run() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		XiaoMiIAP iap = new XiaoMiIAP(game.get(), this);
		iap.doLogin();
		// With skus unset, splitting the empty default gives one empty code, so one purchase with
		// an empty sku still runs.
		for (String sku : System.getProperty("skus", "").split(",")) {
			iap.doPurchase(sku);
		}
		// The image is copied only while storage reads as mounted, so the state is set before the
		// copy.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DemoUtils.intiTestImg(game.get());
		File img = new File(Environment.getExternalStorageDirectory(), "misdktest/testImg.png");
		System.out.println(img + " " + img.length() + " bytes");
		iap.quit();
		System.out.println("killed " + ShadowProcess.wasKilled(android.os.Process.myPid()));
		game.destroy();
	}
}
