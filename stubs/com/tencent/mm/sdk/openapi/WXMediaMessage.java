/*
 * Stand-in for the WeChat SDK (served by no registry under this package): a shared message.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public final WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
