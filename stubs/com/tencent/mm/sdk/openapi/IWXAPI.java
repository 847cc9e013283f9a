/*
 * Stand-in for the WeChat SDK, which no registry serves under this package: the link to the WeChat
 * app, a host program that isn't here.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
