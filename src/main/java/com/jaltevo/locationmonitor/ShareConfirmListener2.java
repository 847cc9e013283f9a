/*
 * Confirm handler of the share dialog. It sends a WeChat webpage message through the activity's
 * wxApi, with a fixed link, title and description, and the launcher icon encoded as PNG bytes for
 * the thumbnail.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

class ShareConfirmListener2 implements DialogInterface.OnClickListener {
	
	final ShareDialogClickListener owner;
	
	ShareConfirmListener2(ShareDialogClickListener argOwner) {
		owner = argOwner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://shouji.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "快来一起使用'亲亲定位'";
        msg.description = "一款免费的手机定位应用，随时查询家人和好友的位置！";
        
        Bitmap bmp = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.ic_launcher);
        msg.thumbData = AppUtils.bitmapToPngBytes(bmp, true);
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the word webpage with a timestamp appended by AppUtils, so each
        // request is tagged by the time it was sent.
        req.transaction = AppUtils.appendTimestamp("webpage");
        req.message = msg;
        // A selectedIndex of 0, the first row, posts to the timeline scene; any other value sends
        // to a chat session.
        req.scene =  owner.activity.selectedIndex == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        owner.activity.wxApi.sendReq(req);
	}
}
