/*
 * Shows a flat list of Crammer entries, each with an avatar, a name label and an indicator that is
 * visible only on the row at selectedPosition. getView reuses row views through a ViewHolder tag.
 * It loads the avatar from a local file when one exists, otherwise through ImageLoader with a URL
 * under ftpAvatarDir.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.models.Crammer;

import java.io.File;
import java.util.ArrayList;

public class BuddiesCrammerAdapter extends ArrayAdapter<Crammer> {
	private LayoutInflater inflater;
	/**
	 * -1 means no row is selected; any value that is not a list position shows no indicator.
	 */
	private int selectedPosition = -1;
	private ArrayList<Crammer> crammerList;
	private BitmapLoader bitmapLoader;
	private String ftpAvatarDir;
	private ImageLoader imageLoader;

	public BuddiesCrammerAdapter(Context context, int resource,
			ArrayList<Crammer> crammerList ) {
		super(context, resource, crammerList);
		// Keeps the caller's list, which getCount, getItem and getItemId read directly.
		this.crammerList=crammerList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ftpAvatarDir=Utils.getFTPDpiDir(context)+"/avatars/buddies/";
		bitmapLoader=new BitmapLoader(context);
		imageLoader=new ImageLoader(context, R.drawable.buddy_default_icon);
	}

	@Override
	public int getCount() {
		return crammerList.size();
	}
	@Override
	public Crammer getItem(int position) {
		return crammerList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Uses the crammer's own id as the row id.
		return crammerList.get(position).getId();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
        if(convertView == null)
        {
            vi = inflater.inflate(R.layout.scores_category_row, null);
            ViewHolder holder = new ViewHolder();
            holder.ivAvatar = (ImageView) vi.findViewById(R.id.packIcon);
            holder.ivIndicator = (ImageView) vi.findViewById(R.id.ivIndicator);
            holder.tvLabel = (TextView) vi.findViewById(R.id.text1);
            vi.setTag(holder);
        }
        
        final ViewHolder holder = (ViewHolder) vi.getTag();
        final Crammer crammer = crammerList.get(position);
        // The label falls back to the nickname when first and last name together hold only spaces,
        // for example first "" and last " ".
        if((crammer.getFirstName() + " " + crammer.getLastName()).replaceAll(" ", "").equals("")){
        	holder.tvLabel.setText(crammer.getNickName());
        }else{
        	holder.tvLabel.setText(crammer.getFirstName() + " " + crammer.getLastName());
        }
        
        String imageURL=ftpAvatarDir+crammer.getAvatarId()+".png";
        // An existing local avatar file is decoded directly; otherwise ImageLoader receives both
        // the remote URL and the save path.
        String savefile = ThemeProvider.BUDDY_AVATARS_DIR+ "/"+ crammer.getAvatarId() +".png";
	    if(new File(savefile).exists()){
	    	  bitmapLoader.setImageBitmap(savefile, holder.ivAvatar);  
		}
		else{
			imageLoader.DisplayImage(imageURL, holder.ivAvatar,savefile);
		}
        
	    if(selectedPosition == position){
	    	holder.ivIndicator.setVisibility(View.VISIBLE);
	    }else{
	    	holder.ivIndicator.setVisibility(View.GONE);
	    }
	    
		return vi;
	}

	static class ViewHolder {
		private ImageView ivAvatar;
		private ImageView ivIndicator;
		private TextView  tvLabel;        
    }
	
	/**
	 * Only stores the position, so the list must be redrawn before the indicator moves.
	 */
	public void setSelected(int position){
		selectedPosition = position;
	}
	
	public int getSelected(){
		return selectedPosition;
	}
}
