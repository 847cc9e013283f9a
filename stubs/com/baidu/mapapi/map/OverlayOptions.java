/*
 * Stand-in for Baidu's map SDK (an Android aar): the description of an overlay to add.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay build();
}
