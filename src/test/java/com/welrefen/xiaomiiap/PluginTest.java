/*
 * Drives the XiaoMiIAP wrapper under Robolectric against the MiCommplatform shown, acting as its
 * listener and recording each callback's arguments. Before each test, a MainActivity is set up and
 * a fresh wrapper is bound to it. Tests then compare the recorded report or the files on storage
 * with what each flow should give.
 */
package com.welrefen.xiaomiiap;

import static org.junit.Assert.*;

import android.os.Environment;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginTest implements XiaoMiIAPListener {
	private ActivityController<MainActivity> game;
	private XiaoMiIAP iap;
	/**
	 * Arguments of the latest callback, in order; each callback replaces the list, so a check sees
	 * only the most recent report.
	 */
	private List<Object> last;

	public void onInit(boolean success) {
		last = Arrays.asList(success);
	}

	public void onPay(int responseCode, String sku, String orderId) {
		last = Arrays.asList(responseCode, sku, orderId);
	}

	public void onLogin(int responseCode, String uid, String sessionId) {
		last = Arrays.asList(responseCode, uid, sessionId);
	}

	@Before
	public void launch() {
		game = Robolectric.buildActivity(MainActivity.class).setup();
		iap = new XiaoMiIAP(game.get(), this);
	}

	@Test
	public void launchesAsLauncherAndCloses() {
		assertEquals(MainActivity.class.getName(), game.get().getPackageManager()
				.getLaunchIntentForPackage("com.welrefen.xiaomiiap").getComponent().getClassName());
		game.destroy();
	}

	@Test
	public void initReportsSuccess() {
		// Nothing is called here: construction in launch alone is expected to have reported
		// success.
		assertEquals(Arrays.asList(true), last);
	}

	@Test
	public void loginReportsAccountAndFailuresReportEmptyIds() {
		iap.doLogin();
		assertEquals(0, last.get(0));
		// The uid must be non-empty and differ from the session id; miLogin fills both with
		// separate random UUIDs.
		assertFalse(last.get(1).equals("") || last.get(1).equals(last.get(2)));
		for (int failure : new int[] {-18006, -102}) {
			// Each failure code goes straight into the login callback with no account, and both
			// ids must come back empty.
			iap.finishLoginProcess(failure, null);
			assertEquals(Arrays.asList(failure, "", ""), last);
		}
	}

	@Test
	public void purchaseReportsUnpaidWithItsOrderAndPaidOnlyFromSdk() {
		iap.doPurchase("gem_10");
		List<Object> first = last;
		assertEquals(Arrays.asList(MiCommplatform.PAY_NOT_PAID, "gem_10"), first.subList(0, 2));
		iap.doPurchase("gem_50");
		Object order = last.get(2);
		assertNotEquals(first.get(2), order);
		// miUniPay only answers PAY_NOT_PAID, so a paid code 0 is fed in directly; it must come
		// back with gem_50 and its order.
		iap.finishPayProcess(0);
		assertEquals(Arrays.asList(0, "gem_50", order), last);
	}

	@Test
	public void quitKillsProcess() {
		iap.quit();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void testImageIsCopiedOnceOnlyWhenMounted() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "misdktest");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		DemoUtils.intiTestImg(game.get());
		assertFalse(dir.exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DemoUtils.intiTestImg(game.get());
		Path copy = new File(dir, "testImg.png").toPath();
		assertArrayEquals(game.get().getAssets().open("testImg.png").readAllBytes(), Files.readAllBytes(copy));
		// Overwriting the copy with one byte shows that the third call leaves an existing file
		// alone.
		Files.write(copy, new byte[] {1});
		DemoUtils.intiTestImg(game.get());
		assertArrayEquals(new byte[] {1}, Files.readAllBytes(copy));
	}
}
