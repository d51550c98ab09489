/*
 * Shows a learn card whose answer is an image: a flippable text card holds the keyword, and a
 * zoomable image view shows the picture. The picture is read from the pack directory given in the
 * arguments, using the card definition as the file name. The ad loads onto the text card's front,
 * and auto flip turns that card over after the base class's delay.
 */
package com.jalveto.crambuddy.ui.cards.learn;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.TouchImageView;
import com.jalveto.crambuddy.customview.cardview.TextCardView;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.Utils;

import java.io.File;

@SuppressWarnings("deprecation")
public class ImageCardFragment extends BaseLearnCardFragment implements
		BaseLearnCardFragment.OnAutoFlipListener {

	private static final String TAG = ImageCardFragment.class.getSimpleName();

	/**
	 * Displays the answer image.
	 */
	private TouchImageView mTouchImageView;

	/**
	 * Contains question/keyword. Answer/defination is the image.
	 */
	private TextCardView mTextCardView;

	/**
	 * Answer image location.
	 */
	private String mPackDir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments mPackDir stays null, and File then resolves the definition as a
			// relative path.
			mPackDir = bundle.getString("pack_dir");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_learn_card_image,
				container, false);
		mTextCardView = (TextCardView) view.findViewById(R.id.textcardview);
		mTouchImageView = (TouchImageView) view
				.findViewById(R.id.touchimageview);

		// The definition holds the image file name, trimmed, inside the pack directory.
		File packImgDir = new File(mPackDir, mLearnCard.definition.trim());
		setTouchImage(packImgDir.getAbsolutePath());

		mTextCardView.setSpannedText(mLearnCard.keyword);
		mTextCardView.setOnClickListener(mCardClickListener);
		mTextCardView.setOnFlipListener(mOnCardFlipListener);
		mTextCardView.setFrontImage(R.drawable.ad_option_image);
		mImageFetcher.setLoadingImage(R.drawable.ad_option_image);
		mImageFetcher.loadImage(mAdUrl, mTextCardView.getFrontView());

		mAutoFlipListener = this;

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Cleanup image
		Drawable drawable = mTouchImageView.getDrawable();
		// The displayed bitmap is recycled when the view is torn down to release its pixel memory
		// early; the instanceof check also rejects null.
		if (drawable != null && drawable instanceof BitmapDrawable) {
			((BitmapDrawable) drawable).getBitmap().recycle();
		}
	}

	/**
	 * Decodes the file bounded by the card height on both sides, adds a themed border with width
	 * argument 14, and then recycles the decoded source. Nothing is set when decoding returns
	 * null.
	 */
	private void setTouchImage(String imagePath) {
		Bitmap srcImage = BitmapUtils.decodeBitmapWithinMaxBounds(imagePath,
				Utils.getCardHeight(getResources()),
				Utils.getCardHeight(getResources()));
		if (srcImage != null) {
			ThemeProvider themeProvider = new ThemeProvider(getActivity());
			// The view receives the bordered bitmap, so only the source is recycled afterwards.
			Bitmap borderedImage = themeProvider.setBorder(srcImage, 14);
			mTouchImageView.setImageBitmap(borderedImage);
			srcImage.recycle();
			System.gc();
		}
	}

	@Override
	public void onAutoFlip() {
		if (mTextCardView != null && mTextCardView.isFrontVisible()) {
			mTextCardView.flip(0, false);
		}

	}
}
