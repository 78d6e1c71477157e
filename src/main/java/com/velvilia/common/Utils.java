/*
 * Static helpers over the app's manifest meta-data and the system package installer;
 * getDecodeMetaData builds on getMetaData, and installApk hands an APK URI to whichever activity
 * views package archives.
 */
package com.velvilia.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class Utils {

	public static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// A missing package, meta-data bundle or key all end in null, and any other value
			// comes back through toString, so an integer 1001 reads as "1001".
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	// the prefix keeps a value that looks like a number a string in the manifest
	public static String getDecodeMetaData(Context context, String name, String prefix) {
		String value = getMetaData(context, name);
		// With prefix qymf_, the value qymf_1001 gives 1001; a value without the prefix is
		// returned unchanged and null stays null.
		if (value != null && value.startsWith(prefix)) {
			value = value.substring(prefix.length());
		}
		return value;
	}

	public static void installApk(Context context, Uri apkUri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		// Needed because the context may be an application context, and Android requires a new
		// task when an activity is started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
