/*
 * Shares text, a local image or a web page to WeChat through its Open SDK. Each public method
 * wraps its content in a WXMediaMessage and passes it to send, along with a short kind tag. send
 * registers the app ID, builds the request and sends it to a chat when isTimeline is false or to
 * the timeline when it is true. The result of sendReq is ignored, so callers never learn whether
 * the share went out.
 */
package com.velvilia.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareHelper {

	public static void shareText(Context context, String appId, String text, boolean isTimeline) {
		WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
		msg.description = text;
		send(context, appId, "text", msg, isTimeline);
	}

	public static void shareImageWithLocalPath(Context context, String appId, String imagePath, boolean isTimeline) {
		WXImageObject imageObject = new WXImageObject();
		imageObject.setImagePath(imagePath);
		send(context, appId, "img", new WXMediaMessage(imageObject), isTimeline);
	}

	public static void shareWebUrl(Context context, String appId, String webUrl, String title, String desc, boolean isTimeline) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		send(context, appId, "webpage", msg, isTimeline);
	}

	private static void send(Context context, String appId, String type, WXMediaMessage msg, boolean isTimeline) {
		// A new API object is created and registered on every share, so nothing is kept between
		// calls and each call may use a different app ID.
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
		api.registerApp(appId);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction tag joins the content kind with the millisecond clock, such as img
		// followed by the current time, which keeps two shares apart unless they start in the same
		// millisecond.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
