/*
 * Robolectric tests of JSCall, the static bridge that the game's scripts call, each run against a
 * freshly built AppActivity. They check that start-up hands the activity to App, JSCall and Umeng,
 * and that the queries follow the manifest and the UI mode. They also check that display, emulator
 * and Alipay calls reach the activity window, a started intent or PayTask.
 */
package com.velvilia.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.widget.Toast;

import nostalgia.framework.ui.gamegallery.GameDescription;
import nostalgia.libnes.NesEmulatorActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class JSCallTest {

	private AppActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void startJoinsAppJSCallAndUmeng() throws Exception {
		assertSame(activity, App.getInstance().activity);
		assertSame(activity, JSCall.appActivity);
		JSCall.onPageStart("main");
		JSCall.onPageEnd("main");
		// Umeng 6.1.4's page tracker keeps the last page ended, timed from its start, in this field
		Field lastPage = Class.forName("com.umeng.analytics.pro.bd").getDeclaredField("b");
		lastPage.setAccessible(true);
		assertEquals("main", ((JSONObject) lastPage.get(null)).getString("page_name"));
	}

	@Test
	public void channelIsTheManifests() {
		assertEquals("dangbei", JSCall.getChannel());
	}

	@Test
	public void isTVFollowsTheUiModeType() {
		// Robolectric's default UI mode is not television, so isTV starts false until the shadow's
		// mode type is set to television.
		assertFalse(JSCall.isTV());
		shadowOf((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
		assertTrue(JSCall.isTV());
	}

	@Test
	public void isSupportMethodKnowsJSCallsMethods() {
		assertTrue(JSCall.isSupportMethod("openHomePage"));
		assertFalse(JSCall.isSupportMethod("noSuchMethod"));
	}

	@Test
	public void displayCallsReachTheActivity() {
		JSCall.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		JSCall.toast("你好", Toast.LENGTH_LONG);
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		JSCall.setKeepScreenOn(true);
		// Masking with the flag tests only the keep-screen-on bit, so other window flags cannot
		// affect the check.
		assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
		JSCall.setKeepScreenOn(false);
		assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
	}

	@Test
	public void startEmulatorStartsTheGame() {
		JSCall.startEmulator("/sdcard/roms/mario.nes");
		// The emulator is started for a result, so its intent is taken from the started-for-result
		// queue, not from getNextStartedActivity.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(NesEmulatorActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(new File("/sdcard/roms/mario.nes"), ((GameDescription) intent.getSerializableExtra("game")).file);
		// The defaults -1 and false would show here if the slot or fromGallery extra were missing.
		assertEquals(0, intent.getIntExtra("slot", -1));
		assertTrue(intent.getBooleanExtra("fromGallery", false));
	}

	@Test
	public void aliPayHandsTheOrderToAlipayAndEndsUnpaid() throws Exception {
		assertTrue(JSCall.isSupportAliPay());
		JSCall.aliPay("order=42");
		// PayHelper pays on its own thread, so this polls its log up to 100 times, 20 ms apart,
		// about two seconds in all, before reading it.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag("com.velvilia.alipay.PayHelper").isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals("payV2 order=42", ShadowLog.getLogsForTag("PayTask").get(0).msg);
		String result = ShadowLog.getLogsForTag("com.velvilia.alipay.PayHelper").get(0).msg;
		// The PayTask these tests load always returns 6001, so the logged map must hold a
		// resultStatus, and one other than 9000.
		assertTrue(result, result.contains("resultStatus=") && !result.contains("resultStatus=9000"));
	}
}
