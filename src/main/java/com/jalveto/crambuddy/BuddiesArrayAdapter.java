/*
 * Feeds a sectioned buddy list in which local buddies are grouped under alphabetic header rows.
 * When server results are supplied, they follow an "everyone" header row at position
 * getInitialCount(). Both constructors take each item's section from AlphaIndexer and build three
 * structures from it. sectionToOffset holds how many headers precede a section, sectionToPosition
 * holds the list position of that section's header, and usedSectionNumbers lists the used sections
 * in ascending order. getSectionForPosition, getPositionForSection, getDataPosition and
 * getItemViewType translate list positions into data indexes through these structures. getView
 * builds Row objects lazily in position order and caches them in listRows.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalveto.crambuddy.models.Crammer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;

public class BuddiesArrayAdapter extends ArrayAdapter<HashMap<String, String>> implements SectionIndexer{
	/**
	 * View types reported to the ListView; TYPE_COUNT must match the number of distinct values
	 * getItemViewType can return.
	 */
	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_HEADER = 1;
	public final static int TYPE_EVERYONE_HEADER = 2;
	public final static int TYPE_COUNT = 3;
	/**
	 * Lets HeaderRow reach this adapter's sections and section lookup from inside the inner class.
	 */
	private BuddiesArrayAdapter buddiesArrayAdapter = this;
	private LayoutInflater inflater;
	/**
	 * Rows cached by list position: index p holds the row for position p once getView has reached
	 * p.
	 */
	private ArrayList<Row> listRows;
	protected ArrayList<HashMap<String, String>> data = null;
	/**
	 * Rows shown after the everyone header; while this is null, getCount() leaves out both these
	 * rows and that header.
	 */
	protected ArrayList<HashMap<String, String>> serverData = null;
	private ArrayList<String> nameList;
	protected Activity activity ;
	private ImageLoader imageLoader;
	int layout;
	private BitmapLoader bitmapLoader;
	private String ftpAvatarDir;
	
	 /**
	  * Section indexes that have at least one item, in ascending order; its length is the number
	  * of alphabetic header rows.
	  */
	 private int[] usedSectionNumbers;

	 private AlphaIndexer indexer;

	 /**
	  * Maps a section index to the list position of its header row, once the headers of earlier
	  * sections are counted in.
	  */
	 private TreeMap<Integer, Integer> sectionToPosition;

	 /**
	  * Maps a section index to the number of used sections before it, which is the number of
	  * header rows ahead of its header.
	  */
	 protected HashMap<Integer, Integer> sectionToOffset;
	

	/**
	 * Turns each Crammer into a map with firstname, lastname, nickname and avatar keys. No _id key
	 * is stored, so getCrammersKey returns 0 for these rows. The caller's list is sorted in place
	 * by Crammer's natural ordering before conversion.
	 */
	public BuddiesArrayAdapter(Activity activity, int layout, ArrayList<Crammer> crammerRows ) {
		super(activity, layout);
		this.activity=activity;
		this.layout = layout;
		inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		Collections.sort(crammerRows);
		ftpAvatarDir=Utils.getFTPDpiDir(activity)+"/avatars/buddies/";
		imageLoader=new ImageLoader(activity.getApplicationContext(),R.drawable.buddy_default_icon,ThemeProvider.BUDDY_AVATARS_DIR,true);
		bitmapLoader = new BitmapLoader(activity.getApplicationContext());
		listRows = new ArrayList<Row>();
		data = new ArrayList<HashMap<String, String>>();
		nameList = new ArrayList<String>();
		for(Crammer crammer : crammerRows ){
			
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("firstname", crammer.getFirstName());
			item.put("lastname", crammer.getLastName());
			item.put("nickname", crammer.getNickName() );
			item.put("avatar", Integer.toString(crammer.getAvatarId()) );
			data.add(item);
			// nameList is kept parallel to data, one entry per item, and both are handed to the
			// indexer together.
			nameList.add(crammer.toString());
		}
		indexer = new AlphaIndexer(data, nameList, " ABCDEFGHIJKLMNOPQRSTUVWXYZ ");
		
		sectionToPosition = new TreeMap<Integer, Integer>();

		sectionToOffset = new HashMap<Integer, Integer>();

		//Create map of section index to first position of that section
		int count = 0;
		if (data != null)
			count = data.size();
		CustomLog.d("count ", count + "");

		// We do this from the end backwards so duplicate keys are overwritten with the lowest-numbered position.
		for(int i = count-1; i >= 0; --i){
			int sectionIndex = indexer.getSectionForPosition(i);
			sectionToPosition.put(sectionIndex, i);
		}

		// One header per used section, so the array length is the number of distinct sections
		// found.
		usedSectionNumbers = new int[sectionToPosition.keySet().size()];

		int t =0;
		// TreeMap iterates its keys in ascending order, so t counts the used sections below this
		// one.
		for(int sectionIndex : sectionToPosition.keySet()){
			sectionToOffset.put(sectionIndex, t);
			usedSectionNumbers[t] = sectionIndex;
			t++;
		}

		//adjust offsets in map
		for(int sectionIndex : sectionToPosition.keySet()){
			int position = sectionToPosition.get(sectionIndex);
			//shift the position based on the sections of lower index
			int offset = position + sectionToOffset.get(sectionIndex);
			// Example: sections A at data 0-1 and C at data 2 give positions A→0 and C→2, with
			// offsets A→0 and C→1. The headers therefore land at 0 and 3, and the list reads
			// header A, item 0, item 1, header C, item 2.
			sectionToPosition.put(sectionIndex, offset);
		  
		}
	}
	/**
	 * Uses the caller's lists as given, with no sorting. nameList must line up with localDBData
	 * entry for entry, and the serverData rows are shown after an everyone header.
	 */
	public BuddiesArrayAdapter(Activity activity, int layout,
			ArrayList<HashMap<String, String>> localDBData, ArrayList<String> nameList, ArrayList<HashMap<String, String>> serverData) {
		super(activity, layout);
		this.activity=activity;
		this.layout = layout;
		data = localDBData;
		inflater = (LayoutInflater) activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		ftpAvatarDir=Utils.getFTPDpiDir(activity)+"/avatars/buddies/";
		imageLoader=new ImageLoader(activity.getApplicationContext(),R.drawable.buddy_default_icon,ThemeProvider.BUDDY_AVATARS_DIR,true);
		bitmapLoader = new BitmapLoader(activity.getApplicationContext());
		listRows = new ArrayList<Row>();
		this.nameList = nameList;
		this.serverData = serverData;
		indexer = new AlphaIndexer(data, this.nameList, " ABCDEFGHIJKLMNOPQRSTUVWXYZ");

		
		sectionToPosition = new TreeMap<Integer, Integer>();

		sectionToOffset = new HashMap<Integer, Integer>();

		//Create map of section index to first position of that section
		int count = 0;
		if (data != null)
			count = data.size();
		CustomLog.d("count ", count + "");

		// We do this from the end backwards so duplicate keys are overwritten with the lowest-numbered position.
		for(int i = count-1; i >= 0; --i){
			int sectionIndex = indexer.getSectionForPosition(i);
			sectionToPosition.put(sectionIndex, i);
		}

		usedSectionNumbers = new int[sectionToPosition.keySet().size()];

		int t =0;
		for(int sectionIndex : sectionToPosition.keySet()){
			sectionToOffset.put(sectionIndex, t);
			usedSectionNumbers[t] = sectionIndex;
			t++;
		}

		//adjust offsets in map
		for(int sectionIndex : sectionToPosition.keySet()){
			int position = sectionToPosition.get(sectionIndex);
			//shift the position based on the sections of lower index
			int offset = position + sectionToOffset.get(sectionIndex);
			sectionToPosition.put(sectionIndex, offset);
		  
		}
	}
	
	/**
	 * Cached rows are only appended, so they must be added in list-position order for
	 * listRows.get(position) to match.
	 */
	private void addRow(HashMap<String, String> item) {
	    Row row = new BuddyRow(inflater, item);
	    listRows.add(row);
	}
	/**
	 * The header keeps its own list position so it can look up its section title when drawn.
	 */
	private void addRow(int position) {
		Row row = new HeaderRow(inflater, position);
	    listRows.add(row);
	}
	
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	public void destroyImageLoader() {
		imageLoader=null;
	}
	
	/**
	 * Counts local items plus one header per used section, and with server data adds its rows plus
	 * the everyone header. Example: 3 local items in 2 sections and 4 server rows give 3+2+4+1 =
	 * 10.
	 */
	@Override
	public int getCount() {
		if(data != null && serverData == null)
			return data.size()+usedSectionNumbers.length;
		
		if(data != null && serverData != null)
			return data.size()+usedSectionNumbers.length + serverData.size() + 1;
		
		return 0;
	}
	
	
	
	/**
	 * Number of positions before the everyone header, which is also that header's own position.
	 */
	public int getInitialCount(){
		return data != null ? data.size()+usedSectionNumbers.length : 0;
	}
	
	/**
	 * Header positions have no backing item and return null. Server rows start one past
	 * getInitialCount(), skipping the everyone header.
	 */
	@Override
	public HashMap<String , String> getItem(int position) {
		
		switch(getItemViewType(position)) {
	      case TYPE_EVERYONE_HEADER :
	    			return null;
	      case TYPE_HEADER : 
	    		  return null;
	      case TYPE_NORMAL :
	    	  
	    	     if(position < data.size()+usedSectionNumbers.length){
	    	    	 return data.get(getDataPosition(position));
	    	     }else
	    	    	 
	    			return  serverData.get(position-getInitialCount()-1);
	      default :
	    	  return null;
		}
	}
	
	/**
	 * Subtracts both the headers before the item's section and that section's own header. In the
	 * example above, position 4 lies in section C with offset 1, so 4 - 1 - 1 = 2.
	 */
	public int getDataPosition(int position){
		return (position - sectionToOffset.get(getSectionForPosition(position))-1);
	}
	
	/**
	 * Reads the item's _id and uses 0 when the key is absent. The everyone header position, and
	 * positions past getInitialCount() with no server data, also give 0. A non-numeric _id makes
	 * parseInt throw.
	 */
	public int getCrammersKey(int position){
		int key=0;
		
		if(position<getInitialCount()){
			HashMap<String, String> item =data.get(getDataPosition(position));
			key=Integer.parseInt(item.get("_id")==null?"0":item.get("_id"));
		}else if(serverData!=null && position>getInitialCount()){
			HashMap<String, String> item =serverData.get(position-1-getInitialCount());
			key=Integer.parseInt(item.get("_id")==null?"0":item.get("_id"));
		}
		
		
		return key;
	}
	
	
	
	/**
	 * An unused section moves up to the next used section above it, and if there is none the
	 * result is getCount(). In both cases the indexer's position is shifted by the number of
	 * headers preceding that section.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
			int a;
			if(!sectionToOffset.containsKey(sectionIndex)){
				int i = 0;
				int maxLength = usedSectionNumbers.length;
			    //Iterate over the sections to find the one with a first name later in the alphabet. 
			    //Then take the position before that position -> that's the region for our query string
				while (i < maxLength && sectionIndex > usedSectionNumbers[i]) {
					i++;
				}
				
				if (i == maxLength) return getCount();
			    
				int position = indexer.getPositionForSection(usedSectionNumbers[i]);
				int offset = sectionToOffset.get(usedSectionNumbers[i]);
				a=position + offset;
			}else{
				int position = indexer.getPositionForSection(sectionIndex);
				int offset = sectionToOffset.get(sectionIndex);
				a=position + offset;
			}
			return a;
			
	}

	/**
	 * Walks the used sections until one whose header lies past the position, then returns the one
	 * before it. For example, position 2 passes header A at 0 but not header C at 3, so it returns
	 * A. Positions at or past getInitialCount() return 0.
	 */
	@Override
	public int getSectionForPosition(int position) {
		
		if(position < getInitialCount()){
			int i = 0;
			int maxLength = usedSectionNumbers.length;
	        //Iterate over the sections
	        // Stop if you reach the end or if the position of the i+1th section is bigger than the requested one.
			while ( i < maxLength && position >= sectionToPosition.get(usedSectionNumbers[i])) {
				i++;
			}
	        return usedSectionNumbers[i-1];
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return indexer.getSections();
	}
	
	/**
	 * Position getInitialCount() is the everyone header, and a position equal to its own section's
	 * header position is a header row. Every other position is an item row.
	 */
	@Override
	public int getItemViewType(int position) {
		int item =  position == data.size()+usedSectionNumbers.length ? TYPE_EVERYONE_HEADER : position == getPositionForSection(getSectionForPosition(position)) ? TYPE_HEADER : TYPE_NORMAL ;
	    return item;
    
  }

  // Return the number of types
  @Override
  public int getViewTypeCount() {
    return TYPE_COUNT;
  }
  
	/**
	 * Before drawing, builds and caches rows for every position from the current cache size up to
	 * the requested one. This keeps listRows.get(position) filled even when the list jumps ahead.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		for(int p = listRows.size(); p <= position; p++)
		switch(getItemViewType(p)) {
	      case TYPE_EVERYONE_HEADER : 
	    	// Rows are cached by list position and built once. Missing rows up to this position
	    	// are built in order 0, 1, 2, ... so listRows.get(position) returns this position's
	    	// row.
	    	if(listRows.size()<p+1)
	    	  listRows.add(new EveryoneHeaderRow(inflater));
		  break;
	      case TYPE_HEADER : 
	    	if(listRows.size()<p+1)
	    	  addRow(p);
	        break;
	      case TYPE_NORMAL : 
	    	if(listRows.size()<p+1)
	    	{
	    		HashMap<String, String> item;
	    		
	    		// Server rows start after the everyone header. With getInitialCount() equal to 5,
	    		// position 6 maps to serverData index 0.
	    		if(p>data.size()+usedSectionNumbers.length)
	    			item= serverData.get(p-getInitialCount()-1);
	    		else
	    			item=data.get(getDataPosition(p));
	    	  addRow(item);
	    	}
	    	break;
	      default :    	  
	    		  
	    }
		// convertView is handed to the cached row, and each Row type decides how to reuse it.
		return listRows.get(position).getView(convertView);
		
	}

	@Override
	public boolean areAllItemsEnabled() {
	    return false;
	}

	/**
	 * Only item rows are clickable; alphabetic headers and the everyone header stay disabled.
	 */
	@Override
	public boolean isEnabled(int position) {
	  return getItemViewType(position) == TYPE_NORMAL;
	}
	
	/**
	 * Appends a display row to the row cache only, leaving data, serverData and the section maps
	 * as they are, so getCount() does not change.
	 */
	@Override
	public void add(HashMap<String, String> object) {
		addRow(object);
		
	}
	
	/**
	 * Resets local data and every section structure but keeps serverData. getCount() then covers
	 * only the server rows plus the everyone header when serverData is non-null.
	 */
	public void clearData() {
	    data.clear();
	    listRows.clear();
	    sectionToPosition.clear();
	    sectionToOffset.clear();
	    usedSectionNumbers = new int[0];
	    
	    notifyDataSetChanged();
	}
	  
	/**
	 * Draws one buddy from its item map. The firstname, lastname, nickname and avatar values are
	 * dereferenced with toString(), so each must be present.
	 */
	private class BuddyRow implements Row {
	    private LayoutInflater inflator;
	    private HashMap<String, String> itemData;
	    public BuddyRow(LayoutInflater inflater, HashMap<String, String> itemData) {
	      this.inflator = inflater;
	      this.itemData = itemData;
	    }

	    public int getItemViewType() {
	      return TYPE_NORMAL;
	    }

	    public View getView(View convertView) { 
	      View v = convertView;
	      // If holder not exist then locate all view from UI file.
	      if (convertView == null) {
	        // inflate UI from XML file
	        v = this.inflator.inflate(R.layout.buddy_row, null);
	        // get all UI view
	        ViewHolder holder = new ViewHolder();
	        holder.nameView = (TextView) v.findViewById(R.id.buddyname);
	        
	        holder.nicknameView = (TextView) v.findViewById(R.id.buddynick);
	        holder.imageView = (ImageView) v.findViewById(R.id.buddyavatar);
	        
	        // set tag for holder.
	        v.setTag(holder);
	      }
	      // if holder created, get tag from view
	      ViewHolder holder = (ViewHolder) v.getTag();
	      String fname="", lname="";
	      fname = this.itemData.get("firstname").toString();
	      lname = this.itemData.get("lastname").toString();
	    	  holder.nameView.setText(fname + " "+lname);
	      holder.nicknameView.setText(this.itemData.get("nickname").toString()); 
	      
	      // The avatar id names both the remote file under ftpAvatarDir and the local copy. An
	      // existing local file is decoded directly; otherwise the ImageLoader gets both the URL
	      // and the save path.
	      String imageURL=ftpAvatarDir+this.itemData.get("avatar")+".png";
	      String savefile = ThemeProvider.BUDDY_AVATARS_DIR+ "/"+ this.itemData.get("avatar") +".png";
	      if(new File(savefile).exists()){
	    	  bitmapLoader.setImageBitmap(savefile, holder.imageView);  
	      }
	      else{
	    	  imageLoader.DisplayImage(imageURL, holder.imageView,savefile);
	      }
	      return v;
	    }

	    private class ViewHolder {

			ImageView imageView;

			TextView nameView;
			
			TextView nicknameView;

		}
	  }
	
	/**
	 * Shows the fixed everyone label, whose text is set only when the view is first inflated.
	 */
	private class EveryoneHeaderRow implements Row {
	    private LayoutInflater inflator;
	    public EveryoneHeaderRow(LayoutInflater inflater) {
	      inflator = inflater;
	    }

	    public int getItemViewType() {
	      return TYPE_EVERYONE_HEADER;
	    }

	    public View getView(View convertView) { 
	      View v = convertView;
	      // If holder not exist then locate all view from UI file.
	      if (convertView == null) {
	        // inflate UI from XML file
	        v = inflator.inflate(R.layout.headerrow, null);
	        // get all UI view
	        ViewHolder holder = new ViewHolder();
	        holder.textView = (TextView) v.findViewById(R.id.alphaheader);
	        holder.textView.setText(R.string.everyone);
	        // set tag for holder.
	        v.setTag(holder);
	      }

	      return v;
	    }

	    private class ViewHolder {
	        TextView textView;
	    }
	  }
	private class HeaderRow implements Row {
	    private int position;
		private LayoutInflater inflator;
	    public HeaderRow(LayoutInflater inflater, int position) {
	      inflator = inflater;
	      this.position = position;
	    }

	    public int getItemViewType() {
	      return TYPE_HEADER;
	    }

	    public View getView(View convertView) { 
	      View v = convertView;
	      // If holder not exist then locate all view from UI file.
	      if (convertView == null) {
	        // inflate UI from XML file
	        v = inflator.inflate(R.layout.headerrow, null);
	        // get all UI view
	        ViewHolder holder = new ViewHolder();
	        holder.textView = (TextView) v.findViewById(R.id.alphaheader);
	        // set tag for holder.
	        v.setTag(holder);
	      }
	      // The title comes from the section that contains this header's own list position, and a
	      // null or blank title is shown as "#".
	      String title = (String) buddiesArrayAdapter.getSections()[buddiesArrayAdapter.getSectionForPosition(position)];
	      // if holder created, get tag from view
	      ViewHolder holder = (ViewHolder) v.getTag();
	      if(title!=null && !TextUtils.isEmpty(title.trim())){
	    	  holder.textView.setText(title);
		    }else
		    	holder.textView.setText("#");
	      return v;
	    }

	    private class ViewHolder {
	        TextView textView;
	    }
	  }
}
