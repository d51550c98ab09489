/*
 * Renders each scream as a list row, reading from the list passed in rather than from
 * ArrayAdapter's own storage, so count, item and id are all overridden to use it. Each row shows
 * the summary, the HTML-rendered description, a reformatted date and the local image through
 * BitmapLoader, or the default icon. Rows are reused through a ViewHolder stored as the view's
 * tag.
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

import com.jalveto.crambuddy.models.Scream;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScreamsArrayAdapter extends ArrayAdapter<Scream>{

	private ArrayList<Scream> screamsList;
	private int layout;
	private BitmapLoader bitmapLoader;
	private LayoutInflater inflater;
	public ScreamsArrayAdapter(Context context, int textViewResourceId,ArrayList<Scream> screamsList) {
		// The superclass gets no items; screamsList is the only source for count, item and id
		// lookups.
		super(context.getApplicationContext(), textViewResourceId);
		this.layout = textViewResourceId;
		this.screamsList = screamsList;
		bitmapLoader = new BitmapLoader(context);
		this.inflater = (LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return screamsList.size();
	}
	
	@Override
	public Scream getItem(int position) {
		return screamsList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return screamsList.get(position).getId();
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A row is inflated and its child views cached in a ViewHolder only when no recycled view
		// is given; a recycled view already carries its holder tag.
		if (v==null) {
			v = inflater.inflate(layout, null);
			ViewHolder holder = new ViewHolder();
			
			holder.tvSummary = (TextView)v.findViewById(R.id.eventsummary); 
			holder.tvEventDate = (TextView)v.findViewById(R.id.eventdate);
			holder.tvDescription = (TextView)v.findViewById(R.id.eventdesc);
			holder.imageView = (ImageView)v.findViewById(R.id.eventicon);
			v.setTag(holder);
		}
		Scream activity  = screamsList.get(position);
		
		String localURL = ThemeProvider.SCREAMS_DIR + "/" +activity.getImageName(); 
		
		ViewHolder holder = (ViewHolder)v.getTag();
		// Images not downloaded yet show the default icon here. The adapter is notified again once
		// downloads finish.
		if(new File(localURL).exists()) {
			bitmapLoader.setImageBitmap(localURL, holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.buddy_default_icon);
		}
		holder.tvSummary.setText(activity.getSummary());
		holder.tvDescription.setText(Html.fromHtml(activity.getDescription()));
		try {
			// Turns a stored "yyyy-MM-dd kk:mm:ss" value with time 14:30:00 into text such as "On
			// Mar 05 at 02:30 PM"; an unparseable date leaves the field empty.
			SimpleDateFormat simpleFormat1 = new SimpleDateFormat("'On' MMM dd 'at' hh:mm a");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
			Date shoutDate = sdf.parse(activity.getEventDate());
			holder.tvEventDate.setText(simpleFormat1.format(shoutDate));
		} catch (ParseException pe) {
			holder.tvEventDate.setText("");
		}
		return v;
	}

	private static class ViewHolder {
		ImageView imageView;
		TextView tvSummary;
		TextView tvEventDate;
		TextView tvDescription;
	}
}
