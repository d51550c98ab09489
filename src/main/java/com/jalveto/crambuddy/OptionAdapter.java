package com.jalveto.crambuddy;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter of a quiz card's answer options, one row an option in the card's order.
 */
public class OptionAdapter extends ArrayAdapter<String> {

	public OptionAdapter(Context context, int resource, String[] options) {
		super(context, resource, options);
	}
}
