/*
 * Binds a list of ScoreCategory entries to rows that show the category name, a pack icon and an
 * indicator image that is visible only on the row whose position was last passed to setSelected.
 * The icon is read from a file under the default theme's subjects folder when that file exists;
 * otherwise the ImageLoader gets a remote URL built from the DPI directory and the current theme
 * name, together with that local path. Count, items and ids all come from the list given to the
 * constructor, so rows follow that list's current contents whenever they are rebound.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.models.ScoreCategory;

import java.io.File;
import java.util.ArrayList;

public class ScoresCategoryArrayAdapter extends ArrayAdapter<ScoreCategory> {

	private ArrayList<ScoreCategory> data;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private String ftpImageDir;
	private BitmapLoader bitmapLoader;
	private Context context;
	/**
	 * -1 matches no list position, so no row shows the indicator until setSelected is called.
	 */
	private int selectedPosition = -1;

	public ScoresCategoryArrayAdapter(Context context, int textViewResourceId,
			ArrayList<ScoreCategory> data) {
		// No list is given to the superclass; getCount, getItem and getItemId below read the data
		// field instead.
		super(context, textViewResourceId);
		this.context = context;
		this.data = data;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(context, R.drawable.pack_icon_default);
		bitmapLoader = new BitmapLoader(context);
		this.ftpImageDir = Utils.getFTPDpiDir(context) + "/themes/"
				+ new ThemeProvider(context).getThemeName() + "/subjects";
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ScoreCategory getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int index) {
		// The item id is the category key rather than the position, so click callbacks receive the
		// key.
		return data.get(index).key;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Views are looked up once per inflated row and kept in the tag; a recycled row reuses
		// that holder.
		if (convertView == null) {
			view = inflater.inflate(R.layout.scores_category_row, null);
			ViewHolder holder = new ViewHolder();
			holder.ivPackImage = (ImageView) view.findViewById(R.id.packIcon);
			holder.ivIndicator = (ImageView) view.findViewById(R.id.ivIndicator);
			holder.tvCategoryName = (TextView) view.findViewById(R.id.text1);
			view.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		holder.tvCategoryName.setText(data.get(position).name);
		String imageURL = ftpImageDir + "/"
				+ Utils.padLeft(data.get(position).key) + "/pack_icon.png";
		String localURL = ThemeProvider.THEME_DIR + "/default/subjects/"
				+ Utils.padLeft(data.get(position).key) + "/pack_icon.png";
		File imageFile = new File(localURL);
		if (imageFile.exists()) {
			bitmapLoader.setImageBitmap(localURL, holder.ivPackImage);
		} else {
			imageLoader.DisplayImage(imageURL, holder.ivPackImage, localURL);
		}
		
		// Visibility is set in both branches because a recycled row still carries the previous
		// row's state.
		if (selectedPosition == position) {
			holder.ivIndicator.setVisibility(View.VISIBLE);
		} else {
			holder.ivIndicator.setVisibility(View.GONE);
		}

		return view;
	}
	
	/**
	 * Only stores the position; visible rows change only when they are bound again, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelected(int position) {
		selectedPosition = position;
	}
	
	public int getSelected() {
		return selectedPosition;
	}

	static class ViewHolder {
		ImageView ivPackImage, ivIndicator;
		TextView tvCategoryName;
	}

}
