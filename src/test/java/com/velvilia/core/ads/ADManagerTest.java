/*
 * Robolectric tests of the ad path from JSCall through ADManager to AdSystem and ScreenAd,
 * counting ScreenAd log lines to tell how many ads were opened.
 */
package com.velvilia.core.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.velvilia.core.AppActivity;
import com.velvilia.core.JSCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {

	private AppActivity activity;

	@Before
	public void setUp() throws Exception {
		// the singleton outlives a test: each starts with none
		Field instance = ADManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private int opens() {
		return ShadowLog.getLogsForTag("ScreenAd").size();
	}

	@Test
	public void initAdManagerInitialisesTheAdSystemAndOpensTheAd() {
		JSCall.initAdManager();
		assertEquals("init 1001 ad_secret_key", ShadowLog.getLogsForTag("AdSystem").get(0).msg);
		// One line after init alone shows that initAdManager itself opens an ad.
		assertEquals(1, opens());
	}

	@Test
	public void showInterstitialAdOpensOnlyAfterInit() {
		JSCall.showInterstitialAd();
		assertEquals(0, opens());
		JSCall.initAdManager();
		JSCall.showInterstitialAd();
		// Two: one from init and one from this show; the earlier show opened none because
		// ADManager had no ad yet.
		assertEquals(2, opens());
	}

	@Test
	public void aChannelWithoutAdsHasNone() {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "nochannel");
		JSCall.initAdManager();
		JSCall.showInterstitialAd();
		JSCall.showBannerAd(1);
		assertEquals(0, opens());
		// No AdSystem line means the ad SDK was never initialised.
		assertTrue(ShadowLog.getLogsForTag("AdSystem").isEmpty());
	}
}
