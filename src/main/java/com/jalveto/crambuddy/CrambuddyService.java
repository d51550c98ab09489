/*
 * Fetches new shouts from the server in the background, stores them locally and alerts the user.
 * onCreate starts a worker thread that connects, reads the new-shout count into newCount, then
 * calls syncShouts. syncShouts downloads shouts newer than the latest stored date, inserts them
 * and records how many came back. It posts a notification when the count is positive and the
 * shouts screen is not in front, and it broadcasts SHOUT_SERVICE when any rows were returned.
 * newCount and isChanged carry state from the thread's first step into syncShouts.
 */
package com.jalveto.crambuddy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.TypedValue;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.db.PopulateDatabase;
import com.jalveto.crambuddy.db.ShoutsTableAdapter;
import com.jalveto.crambuddy.ui.ShoutsActivity;
import com.jalveto.crambuddy.ui.ShoutsFragment;
import com.jalveto.crambuddy.utils.BitmapUtils;

import java.io.File;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CrambuddyService extends Service {
	// Create variable for broadcast Intent	
	public static String SHOUT_SERVICE = "com.crambuddyservice.shouts";
	/**
	 * Name of the shared preferences file where syncShouts records the returned shout count.
	 */
	public static String CRAMBUDDY_SHOUTS_PREF = "crambuddyshoutsprefs";

	/**
	 * The tag and the ID stay fixed, so each new notification replaces the previous one instead of
	 * stacking.
	 */
	public static final int NOTIFICATION_ID = 1289743652;	
	public static final String NOTIFICATION_TAG = "Crambuddy";

	private int newCount = 0;
	private boolean isChanged = false;

	@Override
	public IBinder onBind(Intent arg0) {

		// Binding is not supported; the service can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		CustomLog.d("shoutService", "created");
		super.onCreate();
		Thread serviceThread = new Thread() {
			@Override
			public void run() {
				if (DelphiClient.getInstance().connect(getApplicationContext())) {
					try {
						newCount = DelphiClient.getInstance().getNewShoutsCount(
								DelphiClient.getCrammersKey(getApplicationContext()));
						syncShouts();
					} catch (DBXException e) {
						CustomLog.d("Shout Sync", "DBX Exception");
					}
				}
			}
		};
		serviceThread.start();
		// The stop is requested straight after the thread starts. The sync runs on that thread and
		// is not awaited here.
		stopSelf();
	}

	public void syncShouts() {

		int cramKey = DelphiClient.getCrammersKey(getApplicationContext());
		ShoutsTableAdapter mShoutAdapter = new ShoutsTableAdapter(
				getApplicationContext());
		String xmlString;
		try {
			xmlString = DelphiClient.getInstance().getShoutsXML(getApplicationContext(),
					cramKey, Utils.getUTCDate(mShoutAdapter.getMaxDate()), -1, -1);
			if (xmlString != null) {
				CustomLog.d("Shouts XML", xmlString);
			}
			NodeList node = XMLParser.getNodeListFromString(xmlString);
			PopulateDatabase populateDatabase = new PopulateDatabase(getApplicationContext());
			populateDatabase.populateShoutsTable(xmlString);
			// Any returned node marks the data as changed, which later triggers the broadcast.
			if(node!=null&&node.getLength()>0){
				isChanged = true;
			}
			CustomLog.d("Rows Inserted", node.getLength()+"");
			SharedPreferences shoutsShared = getApplicationContext().getSharedPreferences(CRAMBUDDY_SHOUTS_PREF, 0);
			SharedPreferences.Editor prefEditor = shoutsShared.edit();
			prefEditor.putInt("intialShoutsCount", node.getLength());
			prefEditor.commit();
			// A notification needs a positive count from the server and the shouts screen not in
			// the foreground. The first node supplies the notification text and the avatar.
			if (newCount > 0
					&& !ShoutsFragment.isActivityForeground) {
				Element el = (Element) node.item(0);
				// SHOUTS_NOTE is split on '|' and only the first piece is shown, so "Hi there|x"
				// gives "Hi there". An empty note makes nextToken throw; the generic catch logs
				// it, and neither the notification nor the broadcast happens.
				StringTokenizer strc = new StringTokenizer(el.getAttribute("SHOUTS_NOTE"),"|");
				int shouttype = Integer.parseInt(el.getAttribute("SHOUTS_TYPE"));
				int avatorId = Integer.parseInt(el.getAttribute("CRAMMERS_AVTAR_ID"));
				String localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/" + avatorId + ".png";
				// 56 dp in pixels. At a density of 2.0 this is 112, and the icon is scaled to fit
				// within 112 by 112.
				int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
				Bitmap icLarge;
				File f = new File(localURL);
				// A system shout, or a missing avatar file, falls back to the app logo.
				if(f.exists() && (shouttype!=ShoutsArrayAdapter.SYSTEM_SHOUT)){
					icLarge = BitmapFactory.decodeFile(localURL);
				}else{
					icLarge = BitmapFactory.decodeResource(getResources(),R.drawable.cb_logo);
				}
				icLarge = BitmapUtils.resizeBitmapWithMaxBounds(icLarge, height, height);
				NotificationCompat.Builder builder;
				NotificationManager mNotificationManager = (NotificationManager)
						getSystemService(Context.NOTIFICATION_SERVICE);
				builder = new NotificationCompat.Builder(this).setLargeIcon(icLarge)
						.setSmallIcon(R.drawable.ic_notification_small);
				// A count of 3 gives "3 new shouts"; a count of 1 gives "New shout".
				builder.setContentTitle(newCount > 1 ? newCount + " new shouts" : "New shout");
				String notification = strc.nextToken();
				if (notification != null) {
					builder.setContentText(Html.fromHtml(notification));
				}
				builder.setNumber(newCount);
				builder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_LIGHTS);
				builder.setAutoCancel(true);
				Intent notificationIntent = new Intent(this, ShoutsActivity.class);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The request code comes from the current time, so it usually differs between
				// notifications.
				PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, 0);
				builder.setContentIntent(contentIntent);
				mNotificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, builder.build());
			}
			if (isChanged) {
				Intent intent = new Intent();          
				intent.setAction(SHOUT_SERVICE);
				sendBroadcast(intent);
			}
		} catch (DBXException dbe) {
			// Each failure is only logged, and every step after the failing one, including the
			// broadcast, is skipped.
			CustomLog.d("Shout Sync Service", "DBX Exception: "+dbe.getMessage());
		}catch(SQLException sql){
			CustomLog.d("Shout Sync Service", "SQL Exception");
		}
		catch(Exception ex){
			CustomLog.d("Shout Sync Service", "Exception");
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
