package com.db.android.api.type;

import android.app.Activity;
import android.util.Log;

import com.db.android.api.listener.AdListener;

/** Stand-in for the Dangbei ad SDK's full-screen ad (an ad service: not rebuilt); it shows nothing and logs what it does. */
public class ScreenAd {

	public ScreenAd(Activity activity) {
	}

	// no ad is shown, so no callback is ever due
	public void setmListener(AdListener listener) {
	}

	public void open() {
		Log.i("ScreenAd", "open");
	}

	public void onClear() {
		Log.i("ScreenAd", "clear");
	}
}
