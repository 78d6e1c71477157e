package com.db.android.api;

import android.app.Application;
import android.util.Log;

/** Stand-in for the Dangbei ad SDK's entry point (an ad service: not rebuilt); it logs what it is given. */
public class AdSystem {

	private static AdSystem instance = null;

	public static AdSystem getInstance(Application application) {
		if (instance == null) {
			instance = new AdSystem();
		}
		return instance;
	}

	public void init(String appId, String secretKey) {
		Log.i("AdSystem", "init " + appId + " " + secretKey);
	}
}
