/*
 * Lists the notes of one category and sends the user on to the view, edit and add screens for that
 * category. The category id arrives once as a string extra and is kept in cat_id. It is forwarded
 * to the edit and add screens, and it is parsed for every list reload. One NotesDataAccessor is
 * opened in onCreate, used by showNotes and the delete action, and closed in onDestroy. showNotes
 * runs on every onResume and after each delete, so the list reflects changes made elsewhere.
 */
package com.fennorex.personalnote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists the notes of the category in the "cat_id" extra. A tap views a note, a long press offers
 * Edit and Delete, and the action bar item adds a note to this category.
 */
public class Notes_List extends ActionBarActivity {

	NotesDataAccessor notedata;
	ListView list;
	/**
	 * Kept as the string received, and forwarded unchanged in the edit and add intents.
	 */
	String cat_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes__list);
		// Precondition: the extra must be a decimal long string, because showNotes passes it to
		// Long.parseLong. If it is null or not a number, the first onResume throws
		// NumberFormatException.
		cat_id = getIntent().getStringExtra("cat_id");
		notedata = new NotesDataAccessor(this);
		notedata.Open();
		list = (ListView) findViewById(R.id.list);

		// The row tag holds the note id (see NotesArrayAdapter).
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Notes_List.this, NoteView.class);
				i.putExtra("note_id", String.valueOf(view.getTag()));
				startActivity(i);
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Final so that the dialog's inner listener can use it after the long press
				// returns.
				final String note_id = String.valueOf(view.getTag());
				new AlertDialog.Builder(Notes_List.this).setItems(new String[] { "Edit", "Delete" },
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent i = new Intent(Notes_List.this, EditNote.class);
							i.putExtra("note_id", note_id);
							// Also passes the category, so that EditNote can return to this list
							// after saving.
							i.putExtra("cat_id", cat_id);
							startActivity(i);
						} else {
							notedata.deleteNotes(note_id);
							// Needed because the dialog does not take the activity through
							// onResume, so nothing else would rebuild the list after the delete.
							showNotes();
						}
					}
				}).show();
				// Consumes the long press so that the tap listener does not also open the note.
				return true;
			}
		});
	}

	/**
	 * Reloads the list whenever the screen shows, so added and edited notes appear.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showNotes();
	}

	void showNotes() {
		// A fresh adapter is built for every call, holding only the rows whose category matches
		// cat_id.
		list.setAdapter(new NotesArrayAdapter(this, notedata.getNotesByCategory(Long.parseLong(cat_id))));
	}

	@Override
	protected void onDestroy() {
		notedata.Close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notes__list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_add) {
			Intent i = new Intent(this, Add_Note.class);
			// Without this extra the new note would have no category to be stored under.
			i.putExtra("cat_id", cat_id);
			startActivity(i);
			return true;
		}
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
