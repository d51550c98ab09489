/*
 * A card with an image front and a back holding text and a ScaledImageView. Back images are
 * decoded or converted to bitmaps and resized within maximum bounds, 720x720 by default. Their
 * width-to-height ratio is passed to the view as its scaling factor. setFrontView and setViews
 * both reject any front that is not an ImageView. The text methods match the plain and HTML forms
 * of the text-only card.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.customview.ScaledImageView;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.Utils;

public class TextWithImageCardView extends CardLayout {

	@SuppressWarnings("unused")
	private static final String TAG = TextWithImageCardView.class.getSimpleName();
	
	/**
	 * Default bounds for back images when the caller gives none.
	 */
	public static final int MAX_WIDTH = 720;
	public static final int MAX_HEIGHT = 720;
	
	public TextWithImageCardView(Context context) {
		super(context);
	}

	public TextWithImageCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextWithImageCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		// Create front view and back view.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFrontView = inflater.inflate(R.layout.frontview, null);
		mBackView = inflater.inflate(R.layout.text_with_image_card_view, null);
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
	 * Stretches to exactly reqWidth by reqHeight, so the drawable's proportions are not kept.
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
	
	public void setBackImage(int resId) {
		setBackImage(resId, MAX_WIDTH, MAX_HEIGHT);
	}

	public void setBackImage(Drawable drawable) {
		setBackImage(drawable, MAX_WIDTH, MAX_HEIGHT);
	}

	public void setBackImage(int resId, int maxWidth, int maxHeight) {
		ScaledImageView imageView = (ScaledImageView) mBackView.findViewById(R.id.imageview);
		
		// decodeResource returns null when the resource cannot be decoded as a bitmap.
		// setScaledBitmap then clears the image.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		setScaledBitmap(imageView, bitmap, maxWidth, maxHeight);
	}

	public void setBackImage(Drawable drawable, int maxWidth, int maxHeight) {
		ScaledImageView imageView = (ScaledImageView) mBackView.findViewById(R.id.imageview);
		
		Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
		setScaledBitmap(imageView, bitmap, maxWidth, maxHeight);
	}

	/**
	 * A null bitmap clears the view. Otherwise the ratio is taken from the resized bitmap, not the
	 * original: a result of 600x300 gives a scaling factor of 2.0.
	 */
	private void setScaledBitmap(ScaledImageView imageView, Bitmap originalBmp, int maxWidth, int maxHeight) {
		if(originalBmp == null) {
			imageView.setImageBitmap(null);
		} else {
			Bitmap scaledBmp = BitmapUtils.resizeBitmapWithMaxBounds(originalBmp, maxWidth, maxHeight);
			int width = scaledBmp.getWidth();
			int height = scaledBmp.getHeight();
			// The cast to float keeps the fraction; integer division would turn 600/400 into 1
			// instead of 1.5.
			imageView.setScalingFactor((float)width / height);
			imageView.setImageDrawable(new BitmapDrawable(getResources(), scaledBmp));
		}
	}

	public ImageView getBackImageView() {
		return (ImageView) mBackView.findViewById(R.id.imageview);
	}

	@Override
	public void setFrontView(View view) {
		if(!(view instanceof ImageView)) {
			throw new IllegalArgumentException("The front view should be an ImageView");
		}
		super.setFrontView(view);
	}

	/**
	 * Applies the same ImageView check when both faces are replaced at once.
	 */
	@Override
	public void setViews(View frontView, View backView) {
		if(!(frontView instanceof ImageView)) {
			throw new IllegalArgumentException("The front view should be an ImageView");
		}
		super.setViews(frontView, backView);
	}

	public void setText(String text) {
		setText(text, 0);
	}

	/**
	 * Style 0 leaves the current appearance in place; a nonzero style stays on the TextView for
	 * later calls.
	 */
	public void setText(String text, int styleId) {
		TextView textView = (TextView) mBackView.findViewById(R.id.textview);
		if(styleId != 0) {
			textView.setTextAppearance(getContext(), styleId);
		}
		textView.setText(text);
	}

	public void setSpannedText(String text) {
		setSpannedText(text, 0);
	}
	
	/**
	 * The string is parsed as HTML into styled text. A null string clears the view.
	 */
	public void setSpannedText(String text, int styleId) {
		TextView textView = (TextView) mBackView.findViewById(R.id.textview);
		if(styleId != 0) {
			textView.setTextAppearance(getContext(), styleId);
		}
		textView.setText(text != null ? Html.fromHtml(text) : null);
	}
}
