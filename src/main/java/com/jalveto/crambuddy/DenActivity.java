/*
 * Runs the app's main hub screen, a list of nine module tiles under a profile header, and the
 * network work that starts when it opens. onCreate seeds first-run preferences. On a new login it
 * starts a pack loader and a startup task, showing a loading header until the task reports back.
 * It restores or gives up on the crammer key, registers with GCM, queues a server registration and
 * an optional update check on the InitializationHelper, and only then starts it. The header is
 * drawn by updateHeader and switched between loading, error and normal states by the show methods,
 * which return once onDestroy has nulled mInstance. onStart and onStop add visible time to
 * RatingDialogHelper, and onLogout clears stored account data, cancels the tracked tasks and
 * returns to login.
 */
package com.jalveto.crambuddy;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanronia.javaandroid.DSProxy;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gcm.GCMRegistrar;
import com.jalveto.crambuddy.db.BaseDbAdapter;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.models.DenElement;
import com.jalveto.crambuddy.task.ContentTask;
import com.jalveto.crambuddy.ui.ActionBarTrackedActivity;
import com.jalveto.crambuddy.ui.CBPreferenceActivity;
import com.jalveto.crambuddy.ui.GameActivity;
import com.jalveto.crambuddy.ui.MeActivity;
import com.jalveto.crambuddy.ui.ShoutsActivity;
import com.jalveto.crambuddy.utils.ContentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the adapter's click callback, which hands tile positions to startModule, and the
 * loader callbacks for the pack loader started on a new login.
 */
