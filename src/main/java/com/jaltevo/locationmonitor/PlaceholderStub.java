/*
 * Empty class; FriendRegistry holds one shared instance of it.
 */
package com.jaltevo.locationmonitor;

public class PlaceholderStub {
}
