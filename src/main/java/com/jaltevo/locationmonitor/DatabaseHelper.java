/*
 * Gives SQLiteOpenHelper the friends.db file name and schema version 1, and creates the friends
 * table, keyed by an autoincrement _id with name, uid, phone and pwd columns, when the file is
 * first made.
 */
package com.jaltevo.locationmonitor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that holds the "friends" table read by FriendDao.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// SQLiteOpenHelper calls onCreate only while no friends.db exists yet.
		super(context, "friends.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE friends (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, uid INTEGER, phone TEXT, pwd INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
