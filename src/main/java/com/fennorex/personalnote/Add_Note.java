/*
 * Lets the user write a new note for one category, record or play an audio clip for it, and save
 * it to the notes table. onCreate opens the notes database, builds an AudioManager that picks a
 * fresh audio file path, adds record and play buttons above the form, and wires the create button.
 * The create click inserts the note with the category id taken from the launching intent, then
 * opens MainActivity. Back stops any running audio and, if nothing was saved, deletes the file.
 * The database stays open until onDestroy closes it.
 */
package com.fennorex.personalnote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class Add_Note extends ActionBarActivity {

	NotesDataAccessor notedata;
	Notes note;
	Intent categoryList;
	String note_id,cat_id;
	TextView date,noteTitle,noteContent;
	Button create;
	String filename=null;
	AudioManager audiorec;
	AudioManager.RecordButton mRecordButton;
	AudioManager.PlayButton mPlayButton;
	boolean saved = false;

	@SuppressLint({ "ShowToast", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add__note);
		notedata = new NotesDataAccessor(this);
		notedata.Open();
		categoryList = new Intent(this, MainActivity.class);
		// Both extras arrive as strings; cat_id must be a numeric string, since the create click
		// parses it with Long.parseLong.
		cat_id = getIntent().getStringExtra("cat_id");
		note_id = getIntent().getStringExtra("note_id");
		// Constructing AudioManager sets its shared static file name to a new timestamped path,
		// which the record and play buttons below then use.
		audiorec = new AudioManager();

		ViewGroup mainView = (ViewGroup) findViewById(R.id.note_add);
		
		
		LinearLayout ll = new LinearLayout(this);
		mRecordButton = new AudioManager.RecordButton(this);
		ll.addView(mRecordButton,
			            new LinearLayout.LayoutParams(
			                ViewGroup.LayoutParams.WRAP_CONTENT,
			                ViewGroup.LayoutParams.WRAP_CONTENT,
			                0));
		mPlayButton = new AudioManager.PlayButton(this);
		ll.addView(mPlayButton,
			            new LinearLayout.LayoutParams(
			                ViewGroup.LayoutParams.WRAP_CONTENT,
			                ViewGroup.LayoutParams.WRAP_CONTENT,
			                0));
		mainView.addView(ll);
		// The AudioManager constructor always assigns a path, so filename holds this screen's
		// audio path even before anything is recorded.
		if (!audiorec.getFileName().isEmpty()) {
			filename = audiorec.getFileName();
		}
		
				
		note = new Notes();
		date = (EditText) findViewById(R.id.datepicker);
		noteTitle = (EditText) findViewById(R.id.NoteTopic);
		noteContent = (EditText) findViewById(R.id.Note);

		create = (Button) findViewById(R.id.create);
		create.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// A note needs a title, so an empty one is not inserted.
				if (!noteTitle.getText().toString().isEmpty()) {
				// filename is passed here whether or not a clip was recorded.
				note = notedata.CreateNotes(noteTitle.getText().toString(),
						noteContent.getText().toString(), date.getText()
								.toString(), filename, Long.parseLong(cat_id));
					saved=true;
					date.setText("");
					noteTitle.setText("");
					noteContent.setText("");
					Toast.makeText(getBaseContext(), "Data Inserted", Toast.LENGTH_SHORT)
							.show();
					// File.length() returns 0 for a file that does not exist, so a missing
					// recording and an empty one both reach the delete below.
					File file = new File(filename);
					
					// drop the audio file if nothing was recorded
					if(file.length()<=0){
					file.delete();
					}
						startActivity(categoryList);
				} else {
					Toast.makeText(getBaseContext(), "Could not Insert", Toast.LENGTH_SHORT).show();
				}

			}

		});
		
		
	}

	/**
	 * Leaving by Back stops recording and playback, and before saving deletes this screen's audio
	 * file.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed(){
		// A running recording or playback holds the file, so it is stopped first.
		if (!mRecordButton.mStartRecording) {
			AudioManager.onRecord(false);
		}
		if (!mPlayButton.mStartPlaying) {
			AudioManager.onPlay(false);
		}
		// saved is set only by a successful create click, so Back after saving keeps the file the
		// inserted note refers to.
		File file = new File(filename);
		
		// the note was not saved, so its audio file is discarded
		if(!saved){
		file.delete();
		Toast.makeText(getBaseContext(), "Note note Saved", Toast.LENGTH_SHORT)
		.show();
		
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Releases the database opened in onCreate.
		notedata.Close();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add__note, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
