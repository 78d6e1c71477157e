/*
 * Static entry points that expose Android features to the game: ad control, page tracking, toasts,
 * orientation, payment, sharing, and launching an emulator activity or a home-page screen.
 * isSupportMethod lets a caller test for one of them by name. init must store the Cocos2dxActivity
 * first, since every method uses appActivity. Most methods post their work with runOnUiThread so
 * that view and ad work happens on the main thread, whatever thread calls in. Optional features
 * from other modules are found with Class.forName and invoked by reflection, so a missing module
 * only yields a caught exception and a printed stack trace.
 */
package com.velvilia.core;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.velvilia.common.BannerAlign;
import com.velvilia.common.Utils;
import com.velvilia.core.ads.ADManager;
import com.velvilia.umeng.Umeng;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;

public class JSCall {
	
	public static final String TAG = JSCall.class.getName();
	
	/**
	 * Shared by every method and null until init runs.
	 */
	public static Cocos2dxActivity appActivity = null;
	
	public static void init(Cocos2dxActivity activity) {
		appActivity = activity;
	}
	
	public static void startEmulator(String path) {
		Log.i(TAG, "startEmulator " + path);
		
		try {
			// Both classes are resolved by name, so this compiles without that module. The game
			// object is built through its File constructor and passed as a Serializable extra.
			Class<?> clientClass = Class.forName("nostalgia.libnes.NesEmulatorActivity");
			Class<?> gameClass = Class.forName("nostalgia.framework.ui.gamegallery.GameDescription");
			Constructor<?> gameConstructor = gameClass.getConstructor(File.class);
			Serializable game = (Serializable) gameConstructor.newInstance(new File(path));
			
			Intent client = new Intent(appActivity, clientClass);
			client.putExtra("game", game);
			client.putExtra("slot", 0);
			client.putExtra("fromGallery", true);
			// Uses request code 0, so the result comes back to the activity's onActivityResult.
			appActivity.startActivityForResult(client, 0);
		} catch (ClassNotFoundException e) {
			
			e.printStackTrace();
		} catch (InstantiationException e) {
			
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			
			e.printStackTrace();
		}
	}
	
	public static String getChannel() {
		// Reads a manifest meta-data entry through Utils.
		return Utils.getMetaData(appActivity, "UMENG_CHANNEL");
	}
	
