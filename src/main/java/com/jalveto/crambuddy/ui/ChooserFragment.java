/*
 * A generic list fragment that shows a title above a list of T items. Each row's text is filled by
 * an OnBindListData callback, and taps are reported through OnItemSelectedListener. Both callbacks
 * come from the host activity in onAttach or from the setters, and both are dropped in onDetach.
 * Data given to setChooserData before the view or activity exists is kept in fields and applied
 * later in onCreateView and onActivityCreated; data given afterwards rebuilds the adapter at once.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.R;

import java.util.Collections;
import java.util.List;

public class ChooserFragment<T> extends ListFragment {

	private OnItemSelectedListener<T> mItemSelectionListener;
	private List<T> mList;
	private String mTitle;
	private OnBindListData<T> mBindDataListener;
	private TextView mTitleTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_chooser, container, false);
		mTitleTextView = (TextView) v.findViewById(R.id.textview);
		// mTitle is still null here if setChooserData has not been called yet.
		mTitleTextView.setText(mTitle);
		return v;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// No header views are added, so the clicked position indexes the adapter directly.
		T t = (T) getListAdapter().getItem(position);
		if (null != mItemSelectionListener) {
			mItemSelectionListener.onItemSelected(t);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Each listener is taken from the activity only if it implements that interface. One
			// implementing neither leaves any setter-supplied listeners in place.
			if (activity instanceof OnBindListData) {
				mBindDataListener = (OnBindListData<T>) activity;
			}
			if (activity instanceof OnItemSelectedListener) {
				mItemSelectionListener = (OnItemSelectedListener<T>) activity;
			}
		} catch (ClassCastException e) {
			// Listeners can also be supplied through the setters
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null list becomes an empty list so the adapter never holds null.
		setListAdapter(new ChooserAdapter(getActivity(),
				0, (mList == null) ? Collections
						.<T> emptyList() : mList));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping both listeners releases the activity; listeners passed through the setters are
		// lost too and must be set again after reattaching.
		mBindDataListener = null;
		mItemSelectionListener = null;
	}

	public void setOnBindDataListener(OnBindListData<T> listener) {
		mBindDataListener = listener;
	}

	public void setOnItemSelectionListener(OnItemSelectedListener<T> listener) {
		mItemSelectionListener = listener;

	}

	public void setChooserData(String title, List<T> list) {
		this.mTitle = title;
		this.mList = list;
		// Before the view exists, onCreateView applies the stored title instead.
		if (mTitleTextView != null) {
			mTitleTextView.setText(mTitle);
		}
		// Before the fragment is attached, onActivityCreated builds the adapter from the stored
		// list.
		if (getActivity() != null) {
			setListAdapter(new ChooserAdapter(getActivity(),
					0, (mList == null) ? Collections
							.<T> emptyList() : mList));
		}

	}

	private class ChooserAdapter extends ArrayAdapter<T> {

		public ChooserAdapter(Context context, int resource, List<T> objects) {
			// Resource 0 is never inflated because getView builds its own TextView.
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			// Only new views are styled; recycled ones already carry this styling.
			if (convertView == null) {
				tv = new TextView(getContext());
				tv.setAllCaps(true);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
				tv.setTextColor(Color.rgb(50, 50, 50));
				int padding = getResources().getDimensionPixelSize(R.dimen.padding_xlarge);
				tv.setPadding(padding, padding, padding, padding);
			} else {
				tv = (TextView) convertView;
			}
			// A bind listener must be set by now, and it runs for every row, whether new or
			// recycled.
			mBindDataListener.onBind(tv, this.getItem(position));
			return tv;
		}
	}

	public interface OnItemSelectedListener<T> {
		public void onItemSelected(T item);
	}

	public interface OnBindListData<T> {
		public void onBind(TextView v,T data);
	}
}
