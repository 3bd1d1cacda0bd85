/*
 * Holds the table and column names and the CREATE statements for two tables kept in one database
 * file. Both key columns are named "_id", which is the name BaseColumns defines for a row id. In
 * the notes table, title, date and category are required, while text and audio path may be null.
 */
package com.fennorex.personalnote;

import android.provider.BaseColumns;

public class TableData {

	public TableData(){
		
	}
	
	/*Category Table*/
	public static abstract class Cat_Table implements BaseColumns{
		public static final String Cat_Table = "Category";
		public static final String Cat_Name="cat_name";
		public static final String Cat_Info="cat_info";
		public static final String Cat_id="_id";
		public static final String CREATE_CATEGORY_TABLE="create table "+ Cat_Table + "("+Cat_id+ " integer primary key autoincrement, "
				+ Cat_Name + " text not null, " + Cat_Info + " text not null);";
		public static final String DbName="personalnotes.db";
		/**
		 * Schema version number for the database file.
		 */
		public static final int Version=3;
	}
	
	/*Notes table*/
	public static abstract class Notes_Table implements BaseColumns{
		public static final String Table_Name="notes_table";
		public static final String Note_Title="note_title";
		public static final String Note_Date="note_date";
		public static final String Note_Text="note_text";
		public static final String Note_Audio="note_audio";
		/**
		 * A plain integer column holding a category id; the schema declares no foreign key linking
		 * it to the category table.
		 */
		public static final String Cat_id="cat_id";
		public static final String Note_id="_id";
		
		public static final String CREATE_NOTES_TABLE="create table " + "\t   "+ 
				Table_Name + "("+Note_id+ " integer primary key autoincrement, " + Note_Date + " text not null, "
		+ Note_Title + " text not null, " + Note_Text + " text, " +
				Note_Audio + " text, " + Cat_id + " integer not null);";
		public static final String DbName="personalnotes.db";
	}
}
