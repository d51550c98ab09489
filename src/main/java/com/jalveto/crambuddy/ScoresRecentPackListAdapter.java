/*
 * Binds recent pack results to rows showing pack, unit and subject names, a prefixed score, a
 * correct/total label and a pie chart of correct, incorrect and skipped answers. The pack icon is
 * loaded from the default theme's subjects folder when that file exists. Otherwise the ImageLoader
 * gets a URL under the current theme on the DPI directory, along with that local path. The same
 * list is handed to the ArrayAdapter superclass and kept in a field; count, items and ids are read
 * from the field.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.ui.widget.PieLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScoresRecentPackListAdapter extends
		ArrayAdapter<ScoreActivity.RecentPackItem> {

	private ArrayList<ScoreActivity.RecentPackItem> data;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private String ftpImageDir, prefixScores;
	private BitmapLoader bitmapLoader;

	public ScoresRecentPackListAdapter(Context context,
			ArrayList<ScoreActivity.RecentPackItem> data) {
		// The superclass receives the row layout and the same list object the field holds.
		super(context, R.layout.scores_recent_pack, data);
		this.data = data;
		// The loader, theme lookup and inflater use the application context; the BitmapLoader and
		// prefix string use the context as given.
		this.imageLoader = new ImageLoader(context.getApplicationContext(),
				R.drawable.pack_icon_default);
		this.ftpImageDir = Utils.getFTPDpiDir(context.getApplicationContext())
				+ "/themes/"
				+ new ThemeProvider(context.getApplicationContext())
						.getThemeName() + "/subjects";
		this.bitmapLoader = new BitmapLoader(context);
		this.prefixScores = context.getString(R.string.prefix_scores);
		inflater = (LayoutInflater) context.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ScoreActivity.RecentPackItem getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int index) {
		// The id is the subject key, so two recent packs from the same subject get the same id.
		return data.get(index).subjectKey;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The seven views are looked up once per inflated row; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.scores_recent_pack, null);
			ViewHolder holder = new ViewHolder();
			holder.tvPack = (TextView) view.findViewById(R.id.tvPack);
			holder.tvUnit = (TextView) view.findViewById(R.id.tvUnit);
			holder.tvSubject = (TextView) view.findViewById(R.id.tvSubject);
			holder.tvScores = (TextView) view.findViewById(R.id.tvScores);
			holder.tvPieText = (TextView) view.findViewById(R.id.tvPieText);
			holder.ivPackIcon = (ImageView) view.findViewById(R.id.packIcon);
			holder.pieLayout = (PieLayout) view.findViewById(R.id.pie_layout);
			view.setTag(holder);
		}

		// Fetched once for the pie and label; the other lines index the same list entry again.
		ScoreActivity.RecentPackItem item = data.get(position);
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.tvPack.setText(data.get(position).packName);
		holder.tvUnit.setText(data.get(position).unitName);
		holder.tvSubject.setText(data.get(position).subjectName);

		// Each bind rebuilds the three slices, so a recycled row never keeps another pack's
		// counts; totalQues is passed alongside them.
		holder.pieLayout.setPieItems(getPieItems(item), item.totalQues);
		holder.tvScores.setText(prefixScores + data.get(position).scores);
		// With correctAns 7 and totalQues 10 the label reads "7/10".
		holder.tvPieText.setText(item.correctAns + "/" + item.totalQues);
		String imageURL = ftpImageDir + "/"
				+ Utils.padLeft(data.get(position).subjectKey)
				+ "/pack_icon.png";
		String localURL = ThemeProvider.THEME_DIR + "/default/subjects/"
				+ Utils.padLeft(data.get(position).subjectKey)
				+ "/pack_icon.png";
		File imageFile = new File(localURL);
		if (imageFile.exists()) {
			bitmapLoader.setImageBitmap(localURL, holder.ivPackIcon);
		} else {
			imageLoader.DisplayImage(imageURL, holder.ivPackIcon, localURL);
		}

		return view;
	}

	/**
	 * Builds the slices in a fixed order: correct, incorrect, skipped. Each slice takes a fixed
	 * label, a color from resources and the matching count from the item.
	 */
	private PieLayout.PieItem[] getPieItems(ScoreActivity.RecentPackItem item) {
		List<PieLayout.PieItem> itemsList = new ArrayList<PieLayout.PieItem>();
		itemsList.add(new PieLayout.PieItem("Correct", getContext()
				.getResources().getColor(R.color.pie_item_correct),
				item.correctAns));
		itemsList.add(new PieLayout.PieItem("Incorrect", getContext()
				.getResources().getColor(R.color.pie_item_incorrect),
				item.incorrectAns));
		itemsList.add(new PieLayout.PieItem("Skipped", getContext()
				.getResources().getColor(R.color.pie_item_skipped),
				item.skippedAns));
		// The array is sized to the list, so toArray fills it and returns it rather than
		// allocating another.
		PieLayout.PieItem items[] = new PieLayout.PieItem[itemsList.size()];
		items = itemsList.toArray(items);
		return items;
	}

	static class ViewHolder {
		ImageView ivPackIcon;
		TextView tvPack, tvUnit, tvSubject, tvScores, tvPieText;
		PieLayout pieLayout;
	}
}
