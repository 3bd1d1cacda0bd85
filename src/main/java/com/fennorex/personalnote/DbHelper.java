/*
 * Creates and versions the app's SQLite database with two tables, Category and notes_table, whose
 * column names the data accessors read from these constants.
 */
package com.fennorex.personalnote;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public static final String KEY_ID = "_id";
	public static final String KEY_CATEGORY_NAME = "cat_name";
	public static final String KEY_CATEGORY_INFO = "cat_info";

	public static final String CATEGORY_TABLE = "Category";


	public static final String KEY_NOTE_DATE = "note_date";
	public static final String KEY_NOTE_TEXT = "note_text";
	public static final String KEY_NOTE_TITLE = "note_title";
	public static final String KEY_NOTE_AUDIO = "note_audio";
	/**
	 * Holds a Category _id in a plain integer column with no foreign key, so deleting a category
	 * does not remove its notes by itself.
	 */
	public static final String KEY_CATEGORY_ID = "cat_id";
	public static final String NOTES_TABLE = "notes_table";



	private static final String DATABASE_NAME = "personalnotes.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created at an earlier
	 * version.
	 */
	private static final int DATABASE_VERSION = 3;

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	
		db.execSQL("create table " + CATEGORY_TABLE
				+ "(" + KEY_ID
				+ " integer primary key autoincrement, " + KEY_CATEGORY_NAME
				+ " text not null, " + KEY_CATEGORY_INFO + " text not null);");
		db.execSQL("create table " + "\t   "
				+ NOTES_TABLE
				+ "(" + KEY_ID
				+ " integer primary key autoincrement, " + KEY_NOTE_DATE
				+ " text not null, " + KEY_NOTE_TITLE + " text not null, " + KEY_NOTE_TEXT + " text, "+ KEY_NOTE_AUDIO + " text, " 
				+ KEY_CATEGORY_ID + " integer not null);");
		System.out.println("create table " + "\t   " + NOTES_TABLE + "("
				+ KEY_ID + " integer primary key autoincrement, " + KEY_NOTE_DATE
				+ " text not null, " + KEY_NOTE_TITLE + " text not null, " + KEY_NOTE_TEXT + " text, "+ KEY_NOTE_AUDIO + " text, " 
				+ KEY_CATEGORY_ID + " integer not null);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Upgrading drops both tables and rebuilds them empty, so every stored category and note
		// is lost on a version change.
		db.execSQL("DROP TABLE IF EXISTS" + " '" + CATEGORY_TABLE + "'");
		db.execSQL("DROP TABLE IF EXISTS" + " '" + NOTES_TABLE + "'");
		onCreate(db);
	}

}
