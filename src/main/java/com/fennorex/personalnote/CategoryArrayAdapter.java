/*
 * Feeds a list of categories to a list view, one row per category showing its name and info.
 */
package com.fennorex.personalnote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CategoryArrayAdapter extends BaseAdapter {
	List<Category> Objects;
	LayoutInflater inflater;
	
	public CategoryArrayAdapter(Context context, List<Category> objects) {
		this.Objects = objects;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return Objects.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
	    Category cat=Objects.get(position);
	    
	    // A recycled row is reused as is; rows_layout is inflated only when no row is offered for
	    // reuse.
	    if(convertView==null)
	    	
	        vi = inflater.inflate(R.layout.rows_layout, null);
	    
	    TextView catInfo = (TextView)vi.findViewById(R.id.catinfo);
	    TextView catname = (TextView)vi.findViewById(R.id.catname);
	    
	    // The tag carries the category id, so the id can be read back from the row view.
	    vi.setTag(cat.getId());
	    
	    catname.setText(cat.getCategoryName());
	    catInfo.setText(cat.getCategoryInfo());
	    return vi;
	}

}