	public static boolean isTV() {
		UiModeManager uiModeManager = (UiModeManager)appActivity.getSystemService(Context.UI_MODE_SERVICE);
        // True only when the UI mode type is television.
        return (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
	}
	
	public static boolean isSupportMethod(String methodName) {
		try {
			// getMethods lists public methods including inherited ones, so Object names such as
			// toString also return true, and overloads are not told apart.
			Method[] methods = JSCall.class.getMethods();
			for (Method method : methods) {
				if (method.getName().equals(methodName)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		
		return false;
	}
	
	/************************************ 友盟统计 **************************************/
	public static void onPageStart(final String pageName) {
		// The work is posted to the UI thread and runs later, so the caller returns before it
		// happens.
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Umeng.onPageStart(pageName);
			}
		});
	}
	
	public static void onPageEnd(final String pageName) {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Umeng.onPageEnd(pageName);
			}
		});
	}
	
	/************************************ 广告 **************************************/
	public static void initAdManager() {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ADManager.getInstance().init(appActivity);
			}
		});
	}
	
	public static void loadInterstitialAd(final boolean isShowOnLoaded) {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ADManager.getInstance().loadInterstitialAd(isShowOnLoaded);
			}
		});
	}
	
	public static void showInterstitialAd() {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ADManager.getInstance().showInterstitialAd();
			}
		});
	}
	
	public static void showBannerAd(final int alignType) {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// 0 selects the top edge and 1 the bottom; any other value is ignored and no
				// banner is requested.
				switch (alignType) {
				case 0:
					ADManager.getInstance().showBannerAd(BannerAlign.ALIGN_TOP);
					break;
				case 1:
					ADManager.getInstance().showBannerAd(BannerAlign.ALIGN_BOTTOM);
					break;
				default:
					break;
				}
			}
		});
		
	}
	
	public static void closeBannerAd() {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ADManager.getInstance().closeBannerAd();
			}
		});
	}
	
	/************************************ 显示效果 **************************************/
	public static void setRequestedOrientation(int orientation) {
		// Called directly on the caller's thread, unlike the wrappers that post to the UI thread.
		appActivity.setRequestedOrientation(orientation);
	}
	
	public static void toast(final String title, final int duration) {
		appActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// duration goes unchecked straight to Toast.makeText.
				Toast.makeText(appActivity, title, duration).show();
			}
			
		});
	}
	
	public static void setKeepScreenOn(boolean on) {
		appActivity.setKeepScreenOn(on);
	}
	
	/************************************ 支付 **************************************/
	public static boolean isSupportAliPay() {
		boolean ret = false;
		
		try {
			// Only the presence of the class is checked; any exception, including
			// ClassNotFoundException, means unsupported.
			Class.forName("com.velvilia.alipay.PayHelper");
			
			ret = true;
		} catch (Exception e) {
			
		}
		
		return ret;
	}
	
	public static boolean isSupportWxPay() {
		boolean ret = false;
		
		try {
			Class.forName("com.velvilia.wechat.PayHelper");
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	public static void aliPay(final String order) {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Class<?> _class = Class.forName("com.velvilia.alipay.PayHelper");
					
					if (_class != null) {
						// invoke ignores the Class object passed as receiver when the method is
						// static. Any lookup or invocation failure is caught and printed.
						Method instanceMethod = _class.getMethod("pay", Cocos2dxActivity.class, String.class);
						instanceMethod.invoke(_class, appActivity, order);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/************************************ 分享 **************************************/
	public static void shareText(final String text) {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				share("示例应用", null, text);
			}
		});
		
	}
	
	public static void shareImage(final String jsonImagePaths) {
		if (jsonImagePaths == null || jsonImagePaths.isEmpty()) return;
		
		appActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				try {
					ArrayList<Uri> imageUris = new ArrayList<Uri>();
					// jsonImagePaths must be a JSON array of strings, for example
					// ["a.png","b.png"]; a parse error is caught below and nothing is shared.
					JSONArray array = new JSONArray(jsonImagePaths);
					for (int i = 0; i < array.length(); ++i) {
						File imageFile = new File(array.getString(i));
						// Paths that do not exist are dropped silently. If none remain, the empty
						// list still goes to share, which then sends an image intent with no
						// stream.
						if (imageFile != null && imageFile.exists()) {
							imageUris.add(Uri.fromFile(imageFile));
						}
					}
					
					share("示例应用", imageUris, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void share(String subject, ArrayList<Uri> imageUris, String text) {
		
		Intent shareIntent = new Intent();
		
		if (subject != null) shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null list means a text share with type text/plain; any list, even an empty one, takes
        // the image branch.
        if (imageUris == null) {
        	shareIntent.setAction(Intent.ACTION_SEND);
	        shareIntent.setType("text/plain");
	        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        } else {
        	shareIntent.setType("image/*");
        	// Two or more images use ACTION_SEND_MULTIPLE, where EXTRA_STREAM holds the whole list
        	// and the text is wrapped in a one-element list.
        	if(imageUris.size() > 1) {
	            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
	            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris);
	            
	            ArrayList<String> textList = new ArrayList<String>();
	            textList.add(text);
	            shareIntent.putExtra(Intent.EXTRA_TEXT, textList);
        	} else {
        		shareIntent.setAction(Intent.ACTION_SEND);
            	shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            	// For exactly one image the Uri is attached directly; for an empty list no stream
            	// is added.
            	if (imageUris.size() == 1) shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        	}
        }
        // Wrapping the intent in a chooser makes the system ask for a target app each time.
        appActivity.startActivity(Intent.createChooser(shareIntent, "分享给好友"));
	}
	
	public static void wxShareText(final String appId, final String title, final boolean isTimeline) {
		appActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Class<?> _class = Class.forName("com.velvilia.wechat.ShareHelper");
					
					if (_class != null) {
						// The three share helpers follow one pattern: the helper class is found by
						// name and the method by its exact parameter types, including primitive
						// boolean. A signature change on the helper side therefore only produces a
						// caught NoSuchMethodException.
						Method instanceMethod = _class.getMethod("shareText", Context.class, String.class, String.class, boolean.class);
						instanceMethod.invoke(_class, appActivity, appId, title, isTimeline);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void wxShareImageWithLocalPath(final String appId, final String imagePath, final boolean isTimeline) {
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Class<?> _class = Class.forName("com.velvilia.wechat.ShareHelper");
					
					if (_class != null) {
						Method instanceMethod = _class.getMethod("shareImageWithLocalPath", Context.class, String.class, String.class, boolean.class);
						instanceMethod.invoke(_class, appActivity, appId, imagePath, isTimeline);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void wxShareWebPage(final String appId, final String webUrl, final String title, final String desc, final boolean isTimeline) {
		appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Class<?> _class = Class.forName("com.velvilia.wechat.ShareHelper");
					
					if (_class != null) {
						// Argument order must match the lookup: context, app id, url, title,
						// description, timeline flag.
						Method instanceMethod = _class.getMethod("shareWebUrl", Context.class, String.class, String.class, String.class, String.class, boolean.class);
						instanceMethod.invoke(_class, appActivity, appId, webUrl, title, desc, isTimeline);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void openHomePage() {
	    // Starts HomePageActivity on the calling thread with no extras.
	    Intent client = new Intent(appActivity, HomePageActivity.class);
		appActivity.startActivity(client);
	}
}
