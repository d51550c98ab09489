/*
 * Contract for a list row that reports its view type and builds its view.
 */
package com.jalveto.crambuddy;

import android.view.View;

public interface Row {
	int getItemViewType();
	View getView(View convertView);
}
