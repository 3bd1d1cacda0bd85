package com.fennorex.personalnote;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class NoteView extends ActionBarActivity {
	TextView topic,content,audio;
	Notes note;
	NotesDataAccessor noteds;
	String note_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_view);
		topic=(TextView)findViewById(R.id.txttopic);
		content=(TextView)findViewById(R.id.txtcontent);
		
		// The caller must put the note's row id in the "note_id" extra as a decimal string. A
		// missing or non-numeric value makes Long.parseLong throw.
		note_id=getIntent().getStringExtra("note_id");
		noteds=new NotesDataAccessor(this);
		// Open must run before GetNote, because the accessor's database handle is only set there.
		noteds.Open();
		
		note=noteds.GetNote(Long.parseLong(note_id));
		topic.setText(note.getNoteTitle());
		content.setText(note.getNoteText().toString());
	}

	@Override
	protected void onDestroy() {
		noteds.Close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.note_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		return super.onOptionsItemSelected(item);
	}
}
