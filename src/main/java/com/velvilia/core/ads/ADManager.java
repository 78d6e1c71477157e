/*
 * Forwards the game's ad calls to an ad object chosen by reflection from the build's UMENG_CHANNEL
 * meta-data. Every forwarder does nothing while ad is null, which holds before init and after an
 * init for a channel with no ad class, so callers need not check. The app, banner and interstitial
 * IDs come from meta-data with the qymf_ prefix removed.
 */
package com.velvilia.core.ads;

import android.util.Log;

import com.velvilia.common.BannerAlign;
import com.velvilia.common.MFADBase;
import com.velvilia.common.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ADManager {

	private static final String TAG = ADManager.class.getName();
	private static final String PREFIX = "qymf_";

	private static ADManager instance = null;

	private MFADBase ad = null;

	public static ADManager getInstance() {
		if (instance == null) {
			instance = new ADManager();
		}
		return instance;
	}

	// the channel's own ads are com.velvilia.<channel>.MFAD; a channel without one has no ads
	public void init(Cocos2dxActivity activity) {
		String channel = Utils.getMetaData(activity, "UMENG_CHANNEL");
		try {
			// For channel abc this loads com.velvilia.abc.MFAD; a missing channel gives
			// com.velvilia.null.MFAD, and any failure, including a class that is not an MFADBase,
			// lands in the catch.
			ad = (MFADBase) Class.forName("com.velvilia." + channel + ".MFAD").newInstance();
		} catch (Exception e) {
			Log.i(TAG, "no ads for channel " + channel);
			// Cleared so that a failed init leaves no ad from an earlier init in use.
			ad = null;
			return;
		}
		ad.init(activity, Utils.getDecodeMetaData(activity, "AD_APP_ID", PREFIX),
				Utils.getDecodeMetaData(activity, "AD_BANNER_ID", PREFIX),
				Utils.getDecodeMetaData(activity, "AD_INTERSTITIAL_ID", PREFIX));
	}

	public void loadInterstitialAd(boolean isShowOnLoaded) {
		if (ad != null) ad.loadInterstitialAd(isShowOnLoaded);
	}

	public void showInterstitialAd() {
		if (ad != null) ad.showInterstitialAd();
	}

	public void showBannerAd(BannerAlign align) {
		if (ad != null) ad.showBannerAd(align);
	}

	public void closeBannerAd() {
		if (ad != null) ad.closeBannerAd();
	}
}
