package org.cocos2dx.lib;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): a plain Activity
 * with the one engine member that the project calls.
 */
public class Cocos2dxActivity extends Activity {

	/**
	 * Sets the window flag on the calling thread, whereas Cocos2d-x posts the change to the UI
	 * thread.
	 */
	public void setKeepScreenOn(boolean on) {
		if (on) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
