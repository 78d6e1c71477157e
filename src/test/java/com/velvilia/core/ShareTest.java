/*
 * Robolectric tests of JSCall's sharing calls. Text and image shares are read back from the
 * chooser that AppActivity starts, checking action, type and extras. Image paths that name no file
 * are dropped, and empty input shares nothing. WeChat shares are read back as the request the SDK
 * sends and checked for content and scene.
 */
package com.velvilia.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private AppActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private Intent shared() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The share intent travels inside the chooser as EXTRA_INTENT; when no chooser was started
		// this gives null, which the empty-share test relies on.
		return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private File image(String name) throws Exception {
		File file = new File(activity.getCacheDir(), name);
		// An empty file is enough, since only whether the path exists decides whether an image is
		// shared.
		file.createNewFile();
		return file;
	}

	@Test
	public void shareTextSendsPlainText() {
		JSCall.shareText("来玩吧");
		Intent intent = shared();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("来玩吧", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareImageSendsTheImagesThatExist() throws Exception {
		File first = image("a.png");
		// The argument is a JSON array of paths; only the first exists, so a single image goes out
		// with ACTION_SEND and one EXTRA_STREAM URI.
		JSCall.shareImage("[\"" + first + "\", \"/no/such.png\"]");
		Intent intent = shared();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(Uri.fromFile(first), intent.getParcelableExtra(Intent.EXTRA_STREAM));

		File second = image("b.png");
		JSCall.shareImage("[\"" + first + "\", \"" + second + "\"]");
		intent = shared();
		// Two existing images switch the action to ACTION_SEND_MULTIPLE and the stream extra to a
		// list kept in the given order.
		assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
		assertEquals(Arrays.asList(Uri.fromFile(first), Uri.fromFile(second)), intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareImageOfNothingSharesNothing() {
		JSCall.shareImage("");
		JSCall.shareImage(null);
		assertNull(shared());
	}

	// the WeChat app is not installed: the request the SDK hands it is read from the started intent
	private SendMessageToWX.Req wxRequest() {
		Intent intent = shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity();
		assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// fromBundle rebuilds the request from the extras the SDK put in the intent, so its
		// message and scene can be read.
		req.fromBundle(intent.getExtras());
		return req;
	}

	@Test
	public void wxSharesReachWeChatInTheSceneAsked() throws Exception {
		JSCall.wxShareText("wxapp", "来玩吧", false);
		SendMessageToWX.Req req = wxRequest();
		assertEquals("来玩吧", ((WXTextObject) req.message.mediaObject).text);
		// false picks a chat; the true calls below pick the timeline.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

		String path = image("c.png").getPath();
		JSCall.wxShareImageWithLocalPath("wxapp", path, true);
		req = wxRequest();
		assertEquals(path, ((WXImageObject) req.message.mediaObject).imagePath);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);

		JSCall.wxShareWebPage("wxapp", "http://localhost/game", "标题", "描述", true);
		req = wxRequest();
		assertEquals("http://localhost/game", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("标题", req.message.title);
		assertEquals("描述", req.message.description);
	}
}
