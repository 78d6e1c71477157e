/*
 * Base for ad providers: init stores the activity and the three ad ids, subclasses implement
 * loading and showing of interstitial and banner ads, and the shared banner container is built
 * here. initBannerContainer must run after init, because it uses the stored activity to add an
 * overlay to the content view. setBannerAlign then moves that overlay's child between the top and
 * bottom edges.
 */
package com.velvilia.common;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

public abstract class MFADBase {
	
	/**
	 * Holds the runtime subclass's name rather than MFADBase, since getClass resolves to the
	 * concrete type.
	 */
	protected final String TAG = this.getClass().getName();
	
	protected Activity activity = null;
	protected String appID = "";
	protected String interstitialID = "";
	protected String bannerID = "";
	
	protected RelativeLayout relativeLayout = null;
	protected LinearLayout linearLayout = null;

	public void init(Activity activity, String appID, String bannerID, String interstitialID) {
		this.activity = activity;
		this.appID = appID;
		this.bannerID = bannerID;
		this.interstitialID = interstitialID;
	}
	
	public abstract void loadInterstitialAd(boolean isShowOnLoaded);
	public abstract void showInterstitialAd();
	
	public abstract void showBannerAd(BannerAlign align);
	public abstract void closeBannerAd();
	
	public abstract void destroy();
	
	public void initBannerContainer() {
		
		// The null check means repeated calls add the overlay only once; relativeLayout is the
		// fixed-size child placed inside that full-screen overlay.
		if (linearLayout == null) {
			linearLayout = new LinearLayout(activity);
			LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			activity.addContentView(linearLayout, containerParams);
			
			Resources resources = activity.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
	        int screenWidth = dm.widthPixels;
	        int screenHeight = dm.heightPixels;
			
	        // banner is 1/7 as high as it is wide, sized by the shorter screen side
	        relativeLayout = new RelativeLayout(activity);
	        RelativeLayout.LayoutParams relativeLayoutParams;
	        if (screenWidth > screenHeight) {
				// In landscape 1920x1080 the box is 1080x154, because integer division drops the
				// remainder of 1080/7.
				relativeLayoutParams = new RelativeLayout.LayoutParams(screenHeight, screenHeight / 7);
			} else {
				relativeLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 7);
			}

	        linearLayout.addView(relativeLayout, relativeLayoutParams);
		}
	}
	
	public void setBannerAlign(BannerAlign align) {
		
		// Before initBannerContainer has run this does nothing. Values other than top and bottom
		// keep the current gravity but still request a layout.
		if (linearLayout != null) {
			switch (align) {
			case ALIGN_TOP:
				linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				break;

			case ALIGN_BOTTOM:
				linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				break;

			default:
				break;
			}
			
			linearLayout.requestLayout();
		}
	}
}
