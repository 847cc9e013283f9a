/*
 * Stand-in for Baidu's map SDK (an Android aar whose native renderer doesn't load here): a plain
 * view that holds one BaiduMap and draws no tiles.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}
}
