/*
 * Plugs a screen ad SDK into MFADBase. init sets up the base and the banner container, initializes
 * AdSystem with the app ID and a key decoded from manifest metadata, then builds a ScreenAd and
 * opens it once. Later calls reuse that single ScreenAd, so init must run first.
 */
package com.velvilia.dangbei;

import android.app.Activity;

import com.db.android.api.AdSystem;
import com.db.android.api.listener.AdListener;
import com.db.android.api.type.ScreenAd;
import com.velvilia.common.BannerAlign;
import com.velvilia.common.MFADBase;
import com.velvilia.common.Utils;

public class MFAD extends MFADBase {
	private ScreenAd screenAd;
	private boolean isLoading = false;

	@Override
	public void init(Activity activity, String appID, String bannerID, String interstitialID) {
		super.init(activity, appID, bannerID, interstitialID);
		initBannerContainer();

		String secretKey = Utils.getDecodeMetaData(activity, "AD_SECRETE_KEY","qymf_");
		AdSystem.getInstance(activity.getApplication()).init(appID, secretKey);
		this.screenAd = new ScreenAd(activity);
		this.screenAd.setmListener(new AdListener(){
			public void onAdOpened(boolean status) {
			}

			@Override
			public void onAdCloseed(String msg, int code) {
			}

			@Override
			public void onAdScreenEnd(String msg, int code) {
			}

			@Override
			public void onAdKeyDownExit() {
			}

		});
		this.screenAd.open();
	}

	public void loadInterstitialAd(boolean isShow) {

	}
	public void showInterstitialAd() {
		// The null check covers calls made before init has created the ScreenAd.
		if (this.screenAd != null) {
			this.isLoading = false;
			screenAd.open();
		}
	}

	public void showBannerAd(BannerAlign align) {

	}

	public void closeBannerAd() {

	}

	public void destroy() {
		this.screenAd.onClear();
	}
}
