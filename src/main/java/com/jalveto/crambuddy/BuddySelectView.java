/*
 * A list-based picker for buddies, built from a list layout inflated into this LinearLayout, in
 * which each row shows either a selection check box or an "Invited" label. populateWithArrays must
 * run first: it sets up the list (header buttons, footer spacer, click listener) and creates the
 * adapter, whose constructor fills the shared buddies list with one selection-state object per
 * data row. Check boxes, the select-all and clear-all buttons and row clicks all change that state
 * and report through the optional selection listener. searchDataSet swaps in a filtered adapter
 * with its own state list and copies changes back to the main list. changeDataSet rebuilds the
 * full list and keeps the ids that were selected.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class BuddySelectView extends LinearLayout {

    private Context mContext;
    /**
     * Defaults to true in the two layout constructors; it decides whether initListView adds the
     * header buttons and which row-click listener it attaches.
     */
    private boolean multiSelect;
    private OnBuddiesSelectionChangedListener buddiesSelectionChangedListener;
    private Button btnSelectAll, btnClearAll;
    /**
     * Shared selection state for the full data set; MultiSelectionArrayAdapter's constructor
     * appends to it, so it must exist before that adapter is built.
     */
    private ArrayList<Buddy> buddies;
    /**
     * Holds the full-list adapter only; the search adapter is kept in a local variable, so
     * getAdapter keeps returning this one during a search.
     */
    private BaseAdapter listAdapter;

    public BuddySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        multiSelect = true;
        LayoutInflater inflator = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's list and message views as children, so
        // the later findViewById lookups on this view find them.
        inflator.inflate(R.layout.simple_padded_list, this);
    }

    public BuddySelectView(Context context) {
        super(context);
        mContext = context;
        multiSelect = true;
        LayoutInflater inflator = LayoutInflater.from(context);
        inflator.inflate(R.layout.simple_padded_list, this);
    }

    public BuddySelectView(Context context, boolean multiSelect) {
        super(context);
        mContext = context;
        this.multiSelect = multiSelect;
        LayoutInflater inflator = LayoutInflater.from(context);
        inflator.inflate(R.layout.simple_padded_list, this);
    }

    /**
     * Takes effect only on the next populateWithArrays, because the header and click listener are
     * chosen in initListView.
     */
    public void setSelectionType(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setOnBuddiesSelectionChangedListener(OnBuddiesSelectionChangedListener onBuddiesSelectionChangedListener) {
        this.buddiesSelectionChangedListener = onBuddiesSelectionChangedListener;
    }

    public void populateWithArrays(Activity caller, ArrayList<HashMap<String,String>> stringsData, ArrayList<String> stringsDataIndexes, ArrayList<Integer> unselectableBuddies) {

        ListView listView = initListView();
        // A fresh list is made before the adapter is built, because the adapter constructor
        // appends one Buddy per row to this field.
        buddies = new ArrayList<Buddy>();

        if (multiSelect) {
            listAdapter = new MultiSelectionArrayAdapter(caller,
                    R.layout.buddy_row, stringsData, stringsDataIndexes, unselectableBuddies);
            listView.setAdapter(listAdapter);
        }

        // Null or empty data swaps the list for the "no buddies" message; changeDataSet swaps it
        // back once rows arrive.
        if (stringsData == null || stringsData.size() == 0)
            onNoBuddies();
    }

    private ListView initListView() {
        final ListView listView = (ListView) findViewById(R.id.list);
        listView.setDivider(null);
        listView.setDividerHeight(0);

        View view = new View(mContext);
        // Converts 10 dp to pixels for the footer spacer, e.g. 20 px on a display with density
        // 2.0, giving bottom padding below the last row.
        int pixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        view.setLayoutParams(new AbsListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, pixels));
        listView.addFooterView(view);

        if (multiSelect) {
            final View listHeader = LayoutInflater.from(mContext).inflate(R.layout.selector_header, null);
            listView.addHeaderView(listHeader);

            // scroll the select/clear header out of sight once it is laid out
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollBy(listHeader.getHeight(), 500);
                }
            }, 600);

            listView.setOnItemClickListener(multiSelectListener);
            btnSelectAll = (Button) listHeader.findViewById(R.id.btnSelectAll);
            btnClearAll = (Button) listHeader.findViewById(R.id.btnClearAll);
            // Nothing starts selected, so clearing is disabled until a selection exists.
            btnClearAll.setEnabled(false);

            btnSelectAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only selectable buddies are marked, so "Invited" rows stay unselected.
                    for (Buddy buddy: buddies)
                        if (buddy.isSelectable())
                            buddy.setSelected(true);
                    // Redraws the rows so their check boxes match the new state.
                    listAdapter.notifyDataSetChanged();

                    if (buddiesSelectionChangedListener != null)
                        buddiesSelectionChangedListener.onBuddiesSelectionChanged();

                    v.setEnabled(false);

                    // Clear-all is re-enabled only when at least one id is now selected; with an
                    // empty list it stays disabled.
                    if (getSelectedIds().size() > 0 && !btnClearAll.isEnabled())
                        btnClearAll.setEnabled(true);
                }
            });

            btnClearAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every buddy, including unselectable ones.
                    for (Buddy buddy: buddies)
                        buddy.setSelected(false);
                    listAdapter.notifyDataSetChanged();

                    if (buddiesSelectionChangedListener != null)
                        buddiesSelectionChangedListener.onBuddiesSelectionChanged();

                    v.setEnabled(false);

                    // Select-all returns once fewer ids are selected than there are buddies, e.g.
                    // 0 of 5 after clearing; with 0 of 0 it stays disabled.
                    if (getSelectedIds().size() < buddies.size() && !btnSelectAll.isEnabled())
                        btnSelectAll.setEnabled(true);
                }
            });
        } else
            listView.setOnItemClickListener(singleSelectListener);

        return listView;
    }

    private void onNoBuddies() {
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setVisibility(View.GONE);

        TextView tvMessage = (TextView) findViewById(R.id.tvNoBuddies);
        tvMessage.setText("There are no buddies yet.");
        tvMessage.setVisibility(View.VISIBLE);
    }

    public BaseAdapter getAdapter() {
        return listAdapter;
    }

    /**
     * Counts only selectable buddies, so a list whose only selected entries are unselectable
     * reports false; an empty list gives false.
     */
    private boolean isAnyBuddySelected(ArrayList<Buddy> buddies) {
        boolean anyBuddySelected = false;
        for (Buddy buddy: buddies) {
            if (buddy.isSelectable() && buddy.isSelected()) {
                anyBuddySelected = true;
                break;
            }
        }

        return anyBuddySelected;
    }

    /**
     * Unselectable buddies are ignored, and an empty list gives true, which leaves select-all
     * disabled when there is nothing to select.
     */
    private boolean areAllBuddiesSelected(ArrayList<Buddy> buddies) {
        boolean allBuddiesSelected = true;
        for (Buddy buddy: buddies) {
            if (buddy.isSelectable() && !buddy.isSelected()) {
                allBuddiesSelected = false;
                break;
            }
        }

        return allBuddiesSelected;
    }

    // return comma separated buddy ids
    public String getSelectedBuddies() {
        // Returns an empty string both before populateWithArrays runs and when nothing is
        // selected.
        String stringIds = "";
        if (buddies == null)
            return "";

        StringBuilder ids = new StringBuilder();
        for (Buddy buddy: buddies) {
            if (buddy.isSelected()) {
                // Each id gets a trailing comma, e.g. ids 4 and 9 build "4,9,", and the last comma
                // is removed below to give "4,9".
                ids.append(buddy.getId() + ",");
                CustomLog.d("BuddySelectView", "Selected Buddy: " + buddy.getId());
            }
        }

        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
            stringIds = ids.toString();
        }

        return stringIds;
    }

    public ArrayList<Integer> getSelectedIds() {

        // Returns null rather than an empty list before populateWithArrays has run; the overload
        // that takes a list returns an empty list instead.
        if (buddies == null)
            return null;

        ArrayList<Integer> selectedIds = new ArrayList<Integer>();
        for (Buddy buddy: buddies)
            if (buddy.isSelected())
                selectedIds.add(buddy.getId());
        return selectedIds;
    }

    /**
     * Changes state only; the caller must refresh the adapter for the check boxes to update.
     */
    public void clearSelection() {

        for (Buddy buddy: buddies)
            buddy.setSelected(false);
    }

    public ArrayList<Integer> getSelectedIds(ArrayList<Buddy> buddies) {
        ArrayList<Integer> selectedIds = new ArrayList<Integer>();
        if (buddies != null)
            for (Buddy buddy: buddies)
                if (buddy.isSelected())
                    selectedIds.add(buddy.getId());
        return selectedIds;
    }

    /**
     * Only marks matches as selected and never deselects, so the target list should start
     * unselected; a null or empty id list leaves it untouched.
     */
    public void setSelectedIds(ArrayList<Buddy> buddies, ArrayList<Integer> selectedIds) {
        if (selectedIds == null || selectedIds.size() == 0)
            return;
        for (Buddy buddy: buddies)
            if (selectedIds.contains(buddy.getId()))
                buddy.setSelected(true);
    }

    /**
     * Updates every entry in the main list with that id; the search adapter uses it to mirror
     * check-box changes back to the full list.
     */
    public void setSelected(int buddyId, boolean selected) {
        for (int i = 0; i < buddies.size(); i++)
            if (buddies.get(i).getId() == buddyId)
                buddies.get(i).setSelected(selected);
    }

    public void searchDataSet(Activity caller, ArrayList<HashMap<String, String>> stringsData, ArrayList<String>
            stringsDataIndexes, ArrayList<Integer> unselectableBuddies) {

        ListView listView = (ListView) findViewById(R.id.list);
        // The current selection is read from the main list before the search adapter replaces the
        // list's adapter.
        ArrayList<Integer> selectedIds = getSelectedIds(buddies);

        // This adapter keeps its own buddyList and does not touch the shared buddies field, so the
        // full-list state survives the search.
        SearchSelectionArrayAdapter listAdapter = new SearchSelectionArrayAdapter(caller, R.layout.buddy_row, stringsData, stringsDataIndexes, unselectableBuddies);
        listView.setAdapter(listAdapter);

        CustomLog.d("Buddies Select View", "Changing DataSet on Search");

        if (multiSelect) {
            btnClearAll.setEnabled(isAnyBuddySelected(listAdapter.getBuddyList()));
            btnSelectAll.setEnabled(!areAllBuddiesSelected(listAdapter.getBuddyList()));
        }

        // Carries the earlier selection over to the filtered rows by id.
        setSelectedIds(listAdapter.getBuddyList(), selectedIds);

        // Both header buttons are hidden while search results are shown; changeDataSet makes them
        // visible again.
        if (btnClearAll != null && btnClearAll.getVisibility() == View.VISIBLE)
            btnClearAll.setVisibility(View.GONE);
        if (btnSelectAll != null && btnSelectAll.getVisibility() == View.VISIBLE)
            btnSelectAll.setVisibility(View.GONE);
    }

    public void changeDataSet(Activity caller, ArrayList<HashMap<String,String>> stringsData, ArrayList<String>
            stringsDataIndexes, ArrayList<Integer> unselectableBuddies) {

        ListView listView = (ListView) findViewById(R.id.list);

        if (buddies.size() <= 0 && stringsData.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            TextView tvNoBuddies = (TextView) findViewById(R.id.tvNoBuddies);
            tvNoBuddies.setVisibility(View.GONE);
        }

        // Selected ids are saved before the list is cleared, because the new adapter refills the
        // same buddies list with unselected entries.
        ArrayList<Integer> selectedIds = getSelectedIds(buddies);
        // Clearing first stops the adapter constructor from appending duplicates to the old
        // entries.
        buddies.clear();

        listAdapter = new MultiSelectionArrayAdapter(caller, R.layout.buddy_row, stringsData, stringsDataIndexes, unselectableBuddies);
        listView.setAdapter(listAdapter);

        // Runs after the adapter is built, since only then does buddies hold the new entries to
        // re-select.
        setSelectedIds(buddies, selectedIds);

        if (multiSelect) {
            // Button states are recomputed from the restored selection.
            btnClearAll.setEnabled(isAnyBuddySelected(buddies));
            btnSelectAll.setEnabled(!areAllBuddiesSelected(buddies));
        }

        if (btnClearAll != null && btnClearAll.getVisibility() == View.GONE)
            btnClearAll.setVisibility(View.VISIBLE);
        if (btnSelectAll != null && btnSelectAll.getVisibility() == View.GONE)
            btnSelectAll.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter for the full list; it creates the shared Buddy entries and replaces each row's
     * placeholder view with a check box or an "Invited" label.
     */
    class MultiSelectionArrayAdapter extends BuddiesArrayAdapter {
        private int textColor;

        public MultiSelectionArrayAdapter(Activity caller, int textViewResourceId,
                                          ArrayList<HashMap<String, String>> stringsData, ArrayList<String> stringsDataIndexes,
                                          ArrayList<Integer> unselectableBuddies) {
            // Passes null for the last argument and applies the unselectable ids itself below, by
            // marking Buddy entries.
            super(caller, textViewResourceId, stringsData, stringsDataIndexes, null);

            textColor = mContext.getResources().getColor(R.color.grey);

            for (HashMap<String, String> map : stringsData) {
                // Integer.parseInt throws if a row's "_id" value is missing or not numeric.
                Buddy buddy = new Buddy(Integer.parseInt(map.get("_id")));
                buddies.add(buddy);

                if (unselectableBuddies != null && unselectableBuddies.contains(buddy.getId()))
                    buddy.setSelectable(false);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only view type 0 maps to a Buddy; other positions are drawn unchanged by the
            // superclass.
            if (getItemViewType(position) == 0) // indexer =1, item = 0
            {
                int sectionNumber = getSectionForPosition(position);
                // The position is turned into a list index by subtracting the section's stored
                // offset and one more, e.g. offset 3 and position 5 give index 1.
                int index = position - sectionToOffset.get(sectionNumber) - 1;

                Buddy buddy = buddies.get(index);
                ViewGroup rowView = (ViewGroup) super.getView(position, convertView, parent);

                // The placeholder's id, layout params and child index are copied, so the
                // replacement sits in the same place, RelativeLayout rules that refer to that id
                // still apply, and multiSelectListener can find it by R.id.btnDelete.
                View placeHolder = rowView.findViewById (R.id.btnDelete);

                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)placeHolder.getLayoutParams();
                int id = placeHolder.getId();
                int childOrder = rowView.indexOfChild(placeHolder);

                rowView.removeViewAt(childOrder);

                if (buddy.isSelectable()) {
                    CheckBox chkbox = new CheckBox(mContext);
                    chkbox.setId(id);
                    // A non-focusable check box lets the row itself still receive list item
                    // clicks.
                    chkbox.setFocusable(false);

                    chkbox.setButtonDrawable(getResources().getDrawable(R.drawable.selection_indicator));
                    chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // The buddy is read from the tag rather than captured, so the listener
                            // always acts on the entry the box was bound to.
                            Buddy buddy = (Buddy) buttonView.getTag();
                            buddy.setSelected(isChecked);

                            if (multiSelect) {
                                btnClearAll.setEnabled(isAnyBuddySelected(buddies));
                                btnSelectAll.setEnabled(!areAllBuddiesSelected(buddies));
                            }

                            if (buddiesSelectionChangedListener != null)
                                buddiesSelectionChangedListener.onBuddiesSelectionChanged();
                        }
                    });

                    // The tag must be set before setChecked, because checking the new box fires
                    // the listener above, which reads the tag.
                    chkbox.setTag(buddy);
                    chkbox.setChecked(buddy.isSelected());
                    rowView.addView(chkbox, childOrder, lParams);
                } else {
                    TextView invited = new TextView(mContext);
                    invited.setId(id);
                    invited.setTextColor(textColor);
                    invited.setText("Invited");
                    rowView.addView(invited, childOrder, lParams);
                }

                return rowView;
            }
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Adapter for search results; it keeps its own list of Buddy entries and lets the selection
     * listener veto each change.
     */
    class SearchSelectionArrayAdapter extends BuddiesArrayAdapter {
        private ArrayList<Buddy> buddyList;
        private int textColor;

        public SearchSelectionArrayAdapter(Activity caller, int textViewResourceId,
                                           ArrayList<HashMap<String, String>> stringsData, ArrayList<String> stringsDataIndexes,
                                           ArrayList<Integer> unselectableBuddies) {
            super(caller, textViewResourceId, stringsData, stringsDataIndexes, null);

            textColor = mContext.getResources().getColor(R.color.grey);
            buddyList = new ArrayList<Buddy>();
            for (HashMap<String, String> map : stringsData) {
                Buddy buddy = new Buddy(Integer.parseInt(map.get("_id")));
                buddyList.add(buddy);

                if (unselectableBuddies != null && unselectableBuddies.contains(buddy.getId()))
                    buddy.setSelectable(false);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Non-item rows go straight to the superclass.
            if (getItemViewType(position) != 0)
                return super.getView(position, convertView, parent);

            int sectionNumber = getSectionForPosition(position);
            int index = position - sectionToOffset.get(sectionNumber) - 1;

            // The index is taken from this adapter's own list, not the shared buddies list.
            Buddy buddy = buddyList.get(index);

            ViewGroup rowView = (ViewGroup) super.getView(position, convertView, parent);

            View placeHolder = rowView.findViewById (R.id.btnDelete);

            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)placeHolder.getLayoutParams();
            int id = placeHolder.getId();
            int childOrder = rowView.indexOfChild(placeHolder);

            rowView.removeViewAt(childOrder);

            if (buddy.isSelectable()) {
                CheckBox chkbox = new CheckBox(mContext);
                chkbox.setId(id);
                chkbox.setFocusable(false);

                chkbox.setButtonDrawable(getResources().getDrawable(R.drawable.selection_indicator));
                chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        boolean canBeChanged = true;
                        CustomLog.d("Buddy SelectView", "Checked changed");

                        // The listener's return value decides whether the change stands; with no
                        // listener every change is allowed.
                        if (buddiesSelectionChangedListener != null)
                            canBeChanged = buddiesSelectionChangedListener.onBuddiesSelectionChanged();

                        if (!canBeChanged)
                            buttonView.setChecked(!isChecked);
                        else {
                            Buddy buddy = (Buddy) buttonView.getTag();
                            buddy.setSelected(isChecked);

                            // The matching entry in the main list is updated too, so the choice is
                            // kept when changeDataSet restores the full list.
                            setSelected(buddy.getId(), isChecked);
                        }
                    }
                });

                chkbox.setTag(buddy);
                // As in the full-list adapter, the tag is already set when this call may fire the
                // listener.
                chkbox.setChecked(buddy.isSelected());
                rowView.addView(chkbox, childOrder, lParams);
            } else {
                TextView invited = new TextView(mContext);
                invited.setId(id);
                invited.setTextColor(textColor);
                invited.setText("Invited");
                rowView.addView(invited, childOrder, lParams);
            }

            return rowView;
        }

        public ArrayList<Buddy> getBuddyList() {
            return buddyList;
        }
    }

    /**
     * A row click toggles the row's check box, which runs that box's change listener; rows showing
     * the "Invited" label are not check boxes and so do nothing.
     */
    private final AdapterView.OnItemClickListener multiSelectListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            View cb = view.findViewById(R.id.btnDelete);

            if (cb != null && cb instanceof CheckBox)
                ((CheckBox) cb).setChecked(!((CheckBox) cb).isChecked());

        }
    };

    /**
     * Used in single-select mode; row clicks there change no state.
     */
    private final AdapterView.OnItemClickListener singleSelectListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        }
    };

    public interface OnBuddiesSelectionChangedListener {
        /**
         * Called after every selection change. Only the search adapter uses the returned value,
         * where false undoes the change; the full-list adapter and the header buttons ignore it.
         */
        boolean onBuddiesSelectionChanged();
    }
}
