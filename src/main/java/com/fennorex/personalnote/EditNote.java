package com.fennorex.personalnote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Edits the note given by "note_id" and returns to Notes_List for the category in "cat_id".
 */
public class EditNote extends ActionBarActivity {
	NotesDataAccessor notedata;
	Notes note;
	Intent i;
	String note_id,cat_id;
	TextView date,noteTitle,noteContent;
	Button edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_note);
		i = new Intent(this, Notes_List.class);
		note = new Notes();
		date = (EditText)findViewById(R.id.datepicker);
		noteTitle = (EditText)findViewById(R.id.NoteTopic);
		noteContent = (EditText)findViewById(R.id.Note);
		
		edit = (Button) findViewById(R.id.edit);
		
		notedata = new NotesDataAccessor(this);
		notedata.Open();
		
		// Both extras must be present, and note_id must parse as a long, or the screen fails on
		// open.
		Bundle extras = getIntent().getExtras();
		note_id=extras.getString("note_id");
		cat_id=extras.getString("cat_id");
		note = notedata.GetNote(Long.parseLong(note_id));
		date.setText(note.getNoteDate());
		noteTitle.setText(note.getNoteTitle());
		noteContent.setText(note.getNoteText().toString());
		
		
		edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int value = notedata.updateNotes(noteTitle.getText().toString(),noteContent.getText().toString(),date.getText().toString(),Long.parseLong(note_id));
						// When the result is not 1, a toast says so, and the fields keep their text.
						if(value==1){
							date.setText("");
							noteTitle.setText("");
							noteContent.setText("");
							Toast.makeText(getBaseContext(), "Data Updated", Toast.LENGTH_SHORT).show();
							// Notes_List needs cat_id to show the same category again.
							i.putExtra("cat_id", cat_id);
							startActivity(i);
							// Finishing keeps Back from returning to the cleared form.
							finish();
				
			}else {
				Toast.makeText(getBaseContext(), "Note did not Update", Toast.LENGTH_SHORT).show();
			}

		}
		});
	}
@Override
	public void onBackPressed(){
		// Back leaves without saving, so field edits are discarded. The toast appears whenever
		// Back is pressed here.
		Toast.makeText(getBaseContext(), "Note did not Update", Toast.LENGTH_SHORT).show();
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		notedata.Close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_note, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
