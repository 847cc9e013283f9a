/*
 * Static access to the friends SQLite table through one shared writable database; open must
 * succeed before any other method, since the others use the database field directly. Every query
 * selects _id, name, uid, phone, pwd in that order, so column 2 is the uid, and none adds an
 * ordering clause, so positions given to getFriendUidAt and deleteFriend index that unordered
 * result.
 */
package com.jaltevo.locationmonitor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FriendDao {

	private static DatabaseHelper dbHelper = null;
	private static SQLiteDatabase database = null;
	private static Context context = null;

	/**
	 * Returns the uid at position i, or -1 when i is negative or not below the row count.
	 */
	public static int getFriendUidAt(int i) {
		int uid = -1;
		
		Cursor c = database.query("friends", new String[] {"_id", "name", "uid", "phone", "pwd"}, null, null, null, null, null);
		if( c == null )
			return uid;
		
		if( i < c.getCount() && i >= 0 ) {
			c.moveToPosition(i);
			uid = c.getInt(2);
		}
		c.close();
		
		return uid;
	}
	
	static public long insertFriend(String name, int uid, String phone, int pwd) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("uid", uid);
		cv.put("phone", phone);
		cv.put("pwd", pwd);
		return database.insert("friends", null, cv);
	}
	
	static public Cursor queryFriends() {
		return database.query("friends", new String[] { "_id", "name", "uid", "phone", "pwd" }, null, null, null, null, null);
	}
	
	/**
	 * Only the first successful call stores the context and opens the database; later calls return
	 * true without using their argument.
	 */
	static public boolean open(Context context) {
		if( dbHelper == null ) {
			if( context == null )
				return false;
			
			FriendDao.context = context;
			dbHelper = new DatabaseHelper(FriendDao.context);
			database = dbHelper.getWritableDatabase();
		}
		
		return true;
	}
	
	static public int countFriends() {
		Cursor cursor = database.query("friends", new String[] { "_id", "name", "uid", "phone", "pwd" }, null, null, null, null, null);
		if( cursor == null )
			return 0;
		
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	public static boolean hasFriend(int uid) {
		Cursor c;
		// Returns true when at least one row has the uid.
		c = database.query(true, "friends", new String[] { "_id", "name", "uid", "phone", "pwd" }, 
				"uid=" + uid, null, null, null, null, null);
		if( c == null )
			return false;
		
		int count = c.getCount();
		c.close();
		return count != 0;
	}
	
	/**
	 * Writes only the name column of rows with the given uid; true when at least one row changed.
	 */
	static public boolean updateFriendName(String newName, int uid, String unusedPhone, int unusedPwd) {
		ContentValues args = new ContentValues();
		args.put("name", newName);
		return database.update("friends", args, "uid=" + uid, null) > 0;
	}
	
	static public boolean deleteAllFriends() {
		// Returns false when the table was already empty.
		return database.delete("friends", null, null) > 0;
	}
	
	static public boolean deleteFriend(int i) {
		// An out-of-range position gives -1 and returns false without deleting.
		int uid = getFriendUidAt(i);
		if( uid == -1 )
			return false;
		
		return database.delete("friends", "uid=" + uid, null) > 0;
	}
}
