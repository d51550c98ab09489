/*
 * Feeds an expandable list where each group is a unit and each child is one of that unit's packs.
 * The constructor buckets the flat pack list by unit key into a map. Every group or child lookup
 * then goes from the position into the unit list, takes that unit's key and reads the map. Child
 * rows show a pack's name and its average rating on a grey background scaled by that rating. They
 * also show a Saved or New tag, decided from the saved key list and the latest pack version. Group
 * rows show the unit's name, description and pack count, with a highlighted header when any of its
 * packs counts as new.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Unit;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SBExpandableListAdapter extends BaseExpandableListAdapter {

	private static final String TAG = SBExpandableListAdapter.class.getSimpleName();
	
	/**
	 * Grey channel bounds for the rating background: a rating of 5 maps to the darker bound and a
	 * rating of 0 to the lighter one.
	 */
	private static final int MIN_COLOR_VALUE = 70;
	private static final int MAX_COLOR_VALUE = 220;
	
	private Context mContext;
	
	private LayoutInflater mInflater;
	
	private ArrayList<Unit> mUnitList;
	
	/**
	 * Maps a unit key to that unit's packs, kept in the order they came in; it stays null when the
	 * constructor got no pack list, which the lookups below treat as no children.
	 */
	private HashMap<Long, ArrayList<Pack>> mPackMap;
	
	/**
	 * Keys of packs already saved on the device; a pack listed here shows as Saved rather than
	 * New; may be null, which counts as nothing saved.
	 */
	private ArrayList<Long> mSavedPackKeys;
	
	/**
	 * Data version that marks a pack as new; 0 or below turns New marking off for both child and
	 * group rows.
	 */
	private int mPackVersion;
	
	/**
	 * One decimal place, so a rating of 3 shows as "3.0".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#0.0");

	public SBExpandableListAdapter(Context context,
			ArrayList<Unit> units, ArrayList<Pack> packs, ArrayList<Long> savedPackKeys, int latestPackVersion) {
		mUnitList = units;
		mSavedPackKeys = savedPackKeys;
		mPackVersion = latestPackVersion;
		// Runs before any lookup, since every group and child method reads mPackMap.
		generatePackHashMap(packs);
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService
	      (Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Groups packs by unitKey: packs A (unit 1), B (unit 2) and C (unit 1) give {1: [A, C], 2:
	 * [B]}, and a unit's list is created on its first pack.
	 */
	private void generatePackHashMap(ArrayList<Pack> packs) {
		if (packs != null) {
			mPackMap = new HashMap<Long, ArrayList<Pack>>();
			for (Pack pack : packs) {
				ArrayList<Pack> packsForUnit = mPackMap.get(pack.unitKey);
				if (packsForUnit == null) {
					packsForUnit = new ArrayList<Pack>();
					mPackMap.put(pack.unitKey, packsForUnit);
				}
				packsForUnit.add(pack);
			}
		}
	}
	
	@Override
	public Pack getChild(int groupPosition, int childPosition) {
		Pack pack = null;
		if (mPackMap != null && mUnitList != null) {
			// Null when the unit has no packs in the map.
			ArrayList<Pack> packsForUnit = mPackMap.get(mUnitList.get(groupPosition).key);
			pack = (packsForUnit == null) ? null : packsForUnit.get(childPosition);
		}
		return pack;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Returned unchanged when there is no map or the unit has no packs.
		long keyToReturn = 0;
		if (mPackMap != null) {
			ArrayList<Pack> packsForUnit = mPackMap.get(mUnitList.get(groupPosition).key);
			if (packsForUnit != null) {
				keyToReturn = packsForUnit.get(childPosition).key;
			}
		}
		return keyToReturn;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		
		// Looked up without null checks, so it relies on the map holding a pack list for every
		// unit the list asks a child of.
		Pack pack = mPackMap.get(mUnitList.get(groupPosition).key).get(childPosition);
		PackHolder holder = null;
		// Only a new row is inflated and gets its TextViews cached in a holder; a recycled row
		// brings its holder back through its tag.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.subgroup_child_list_item, null);
			holder = new PackHolder();
			holder.tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
			holder.tvIndicator = (TextView) convertView.findViewById(R.id.tvIndicator);
			holder.tvRating = (TextView) convertView.findViewById(R.id.tvRating);
			convertView.setTag(holder);
		}
		else
			holder = (PackHolder)convertView.getTag();				
		
		holder.tvLabel.setText(pack.name);
		holder.tvRating.setText(decimalFormat.format(pack.avgRating));
		// Trace: avgRating 5 gives 220 - 150 = 70, 0 gives 220, and 2.5 gives 220 - 75 = 145, so
		// higher ratings get darker grey; equal channels keep it grey.
		int colorValue = MAX_COLOR_VALUE - (int)((MAX_COLOR_VALUE - MIN_COLOR_VALUE) * pack.avgRating / 5);
		holder.tvRating.setBackgroundColor(Color.rgb(colorValue, colorValue, colorValue));
		// Set the title style and bg color depending on whether pack is new or has been downloaded
		if (mSavedPackKeys != null && mSavedPackKeys.contains(pack.key)) {
			holder.tvLabel.setTextAppearance(mContext, R.style.subject_browser_list_child_label);
			holder.tvIndicator.setVisibility(TextView.VISIBLE);
			holder.tvIndicator.setTextAppearance(mContext, R.style.subject_browser_list_child_indicator);
			holder.tvIndicator.setBackgroundColor(mContext.getResources().
					getColor(R.color.cram_blue));
			holder.tvIndicator.setText("Saved");
		} else if (mPackVersion > 0 && pack.dataVersion == mPackVersion
				&& (mSavedPackKeys == null || !mSavedPackKeys.contains(pack.key))) {
			// Reached only for unsaved packs, since Saved is tested first and wins over New.
			holder.tvLabel.setTextAppearance(mContext, R.style.subject_browser_list_child_label_new);
			holder.tvIndicator.setVisibility(TextView.VISIBLE);			
			holder.tvIndicator.setTextAppearance(mContext, R.style.subject_browser_list_child_indicator);
			holder.tvIndicator.setBackgroundColor(mContext.getResources().
					getColor(R.color.cram_green));
			holder.tvIndicator.setText("New");			
		} else {
			// The tag is hidden explicitly because a recycled row may still carry a Saved or New
			// tag from an earlier pack.
			holder.tvLabel.setTextAppearance(mContext, R.style.subject_browser_list_child_label);
			holder.tvIndicator.setVisibility(TextView.GONE);
		}
		// Set bg style depending on which item type it is
		if (childPosition == 0) {
			// The first-item check comes before isLastChild, so a unit with a single pack gets the
			// first-item background.
			convertView.setBackgroundResource(R.drawable.subgroup_child_first_item_bg);
		} else if (isLastChild) {
			convertView.setBackgroundResource(R.drawable.subgroup_child_last_item_bg);
		} else {
			convertView.setBackgroundResource(R.drawable.subgroup_child_normal_item_bg);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int numChildren = 0;
		if (mUnitList != null && mPackMap != null) {
			ArrayList<Pack> packs = mPackMap.get(mUnitList.get(groupPosition).key);
			// A unit missing from the map counts as 0 children.
			numChildren = (packs == null || packs.isEmpty()) ? 0 : packs.size();
		}
		return numChildren;
	}

	@Override
	public ArrayList<Pack> getGroup(int groupPosition) {
		// Returns the unit's whole pack list, or null when the unit has none.
		return (mPackMap == null) ? null : mPackMap.get(mUnitList.get(groupPosition).key);
	}
	

	@Override
	public int getGroupCount() {
		return (mUnitList != null && !mUnitList.isEmpty()) ?  mUnitList.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Unit keys serve as group ids and pack keys as child ids, which is what hasStableIds
		// returning true rests on.
		return mUnitList.get(groupPosition).key;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Unit unit = mUnitList.get(groupPosition);
		UnitHolder holder = null;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.subgroup_list_item, null);
			holder = new UnitHolder();
			holder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
			holder.tvSubheader = (TextView) convertView.findViewById(R.id.tvSubheader);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			convertView.setTag(holder);
		}
		else
			holder = (UnitHolder)convertView.getTag();
		
        holder.tvHeader.setText(unit.name);
        holder.tvContent.setText(unit.description);
        // Set style for tvHeader depending on whether the unit has new packs;
        if (mPackVersion > 0 && containsNewPack(groupPosition)) {
        	// Highlighted only when New marking is on and at least one pack of this unit is new
        	// and not yet saved.
        	holder.tvHeader.setTextAppearance(mContext, R.style.subject_browser_list_header_new);
        } else {
        	holder.tvHeader.setTextAppearance(mContext, R.style.subject_browser_list_header);	
        }
        // Set text for subheader tv
        int numChildren = this.getChildrenCount(groupPosition);
        // 1 gives "1 pack", while 0 and 3 give "0 packs" and "3 packs".
        holder.tvSubheader.setText(numChildren + ((numChildren == 1) ? " pack" : " packs"));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public Unit getUnit(int groupPosition) {
		return (mUnitList == null) ? null : mUnitList.get(groupPosition);
	}
	
	// return true if current unit (at groupPosition position in the mUnitList) has at least one new pack
	private boolean containsNewPack(int groupPosition) {
		// Applies the same new-and-unsaved test as the child rows' New tag; the version being
		// above 0 is checked by the caller.
		if (mPackMap == null) return false;
		ArrayList<Pack> packs = mPackMap.get(mUnitList.get(groupPosition).key);
		// loop through all packs for current unit. Return true if there is at least one new pack
		if (packs != null) {
			for (Pack pack : packs) {
				try {
					// besides being new (i.e. data version equals the version stored in preferences) we
					// also want to make sure that the pack has not already been downloaded (i.e. is on
					// the smartphone. If it's new AND it has been downloaded, we will not consider it "new".
					if (pack.dataVersion == mPackVersion && (mSavedPackKeys == null || !mSavedPackKeys.contains(pack.key))) {
						return true;
					}
				} catch (NullPointerException e) {
					// a pack that cannot be checked counts as new
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Cached child-row views, kept as the row's tag so findViewById runs once per inflated row.
	 */
	private static class PackHolder {
		TextView tvLabel;
		TextView tvIndicator;
		TextView tvRating;
	}
	
	/**
	 * Same caching for group rows, filled when a group row is first inflated.
	 */
	private static class UnitHolder {
		TextView tvHeader;
		TextView tvContent;
		TextView tvSubheader;
	}
}
