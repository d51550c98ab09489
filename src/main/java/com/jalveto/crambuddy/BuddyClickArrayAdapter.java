/*
 * Extends BuddiesArrayAdapter so that rows of view type 0 whose crammer key is 0 cannot be
 * clicked. Rows of every other type come unchanged from the parent view. It also keeps its own
 * reference to the server data list it is given.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class BuddyClickArrayAdapter extends BuddiesArrayAdapter {

	protected ArrayList<HashMap<String, String>> serverData = null;

	public BuddyClickArrayAdapter(Activity activity, int layout, ArrayList<HashMap<String,String>> data,
			ArrayList<String> nameList,
			boolean isDeleteEnabled,
			ArrayList<HashMap<String,String>> serverData) {
		super(activity, layout, data,nameList,serverData);

		this.serverData = serverData;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		if (getItemViewType(position) == 0 ) {
			row = super.getView(position, convertView, parent);

			// Rows without a crammer key are not clickable

			int crammerkey=getCrammersKey(position);
			// A key of 0 marks a row with no crammer behind it, so its click handling is removed.
			if (crammerkey == 0 ) {
				row.setClickable(false);
				row.setOnClickListener(null);
			} 

		} else {
			row = super.getView(position, convertView, parent);
		}
		return row;
	}
}
