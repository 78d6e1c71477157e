/*
 * Each result is printed as JSCall.<call> -> <result>. The ad calls return nothing, so their
 * effect is shown by the AdSystem and ScreenAd log lines they leave. openHomePage's effect is
 * shown by the class name of the activity it started.
 */
package com.velvilia.core;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example (mvn -q test -Dtest=Start): the Cocos2d-x engine, whose scripts call JSCall, is not
 * rebuilt, so this does its part. It starts AppActivity under Robolectric and makes the calls that a
 * game's scripts make at start-up, printing what each gives back or starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static void print(String call, Object result) {
		System.out.println("JSCall." + call + " -> " + result);
	}

	@Test
	public void start() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println("started " + activity.getClass().getName());
		print("getChannel()", JSCall.getChannel());
		print("isTV()", JSCall.isTV());
		print("isSupportAliPay()", JSCall.isSupportAliPay());
		// Cleared first so that only the ad calls' log lines are printed, not those written during
		// start-up.
		ShadowLog.clear();
		JSCall.initAdManager();
		JSCall.showInterstitialAd();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("AdSystem") || item.tag.equals("ScreenAd")) print("initAdManager(), showInterstitialAd()", item.tag + " " + item.msg);
		}
		JSCall.onPageStart("main");
		// onPageStart returns nothing and leaves nothing this test reads, so only the hand-off is
		// reported.
		print("onPageStart(\"main\")", "handed to Umeng");
		JSCall.openHomePage();
		print("openHomePage()", "started " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