public class DenActivity extends ActionBarTrackedActivity implements
		DenAdapter.OnDenItemClickListener, LoaderManager.LoaderCallbacks<Boolean> {
	protected static final String TAG = DenActivity.class.getSimpleName();
	private ServerCallWithXMLReturnTask serverCallWithXMLTask;
	/**
	 * The two ServerCallTask fields are kept so cancelAllTasks can cancel them on logout if they
	 * are still running.
	 */
	private ServerCallTask GCMRegistrationTask;
	private ServerCallTask updateCheckTask;
	private BroadcastReceiver receiver;
	private View headerView;
	/**
	 * Wall-clock marks taken in onStart and onStop; they let visible time, and the time spent in a
	 * module launched from here, be added to the rating timer.
	 */
	private long startMillis, stopMillis;
	/**
	 * Set by a tile click and cleared in onStart; while set, the span between onStop and the next
	 * onStart is also counted.
	 */
	private boolean isNewModuleLaunched;
	private DenStartupTask startupTask;

	// Facebook callback

	private CallbackManager mCallbackManager;

	/**
	 * Holds queued network tasks with their listeners and parameters; queued work is started by
	 * start() at the end of onCreate.
	 */
	private InitializationHelper helper;

	/**
	 * Equals this while the activity lives; onDestroy sets it to null so late task callbacks can
	 * tell the screen is gone and skip UI work.
	 */
	private DenActivity mInstance;

	/**
	 * Ids shared by showDialog and onCreateDialog; they must stay distinct from each other.
	 */
	private final int DIALOG_NO_CONNECTION = -1;
	private final int DIALOG_SERVER_PROBLEM = -2;
	private final int DIALOG_CB_UPDATE_AVAILABLE = 2;
	private final int DIALOG_NEW_SIGNUP_USING_FB = 3;

	/**
	 * Given to the helper as its own finished listener at the end of onCreate; each queued task
	 * carries its own listener that does the real handling.
	 */
	private NetworkTask.OnTaskFinishedListener mTaskFinishedListener = new NetworkTask.OnTaskFinishedListener() {

		@Override
		public void onTaskFinished(int statusCode) {
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.den_bucket_layout);
		ActionBar actionBar = getActionBar();
		// 120 dpi is the platform's low-density bucket; on those screens the action bar is hidden.
		if (getResources().getDisplayMetrics().densityDpi == 120) {
			actionBar.hide();
		}
		// Set before any listener or task is built, since the listeners test it for null before
		// touching the UI.
		mInstance = this;

		// Facebook sdk init

		FacebookSdk.sdkInitialize(getApplicationContext());
		// This manager receives the results that onActivityResult forwards, so the Facebook share
		// dialog can complete.
		mCallbackManager = CallbackManager.Factory.create();

		helper = new InitializationHelper(mInstance);

		// Runs as its own task straight away rather than through helper, so it is not held until
		// helper.start().
		getFTPDetails();

		// firstRun lives in this activity's private preference file from getPreferences, separate
		// from the Profile and default preference files.
		SharedPreferences pref = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		boolean isFirstRun = pref.getBoolean("firstRun", true);
		ListView lvBucket = findViewById(R.id.BucketList);

		// Element order from getDenElements must match the positions handled in startModule.
		DenAdapter adapter = new DenAdapter(this, getDenElements(), 3);
		adapter.setOnDenItemClickListener(this);

		// Inflated without a parent; updateHeader and all the status methods look up their views
		// inside this header.
		headerView = getLayoutInflater().inflate(R.layout.den_header, null);
		View container = headerView.findViewById(R.id.container);
		container.setBackgroundDrawable(Utils.getHeaderDawable(
				getResources(), 5));
		// Tapping anywhere in the header opens the profile screen.
		container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mInstance, MeActivity.class);
				startActivity(intent);
			}
		});

		// The header is added before setAdapter, which older platform versions require.
		lvBucket.addHeaderView(headerView);
		lvBucket.setAdapter(adapter);

		Typeface typeface = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/mentone-semibol.otf");
		Utils.setFont((LinearLayout) findViewById(R.id.container), typeface);

		// Checking for first Run
		if (isFirstRun) {

			// Initializing the values
			SharedPreferences.Editor meEditor = getSharedPreferences("Profile",
					0).edit();
			// Both pack counters in the Profile file start at 0 on the first run.
			meEditor.putInt("lastcramiGetOnlyMyPacks", 0);
			meEditor.putInt("lastquiziGetOnlyMyPacks", 0);
			meEditor.commit();

			// firstRun is cleared at once, so this block runs only until the app's data is
			// cleared.
			editor.putBoolean("firstRun", false);
			editor.commit();
			SharedPreferences.Editor mEditor = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext())
					.edit();
			// Per-module first-run flags in the default preferences, all set to true here.
			mEditor.putBoolean("isShoutsFirstRun", true);
			mEditor.putBoolean("isActivitiesFirstRun", true);
			mEditor.putBoolean("isScreamsFirstRun", true);
			mEditor.putBoolean("isScoreFirstRun", true);
			mEditor.putBoolean("isBuddiesFirstRun", true);
			mEditor.putBoolean("isGangsFirstRun", true);
			mEditor.putBoolean("isMeFirstRun", true);
			mEditor.putBoolean("isQuizFirstRun", true);
			mEditor.commit();
		}

		// newLogin is read here and cleared below, so recreating this screen does not repeat the
		// loader and startup task.
		if (PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getBoolean("newLogin", false)) {
			// Loader id 0 gets a ContentTask.PackLoader from onCreateLoader; the loader callbacks
			// below take no action on its result.
			getLoaderManager().initLoader(0, null, this);
			
			// Hides name, score and rewards and shows the loading status until the startup task's
			// listener runs.
			showProfileInfoStatus(true);

			// A network failure code replaces the loading text with a tap-to-retry error; any
			// other code restores the header fields and redraws them from stored data.
			NetworkTask.OnTaskFinishedListener mListener = new NetworkTask.OnTaskFinishedListener() {

				@Override
				public void onTaskFinished(int result) {
					if (mInstance != null) {
						if (result == DelphiClient.SERVER_EXCEPTION || result == DelphiClient.NOT_CONNECTED) {
							showErrorMessage();
						} else {
							showProfileInfoStatus(false);
							updateHeader();
						}
					}
				}
			};

			// Kept in a field so cancelAllTasks can stop it; isFirstRun is queued as a string
			// parameter, for example "true" on the very first launch.
			startupTask = new DenStartupTask(this,
					mListener);
			helper.queueTask(startupTask, mListener, String.valueOf(isFirstRun));
			// The editor is switched to the default preference file, where newLogin is stored.
			editor = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext()).edit();
			editor.putBoolean("newLogin", false);
			editor.commit();
		} else {
			updateHeader(); // Updating Crammer Details
		}

		// A key of zero or less is rebuilt from the userKey saved at login. If there is none,
		// onLogout clears everything and calls finish(), and onCreate returns.
		if (DelphiClient.getCrammersKey(getApplicationContext()) <= 0) {
			// Corrupt data, restore profile
			pref = getSharedPreferences("Profile", 0);
			int userKey = pref.getInt("userKey", 0);
			if (userKey > 0) {
				DelphiClient.setCrammersKey(getApplicationContext(), userKey);
			} else {
				onLogout(); // If no user key is stored, prompt to login
				return;
			}
		}

		// GCM Registration related tasks
		try {
			// checkDevice and checkManifest throw when the device or manifest cannot use GCM; the
			// catch logs it and onCreate continues without registering.
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			final String regId = GCMRegistrar.getRegistrationId(this);
			// An empty id means no registration yet; register() works asynchronously, so its id is
			// not available later in this method.
			if (regId.equals("")) {
				GCMRegistrar.register(this, GCMMessageHandler.SENDER_ID);
			} else {
				CustomLog.v("Den Activity", "Already registered");
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "GCM Exception: " + e.getMessage());
		}

		// Check if GCM registration on server is done or not over here
		if (GCMRegistrar.isRegistered(getApplicationContext())) {

			// Empty when nothing was stored under gcm_registration_id; it is queued together with
			// the registrar's id.
			String deviceId = PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext()).getString("gcm_registration_id",
					"");
			NetworkTask.OnTaskFinishedListener taskFinishedListener = new NetworkTask.OnTaskFinishedListener() {

				@Override
				public void onTaskFinished(int statusCode) {
					// Status 0 means the server accepted the registration: gcm_status becomes 1
					// and the registrar is marked registered on the server; any other code marks
					// it not registered.
					switch (statusCode) {
					case 0:
						CustomLog.d("Registration on server", "DONE");
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(
										getApplicationContext()).edit();
						editor.putInt("gcm_status", 1);
						editor.commit();

						// On server registration done so mark
						// it on GCMRegistrar
						GCMRegistrar.setRegisteredOnServer(
								getApplicationContext(), true);
						break;

					default:
						CustomLog.d("Registration on server", "FAILED");
						// NOT REGISTERED mark it on GCMRegistrar
						GCMRegistrar.setRegisteredOnServer(
								getApplicationContext(), false);
						break;
					}
				}
			};

			GCMRegistrationTask = new ServerCallTask(
					ServerCallTask.REGISTER_ON_SERVER,
					getApplicationContext(), taskFinishedListener);

			helper.queueTask(GCMRegistrationTask, taskFinishedListener,
					GCMRegistrar.getRegistrationId(getApplicationContext()),
					deviceId);

		}

		// Runs only when the launching intent carries check_update and UpdateCheck allows a dialog
		// now; the && skips the UpdateCheck call when the extra is absent.
		if (getIntent().getBooleanExtra("check_update", false)
				&& UpdateCheck.getInstance().showUpdateDialog(
						mInstance.getApplicationContext())) {
			NetworkTask.OnTaskFinishedListener taskFinishedListener = new NetworkTask.OnTaskFinishedListener() {

				@Override
				public void onTaskFinished(int statusCode) {
					// Failure codes are filtered out first; a positive code goes to
					// isUpdateAvailable, and only when it reports an update is the dialog shown
					// and the check time saved in epoch milliseconds.
					if (statusCode != DelphiClient.NOT_CONNECTED && statusCode != DelphiClient.SERVER_EXCEPTION) {
						if (statusCode > 0) {
							if (mInstance != null
									&& UpdateCheck.getInstance().isUpdateAvailable(
											statusCode)) {
								showDialog(DIALOG_CB_UPDATE_AVAILABLE);
								SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager
										.getDefaultSharedPreferences(
												mInstance.getApplicationContext())
										.edit();
								sharedPreferenceEditor
										.putLong("last_update_checked",
												new Date().getTime());
								sharedPreferenceEditor.commit();
							}
						}
					}
				}
			};

			updateCheckTask = new ServerCallTask(ServerCallTask.GET_LATEST_VERSION,
					mInstance, taskFinishedListener);
			helper.queueTask(updateCheckTask, taskFinishedListener);
		}

		// The helper is started only after every task above has been queued.
		helper.setTaskFinishedListener(mTaskFinishedListener);
		helper.start();
		updateHeader();
	}

	// Callback for facebook sdk calls

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, including those from the settings screen opened with request code 1, is
		// passed to the Facebook callback manager.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The framework calls this once per id and reuses the dialog after that; an id not listed
	 * below returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		CustomConfigurableDialog alertDialog = null;
		switch (id) {
		case DIALOG_NO_CONNECTION:
			// Not cancelable by back or outside touch; Try again only dismisses, while Cancel
			// dismisses and finishes this activity.
			alertDialog = new CustomConfigurableDialog.Builder(this)
					.setCancelable(false)
					.setTitle(R.string.alert_dialog_title_no_internet)
					.setMessage(R.string.alert_dialog_message_no_internet)
					.setPositiveButton(R.string.alert_dialog_try_again,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							}).create();
			break;
		case DIALOG_CB_UPDATE_AVAILABLE:
			alertDialog = new CustomConfigurableDialog.Builder(this)
					.setIcon(R.drawable.icon_update_blue).setCancelable(true)
					.setTitle("Crambuddy Update")
					.setMessage(
							"New version of CramBuddy is available. Please take a moment to update CramBuddy.")
					.setPositiveButton("Update",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

									// Tries the store app's market URI first; if no app can handle
									// it, ActivityNotFoundException falls back to the web store
									// page.
									try {
										startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse("market://details?id=com.jalveto.crambuddy")));
									} catch (ActivityNotFoundException anfe) {
										startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("http://play.google.com/store/apps/details?id=com.jalveto.crambuddy")));
									}
								}
							})
					.setNegativeButton(R.string.alert_dialog_later,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			break;
		case DIALOG_SERVER_PROBLEM:
			// Built like the no-connection dialog, with the download-error string used for both
			// title and message.
			alertDialog = new CustomConfigurableDialog.Builder(this)
					.setCancelable(false)
					.setTitle(R.string.alert_dialog_title_download_error)
					.setMessage(R.string.alert_dialog_title_download_error)
					.setPositiveButton(R.string.alert_dialog_try_again,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							}).create();
			break;

		case DIALOG_NEW_SIGNUP_USING_FB:
			alertDialog = new CustomConfigurableDialog.Builder(this)
					.setIcon(R.drawable.icon_fb_grey).setCancelable(true)
					.setTitle("Share")
					.setMessage(
							"Would you like to share your CramBuddy experience on Facebook?")
					.setPositiveButton("Share",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Share dismisses the prompt and then builds the link post in
									// postOnFacebook.
									postOnFacebook();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			break;

		default:
			break;
		}
		return alertDialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.den, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true so the three handled items report consumed; any other item gets the
		// superclass result.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.menuLogout:
			onLogout();
			break;
		case R.id.menuSetting:
			Intent settingsActivity = new Intent(getApplicationContext(),
					CBPreferenceActivity.class);
			startActivityForResult(settingsActivity, 1);
			break;
		case R.id.tellAFriend:
			launchShareActivityChooser();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Also reached from onCreate when no key can be restored, before any task has been queued;
	 * finish() comes last, after tasks are cancelled and the login screen is started.
	 */
	private void onLogout() {

		// Erasing login and password from preferences
		SharedPreferences pref = getSharedPreferences("Profile", 0);
		SharedPreferences.Editor editor = pref.edit();

		editor.remove("username");
		editor.remove("passwd");
		editor.remove("userKey");
		// facebook_login is written as false rather than removed, so later reads get false
		// explicitly.
		editor.putBoolean("facebook_login", false);
		editor.remove("details");
		editor.commit();

		// Removing the stored gangs
		SharedPreferences gangPref = getSharedPreferences("Gangs", 0);
		editor = gangPref.edit();
		editor.remove("gangs");
		editor.commit();

		BaseDbAdapter.DatabaseHelper databaseHelper = new BaseDbAdapter.DatabaseHelper(
				getApplicationContext());
		// The helper is closed right after the clear so it does not keep the database open.
		databaseHelper.clearDatabase();
		databaseHelper.close();

		// Reset shouts count
		SharedPreferences sharedPreferences = getApplicationContext()
				.getSharedPreferences(
						CrambuddyService.CRAMBUDDY_SHOUTS_PREF, Context.MODE_PRIVATE);

		SharedPreferences.Editor prefEditor = sharedPreferences.edit();
		prefEditor.putInt("intialShoutsCount", 0);
		prefEditor.commit();

		// Unregister from GCM
		GCMRegistrar.unregister(getApplicationContext());

		// Directly also reset the widget

		Intent widgetIntent = new Intent(getApplicationContext(),
				CrambuddyWidgetProvider.class);
		// Sent as an explicit broadcast to the widget provider with its refresh action.
		widgetIntent.setAction("com.jalveto.crambuddy.refresh");
		sendBroadcast(widgetIntent);

		// Reset all the Versions to zero on logout.

		PreferenceHandler preferenceHandler = new PreferenceHandler(mInstance);

		// The four content version numbers are reset to 0 before the next account logs in.
		preferenceHandler.updateIntPreference("version_subject", 0);
		preferenceHandler.updateIntPreference("version_unit", 0);
		preferenceHandler.updateIntPreference("version_pack_quiz", 0);
		preferenceHandler.updateIntPreference("version_pack_cram", 0);

		// Cancelled before finish(), so running tasks stop before this screen goes away.
		cancelAllTasks();

		Utils.setPendingReqCount(getApplicationContext(), 0, 0);
		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		finish();
	}

	/**
	 * Each tracked AsyncTask that exists and has not finished is cancelled with interruption
	 * allowed; null fields are skipped, as happens when onLogout runs from onCreate before any
	 * task was created.
	 */
	private void cancelAllTasks() {
		if (startupTask != null
				&& startupTask.getStatus() != AsyncTask.Status.FINISHED) {
			startupTask.cancel(true);
		}
		if (serverCallWithXMLTask != null
				&& serverCallWithXMLTask.getStatus() != AsyncTask.Status.FINISHED) {
			serverCallWithXMLTask.cancel(true);
		}
		if (GCMRegistrationTask != null
				&& GCMRegistrationTask.getStatus() != AsyncTask.Status.FINISHED) {
			GCMRegistrationTask.cancel(true);
		}
		if (updateCheckTask != null
				&& updateCheckTask.getStatus() != AsyncTask.Status.FINISHED) {
			updateCheckTask.cancel(true);
		}
	}

	/**
	 * On a null result only a log line is written, and any values stored earlier stay in place.
	 */
	private void getFTPDetails() {
		GetFTPDetailsTask.FTPDetailsTaskListener taskFinishedListener = new GetFTPDetailsTask.FTPDetailsTaskListener() {

			@Override
			public void onFTPDetailsTaskCompleted(
					DSProxy.TServerMethods1.GetFTPDetailsVer3Returns FTPDetailsReturns) {

				CustomLog.d(TAG, "FTP Details task completed");
				if (FTPDetailsReturns == null) {
					CustomLog.d(TAG, "FTP details: NULL");
				} else {
					CustomLog.d(TAG, "Host: " + FTPDetailsReturns.sFTPIP
							+ " Port: " + FTPDetailsReturns.iPort);
					CustomLog.d(TAG, "FTP url: "
							+ FTPDetailsReturns.sImageURL);
					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = pref.edit();
					// All seven values are written through one editor and saved with a single
					// commit.
					editor.putString("FTPHost", FTPDetailsReturns.sFTPIP);
					editor.putInt("FTPPort", FTPDetailsReturns.iPort);
					editor.putString("FTPUsername", FTPDetailsReturns.sUserName);
					editor.putString("FTPPassword", FTPDetailsReturns.sPassword);
					editor.putString("FTPRootDir", FTPDetailsReturns.sRootDir);
					editor.putInt("FTPConnectionTimeOut",
							FTPDetailsReturns.iConnectionTimeOut);
					editor.putString("CRAMBUDDY_URL",
							FTPDetailsReturns.sImageURL);
					editor.commit();
				}
			}
		};

		GetFTPDetailsTask getFTPDetailsTask = new GetFTPDetailsTask(
				getApplicationContext(), taskFinishedListener);
		getFTPDetailsTask.execute();

	}

	/**
	 * Uses the crammer's name in both title and description; if the share dialog cannot show link
	 * content, the method does nothing.
	 */
	private void postOnFacebook() {
		// Share on Facebook
		String crammersName = DelphiClient
				.getCrammersName(getApplicationContext());
		String name = crammersName + " is now on CramBuddy!";
		String description = crammersName
				+ " has just been transported to the world of challenges, excitement, fun and awesomeness! - CramBuddy!! What are you waiting for?? Join "
				+ crammersName + " on CramBuddy now !";

		ShareDialog shareDialog = new ShareDialog(this);
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle(name)
					.setContentDescription(description)
					.setImageUrl(
							Uri.parse("http://www.studyapp.example/images/cb_logo.png"))
					.setContentUrl(Uri.parse("http://goo.gl/GRHtQ")).build();
			shareDialog.show(linkContent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The header is redrawn from stored data each time the screen comes back to the
		// foreground.
		updateHeader();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Example: stopped at 10,000 ms and restarted at 70,000 ms after a tile launch, so 60,000
		// ms of time spent in the module is added.
		if (isNewModuleLaunched) {
			RatingDialogHelper.setElapsedMillis(RatingDialogHelper
					.getElapsedMillis()
					+ System.currentTimeMillis()
					- stopMillis);
		}

		// Checked after the elapsed time is updated, so the new total is used.
		RatingDialogHelper.checkForRatingDialog(mInstance);

		isNewModuleLaunched = false;
		startMillis = System.currentTimeMillis();

		PreferenceHandler preferenceHandler = new PreferenceHandler(
				getApplicationContext());
		// When quiz_taken is true, a server profile fetch runs; only the success path of
		// syncHeaderData clears the flag again.
		boolean shouldRefreshScores = preferenceHandler.getBooleanPreference(
				"quiz_taken", false);
		if (shouldRefreshScores) {
			syncHeaderData();

			showRefreshStatus(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back sends the whole task to the background instead of finishing this activity.
		moveTaskToBack(true);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Adds the visible span since onStart, for example 5,000 to 65,000 ms adds 60,000 ms;
		// stopMillis marks where a module's away span begins.
		RatingDialogHelper.setElapsedMillis(RatingDialogHelper
				.getElapsedMillis()
				+ System.currentTimeMillis()
				- startMillis);
		stopMillis = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		CustomLog.d("Den Activity", "Destroyed");
		super.onDestroy();
		// Cleared after super so pending callbacks see null; the unregister sits in a try because
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		mInstance = null;
		try {
			if (receiver != null)
				unregisterReceiver(receiver);
		} catch (Exception e) {
			// Receiver was not registered
		}
	}

	@Override
	public void onItemClicked(int position) {
		// Marked before launching, so the next onStart also counts the time spent in the module.
		isNewModuleLaunched = true;

		startModule(position);
	}

	/**
	 * Titles and icons are parallel arrays; index i in each must describe the same module, and
	 * indices 0 to 8 must match startModule's cases.
	 */
	private ArrayList<DenElement> getDenElements() {
		ArrayList<DenElement> list = new ArrayList<DenElement>();
		String[] title = { "Shouts", "Activities", "Games", "Learn", "Quiz",
				"Scores", "Gangs", "Buddies", "Me" };
		int[] resIds = { R.drawable.ic_den_shout, R.drawable.ic_den_activities,
				R.drawable.ic_den_games, R.drawable.ic_den_cram,
				R.drawable.ic_den_quiz, R.drawable.ic_den_scores,
				R.drawable.ic_den_gangs, R.drawable.ic_den_buddies,
				R.drawable.ic_den_me };
		for (int i = 0; i < title.length; i++) {
			list.add(new DenElement(title[i], resIds[i]));
		}
		return list;
	}

	/**
	 * The name falls back from first and last name to the stored username, then to a prompt. The
	 * school line shows the institution, a prompt if some name was shown, or is hidden. Avatar id
	 * 0 uses the default icon; otherwise a local file is preferred, and the remote image is loaded
	 * only when that file is missing.
	 */
	private void updateHeader() {
		if (headerView == null)
			return;
		Crammer crammer = DelphiClient.getCrammer(mInstance);
		boolean isProfileInfoAvailable = false;

		TextView tvUserNAme = headerView.findViewById(R.id.tvUserName);

		if (TextUtils.isEmpty(crammer.firstname)
				&& TextUtils.isEmpty(crammer.lastname)) {
			SharedPreferences pref = getSharedPreferences("Profile", 0);
			String sUserName = pref.getString("username", null);
			if (!TextUtils.isEmpty(sUserName)) {
				tvUserNAme.setText(sUserName);
				isProfileInfoAvailable = true;
			} else {
				tvUserNAme
						.setText("No profile information available. Please click here to update.");
			}
		} else {
			tvUserNAme.setText(crammer.firstname + " " + crammer.lastname);
			isProfileInfoAvailable = true;
		}
		((TextView) headerView.findViewById(R.id.tvScore))
				.setText("Score: " + crammer.scores);
		((TextView) headerView.findViewById(R.id.tvRewards))
				.setText("Rewards: " + crammer.rewardPoints);

		TextView tvSchool = headerView.findViewById(R.id.tvSchool);
		if (!TextUtils.isEmpty(crammer.institution)) {
			tvSchool.setVisibility(View.VISIBLE);
			tvSchool.setText(crammer.institution);
		} else if (isProfileInfoAvailable) {
			tvSchool.setVisibility(View.VISIBLE);
			tvSchool.setText("No school information available. Click here to edit.");
		} else {
			tvSchool.setVisibility(View.GONE);
		}
		ImageView ivAvatar = headerView.findViewById(R.id.ivAvatar);
		// Example: avatarId 12 gives the FTP dpi dir plus /avatars/buddies/12.png remotely and the
		// buddy avatar dir plus /12.png locally; the local path is also passed to the remote
		// loader.
		StringBuilder imageURL = new StringBuilder(
				Utils.getFTPDpiDir(getApplicationContext()))
				.append("/avatars/buddies/").append(crammer.avatarId)
				.append(".png");
		StringBuilder localURL = new StringBuilder(ThemeProvider.BUDDY_AVATARS_DIR)
				.append("/").append(crammer.avatarId).append(".png");

		if (crammer.avatarId == 0) {
			ivAvatar.setImageResource(R.drawable.buddy_default_icon);
		} else if (new File(localURL.toString()).exists()) {
			CustomLog.d(TAG, "Setting header avatar from local url");
			BitmapLoader bitmapLoader = new BitmapLoader(
					getApplicationContext());
			bitmapLoader.setImageBitmap(localURL.toString(), ivAvatar);
		} else {
			CustomLog.d(TAG, "Setting header avatar from remote url");
			ImageLoader imageLoader = new ImageLoader(getApplicationContext(),
					R.drawable.buddy_default_icon);
			imageLoader.DisplayImage(imageURL.toString(), ivAvatar,
					localURL.toString());
		}

	}

	/**
	 * Fetches the profile for the stored crammer key off the main thread. A null array or null
	 * first entry shows the tap-to-retry refresh error. Otherwise the first entry is stored as the
	 * crammer, quiz_taken is cleared, the header is redrawn and both status views are hidden.
	 */
	private void syncHeaderData() {
		GetProfileInfoTask getProfileInfoTask = new GetProfileInfoTask(
				getApplicationContext(), new GetProfileInfoTask.OnProfilesFetchedListener() {

					@Override
					public void onProfilesFetched(
							final DSProxy.TServerMethods1.GetProfileInfoVer3Returns[] profiles) {
						if (mInstance == null)
							return;
						if (profiles == null) {
							showRefreshingErrorMessage();
							return;
						}

						// Considering that this is the data of the crammer
						final DSProxy.TServerMethods1.GetProfileInfoVer3Returns profile = profiles[0];
						if (profile == null) {
							showRefreshingErrorMessage();
							return;
						} else {
							Crammer crammer = ContentUtils
									.getCrammerFromServerProfile(null, profile);
							DelphiClient.setCrammer(mInstance, crammer);
							// Resetting quiz_taken so that Score is not
							// fetched from server again.
							PreferenceHandler preferenceHandler = new PreferenceHandler(
									getApplicationContext());
							preferenceHandler.updateBooleanPreference(
									"quiz_taken", false);
							if (mInstance != null) {
								updateHeader();
							}

							showProfileInfoStatus(false);
							showRefreshStatus(false);
						}
					}
				});

		getProfileInfoTask.execute(DelphiClient
				.getCrammersKey(getApplicationContext()));
	}

	/**
	 * Showing hides name, score and rewards behind the loading text. Hiding reverses that and
	 * preloads the refreshing message, so a later showRefreshStatus(true) displays that message.
	 */
	public void showProfileInfoStatus(boolean show) {
		if (mInstance == null || headerView == null)
			return;
		View statusView = headerView.findViewById(R.id.llScoreStatus);
		TextView tvUserName = headerView
				.findViewById(R.id.tvUserName);
		TextView tvScore = headerView
				.findViewById(R.id.tvScore);
		TextView tvRewards = headerView
				.findViewById(R.id.tvRewards);
		TextView tvSatus = headerView.findViewById(R.id.tvStatus);
		if (show) {
			tvUserName.setVisibility(View.GONE);
			tvScore.setVisibility(View.GONE);
			tvRewards.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			tvSatus.setText(R.string.getting_profile_info_message);
		} else {
			tvUserName.setVisibility(View.VISIBLE);
			tvScore.setVisibility(View.VISIBLE);
			tvRewards.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			tvSatus.setText(R.string.refreshing_scores);
		}
	}

	/**
	 * Unlike showProfileInfoStatus, the name stays visible and the status text is left as it was.
	 */
	public void showRefreshStatus(boolean show) {
		if (mInstance == null || headerView == null)
			return;
		View statusView = headerView.findViewById(R.id.llScoreStatus);
		TextView tvScore = headerView
				.findViewById(R.id.tvScore);
		TextView tvRewards = headerView
				.findViewById(R.id.tvRewards);
		if (show) {
			tvScore.setVisibility(View.GONE);
			tvRewards.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
		} else {
			tvScore.setVisibility(View.VISIBLE);
			tvRewards.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the text and click handler change; visibility stays as the loading state left it, so
	 * the visible status row now shows the error. Tapping retries through syncHeaderData, not the
	 * startup task.
	 */
	public void showErrorMessage() {
		if (mInstance == null || headerView == null)
			return;
		TextView tvStatusScores = headerView.findViewById(R.id.tvStatus);
		tvStatusScores.setText(R.string.error_getting_profile_info);
		tvStatusScores.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				syncHeaderData();
				showProfileInfoStatus(true);
			}
		});
	}

	/**
	 * Same as showErrorMessage, but the retry restores the refresh layout, which keeps the name
	 * visible.
	 */
	public void showRefreshingErrorMessage() {
		if (mInstance == null || headerView == null)
			return;
		TextView tvStatusScores = headerView.findViewById(R.id.tvStatus);
		tvStatusScores.setText(R.string.error_refreshing_scores);
		tvStatusScores.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				syncHeaderData();
				showRefreshStatus(true);
			}
		});
	}

	/**
	 * Resolves the send intent first so the chooser is opened only when at least one app can take
	 * plain text; with zero matches the menu tap does nothing.
	 */
	private void launchShareActivityChooser() {
		boolean isIntentSafe = false;

		String message = "Hi! I am using "
				+ getString(R.string.app_name)
				+ " for learning and quizzing. Its available on Google play store for free."
				+ "Check it out here - http://goo.gl/GRHtQ";
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);

		final PackageManager packageManager = getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(
				sendIntent, 0);
		if (activities.size() > 0) {
			isIntentSafe = true;
		}
		if (isIntentSafe) {
			// Create intent to show chooser
			Intent chooser = Intent.createChooser(sendIntent,
					"Share with friends via");
			startActivity(chooser);
		}
	}

	/**
	 * Positions 3 and 4 open the same subject browser, with isQuiz false for cram and true for
	 * quiz; the gangs screen is told it was opened from here.
	 */
	private void startModule(int position) {
		Intent intent = null;
		switch (position) {
		case 0:
			intent = new Intent(mInstance, ShoutsActivity.class);
			break;
		case 1:
			intent = new Intent(mInstance, ActivitiesActivity.class);
			break;
		case 2:
			intent = new Intent(mInstance, GameActivity.class);
			break;
		case 3: // Cram
			intent = new Intent(mInstance, SubjectBrowserActivity.class);
			intent.putExtra("isQuiz", false);
			break;
		case 4: // Quiz
			intent = new Intent(mInstance, SubjectBrowserActivity.class);
			intent.putExtra("isQuiz", true);
			break;

		case 5:
			intent = new Intent(mInstance, ScoreActivity.class);
			break;
		case 6:
			intent = new Intent(mInstance, GangActivity.class);
			intent.putExtra("fromDen", true);
			break;
		case 7:
			intent = new Intent(mInstance, BuddiesActivity.class);
			break;
		case 8:
			intent = new Intent(mInstance, MeActivity.class);
			break;

		default:
			break;
		}
		startActivity(intent);
	}

	/**
	 * Only id 0 is started in this class, and every id gets a PackLoader.
	 */
	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		return new ContentTask.PackLoader(this);
	}

	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
	}

	@Override
	public void onLoaderReset(Loader<Boolean> loader) {
	}

}
