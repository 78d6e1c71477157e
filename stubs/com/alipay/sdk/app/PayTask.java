package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Alipay SDK's payment (a billing service: not rebuilt): it logs the order and always answers unpaid. */
public class PayTask {

	public PayTask(Activity activity) {
	}

	/**
	 * Unlike the Alipay SDK's payV2, this opens no payment screen and ignores isShowPayLoading.
	 */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Log.i("PayTask", "payV2 " + orderInfo);
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("memo", "unpaid");
		return result;
	}
}
