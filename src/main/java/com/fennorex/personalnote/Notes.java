/*
 * Plain data holder for one note row. It carries the row id, title, date, text, audio file path
 * and category id. NotesDataAccessor fills every field from a cursor row, and views read them back
 * through the getters; no checks are made on any value.
 */
package com.fennorex.personalnote;

public class Notes {
	private long NoteId;
	private String NoteTitle;
	private String NoteDate;
	private String NoteText;
	private String NoteAudio;
	private long CatId;
	
	public long getNoteId() {
		return NoteId;
	}
	public void setNoteId(long noteId) {
		NoteId = noteId;
	}
	public String getNoteTitle() {
		return NoteTitle;
	}
	public void setNoteTitle(String noteTitle) {
		NoteTitle = noteTitle;
	}
	public String getNoteDate() {
		return NoteDate;
	}
	public void setNoteDate(String noteDate) {
		NoteDate = noteDate;
	}
	public String getNoteText() {
		return NoteText;
	}
	public void setNoteText(String noteText) {
		NoteText = noteText;
	}
	public String getNoteAudio() {
		return NoteAudio;
	}
	public void setNoteAudio(String noteAudio) {
		NoteAudio = noteAudio;
	}
	public long getCatId() {
		return CatId;
	}
	public void setCatId(long catId) {
		CatId = catId;
	}
	
}
