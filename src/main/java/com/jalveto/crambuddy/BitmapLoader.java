package com.jalveto.crambuddy;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows images that are already on the device: a file that callers have found on disk (avatars,
 * theme icons) or a drawable resource. Files that ImageLoader downloads are shown by it instead.
 */
public class BitmapLoader {

	private final Context mContext;

	public BitmapLoader(Context context) {
		mContext = context.getApplicationContext();
	}

	/** A file that can't be decoded leaves the view empty. */
	public void setImageBitmap(String path, ImageView imageView) {
		imageView.setImageBitmap(BitmapFactory.decodeFile(path));
	}

	public void setImageBitmap(int resId, ImageView imageView) {
		imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), resId));
	}
}
