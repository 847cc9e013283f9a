/*
 * Stand-in for the WeChat SDK (served by no registry under this package). sendReq hands the request
 * on as an Intent for the WeChat app, package com.tencent.mm.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			private String registeredId = appId;

			@Override
			public boolean registerApp(String id) {
				registeredId = id;
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage("com.tencent.mm");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("appId", registeredId);
				intent.putExtra("transaction", req.transaction);
				intent.putExtra("scene", req.scene);
				intent.putExtra("title", req.message.title);
				intent.putExtra("description", req.message.description);
				intent.putExtra("webpageUrl", req.message.mediaObject.webpageUrl);
				intent.putExtra("thumbData", req.message.thumbData);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
