/*
 * Data access for the notes table, reached through the helper's writable SQLite database. Open
 * must run before any other method, because the database field is set only there. Each query uses
 * the same column projection, and RetrieveNotes turns the current cursor row into a Notes object
 * by looking each column up by name. Selections are built by appending the numeric id to the
 * column name, for example "cat_id = 4". Deleting a note also removes its audio file from storage.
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

public class NotesDataAccessor {

	private DbHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Every query projects these columns, so RetrieveNotes can find each one by name.
	 */
	private String[] allColumns = {TableData.Notes_Table.Note_id,TableData.Notes_Table.Note_Date,
			TableData.Notes_Table.Note_Title,TableData.Notes_Table.Note_Text,TableData.Notes_Table.Note_Audio,
			TableData.Notes_Table.Cat_id};
	
	public NotesDataAccessor(Context con){
		dbHelper=new DbHelper(con);
	}
	
	public void Open() throws SQLException{
		database=dbHelper.getWritableDatabase();
	}
	
	public void Close(){
		dbHelper.close();
	}
	
	//Update exsiting Note
	public int updateNotes(String NoteTitle,String NoteText,String NoteDate,long noteId){
		ContentValues values = new ContentValues();
		// The id is written back with the same value the where clause matches, so the row keeps
		// its key.
		values.put(TableData.Notes_Table.Note_id, noteId);
	    values.put(TableData.Notes_Table.Note_Title, NoteTitle);
	    values.put(TableData.Notes_Table.Note_Text, NoteText);
	    values.put(TableData.Notes_Table.Note_Date, NoteDate);
	    // Returns the number of rows changed: 1 when a note with that id exists and 0 otherwise,
	    // since _id is the primary key.
	    return database.update(TableData.Notes_Table.Table_Name, values, TableData.Notes_Table.Note_id+" = "+noteId,
	    		null);
	}
	
	// Create a note in DB
	public Notes CreateNotes(String NoteTitle,String NoteText,String NoteDate,String AudioUrl,long Catid){
		ContentValues values = new ContentValues();
	    		
	    values.put(TableData.Notes_Table.Note_Title, NoteTitle);
	    values.put(TableData.Notes_Table.Note_Text, NoteText);
	    values.put(TableData.Notes_Table.Note_Date, NoteDate);
	    values.put(TableData.Notes_Table.Note_Audio, AudioUrl);
	    values.put(TableData.Notes_Table.Cat_id, Catid);
	    
	    // Returns the generated row id, or -1 if the insert failed.
	    long insertId = database.insert(TableData.Notes_Table.Table_Name, null,
	    		values);

	    // The row is read back so the returned object carries the generated id; an insert
	    // returning 7, for example, is then queried with "_id = 7".
	    Cursor cursor = database.query(TableData.Notes_Table.Table_Name,allColumns,TableData.Notes_Table.Note_id+" = "+ insertId, 
	    		null,null, null, null, null);
	    cursor.moveToFirst();
	    Notes newNotes = RetrieveNotes(cursor);
	    cursor.close();
	    return newNotes;
	}
	
	//Delete notes by category id
	public boolean deleteNotesByCategory(Long id){
		database.delete(TableData.Notes_Table.Table_Name, TableData.Notes_Table.Cat_id+" = "+id, null);
		System.out.println("Deleted sub cat");
        // Returns true whether or not any rows matched.
        return true;
	}
	
	//Delete a note
	public void deleteNotes(String id){
		Notes n;
		// DeleteFiles always returns true, so this branch runs for every call.
		if(DeleteFiles(Long.parseLong(id))){
			try{
				n=GetNote(Long.parseLong(id));
				// A note without a recording has a null audio path and no file to delete.
				if(n.getNoteAudio()!=null){
		        File file = new File(n.getNoteAudio());
		        file.delete();
				}
		        // A failure before endTransaction is caught below and only printed, so callers get
		        // no error either way.
		        database.beginTransaction();
		        database.delete(TableData.Notes_Table.Table_Name, TableData.Notes_Table.Note_id+ " = " + Long.parseLong(id), null);
		        database.setTransactionSuccessful();
		        database.endTransaction();
	    	}
	    	catch(Exception e){
	    		e.printStackTrace();
	    	}
		}
	}
	
	//Get A Note
	public Notes GetNote(long id){
		 // Expects a row with this id to exist, since the cursor is read right after moveToFirst.
		 Cursor cursor = database.query(TableData.Notes_Table.Table_Name,allColumns,TableData.Notes_Table.Note_id+" = "+id, 
				 null,null,null,null,null);
		 cursor.moveToFirst();
		 Notes note=RetrieveNotes(cursor);
		 cursor.close();
		 return note;
	}
	
	//Delete a files related to note
	public boolean DeleteFiles(long id) {
		Cursor cursor = database.query(TableData.Notes_Table.Table_Name,allColumns,TableData.Notes_Table.Note_id+" = "+id, 
				 null,null,null,null,null);
		try {	
			// With no matching row nothing is deleted, and true is still returned.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
			    // The audio column is nullable, and getString gives null for SQL NULL, which the
			    // next check handles.
			    String audiourl=cursor.getString(cursor.getColumnIndex(TableData.Notes_Table.Note_Audio));
			    if(audiourl!=null){
			    File file = new File(audiourl);
			    file.delete();
		          System.out.println("FILE ALSO DELETED");
			    }
			} 
		}
		finally{
			cursor.close();
		}
		return true;
	}
	
	//Get Notes by category
	public List<Notes> getNotesByCategory(long id)
	{
		List<Notes> notes=new ArrayList<Notes>();
		 Cursor cursor = database.query(TableData.Notes_Table.Table_Name,allColumns,TableData.Notes_Table.Cat_id+" = "+id, 
				 null,null,null,null,null);
		 // On an empty result the cursor is already past the last row, so the loop is skipped and
		 // an empty list is returned.
		 cursor.moveToFirst();
		 while (!cursor.isAfterLast()) {
			 Notes note=RetrieveNotes(cursor);
			 notes.add(note);
			 cursor.moveToNext();
		 }
		 cursor.close();
		return notes;
	}
	
	//Build a Notes object from the current cursor row
	private Notes RetrieveNotes(Cursor cursor) {
		Notes notes=new Notes();
		notes.setNoteId(cursor.getLong(cursor.getColumnIndex(TableData.Notes_Table.Note_id)));
		notes.setNoteTitle(cursor.getString(cursor.getColumnIndex(TableData.Notes_Table.Note_Title)));
		notes.setNoteText(cursor.getString(cursor.getColumnIndex(TableData.Notes_Table.Note_Text)));
		notes.setNoteDate(cursor.getString(cursor.getColumnIndex(TableData.Notes_Table.Note_Date)));
		notes.setNoteAudio(cursor.getString(cursor.getColumnIndex(TableData.Notes_Table.Note_Audio)));
		notes.setCatId(cursor.getLong(cursor.getColumnIndex(TableData.Notes_Table.Cat_id)));
		return notes;
	}
}
