/*
 * Main game activity: once super.onCreate has run it stores itself in App and then hands itself to
 * JSCall and Umeng, and it forwards every resume and pause to Umeng after the superclass has
 * handled it.
 */
package com.velvilia.core;

import android.os.Bundle;

import com.velvilia.umeng.Umeng;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().activity = this;
		JSCall.init(this);
		Umeng.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Umeng.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Umeng.onPause(this);
	}
}
