package com.fennorex.personalnote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

/**
 * Edits the category given by the "cat_id" extra. The fields are filled from the stored row.
 */
public class EditCategory extends ActionBarActivity {
	
	CategoryDataAccessor CatAccessor;
	Category category;
	EditText CatName,CatInfo;
	Intent i;
	Button update;
	TimePicker time;
	CheckBox recur;
	String cat_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_category);
		
		// Must be present and numeric. Long.parseLong below and in the click handler throws
		// otherwise.
		cat_id = getIntent().getStringExtra("cat_id");
		
		i = new Intent(this, MainActivity.class);
		CatAccessor = new CategoryDataAccessor(this);
		CatAccessor.Open();
		category = new Category();
		
		CatName = (EditText)findViewById(R.id.Cat_Name);
		
		CatInfo = (EditText)findViewById(R.id.Cat_Info);
		
		
		update = (Button) findViewById(R.id.update); 
		// Loads the row before the listener is attached, so the fields show the current values.
		category = CatAccessor.getCategory(Long.parseLong(cat_id));
		
		CatName.setText(category.getCategoryName());
		CatInfo.setText(category.getCategoryInfo());
		
		
		update.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Success means exactly one row changed. Otherwise only a toast is shown, and the
				// fields keep their text.
				int value = CatAccessor.updateCategory(CatName.getText().toString(), CatInfo.getText().toString(), Long.parseLong(cat_id));
				if(value==1){
					Toast.makeText(getBaseContext(), "Data Updated", Toast.LENGTH_SHORT).show();
					CatName.setText("");
					CatInfo.setText("");
					// Finishing keeps Back from returning to the cleared form.
					startActivity(i);
					finish();
				}else {
					Toast.makeText(getBaseContext(), "Could not Insert", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	@Override
	protected void onDestroy() {
		CatAccessor.Close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_category, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
