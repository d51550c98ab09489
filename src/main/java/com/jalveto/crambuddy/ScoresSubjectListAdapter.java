/*
 * Supplies the rows for ScoresProfileActivity's list. Each row shows the subject name, a prefixed
 * score, a ScoreMeterView fed the correct and total counts, and the subject's pack icon. The icon
 * is read from the default theme's local subjects folder if that file exists. Otherwise the
 * ImageLoader gets a URL under the current theme on the DPI directory, together with that local
 * path. imageLoader is public, so the activity can clear its cache in onDestroy.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.customview.ScoreMeterView;
import com.jalveto.crambuddy.models.ScoresSubjectItem;

import java.io.File;
import java.util.ArrayList;

public class ScoresSubjectListAdapter extends BaseAdapter {

	private ArrayList<ScoresSubjectItem> data;
	private LayoutInflater inflater;
	public ImageLoader imageLoader;
	private String ftpImageDir;
	private String prefixScores;
	private BitmapLoader bitmapLoader;

	public ScoresSubjectListAdapter(Activity activity, ArrayList<ScoresSubjectItem> items) {
		data = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Context context = activity.getApplicationContext();
		imageLoader = new ImageLoader(context, R.drawable.pack_icon_default);
		bitmapLoader = new BitmapLoader(activity.getApplicationContext());
        // The theme name is read once here, so the remote folder reflects the theme in use when
        // the adapter was created.
        this.ftpImageDir = Utils.getFTPDpiDir(activity) + "/themes/" + new ThemeProvider(context).getThemeName() + "/subjects";
		this.prefixScores = context.getString(R.string.prefix_scores);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int index) {
		// The row id is the subject key, not the position.
		return data.get(index).subjectKey;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.scores_subject_row, null);
			ViewHolder holder = new ViewHolder();
			holder.tvSubjectName = (TextView) view.findViewById(R.id.title);
			holder.tvScores = (TextView) view.findViewById(R.id.text1);
			holder.ivImage = (ImageView) view.findViewById(R.id.avatar);
			holder.scoreMeterView = (ScoreMeterView) view.findViewById(R.id.scoremeterview);
			view.setTag(holder);
		}

		final ScoresSubjectItem item = data.get(position);
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.tvSubjectName.setText(item.subjectName);
		holder.tvScores.setText(prefixScores + item.score);
		// The meter gets raw counts, for example 7 correct out of 10 questions, rather than a
		// computed percentage.
		holder.scoreMeterView.setScore(item.correctAns, item.totalQues);
		// The remote path uses the current theme name, while the local path below always uses the
		// default theme folder; both end in <padded key>/pack_icon.png.
		String imageURL = ftpImageDir + "/"
				+ Utils.padLeft(data.get(position).subjectKey)
				+ "/pack_icon.png";
		String localURL = ThemeProvider.THEME_DIR + "/default/subjects/"
				+ Utils.padLeft(data.get(position).subjectKey)
				+ "/pack_icon.png";
		File imageFile = new File(localURL);
		// Checked on every bind, so an icon written locally after an earlier bind is read from
		// disk next time.
		if (imageFile.exists()) {
			bitmapLoader.setImageBitmap(localURL, holder.ivImage);
		} else {
			imageLoader.DisplayImage(imageURL, holder.ivImage, localURL);
		}

		return view;
	}

	static class ViewHolder {
		ImageView ivImage;
		ScoreMeterView scoreMeterView;
		TextView tvSubjectName, tvScores;
	}
}
