/*
 * Shows the categories in a list and sends the user on to the notes, edit and add screens. One
 * CategoryDataAccessor is opened in onCreate, shared by the list refresh and the delete action,
 * and closed in onDestroy. showCategories builds a fresh adapter from getAllCategories. onResume
 * calls it so that changes made on other screens appear on return, and the delete path calls it
 * directly. Each row is identified by its view's tag, which is passed on as the "cat_id" string
 * extra.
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
 * Launcher screen listing every category. A tap opens its notes, a long press offers Edit and
 * Delete, and the action bar item adds a category.
 */
public class MainActivity extends ActionBarActivity {

	CategoryDataAccessor CatAccessor;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The accessor must be open before onResume calls showCategories, which runs right after
		// onCreate.
		CatAccessor = new CategoryDataAccessor(this);
		CatAccessor.Open();
		list = (ListView) findViewById(R.id.list);

		// The row tag holds the category id (see CategoryArrayAdapter).
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(MainActivity.this, Notes_List.class);
				i.putExtra("cat_id", String.valueOf(view.getTag()));
				startActivity(i);
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Read into a final local so that the dialog's inner listener can use it after
				// this method returns.
				final String cat_id = String.valueOf(view.getTag());
				new AlertDialog.Builder(MainActivity.this).setItems(new String[] { "Edit", "Delete" },
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index into the items array, so 0 is Edit and any other
						// index is Delete.
						if (which == 0) {
							Intent i = new Intent(MainActivity.this, EditCategory.class);
							i.putExtra("cat_id", cat_id);
							startActivity(i);
						} else {
							CatAccessor.deleteCategory(cat_id);
							// A dialog does not take the activity through onResume, so the list
							// has to be rebuilt here for the deleted row to disappear.
							showCategories();
						}
					}
				}).show();
				// Returning true consumes the long press, so the plain item click does not also
				// open the notes.
				return true;
			}
		});
	}

	/**
	 * Reloads the list whenever the screen shows, so added and edited categories appear.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showCategories();
	}

	void showCategories() {
		// Replaces the adapter rather than updating it, so each call queries the store again.
		list.setAdapter(new CategoryArrayAdapter(this, CatAccessor.getAllCategories()));
	}

	@Override
	protected void onDestroy() {
		// Closed before super.onDestroy, after which the activity no longer uses the accessor.
		CatAccessor.Close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_add) {
			startActivity(new Intent(this, Category_Add.class));
			return true;
		}
		if (id == R.id.action_settings) {
			// Consumed with no action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
