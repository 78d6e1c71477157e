package com.db.android.api.listener;

/** Stand-in for the Dangbei ad SDK's ad callbacks (an ad service: not rebuilt). */
public interface AdListener {

	void onAdCloseed(String msg, int code);

	void onAdScreenEnd(String msg, int code);

	void onAdKeyDownExit();
}
