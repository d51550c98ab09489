package com.jalveto.crambuddy.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.utils.ImageFetcher;

/**
 * Base of the card and completion pages that load ad images. It makes mImageFetcher in onCreate
 * (subclasses then size it and add its cache) and drives it through the fragment's lifecycle.
 */
public class ImageFetcherFragment extends Fragment {

	protected ImageFetcher mImageFetcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageFetcher = new ImageFetcher(getActivity(), Utils.AD_IMAGE_SIZE);
	}

	@Override
	public void onResume() {
		super.onResume();
		mImageFetcher.setExitTasksEarly(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		mImageFetcher.setPauseWork(false);
		mImageFetcher.setExitTasksEarly(true);
		mImageFetcher.flushCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mImageFetcher.closeCache();
	}
}
