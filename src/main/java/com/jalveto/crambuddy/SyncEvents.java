/*
 * Runs a server sync on a background thread and reports the outcome by broadcast. The first
 * execute argument selects the job, and for SYNC_BUDDIES the second is the crammer key.
 * syncBuddies fetches the buddy list as XML, turns each row into a column map and writes them all
 * to the local buddy table in one insert. onPostExecute then broadcasts failure, or completion
 * with whether any buddy rows were read.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.db.BuddyDbAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SyncEvents extends AsyncTask<Integer, Integer, Boolean> {

	public static final String	EVENT_SYNC_INTENT 	= "www.jalveto.crambuddy.sync_completed";
	public static final String	SYNC_FAILED_INTENT	= "www.jalveto.crambuddy.sync_failed";
	
	public static final int SYNC_BUDDIES = 4;
	
	private Activity 	activity;
	private Intent 		returnIntent;
	/**
	 * Both flags are set by syncBuddies on the worker thread and read afterwards in onPostExecute.
	 */
	private boolean		isChanged = false;
	private boolean		syncFailed = false;
	
	public SyncEvents(Activity activity) {
		this.activity = activity;
		returnIntent = new Intent();
	}
	
	@Override
	protected Boolean doInBackground(Integer... params) {
		Boolean success;
		if(!DelphiClient.getInstance().connect(activity.getApplicationContext())) {
			CustomLog.d("SyncEvents", "Connection not established.");
			success = false;
		}
		else {
				switch(params[0]) {
					case SYNC_BUDDIES:
						syncBuddies(params[1]);
						break;
				}
				// A job code other than SYNC_BUDDIES does nothing and still reports success.
				success = !syncFailed;
			}
		return success;
	}
	
	protected void onPostExecute(Boolean result) {
		if(!result)
			returnIntent.setAction(SYNC_FAILED_INTENT);
		else {
			if(result) {
				returnIntent.setAction(EVENT_SYNC_INTENT);
				returnIntent.putExtra("isChanged", isChanged);
			}
		}
		isChanged = false;
		activity.getApplicationContext().sendBroadcast(returnIntent);
		// Drops the activity reference once the broadcast is sent, so the finished task no longer
		// holds it.
		activity = null;
	}

	public void syncBuddies(int crammersKey) {
		BuddyDbAdapter buddiesTableAdapter = new BuddyDbAdapter(activity);

		try {

			// Get list from delphi
			String buddiesXML = DelphiClient.getInstance().getBuddiesXML(
					crammersKey);

			if (buddiesXML != null) {

				// Convert the returned string to a node list
				NodeList nodeList = XMLParser.getNodeListFromString(buddiesXML);
				
				if (nodeList != null && nodeList.getLength() != 0) {
					ArrayList<HashMap<String, String>> buddiesList = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < nodeList.getLength(); i++) {

						// Get the xml row
						Element row = (Element) nodeList.item(i);

						// Get the avatar id
						int avatar_id;
						try {
							avatar_id = Integer.parseInt(row
								.getAttribute("CRAMMERS_AVTAR_ID"));
						} catch(NumberFormatException e) {
							// A missing or non-numeric avatar id is stored as -1 instead of
							// failing the sync.
							avatar_id = -1;
						}

						// Unlike the avatar, a bad key or version throws out to the catch below,
						// so no row of this batch is inserted and the sync is marked failed.
						int buddyKey = Integer.parseInt(row
								.getAttribute("CRAMMERS_KEY"));

						// Get the version.
						long version = Long.parseLong(row
								.getAttribute("CRAMMERS_DATA_VER"));

						// Get the values to insert into buddy table 
						HashMap<String, String> buddy = new HashMap<String, String>();

						buddy.put("_id", String.valueOf(buddyKey));
						buddy.put("nickname", row.getAttribute("CRAMMERS_USER_NAME"));
						buddy.put("firstname", row.getAttribute("CRAMMERS_FNAME"));
						buddy.put("lastname", row.getAttribute("CRAMMERS_LNAME"));
						buddy.put("avatar", String.valueOf(avatar_id));
						buddy.put("version", String.valueOf(version));

						buddiesList.add(buddy);
						
						if(!isChanged)
							isChanged = true;
					}
					// Only reached with at least one row; a null reply or empty list leaves the
					// table untouched and counts as success with isChanged false.
					buddiesTableAdapter.insertBuddies(buddiesList, true);
				}
			}
		} catch (DBXException e) {

			CustomLog.d("SyncBuddies", "DBXException");
			syncFailed = true;

		} catch (NumberFormatException e) {

			CustomLog.d("SyncBuddies", "NumberFormatException");
			syncFailed = true;
		}
	}

}
