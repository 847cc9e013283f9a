/*
 * Keeps an in-memory map from uid to FriendInfo filled from the friends table, with lookups and
 * subscription flags that the list adapter reads. loadFriends clears the map before refilling it,
 * so after each load every entry is new, with subscribed false.
 */
package com.jaltevo.locationmonitor;

import android.database.Cursor;

import java.util.HashMap;

public class FriendRegistry {
	
	/**
	 * Keyed by boxed Integer uids, so lookups must pass an int or Integer, not a long.
	 */
	public static HashMap<Integer, FriendInfo> friendMap = new HashMap<Integer, FriendInfo>();
	public static int counter = 0;
	public static LocationData location = new LocationData();
	public static PlaceholderStub stub = new PlaceholderStub();
	public static boolean loaded = false;
	public static FriendInfo friendInfo = new FriendInfo();
	
	/**
	 * Linear scan of the table rows; returns the first position whose uid matches, or -1.
	 */
	public static int indexOfUid(int uid) {
		Cursor c = FriendDao.queryFriends();
		if( c == null )
			return -1;

		int nFriends = c.getCount();
		for( int i = 0; i < nFriends; ++i ) {
			c.moveToPosition(i);
			if( c.getInt(2) == uid ) {
				c.close();
				return i;
			}
		}
		c.close();
		
		return -1;
	}
	
	/**
	 * Creates the entry on first sight; an existing one keeps its subscribed flag, marker and
	 * location, and only the three contact fields are replaced.
	 */
	public static void updateFriendInfo(int uid, String name, String phone, int pwd) {
		FriendInfo friendInfo = friendMap.get(uid);
		if( friendInfo == null ) {
			friendInfo = new FriendInfo();
			friendMap.put(uid, friendInfo);
		}
		friendInfo.name = name;
		friendInfo.phone = phone;
		friendInfo.pwd = pwd;
	}
	
	public static boolean loadFriends() {
		friendMap.clear();
		
		Cursor c = FriendDao.queryFriends();
		if( c != null ) {
			int nFriends = c.getCount();
			for( int i = 0; i < nFriends; ++i ) {
				c.moveToPosition(i);
				updateFriendInfo(c.getInt(2), c.getString(1), c.getString(3), c.getInt(4));
			}
			c.close();
			return true;
		}
		
		return false;
	}
	
	public static FriendInfo getFriend(int uid) {
		return friendMap.get(uid);
	}
	
	/**
	 * Unknown uids are ignored, so flags can only be set for friends already loaded.
	 */
	public static void markSubscribed(int uid) {
		FriendInfo info = friendMap.get(uid);
		if( info != null )
			info.subscribed = true;
	}
	
	public static void markUnsubscribed(int uid) {
		FriendInfo info = friendMap.get(uid);
		if( info != null )
			info.subscribed = false;
	}
}
