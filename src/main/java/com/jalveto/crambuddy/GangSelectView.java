/*
 * Shows the gangs stored as a JSON array in shared preferences as a list whose rows carry a
 * selection checkbox, and reports which gang ids are chosen. populate must run first: it creates
 * the gangs list, the header buttons, the listeners and the adapter, and the adapter's constructor
 * fills that list with one Gang per JSON object. changeDataSet and the selection setters depend on
 * all of these. Row checkboxes, row clicks and the Select all and Clear all buttons all write the
 * selected flag on the shared Gang objects, and the getters read it back. Both adapters are set to
 * single selection, so checking one gang clears every other gang.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GangSelectView extends LinearLayout {
	private Context mContext;
	/**
	 * One Gang per JSON object of the current data set, in array order, and rows look up their
	 * Gang by adapter position. It stays null until populate runs.
	 */
	private ArrayList<Gang> gangs;
	private GangSelectionAdapter listAdapter;
	/**
	 * Optional. When set, it is asked before each checkbox change and can veto it.
	 */
	private OnGangSelectionChangedListener onGangSelectionChangedListener;
	private Button btnSelectAll, btnClearAll;
	
	public GangSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		
		LayoutInflater inflator = LayoutInflater.from(context);
		inflator.inflate(R.layout.simple_padded_list, this);
	}

	public GangSelectView(Context context) {
		super(context);
		this.mContext = context;
		
		LayoutInflater inflator = LayoutInflater.from(context);
		inflator.inflate(R.layout.simple_padded_list, this);
	}
	
	public void setOnGangSelectionChangedListener(OnGangSelectionChangedListener onGangSelectionChangedListener) {
		this.onGangSelectionChangedListener = onGangSelectionChangedListener;
	}
	
	/**
	 * Reads the gangs string from the Gangs preference file, then builds the list, its header and
	 * footer, and wires the selection controls.
	 */
	public void populate() {
		gangs = new ArrayList<Gang>();
		JSONArray gangObjArray;
		
		boolean hasGangs = false;
		SharedPreferences pref = mContext.getSharedPreferences("Gangs", Context.MODE_PRIVATE);
		String sGangs = pref.getString("gangs", null);
		gangObjArray = null;
		// A missing key falls back to an empty array. An empty stored array leaves hasGangs false,
		// which hides the list and shows the no-gangs message.
		if(sGangs != null) {
			try {
				gangObjArray = new JSONArray(sGangs);
				if(gangObjArray.length() > 0) {
					hasGangs = true;
				}
			} catch (JSONException e) {
			}
			
		} else {
			gangObjArray = new JSONArray();
		}
		
		if(!hasGangs) {
			findViewById(R.id.list).setVisibility(View.GONE);
			TextView tvMessage = (TextView)findViewById(R.id.tvNoBuddies);
			tvMessage.setText("There are no gangs yet.");
			tvMessage.setVisibility(View.VISIBLE);
		}
		
		CustomLog.d("Gang Select View", "Gang count: " + gangObjArray.length());
		final ListView listView = (ListView)findViewById(R.id.list);
		// The adapter constructor appends to gangs, so gangs has to be created at the top of this
		// method before the adapter is built.
		listAdapter = new GangSelectionAdapter(mContext, gangObjArray);
		listAdapter.setSingleSelection(true);
		
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		// The header holds Select all and Clear all. Clear all starts disabled because nothing is
		// selected in a fresh list.
		final View listHeader = inflater.inflate(R.layout.selector_header, null);
		final int headerPadding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
		listHeader.setPadding(0, headerPadding, 0, headerPadding);
		btnSelectAll = (Button)listHeader.findViewById(R.id.btnSelectAll);
		btnClearAll = (Button)listHeader.findViewById(R.id.btnClearAll);
		btnClearAll.setEnabled(false);
		
		// Empty footer view for padding below the last list item.
		View footerView = new View(mContext);
		// 10 dp converted to pixels for the screen density; at density 2.0 this gives 20 px.
		final int footerHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
		
		listView.setDivider(null);
		listView.setDividerHeight(0);
		// Header and footer are added before setAdapter, which older Android versions require. The
		// header takes position 0, so the positions the click listener receives are shifted one
		// row down from the adapter's own positions.
		listView.addHeaderView(listHeader);
		listView.addFooterView(footerView);
		listView.setAdapter(listAdapter);
		// Scroll past the header after a short delay.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The header height is read inside the runnable because it is known only after
				// layout. The 600 ms delay lets layout finish, and the scroll then runs over 500
				// ms.
				final int scrollDistance = listHeader.getHeight();
				final int duration = 500;
				listView.smoothScrollBy(scrollDistance, duration);
			}
		}, 600);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The btnDelete id now belongs to the CheckBox that getView puts in its place.
				// Toggling it here runs the same checked-change listener as tapping the box
				// directly.
				View v = view.findViewById(R.id.btnDelete);
				// Header and footer rows have no selection indicator.
				if(v instanceof CheckBox) {
					final CheckBox indicator = (CheckBox)v;
					indicator.setChecked(!indicator.isChecked());
				}
			}
		});
		
		// Selects every gang and redraws the rows. Binding sets each checkbox before its listener
		// is attached, so the redraw fires no change callbacks and the veto listener is not asked.
		btnSelectAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for(Gang buddy : gangs) {
					buddy.setSelected(true);
				}
				
				listAdapter.notifyDataSetChanged();
				// Select all is disabled while every gang is selected, and Clear all is enabled
				// while any gang is; the checkbox listener applies the same rule.
				v.setEnabled(false);
				
				if(!btnClearAll.isEnabled()) {
					btnClearAll.setEnabled(true);
				}
			}
		});
		
		btnClearAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for(Gang buddy : gangs) {
					buddy.setSelected(false);
				}
				
				listAdapter.notifyDataSetChanged();
				v.setEnabled(false);
				
				if(!btnSelectAll.isEnabled()) {
					btnSelectAll.setEnabled(true);
				}
			}
		});
		
		// Select all is hidden, which fits single selection, but the other handlers still update
		// its enabled state.
		btnSelectAll.setVisibility(View.GONE);
	}
	
	/**
	 * Returns false for an empty list.
	 */
	private boolean isAnyGangSelected() {
		boolean ret = false;
		for(Gang buddy : gangs) {
			if(buddy.isSelected()) {
				ret = true;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns true for an empty list, because no gang is unselected, so Select all gets disabled
	 * in that case.
	 */
	private boolean areAllGangsSelected() {
		boolean ret = true;
		for(Gang buddy : gangs) {
			if(!buddy.isSelected()) {
				ret = false;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Joins the ids of the selected gangs with commas, in list order. For example, with gangs 3, 5
	 * and 7 where 3 and 7 are selected, the result is "3,7". It returns an empty string when
	 * nothing is selected or populate has not run.
	 */
	public String getSelectedGangs() {
		final StringBuilder builder = new StringBuilder();
		String s;
		
		if(gangs != null) {
			for(Gang buddy : gangs) {
				if(buddy.isSelected()) {
					builder.append(buddy.getId() + ",");
				}
			}
		}
		
		if(builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1); // to remove the last comma.
			s = builder.toString();
		} else {
			s = "";
		}
		
		return s;
	}
	
	/**
	 * Returns the selected ids in list order. Before populate it returns an empty list, not null.
	 */
	public ArrayList<Integer> getSelectedIds() {
		final ArrayList<Integer> selectedList = new ArrayList<Integer>();
		
		if(gangs != null) {
			for(Gang gang : gangs) {
				if(gang.isSelected()) {
					selectedList.add(gang.getId());
				}
			}
		}
		
		return selectedList;
	}
	
	/**
	 * Only adds selections: gangs already selected stay selected, and ids with no matching gang
	 * are ignored. It does not redraw the rows, and gangs must already exist, so populate has to
	 * run first.
	 */
	public void setSelectedIds(ArrayList<Integer> selectedList) {
		if(selectedList == null || selectedList.size() == 0) {
			return;
		}
		
		for(Gang gang : gangs) {
			if(selectedList.contains(gang.getId())) {
				gang.setSelected(true);
			}
		}
	}
	
	/**
	 * Makes the gang with this id the only selected one. An id that matches no gang clears every
	 * selection. Rows are not redrawn here.
	 */
	public void setSelectedId(int selectedId) {
		for(Gang gang : gangs) {
			if(gang.getId() == selectedId) {
				gang.setSelected(true);
			} else {
				gang.setSelected(false);
			}
		}
	}

	/**
	 * Swaps in a new JSON array while keeping the selection by id. The selected ids are saved,
	 * gangs is emptied, the new adapter refills it, and the saved ids are applied to the new
	 * gangs, so ids missing from the new data drop out. For example, if 4 is selected and the new
	 * array holds 4 and 9, gang 4 stays selected.
	 */
	public void changeDataSet(JSONArray gangArray) {
		final ListView listView = (ListView)findViewById(R.id.list);
		// Shows the list again when going from no gangs to some.
		if(gangs.size() <= 0 && gangArray.length() > 0) {
			listView.setVisibility(View.VISIBLE);
			TextView tvNoBuddies = (TextView)findViewById(R.id.tvNoBuddies);
			tvNoBuddies.setVisibility(View.GONE);
		}
		
		// The ids are saved before the clear. The clear is needed because the adapter constructor
		// appends to gangs rather than replacing it.
		final ArrayList<Integer> gangList = GangSelectView.this.getSelectedIds();
		gangs.clear();
		listAdapter = new GangSelectionAdapter(mContext, gangArray);
		listAdapter.setSingleSelection(true);
		
		listView.setAdapter(listAdapter);
		
		setSelectedIds(gangList);
		btnClearAll.setEnabled(isAnyGangSelected());
		btnSelectAll.setEnabled(!areAllGangsSelected());
	}

	/**
	 * Adapter that turns each row's delete button into a selection checkbox and fills the outer
	 * gangs list while it is built.
	 */
	private class GangSelectionAdapter extends GangAdapter {
		private boolean isSingleSelect;

		/**
		 * Appends one Gang per JSON object to the outer gangs list. The id comes from the key
		 * field through optInt, which gives 0 when the field is absent or not a number. Elements
		 * that are not objects are skipped, and a null array adds nothing.
		 */
		public GangSelectionAdapter(Context context, JSONArray buddies) {
			super(context, buddies);
			
			if(buddies == null) {
				return;
			}
			
			for(int i = 0; i < buddies.length(); i++) {
				JSONObject obj = buddies.optJSONObject(i);
				if(obj == null) {
					continue;
				}
				
				gangs.add(new Gang(obj.optInt("key")));
			}
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// The row must contain a view with id btnDelete whose layout params are
			// RelativeLayout.LayoutParams, because they are cast to that type.
			final ViewGroup parentView = (ViewGroup)super.getView(position, view, parent);
			final View btnDelete = parentView.findViewById(R.id.btnDelete);
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btnDelete.getLayoutParams();
			// The id, child index and layout params are kept so the checkbox takes the button's
			// exact place and sibling layout rules that name that id still resolve.
			final int id = btnDelete.getId();
			final int index = parentView.indexOfChild(btnDelete);
			parentView.removeViewAt(index);
			
			// Replace the delete button with a selection checkbox at the same position.
			final CheckBox selectionIndicator = new CheckBox(mContext);
			selectionIndicator.setId(id);
			// Kept unfocusable so a tap on the row still reaches the ListView item click listener.
			selectionIndicator.setFocusable(false);
			selectionIndicator.setButtonDrawable(R.drawable.selection_indicator);
			// Each row reads its Gang from gangs by this position.
			final Gang buddy = gangs.get(position);
			// The tag and the gang's state are set before the listener, so binding a selected gang
			// fires nothing. The listener reads the tag.
			selectionIndicator.setTag(buddy);
			selectionIndicator.setChecked(buddy.isSelected());
			selectionIndicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CustomLog.d("Buddy SelectView", "Checked changed");
					// The outer listener, when set, decides whether the change may stand.
					boolean canBeChanged = true;
					if(onGangSelectionChangedListener != null) {
						canBeChanged = onGangSelectionChangedListener.onGangSelectionChanged();
					}
					
					// The revert goes through setChecked, so this listener runs again with the
					// restored value.
					if(!canBeChanged) {
						buttonView.setChecked(isChecked ? false : true);
					} else {
						final Gang gang = (Gang)buttonView.getTag();
						// Checking in single mode goes through setSelectedId, which clears every
						// other gang, and then redraws all rows so their boxes match. Unchecking
						// only clears this gang.
						if(isSingleSelect && isChecked) {
							GangSelectView.this.setSelectedId(gang.getId());
							GangSelectionAdapter.this.notifyDataSetChanged();
						} else {
							gang.setSelected(isChecked);
						}
						
						// Clear all is enabled while any gang is selected, and Select all is
						// enabled while any gang is not.
						btnClearAll.setEnabled(GangSelectView.this.isAnyGangSelected());
						btnSelectAll.setEnabled(GangSelectView.this.areAllGangsSelected() ? false : true);
					}
				}
			});
			
			// The checkbox is reinserted at the removed button's index with the button's layout
			// params.
			parentView.addView(selectionIndicator, index, params);
			
			return parentView;
		}
		
		/**
		 * The checkbox listener reads this flag. Both populate and changeDataSet set it to true.
		 */
		public void setSingleSelection(boolean value) {
			isSingleSelect = value;
		}
	}
	
	/**
	 * The return value acts as a veto: false makes the checkbox revert the change.
	 */
	public interface OnGangSelectionChangedListener {
		public boolean onGangSelectionChanged();
	}
}
