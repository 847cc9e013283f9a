/*
 * Stand-in for Baidu's map SDK (an Android aar): something added to the map.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
