/*
 * The two banner positions that ADManager.showBannerAd passes on to the loaded ad object.
 */
package com.velvilia.common;

public enum BannerAlign {
	ALIGN_TOP,
	ALIGN_BOTTOM
}
