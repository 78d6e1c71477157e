/*
 * Starts an Alipay payment for the given order string on a new background thread and only logs the
 * result map that payV2 returns; nothing reaches the caller or the game.
 */
package com.velvilia.alipay;

import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PayHelper {

	private static final String TAG = PayHelper.class.getName();

	// the Alipay SDK blocks while it pays, so it runs off the UI thread
	public static void pay(final Cocos2dxActivity activity, final String order) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(order, true);
				Log.i(TAG, "pay result " + result);
			}
		}).start();
	}
}
