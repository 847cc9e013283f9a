/*
 * Sends a webpage message with a fixed title, description and launcher-icon thumbnail through the
 * preference's WeChat API handle.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

class ShareConfirmListener
		implements DialogInterface.OnClickListener {
	
	final PreferenceShareApp app;
	
	ShareConfirmListener(PreferenceShareApp app) {
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = "http://shouji.baidu.com";
		
		WXMediaMessage message = new WXMediaMessage(webpageObject);
		message.title = "快来一起使用'亲亲定位'";
		message.description = "一款免费的手机定位应用，随时查询家人和好友的位置！";
		// The decoded bitmap is recycled right after PNG compression, as nothing else uses it.
		message.thumbData = AppUtils.bitmapToPngBytes( BitmapFactory.decodeResource(app.context.getResources(), R.drawable.ic_launcher), true );

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is webpage followed by the current time in milliseconds.
		req.transaction = AppUtils.appendTimestamp("webpage");
		req.message = message;
		// Index 0, the first listed scene, maps to WXSceneTimeline; any other index maps to
		// WXSceneSession.
		req.scene = (app.selectedScene != 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		app.wxApi.sendReq(req);
	}

}
