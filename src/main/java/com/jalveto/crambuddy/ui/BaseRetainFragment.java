package com.jalveto.crambuddy.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Headless fragment kept across configuration changes; it holds one piece of loaded data.
 */
public class BaseRetainFragment<T> extends Fragment {

	private T mData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public T getData() {
		return mData;
	}

	public void setData(T data) {
		mData = data;
	}
}
