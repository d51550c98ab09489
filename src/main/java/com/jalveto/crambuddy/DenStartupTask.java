/*
 * Runs the startup sync for the den screen. In the background it connects through DelphiClient,
 * fetches the user's profile and stores it as the current Crammer, and on a first run it also
 * saves the profile's pack settings. onPostExecute then starts a gang-list fetch and an event sync
 * and tells the listener it finished with 0, whatever the background result was.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.utils.ContentUtils;

import org.json.JSONArray;

public class DenStartupTask extends NetworkTask {

	private OnTaskFinishedListener mListener;
	private Activity activity;
	
	public DenStartupTask(Activity activity, OnTaskFinishedListener mListener){
		this.activity = activity;
		this.mListener = mListener;
	}
	
	@Override
	protected Integer doInBackground(String... args) {
		// Returns NOT_CONNECTED when no connection can be made, SERVER_EXCEPTION on a
		// DBXException, -2 when no profile comes back, and 0 otherwise.
		if (DelphiClient.getInstance().connect(activity.getApplicationContext())) {
			try {
				DSProxy.TServerMethods1.GetProfileInfoVer3Returns userProfile = DelphiClient.getInstance().getProfileInfoReturnsVer3(
						activity.getApplicationContext(), 0, DelphiClient.getCrammersKey(activity.getApplicationContext()));
				// args[0] is parsed as the first-run flag; any text other than "true", ignoring
				// case, gives false. saveProfile always returns true, so -2 comes only from a null
				// profile.
				if (userProfile == null || !saveProfile(userProfile, Boolean.parseBoolean(args[0]))) {
					return -2;
				}
			} catch (DBXException e) {
					CustomLog.d("Test", "Exception: " + e.getMessage());
					return DelphiClient.SERVER_EXCEPTION;
			}
		}else
			return DelphiClient.NOT_CONNECTED;
		
		return 0;
	}
	
	@Override
	protected void onPostExecute(Integer result){
		super.onPostExecute(result);
		
		// The gang list result arrives as a string; null or the text form of NOT_CONNECTED or
		// SERVER_EXCEPTION is ignored, and anything else is parsed and stored.
		ServerCallWithXMLReturnTask.OnTaskFinishedListener mServerCallTaskListener = 
				new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
					@Override
					public void onTaskFinished(String data) {
						if(data != null)
							CustomLog.d("Den StartupXML", "Getting Gang List:" +data);
						if (data == null || data.equals(String.valueOf(DelphiClient.NOT_CONNECTED)) || data.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {}
						else{
							try {
								JSONArray gangArray = XMLParser.parseGangsXML(data, 
										DelphiClient.getCrammersKey(activity.getApplicationContext()));
								// Stores the parsed gangs as JSON text under the key "gangs" in
								// the "Gangs" preferences; parse or storage errors are only
								// logged.
								SharedPreferences pref = activity.getSharedPreferences("Gangs", 0);
								SharedPreferences.Editor edit = pref.edit();
								edit.putString("gangs", gangArray.toString());
								edit.commit();
							} catch (Exception e) {
								CustomLog.d("Den Startup Task", "Exception " +e.getMessage());
							}
						}
					}
			};
		ServerCallWithXMLReturnTask xmlTask = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.GANG_LIST,
				activity.getApplicationContext(), mServerCallTaskListener);
		xmlTask.execute();
		
		SyncEvents eventSyncTask = new SyncEvents(activity);
		// The crammer key is converted with Integer.valueOf, which throws NumberFormatException if
		// the key is not numeric.
		eventSyncTask.execute(4
				,Integer.valueOf(DelphiClient.getCrammersKey(activity.getApplicationContext())));
		if(mListener != null){
			mListener.onTaskFinished(0);
		}
	}
	
	private boolean saveProfile(DSProxy.TServerMethods1.GetProfileInfoVer3Returns userProfile, boolean isFirstRun) {
		Crammer crammer = ContentUtils.getCrammerFromServerProfile(null, userProfile);
		DelphiClient.setCrammer(activity, crammer);

		if (isFirstRun) {
			SharedPreferences mPref = activity.getSharedPreferences("Profile", 0);
			SharedPreferences.Editor editor = mPref.edit();
			// Both keys receive the same iGetOnlyMyPacks value from the profile.
			editor.putInt("lastcramiGetOnlyMyPacks", userProfile.iGetOnlyMyPacks);
			editor.putInt("lastquiziGetOnlyMyPacks", userProfile.iGetOnlyMyPacks);
			editor.commit();
		}

		return true;
	}
}
