/*
 * Process-wide singleton that holds the current activity, which AppActivity.onCreate sets; it is
 * null until then.
 */
package com.velvilia.core;

import android.app.Activity;

public class App {

	private static final App instance = new App();

	public Activity activity = null;

	public static App getInstance() {
		return instance;
	}
}
