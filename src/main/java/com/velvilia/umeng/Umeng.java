/*
 * Wraps Umeng's MobclickAgent behind static methods that do nothing until init has been called,
 * sharing the Activity and the isInit flag across calls.
 */
package com.velvilia.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Umeng {

    final static String TAG = "Umeng";
    public static boolean isInit = false;
    static Activity activity = null;

    public static void init(Activity activity) {
    	isInit = true;
        Umeng.activity = activity;

		// Disables the SDK's automatic per-activity duration tracking, so pages are timed only
		// through onPageStart and onPageEnd.
		MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setScenarioType(Umeng.activity, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static void onResume(Context context) {
        // Null contexts are skipped, as are calls made before init.
        if (isInit && context != null) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (isInit && context != null) {
            MobclickAgent.onPause(context);
        }
    }

    public static void onPageStart(String page) {
        if (isInit) {
            MobclickAgent.onPageStart(page);
        }
    }
    public static void onPageEnd(String page) {
        if (isInit) {
            MobclickAgent.onPageEnd(page);
        }
    }
}
