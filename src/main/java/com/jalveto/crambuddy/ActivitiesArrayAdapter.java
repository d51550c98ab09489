/*
 * Binds a list of activity records to list rows, showing each record's message rendered from HTML,
 * its timestamp reformatted for display, and the buddy's avatar. Avatars come from a local PNG
 * through BitmapLoader when that file exists; otherwise ImageLoader fetches them from the FTP
 * avatar directory. Rows are recycled through a ViewHolder stored as the view tag, so lookups of
 * subviews happen once per inflated row.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.models.Activities;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivitiesArrayAdapter extends ArrayAdapter<Activities> {
	
	private LayoutInflater inflater;
	private int layout;
	/**
	 * The caller's list reference is kept and read on every count and lookup, so edits to it
	 * appear once the adapter is told the data changed; nothing is handed to the superclass's own
	 * storage.
	 */
	private ArrayList<Activities> activitiesList;
	private ImageLoader imageLoader;
	private String ftpAvatarDir;
    private BitmapLoader bitmapLoader;
	
	public ActivitiesArrayAdapter(Context context, int textViewResourceId, ArrayList<Activities> activitiesList) {
		super(context.getApplicationContext(), textViewResourceId);
		layout = textViewResourceId;
		this.activitiesList = activitiesList;
		ftpAvatarDir = Utils.getFTPDpiDir(context.getApplicationContext()) + "/avatars/buddies/";
		imageLoader = new ImageLoader(context.getApplicationContext(), R.drawable.buddy_default_icon, ThemeProvider.BUDDY_AVATARS_DIR, true);
        bitmapLoader = new BitmapLoader(context);
		inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return activitiesList.size();
	}
	
	@Override
	public Activities getItem(int position) {
		return activitiesList.get(position);
	}

	/**
	 * Uses the activity's key as the row id, so ids follow records rather than positions.
	 */
	@Override
	public long getItemId(int position) {
		return activitiesList.get(position).getKey();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null) {
			view = inflater.inflate(layout, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvDescView = (TextView) view.findViewById(R.id.activity_desc_common);
			viewHolder.tvTimestampView = (TextView) view.findViewById(R.id.activity_time);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.activity_pic_common);
			view.setTag(viewHolder);
		}
		Activities activity = activitiesList.get(position);
		// Both paths come from the avatar id; for example id 7 gives 7.png under the remote avatar
		// directory and under the local avatar directory.
		String imageURL = ftpAvatarDir + activity.getAvatarId() + ".png" ;
		String localURL = ThemeProvider.BUDDY_AVATARS_DIR+"/" +activity.getAvatarId() + ".png" ;					
		ViewHolder viewHolder = (ViewHolder) view.getTag();
				
			
		// A stored local avatar is decoded directly; otherwise the remote URL is loaded and the
		// local path is passed along with it.
		if((new File(localURL)).exists())
	    {
	    	bitmapLoader.setImageBitmap(localURL,  viewHolder.imageView);
	    }
	    else
	    {
	    	imageLoader.DisplayImage( imageURL, viewHolder.imageView , localURL);
	    }	
			
		viewHolder.tvDescView.setText(activity.getMessage() == null ? null : Html.fromHtml(activity.getMessage()));
		try 
		{
            // Stored timestamps use a 24-hour kk pattern and are shown as abbreviated month, day
            // and 12-hour time with an AM/PM marker; text that fails to parse leaves the timestamp
            // blank.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("'On' MMM dd 'at' hh:mm a");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
			Date shoutDate = sdf.parse(activity.getTimeStamp());
			
			viewHolder.tvTimestampView.setText(simpleFormat.format(shoutDate));
		} catch (ParseException exception) {
			viewHolder.tvTimestampView.setText("");
		}
		
		return view;
	}
	
	public ImageLoader getImageLoader()
	{
		return imageLoader;
	}
	
	/**
	 * Holds the three subviews found once when a row is inflated, so recycled rows skip
	 * findViewById.
	 */
	private static class ViewHolder {
		TextView tvDescView;
		TextView tvTimestampView;
		ImageView imageView;
	}

}
