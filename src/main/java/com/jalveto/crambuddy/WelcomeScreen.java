/*
 * Launch screen that decides where the app goes after start-up. On create it clears pack data
 * after a version change or unfinished first launch, counts launches, reads the saved profile and
 * may play a staged logo animation. Users with a saved username, password and key are revalidated
 * with the server while handler timers at 1 s, 3 s and 15 s race the result. The fields mode,
 * durationElapsed and goneToOfflineMode are shared by the result callback and those timers, so
 * whichever runs at the right moment starts the next screen. Other users wait 3 s on a plain
 * thread and go to LoginActivity or DenActivity.
 */
package com.jalveto.crambuddy;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.jalveto.crambuddy.CustomConfigurableDialog.Builder;
import com.jalveto.crambuddy.db.BaseDbAdapter.DatabaseHelper;
import com.jalveto.crambuddy.task.FirstLaunchTask;
import com.jalveto.crambuddy.utils.FileUtils;
import com.jalveto.crambuddy.utils.ThemeUtils;
import com.jalveto.crambuddy.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WelcomeScreen extends Activity {
	/**
	 * Milliseconds after which a validation that has not succeeded or failed falls back to offline
	 * mode.
	 */
	private static final int SPLASH_TIMEOUT = 15000;
	/**
	 * Minimum time the splash stays up, in milliseconds, before any screen is started.
	 */
	private static final int SPLASH_DURATION = 3000;
	/**
	 * Delay before the progress dialog appears, so very fast paths never create it.
	 */
	private static final int DIALOG_DELAY = 1000;
	/**
	 * Mode starts as OFFLINE and stays so until a usable server result arrives, which is why the
	 * timeout treats it as "no answer".
	 */
	private static final int OFFLINE = 1;
	private static final int VALIDATED = 2;
	private static final int VALIDATION_ERROR = 3;
	private boolean isFbUser;
	private boolean isGoogleUser;

	private CustomConfigurableDialog mDialog;
	private Handler mHandler;

	private String password;
	private String username;
	private int userKey;
	private int mode;
	/**
	 * Set once the user or the timeout enters offline mode; from then on late results and timers
	 * do nothing.
	 */
	private boolean goneToOfflineMode;
	/**
	 * True once the 3 s minimum has passed, telling the validation callback it may navigate at
	 * once.
	 */
	private boolean durationElapsed;

	@Override
	@TargetApi(16)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		ThemeUtils.setSplashScreenBg(this, findViewById(R.id.root));
		PreferenceHandler preferenceHandler = new PreferenceHandler(this);
		// A stored version lower than the build's version clears "first_launch", so the cleanup
		// below runs once after an upgrade.
		if (preferenceHandler.getIntPreference("app_version", 1) < DelphiClient.VERSION_NO) {
			boolean shouldRunTask = true;
			if (shouldRunTask) {
				preferenceHandler.updateBooleanPreference("first_launch", false);
			}
			preferenceHandler.updateIntPreference("app_version", DelphiClient.VERSION_NO);
		}
		// Nothing in this class sets the flag back to true, so the cleanup repeats on each start
		// until other code stores it.
		boolean isFirstLaunchTaskCompleted = preferenceHandler.getBooleanPreference("first_launch", false);
		if (!isFirstLaunchTaskCompleted) {
			boolean isQuiz = true;
			// Clears both saved quiz packs and saved cram packs before the first-launch task runs.
			deleteSavedPacks(isQuiz);
			deleteSavedPacks(!isQuiz);
			new FirstLaunchTask(this).execute();

		}
		updateLaunchCount();

		mHandler = new Handler();
		mode = OFFLINE;
		SharedPreferences pref = getSharedPreferences("Profile", 0);
		userKey = pref.getInt("userKey", 0);
		username = pref.getString("username", null);
		password = pref.getString("passwd", null);
		isFbUser = DelphiClient.getCrammer(this).isFacebookUser;
		isGoogleUser = DelphiClient.getCrammer(this).isGoogleUser;
		
		// A missing key means no signed-in user, so the static logo is hidden and the animated
		// cards play instead.
		if (userKey <= 0 && Utils.hasHoneyComb_MR1()) {
			findViewById(R.id.cblogo).setVisibility(View.GONE);
			animateLogo();
		}

		// Only password accounts are revalidated here; Facebook and Google users skip the server
		// call and take the thread path.
		if (username != null && password != null && userKey > 0 && !isFbUser && !isGoogleUser) {
			ServerCallTask loginTask = new ServerCallTask(ServerCallTask.VALIDATE_USER, getApplicationContext(), onValidationComplete);
			loginTask.execute(username, password);
			// The three runnables are posted to the main handler, so they and the validation
			// callback never run at the same time and can share the fields without locking.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					createDialog();
				}

			}, DIALOG_DELAY);

			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					onDurationElapsed();
				}

			}, SPLASH_DURATION);

			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					onSplashTimeout();
				}

			}, SPLASH_TIMEOUT);

		} else {
			Thread mSplashThread = new Thread() {
				@Override
				public void run() {
					try {
						synchronized (this) {
							wait(SPLASH_DURATION);
						}
					} catch (InterruptedException ex) {
					}

					// Parsed as (neither social login) OR (no key). Example: a Facebook user with
					// key 42 goes to DenActivity; the same user with key 0, or a password user
					// whose password was not saved, goes to LoginActivity.
					if (!isGoogleUser && !isFbUser || userKey <= 0) {
						Intent intent = new Intent(WelcomeScreen.this, LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
					} else {
						onValidationSuccess();
					}

				}
			};

			mSplashThread.start();
		}
	}

	private NetworkTask.OnTaskFinishedListener onValidationComplete = new NetworkTask.OnTaskFinishedListener() {

		@Override
		public void onTaskFinished(int result) {

			// Connection and server failures leave mode at OFFLINE, so the 15 s timeout later
			// opens offline mode.
			if (result != DelphiClient.NOT_CONNECTED && result != DelphiClient.SERVER_EXCEPTION && !goneToOfflineMode) {
				// A positive result is the user key; it is saved with the credentials so the next
				// start can revalidate.
				if (result > 0) {
					userKey = result;
					SharedPreferences pref = getSharedPreferences("Profile", 0);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("username", username);
					editor.putString("passwd", password);
					editor.putInt("userKey", userKey);
					editor.commit();
					mode = VALIDATED;
					
					Toast.makeText(WelcomeScreen.this, "Online mode", Toast.LENGTH_SHORT).show();
					// Only proceed once the splash duration has elapsed.
					if (durationElapsed) {
						// If the result comes before 3 s, navigation is left to onDurationElapsed,
						// which reads mode.
						try {
							mDialog.dismiss();
						} catch (Exception e) {

						}
						onValidationSuccess();
					}
				} else {

					mode = VALIDATION_ERROR;
					if (durationElapsed) {
						try {
							mDialog.dismiss();
						} catch (Exception e) {

						}
						onValidationError(username, password);
					}
				}
			}
		}
	};

	/**
	 * Plays four views in sequence, each started from the previous one's onAnimationEnd: blue
	 * card, green card, orange card, then the text, 500 ms each, about 2 s in all.
	 */
	@TargetApi(12)
	private void animateLogo() {
		final ImageView ivBlue = (ImageView) findViewById(R.id.cblogoblue);
		final ImageView ivGreen = (ImageView) findViewById(R.id.cblogogreen);
		final ImageView ivOrange = (ImageView) findViewById(R.id.cblogoorange);
		final ImageView ivText = (ImageView) findViewById(R.id.cblogotext);

		ivGreen.setVisibility(View.INVISIBLE);
		ivOrange.setVisibility(View.INVISIBLE);
		ivText.setVisibility(View.INVISIBLE);
		
		// Sizes are given in dip and turned into pixels; at density 2.0, 175 dip gives 350 px.
		int blueSize = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175, getResources().getDisplayMetrics());
		int greenWidth = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
		int orangeWidth = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
		int textHeight = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
		
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.cb_logo_card_blue);
		final Bitmap blueBitmap = Bitmap.createScaledBitmap(b, blueSize, blueSize, true);
		ivBlue.setImageBitmap(blueBitmap);
		b = BitmapFactory.decodeResource(getResources(), R.drawable.cb_logo_card_green);
		final Bitmap greenBitmap = Bitmap.createScaledBitmap(b, greenWidth, blueSize, true);
		ivGreen.setImageBitmap(greenBitmap);
		b = BitmapFactory.decodeResource(getResources(), R.drawable.cb_logo_card_orange);
		// The orange card is scaled to 120 dip wide and, via greenWidth, 150 dip tall.
		final Bitmap orangeBitmap = Bitmap.createScaledBitmap(b, orangeWidth, greenWidth, true);
		ivOrange.setImageBitmap(orangeBitmap);
		b = BitmapFactory.decodeResource(getResources(), R.drawable.cb_logo_text);
		final Bitmap textBitmap = Bitmap.createScaledBitmap(b, greenWidth, textHeight, true);
		ivText.setImageBitmap(textBitmap);

		// Pivot at bottom centre makes the card swing up from its base as rotation runs from 45°
		// back to 0.
		ivBlue.setPivotX(blueBitmap.getWidth() / 2);
		ivBlue.setPivotY(blueBitmap.getHeight());
		ivBlue.setAlpha(0f);
		ivBlue.setRotation(45f);
		// alphaBy(1) from alpha 0 ends fully opaque.
		ivBlue.animate().setDuration(500).alphaBy(1).rotationBy(-45f).setListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				ivGreen.setVisibility(View.VISIBLE);
				ivGreen.setPivotX(greenBitmap.getWidth() / 2);
				ivGreen.setPivotY(greenBitmap.getHeight());
				ivGreen.setAlpha(0f);
				ivGreen.setRotation(45f);
				ivGreen.animate().setDuration(500).alphaBy(1).rotationBy(-45f).setListener(new AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						ivOrange.setVisibility(View.VISIBLE);
						ivOrange.setPivotX(orangeBitmap.getWidth() / 2);
						ivOrange.setPivotY(orangeBitmap.getHeight());
						ivOrange.setAlpha(0f);
						ivOrange.setRotation(45f);
						ivOrange.animate().setDuration(500).alphaBy(1).rotationBy(-45f).setListener(new AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {
							}

							@Override
							public void onAnimationRepeat(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								ivText.setVisibility(View.VISIBLE);
								ivText.setPivotX(textBitmap.getWidth() / 2);
								ivText.setPivotY(textBitmap.getHeight());
								ivText.setAlpha(0f);
								// The text starts one view height above its place and slides down
								// by that height while fading in.
								ivText.setTranslationY(-ivText.getHeight());
								ivText.animate().setDuration(500).alphaBy(1).translationYBy(ivText.getHeight());
							}

							@Override
							public void onAnimationCancel(Animator animation) {
							}
						});
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

	/**
	 * Back is ignored so the splash cannot be closed before it routes the user.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Requests a 32-bit RGBA surface for the window instead of the default pixel format.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * Non-cancelable, so the only way out besides a result or the timeout is the "Offline mode"
	 * button.
	 */
	private void createDialog() {
		Builder builder = new Builder(this);
		builder.setCancelable(false).setTitle("Logging User..")
				.setMessage("Please wait while we are validating your login information.")
				.setProgressDialog(true).setPositiveButton("Offline mode", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						goToOfflineMode();

					}
				});

		mDialog = builder.create();
		ProgressBar mProgressBar = mDialog.getProgressBar();
		// The progress bar is null-checked because the dialog may not supply one.
		if (mProgressBar != null) {
			mProgressBar.setIndeterminate(true);
		}
		mDialog.show();

	}

	/**
	 * Runs at 3 s. A finished validation proceeds now. A pending one (mode still OFFLINE) does
	 * nothing, leaving the dialog up until a result or the 15 s timeout. The flag is set either
	 * way so a later result navigates at once.
	 */
	private void onDurationElapsed() {
		if (!isFinishing() && !goneToOfflineMode) {
			switch (mode) {

			case VALIDATED:
				mDialog.dismiss();
				onValidationSuccess();
				break;

			case VALIDATION_ERROR:
				mDialog.dismiss();
				onValidationError(username, password);
				break;

			}
		}
		
		durationElapsed = true;
	}

	/**
	 * At 15 s, still-pending validation (mode OFFLINE) becomes offline mode; isFinishing() stops
	 * this once another path has already started a screen.
	 */
	private void onSplashTimeout() {
		if (!isFinishing() && !goneToOfflineMode) {
			mDialog.dismiss();
			switch (mode) {

			case OFFLINE:
				goToOfflineMode();
				break;

			case VALIDATED:
				onValidationSuccess();
				break;

			case VALIDATION_ERROR:
				onValidationError(username, password);
				break;

			}
		}
	}

	/**
	 * The flag is set before starting DenActivity so that any later result or timer returns early.
	 */
	private void goToOfflineMode() {
		Toast.makeText(this, "Offline mode", Toast.LENGTH_SHORT).show();
		goneToOfflineMode = true;
		// Uses the key stored from the last successful login, so offline work stays tied to that
		// account.
		DelphiClient.setCrammersKey(this.getApplicationContext(), this.userKey);
		startActivity(new Intent(this, DenActivity.class));
		finish();
	}

	private void onValidationError(String username, String password) {
		Intent intent = new Intent(WelcomeScreen.this, LoginActivity.class);
		// Credentials are forwarded as extras only when both are non-null.
		if (username != null && password != null) {
			intent.putExtra("username", username);
			intent.putExtra("passwd", password);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	private void onValidationSuccess() {
		DelphiClient.setCrammersKey(this.getApplicationContext(), this.userKey);
		Intent intent = new Intent(this, DenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Only this online path adds "check_update"; offline mode starts DenActivity without it.
		intent.putExtra("check_update", true);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// A null token removes every pending runnable, so the dialog, 3 s and 15 s callbacks
			// cannot fire on a destroyed activity.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Logs a Base64 SHA-1 digest of each certificate the package was signed with; lookup or digest
	 * failures are ignored.
	 */
	private void getHashKey() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				CustomLog.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	/**
	 * Reads DATA_DIR/quiz/meta or DATA_DIR/cram/meta, one pack id per line, and deletes each pack
	 * file. Example: lines "12", "abc", "40" delete packs 12 and 40 and skip "abc".
	 */
	private void deleteSavedPacks(boolean isQuiz) {
		String packMetaPath = FileUtils.DATA_DIR + (isQuiz ? "/quiz" : "/cram");
		File packMetaFile = new File(packMetaPath, "meta");
		if (packMetaFile.exists()) {
			BufferedReader br = null;

			try {
				br = new BufferedReader(new FileReader(packMetaFile));
				String line;
				while ((line = br.readLine()) != null) {
					try {
						long packId = Long.parseLong(line);
						FileUtils.deletePackFile(packId, isQuiz);
					} catch (NumberFormatException e) {

					}
				}
				// The meta file is removed only after all lines are read; an IOException skips
				// this and leaves it in place.
				packMetaFile.delete();
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private void updateLaunchCount(){
		PreferenceHandler preferenceHandler = new PreferenceHandler(this.getApplicationContext());
		// Defaults to 0, so the first start stores 1.
		int launchCount = preferenceHandler.getIntPreference("launch_count", 0);
		launchCount++;
		preferenceHandler.updateIntPreference("launch_count", launchCount);
	}
	
	/**
	 * Signs the user out locally: clears profile credentials and details, gangs and the database,
	 * resets the shouts count, unregisters from GCM and asks the widget to refresh.
	 */
	private void deleteUserData(){
		SharedPreferences pref = getSharedPreferences("Profile", 0);
		Editor editor = pref.edit();
		editor.remove("username");
		editor.remove("passwd");
		editor.remove("userKey");
		// The Facebook flag is set to false rather than removed, unlike the other profile keys.
		editor.putBoolean("facebook_login", false);
		editor.remove("details");
		editor.commit();
		
		pref = getSharedPreferences("Gangs", 0);
		editor = pref.edit();
		editor.remove("gangs");
		editor.commit();
		
		DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
		databaseHelper.clearDatabase();
		databaseHelper.close();
		
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(CrambuddyService.CRAMBUDDY_SHOUTS_PREF,
				Context.MODE_PRIVATE);
		Editor prefEditor = sharedPreferences.edit();
		prefEditor.putInt("intialShoutsCount", 0);
		prefEditor.commit();
		GCMRegistrar.unregister(getApplicationContext());
		
		Intent widgetIntent = new Intent(getApplicationContext(), CrambuddyWidgetProvider.class);
		widgetIntent.setAction("com.jalveto.crambuddy.refresh");
		sendBroadcast(widgetIntent);
	}
}
