/*
 * Stand-in for the WeChat SDK (served by no registry under this package): a web page to share.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
