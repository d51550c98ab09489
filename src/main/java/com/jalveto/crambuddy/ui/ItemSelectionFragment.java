/*
 * Shows an ArrayAdapter in a list with single or multiple choice, and reports which rows are
 * checked and which were unchecked. newInstance stores its settings in fields, and onViewCreated
 * applies them to the ListView. setAdapter can replace the adapter once the view exists and
 * re-check a given list of items. ItemAdapter is a base row adapter that inflates a shared layout,
 * caches its views, and leaves filling them to subclasses through onBindData.
 */
package com.jalveto.crambuddy.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemSelectionFragment<T> extends ListFragment {
	
	private static final String TAG = ItemSelectionFragment.class.getSimpleName();	
	
	private ArrayAdapter<T> mAdapter;
	private boolean mMultipleSelection;
	private String mEmptyText;
	private View mFooter;
	private Handler mHandler = new Handler();
	
	/**
	 * The settings are written straight into fields instead of the arguments bundle. The footer
	 * view and adapter are held by reference.
	 */
	public static final <T> ItemSelectionFragment newInstance(boolean choiceModeMultiple, ArrayAdapter<T> adapter, String emptyText, View footerView) {
		 final ItemSelectionFragment<T> f = new ItemSelectionFragment<T>();
		 f.mMultipleSelection = choiceModeMultiple;
		 f.mAdapter = adapter;
		 f.mEmptyText = emptyText;
		 f.mFooter = footerView;
	
		 return f;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		setEmptyText(mEmptyText);
		// The list starts hidden behind the ListFragment progress indicator.
		setListShown(false);
		getListView().setChoiceMode(mMultipleSelection ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
		getListView().setDividerHeight(0);
		
		// The footer is added before setListAdapter, which older ListView versions require. It is
		// passed as not selectable, so tapping it does not check it.
		if(mFooter!=null)
			getListView().addFooterView(mFooter, null, false);
		
		if(mAdapter != null)
			setListAdapter(mAdapter);
	}
	   	
   	public List<T> getSelectedItems(){
   		List<T> selectedItems;
   		
   		if(mAdapter == null)
   			selectedItems = Collections.emptyList();
   		else{
   			selectedItems = new ArrayList<T>();
   			// The checked-positions array keeps a position that was once checked, with value false
   			// after it is unchecked. getSelectedItems keeps only true entries.
   			final SparseBooleanArray sparseArray = getListView().getCheckedItemPositions();

	   		for(int i=0; i<sparseArray.size(); i++){
	   			final int key = sparseArray.keyAt(i); 
	   			// The key bound drops the footer row and positions past the adapter end. For
	   			// example, with 3 items the footer sits at position 3 and is skipped.
	   			if(sparseArray.get(key) && key < mAdapter.getCount())
	   				selectedItems.add(mAdapter.getItem(key));
	   		}
   		}
   		
   		return selectedItems;
   	}
   	
   	public List<T> getRemovedItems(){
   		List<T> removedItems;
   		
   		if(mAdapter == null)
   			removedItems = Collections.emptyList();
   		else{
   			removedItems = new ArrayList<T>();
   			final SparseBooleanArray sparseArray = getListView().getCheckedItemPositions();

	   		for(int i=0; i<sparseArray.size(); i++){
	   			final int key = sparseArray.keyAt(i); 
	   			// A removed item is one whose position is still in the array with value false,
	   			// meaning it was checked and then unchecked. Rows never touched are not in the
	   			// array at all.
	   			if(!sparseArray.get(key) && key < mAdapter.getCount())
	   				removedItems.add(mAdapter.getItem(key));
	   		}
   		}
   		
   		return removedItems;
   	}
 	
   	protected ArrayAdapter<T> getAdapter() {
		return mAdapter;
	}
   	
   	/**
   	 * If the view does not exist yet, the adapter is only stored for onViewCreated to attach, and
   	 * mSelectedItems is ignored.
   	 */
   	public void setAdapter(ArrayAdapter<T> adapter, final List<T> mSelectedItems){
   		mAdapter = adapter;
   		
   		if(getView()!=null){
   			
   			setListAdapter(mAdapter);
   			if(mAdapter!=null)
   				mAdapter.notifyDataSetChanged();
   			
   			if(mAdapter!=null && mSelectedItems!=null && !mSelectedItems.isEmpty()){
   				for(final T item : mSelectedItems){
   		   			// getPosition finds the item by equality. Items not found return -1 and are
   		   			// skipped.
   		   			final int position = mAdapter.getPosition(item);
   		   			if(position>=0){
   		   				getListView().setItemChecked(position, true);
   		   			}
   		   		}
   			}
   		}
   	}

	public abstract static class ItemAdapter<T> extends ArrayAdapter<T>{

		public ItemAdapter(Context context, int resource, List<T> objects) {
			super(context, resource, objects);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row carries its ViewHolder as its tag, so the view lookups run only for
			// freshly inflated rows.
			ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
			if(holder == null){
				if (convertView == null) {
					LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = vi.inflate(R.layout.selection_item_layout, null, false);
				}
			
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
				holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
				holder.text2 = (TextView) convertView.findViewById(android.R.id.text2);			
				convertView.setTag(holder);
			}
			
			onBindData(holder.imageView, holder.text1, holder.text2, getItem(position));
			
			// Visibility is reset on every bind because rows are reused. A row whose subclass left
			// text2 empty hides it, even if an earlier item showed text there.
			holder.text2.setVisibility(TextUtils.isEmpty(holder.text2.getText()) ? View.GONE : View.VISIBLE);
							
			return convertView;
		}
		
		/**
		 * Subclasses fill the three views for one item. getView ignores the returned boolean.
		 */
		abstract boolean onBindData(ImageView imageView, TextView text1, TextView text2, final T item);
	
		private class ViewHolder{
			ImageView imageView;
			TextView text1;
			TextView text2;
		}
	}
}
