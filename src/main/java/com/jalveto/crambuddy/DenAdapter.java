/*
 * Binds each DenElement to a button in the den_element layout, with the element's title and its
 * resource shown as a top drawable, for a BucketListAdapter that groups elements into buckets. A
 * click on a button reports that element's position to the single listener set through
 * setOnDenItemClickListener.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.jalveto.crambuddy.models.DenElement;
import com.scythe.bucket.BucketListAdapter;

import java.util.List;

public class DenAdapter extends BucketListAdapter<DenElement> {

	/**
	 * Receives the position of the element whose button was clicked.
	 */
	public interface OnDenItemClickListener{
		void onItemClicked(int zeroBasedIndex);
	}
	
	private OnDenItemClickListener mListener;
	
	public DenAdapter(Activity ctx, List<DenElement> elements, Integer bucketSize) {
		super(ctx, elements, bucketSize);
	}

	@Override
	protected View getBucketElement(final int position, final DenElement currentElement, View convertView) {
		View view = convertView;
		ViewHolder viewHolder;
		
		// Inflates and caches the button only for new views; recycled views reuse the holder
		// stored in their tag.
		if(view == null){
			view = ctx.getLayoutInflater().inflate(R.layout.den_element, null);
			viewHolder = new ViewHolder();
			viewHolder.button = (Button)view.findViewById(R.id.button);
			view.setTag(viewHolder);
		}
		
		viewHolder = (ViewHolder) view.getTag();
		viewHolder.button.setText(currentElement.getTitle());
		viewHolder.button.setCompoundDrawablesWithIntrinsicBounds(0, currentElement.getResId(), 0, 0);
		// Set again on every bind because a recycled view may have shown another element.
		// mListener is read at click time, so a listener set after binding still receives clicks.
		viewHolder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onItemClicked(position);
				}
			}
		});

		return view;
	}
	
	private static class ViewHolder{
		private Button button;
	}

	public void setOnDenItemClickListener(OnDenItemClickListener listener){
		mListener = listener;
	}
}
