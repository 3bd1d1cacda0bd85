/*
 * Reads and writes rows of the Category table through DbHelper. Open must be called before any
 * query, since database stays null until then, and Close releases it. Deleting a category first
 * removes its notes and their audio files through NotesDataAccessor, then the category row.
 */
package com.fennorex.personalnote;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CategoryDataAccessor {

	private SQLiteDatabase database;
	private DbHelper dbHelper;
	/**
	 * Static, so the context from the most recent construction is the one deleteCategory hands to
	 * NotesDataAccessor.
	 */
	private static Context con;
	private String[] allColumns = { DbHelper.KEY_ID,
			DbHelper.KEY_CATEGORY_NAME, DbHelper.KEY_CATEGORY_INFO };

	public CategoryDataAccessor(Context cont) {
		this.con = cont;
		dbHelper = new DbHelper(con);
	}

	public void Open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void Close() {
		dbHelper.close();
	}

	public Category getCategory(long id) {
		// If no row has this id, moveToFirst finds nothing and reading the row throws, so callers
		// must pass an existing id.
		Cursor cursor = database.query(dbHelper.CATEGORY_TABLE, allColumns,
				dbHelper.KEY_ID + " = " + id, null, null, null, null, null);
		cursor.moveToFirst();
		Category cat = RetrieveCategory(cursor);
		cursor.close();
		return cat;
	}

	public int updateCategory(String catName, String catInfo, long catid){
		ContentValues values = new ContentValues();
		values.put(dbHelper.KEY_ID ,catid);
		values.put(dbHelper.KEY_CATEGORY_NAME,catName);
		values.put(dbHelper.KEY_CATEGORY_INFO,catInfo);
		// Returns the number of rows changed, 1 for an existing id and 0 otherwise; EditCategory
		// treats only 1 as success.
		return database.update(dbHelper.CATEGORY_TABLE, values, dbHelper.KEY_ID+" = "+catid, null);
		
	}
	public Category CreateCategory(String CatName, String CatInfo, int recur_id) {
		ContentValues values = new ContentValues();
		values.put(dbHelper.KEY_CATEGORY_NAME, CatName);
		values.put(dbHelper.KEY_CATEGORY_INFO, CatInfo);
		// insert returns -1 on failure, and the query below then finds no row to read.
		long insertId = database
				.insert(dbHelper.CATEGORY_TABLE, null, values);
		Cursor cursor = database.query(dbHelper.CATEGORY_TABLE, allColumns,
				dbHelper.KEY_ID + " = " + insertId, null, null, null, null,
				null);
		cursor.moveToFirst();
		Category newCat = RetrieveCategory(cursor);
		cursor.close();
		return newCat;
	}

	public void deleteCategory(String id) {
		NotesDataAccessor notesds = new NotesDataAccessor(con);
		notesds.Open();
		// The notes are listed before any is deleted, so the loop works on a fixed list.
		List<Notes> notes = notesds.getNotesByCategory(Long.parseLong(id));
		
		
		// remove every note of the category together with its audio file
		for(Notes note : notes){
			notesds.deleteNotes(String.valueOf(note.getNoteId()));
			String audiourl = note.getNoteAudio();
			// A note without a recording has a null audio path and no file.
			if (audiourl != null) {
			File file = new File(audiourl);
			if (file.delete()) {
				System.out.println("File Deleted aswell");
			}
			}
		}
		notesds.Close();

		// The notes table has no foreign key to Category, so its rows were removed by hand above
		// before this row.
		database.delete(DbHelper.CATEGORY_TABLE, DbHelper.KEY_ID + " = " + id, null);

	}

	public List<Category> getAllCategories() {
		List<Category> cats = new ArrayList<Category>();
		Cursor cursor = database.query(dbHelper.CATEGORY_TABLE, allColumns,
				null, null, null, null, null);
		// On an empty table moveToFirst leaves the cursor after last, so the loop does not run and
		// an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Category cat = RetrieveCategory(cursor);
			cats.add(cat);
			cursor.moveToNext();
		}
		cursor.close();
		return cats;
	}

	/**
	 * The cursor must be on a row. Name and info are not-null columns, so both are set.
	 */
	private Category RetrieveCategory(Cursor cursor) {
		Category cat = new Category();
		cat.setId(cursor.getLong(cursor.getColumnIndex(DbHelper.KEY_ID)));
		
		cat.setCategoryName(cursor.getString(cursor.getColumnIndex(DbHelper.KEY_CATEGORY_NAME)));
		cat.setCategoryInfo(cursor.getString(cursor.getColumnIndex(DbHelper.KEY_CATEGORY_INFO)));
		
		return cat;
	}

}
