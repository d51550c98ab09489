/*
 * A card whose front is an image and whose back shows a table of keyword and definition rows built
 * from a map. init inflates both faces, and setFrontView rejects any front that is not an
 * ImageView. setContent appends one row per map entry. getTableRow builds each row by inflating a
 * row layout, caching its two TextViews in a tag, applying styles and rendering both strings as
 * HTML.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.Utils;

import java.util.Map;

public class TableCardView extends CardLayout {
	
	public TableCardView(Context context) {
		super(context);
	}

	public TableCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TableCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFrontView = inflater.inflate(R.layout.frontview, null);
		mBackView = inflater.inflate(R.layout.table_card_view, null);
		setFrontView(mFrontView);
		setBackView(mBackView);
	}
	
	public void setFrontImage(int resId) {
		setFrontImage(resId, Utils.getCardWidth(getResources()), Utils.getCardHeight(getResources()));
	}
	
	public void setFrontImage(Drawable drawable) {
		setFrontImage(drawable, Utils.getCardWidth(getResources()), Utils.getCardHeight(getResources()));
	}

	public void setFrontImage(int resId, int reqWidth, int reqHeight) {
		ImageView imageView = (ImageView) mFrontView;
		imageView.setImageResource(resId);
	}	
	
	/**
	 * Stretches the drawable to exactly reqWidth by reqHeight, without keeping its aspect ratio.
	 */
	public void setFrontImage(Drawable drawable, int reqWidth, int reqHeight) {
		ImageView imageView = (ImageView) mFrontView;
		
		Bitmap originalBmp, bmp;
		
		originalBmp = BitmapUtils.drawableToBitmap(drawable);
		bmp = Bitmap.createScaledBitmap(originalBmp, reqWidth, reqHeight, true);
		
		imageView.setImageBitmap(bmp);
	}
	
	@Override
	public ImageView getFrontView() {
		return (ImageView) mFrontView;
	}
	
	/**
	 * init passes the inflated front layout through here, so that layout must be an ImageView or
	 * construction throws.
	 */
	@Override
	public void setFrontView(View view) {
		if(!(view instanceof ImageView)) {
			throw new IllegalArgumentException("The front view should be an ImageView");
		}
		super.setFrontView(view);
	}

	public void setContent(Map<String, String> content) {
		// Uses the keyword style and the table definition style when the caller gives none.
		setContent(content, R.style.cardview_text, R.style.table_cardview);
	}
	
	/**
	 * Rows are appended to whatever the table already holds, so a second call shows both sets. Row
	 * order follows the map's iteration order, for example insertion order for a LinkedHashMap.
	 */
	public void setContent(Map<String, String> content, int keyStyleId, int defStyleId) {
		TableLayout tableLayout = (TableLayout) mBackView.findViewById(R.id.tlContent);
		// row is never reassigned, so every entry reaches getTableRow with null and gets a newly
		// inflated row.
		TableRow row = null;
		for(Map.Entry<String, String> e : content.entrySet()) {
			ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			TableRow tableRow = getTableRow(e.getKey(), e.getValue(), row, keyStyleId, defStyleId);
			tableRow.setLayoutParams(lp);
			tableLayout.addView(tableRow);
		}
	}

	/**
	 * If convertRow is given, its tagged ViewHolder is reused. Otherwise a row is inflated, and
	 * its TextViews are found once and stored in the tag.
	 */
	private TableRow getTableRow(String key, String value, TableRow convertRow, int keyStyleId, int defStyleId) {
		ViewHolder holder;
		if(convertRow == null ) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertRow = (TableRow) inflater.inflate(R.layout.card_table_row, null);
			holder = new ViewHolder();
			holder.tvKeyword = (TextView) convertRow.findViewById(R.id.tvKeyword);
			holder.tvKeywordDef = (TextView) convertRow.findViewById(R.id.tvKeywordDef);
			convertRow.setTag(holder);
		} else {
			holder = (ViewHolder) convertRow.getTag();
		}

		// A keyStyleId of 0 leaves both TextViews in their layout style. Otherwise the keyword
		// gets keyStyleId and the definition gets defStyleId.
		if(keyStyleId != 0) {
			holder.tvKeyword.setTextAppearance(getContext(), keyStyleId);
			holder.tvKeywordDef.setTextAppearance(getContext(), defStyleId);
		} 

		// A null key or value clears the cell instead of passing null to Html.fromHtml. Markup
		// such as bold tags is rendered as styled text.
		holder.tvKeyword.setText(key != null ? Html.fromHtml(key) : null);
		holder.tvKeywordDef.setText(value != null ? Html.fromHtml(value) : null);

		return convertRow;
	}
	
	/**
	 * Holds a row's two TextViews so later lookups skip findViewById.
	 */
	private static final class ViewHolder {
		private TextView tvKeyword;
		private TextView tvKeywordDef;
	}
}
