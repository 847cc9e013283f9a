/*
 * Stand-in for Baidu's map SDK (an Android aar): a marker's image; nothing is drawn, so it keeps none.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
