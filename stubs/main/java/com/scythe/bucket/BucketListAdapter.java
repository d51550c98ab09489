package com.scythe.bucket;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Replacement written for this project of the unavailable bucket list adapter library: a list
 * adapter whose rows each hold up to bucketSize elements side by side, every element view built
 * by getBucketElement. Only the members the app calls.
 */
public abstract class BucketListAdapter<T> extends BaseAdapter {

	protected Activity ctx;
	private final List<T> elements;
	private final int bucketSize;

	public BucketListAdapter(Activity ctx, List<T> elements, Integer bucketSize) {
		this.ctx = ctx;
		this.elements = elements;
		this.bucketSize = bucketSize;
	}

	/**
	 * Builds the view of one element. position is the element's index in the whole list;
	 * convertView is that slot's earlier view when a row is reused, else null.
	 */
	protected abstract View getBucketElement(int position, T currentElement, View convertView);

	@Override
	public int getCount() {
		return (elements.size() + bucketSize - 1) / bucketSize;
	}

	@Override
	public Object getItem(int position) {
		int start = position * bucketSize;
		return elements.subList(start, Math.min(start + bucketSize, elements.size()));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketRow row = convertView instanceof BucketRow ? (BucketRow) convertView
				: new BucketRow(ctx, bucketSize);
		row.removeAllViews();
		for (int i = 0; i < bucketSize; i++) {
			int index = position * bucketSize + i;
			View child;
			if (index < elements.size()) {
				child = getBucketElement(index, elements.get(index), row.elementViews[i]);
				row.elementViews[i] = child;
			} else {
				// An empty slot keeps the last row's elements in their columns.
				child = new View(ctx);
				child.setVisibility(View.INVISIBLE);
			}
			row.addView(child, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		return row;
	}

	/** One row; remembers the element view of each slot for reuse. */
	private static class BucketRow extends LinearLayout {
		final View[] elementViews;

		BucketRow(Activity ctx, int bucketSize) {
			super(ctx);
			setOrientation(HORIZONTAL);
			elementViews = new View[bucketSize];
		}
	}
}
