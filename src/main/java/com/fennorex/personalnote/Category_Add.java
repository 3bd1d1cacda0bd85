/*
 * Form for creating a category from a name and info text. onCreate opens the category database and
 * wires the create button, which inserts a row only when the name is non-empty, clears the fields
 * and opens MainActivity; onDestroy closes the database.
 */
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

public class Category_Add extends ActionBarActivity {
	
	CategoryDataAccessor CatAccessor;
	Category category;
	EditText CatName,CatInfo;
	Intent i;
	Button create;
	TimePicker time;
	CheckBox recur;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category__add);
		i = new Intent(this, MainActivity.class);
		CatAccessor = new CategoryDataAccessor(this);
		// The database stays open for the lifetime of this activity, until onDestroy.
		CatAccessor.Open();
		// This placeholder is replaced by the row CreateCategory returns.
		category = new Category();
		
		CatName = (EditText)findViewById(R.id.Cat_Name);
		
		CatInfo = (EditText)findViewById(R.id.Cat_Info);
		
		
		create = (Button) findViewById(R.id.create); 
		create.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The column allows an empty string, so an empty name is refused before inserting.
				if(!CatName.getText().toString().isEmpty()){
				// The third argument is passed as 1; the info text may be empty, which the
				// not-null info column accepts.
				category = CatAccessor.CreateCategory(CatName.getText().toString(), CatInfo.getText().toString(), 1);
					Toast.makeText(getBaseContext(), "Data Inserted", Toast.LENGTH_SHORT).show();
					CatName.setText("");
					CatInfo.setText("");
					// This activity is not finished, so Back from MainActivity returns to the
					// cleared form.
					startActivity(i);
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
		getMenuInflater().inflate(R.menu.category__add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
