/*
 * A card with an image front and a TextView on the back. The back text can be set as plain text or
 * parsed from HTML, with an optional text appearance style. setFrontView throws for any front that
 * is not an ImageView, and init relies on that check.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.Utils;

public class TextCardView extends CardLayout {

	public TextCardView(Context context) {
		super(context);
	}

	public TextCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		// Create front view and back view.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFrontView = inflater.inflate(R.layout.frontview, null);
		mBackView = inflater.inflate(R.layout.text_card_view, null);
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
	 * The result is exactly reqWidth by reqHeight even if that changes the drawable's proportions.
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
	 * init sends the inflated front through this check, so the front layout must be an ImageView.
	 */
	@Override
	public void setFrontView(View view) {
		if(!(view instanceof ImageView)) {
			throw new IllegalArgumentException("The front view should be an ImageView");
		}
		super.setFrontView(view);
	}

	/**
	 * Style 0 keeps whatever appearance the TextView already has, including a style applied by an
	 * earlier call.
	 */
	public void setText(String text) {
		setText(text, 0);
	}
	
	public void setText(String text, int styleId) {
		TextView textView = (TextView) mBackView.findViewById(R.id.textview);
		// A style applied here stays on the TextView for later calls that pass 0.
		if(styleId != 0) {
			textView.setTextAppearance(getContext(), styleId);
		}
		textView.setText(text);
	}
	
	public void setSpannedText(String text) {
		setSpannedText(text, 0);
	}
	
	/**
	 * Renders the string as HTML, so tags such as bold become styled spans. A null string clears
	 * the text.
	 */
	public void setSpannedText(String text, int styleId) {
		TextView textView = (TextView) mBackView.findViewById(R.id.textview);
		if(styleId != 0) {
			textView.setTextAppearance(getContext(), styleId);
		}
		textView.setText(text != null ? Html.fromHtml(text) : null);
	}
}
