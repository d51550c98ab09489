/*
 * Sign-in screen offering three routes into the app: nickname and password checked by a
 * ServerCallTask, Facebook login through LoginManager, and Google+ through a GoogleApiClient. Each
 * route ends in a handler that writes the returned user key to the "Profile" preferences and to
 * DelphiClient, then goToDen starts DenActivity and finishes this screen. The two social routes
 * share the processingRequest flag, which stops a second button click from starting another login,
 * and all routes share the one progress dialog held in fbProgressDialog. mInstance is cleared in
 * onDestroy so that task callbacks arriving afterwards skip their UI work. A Forgot button also
 * opens a reset-password dialog that sends the entered email to the server.
 */
package com.jalveto.crambuddy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanronia.javaandroid.DSProxy;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.jalveto.crambuddy.CustomConfigurableDialog.Builder;
import com.jalveto.crambuddy.NetworkTask.OnTaskFinishedListener;
import com.jalveto.crambuddy.facebook.FacebookUtils;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.ui.TrackedActivity;
import com.jalveto.crambuddy.utils.ThemeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Facebook login callback, Google API client listener and Google connect-task
 * listener, so results from all three flows come back into this instance.
 */
public class LoginActivity extends TrackedActivity implements
		FacebookCallback<LoginResult>,
		GoogleApiClient.OnConnectionFailedListener,
		GoogleApiClient.ConnectionCallbacks,
		ConnectUsingGoogleTask.onTaskCompleteListener {

	/**
	 * Tag used for Logging
	 */
	private static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * RequestCode used for calling StartIntentSenderForResult.
	 */
	private static final int RC_SIGN_IN = 100;

	/**
	 * Instance of the activity
	 */
	private LoginActivity mInstance;
	/**
	 * Dialog displayed when a task is in progress
	 */
	private Dialog fbProgressDialog;
	/**
	 * True if the user has initiated the login process using Facebook Else
	 * false
	 */
	private boolean isLoginUsingFb;
	/**
	 * True if the user has initiated the login process using Google+ Else false
	 */
	private boolean isLoginUsingGoogle;
	/**
	 * Callback Handler used for Facebook API
	 */
	private CallbackManager mCallbackManager;
	/**
	 * Instance of GoogleaApiClient
	 */
	private GoogleApiClient mGoogleApiClient;
	/**
	 * When we call startIntentSenderForResult, we set this to true and set it
	 * back to false when we get the callback. This ensures that when the user
	 * is trying to launch an intent to resolve some conenction error and once
	 * again another connection error comes, the intent is not launched.
	 */
	private boolean mIntentInProgress;
	/**
	 * Set when a Facebook or Google+ button click starts a login; while true, both social buttons
	 * ignore clicks. It is cleared when the network is unavailable, on a non-OK activity result,
	 * on any activity result once a social login has begun, on Google connection errors and when
	 * the Google task completes.
	 */
	private boolean processingRequest;
	/**
	 * Used to determine which dialogue has to be initiated
	 */
	private static final int DIALOG_UNEXPECTED_ERROR = 1, DIALOG_NOT_CONNECTED = 2;

	/**
	 * Credentials entered by the user
	 */
	private String username, password;

	/**
	 * Called when the Activity is being created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_new);
		ThemeUtils.setSplashScreenBg(LoginActivity.this,
                findViewById(R.id.root));
		// Nulled again in onDestroy; the asynchronous callbacks below test it so they do nothing
		// once the activity is gone.
		mInstance = LoginActivity.this;
		// Only built here; connect is first called from loginUsingGoogle, which leads to either
		// onConnected or onConnectionFailed.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.addScope(Plus.SCOPE_PLUS_PROFILE).build();
		// The Facebook SDK is initialized before the callback manager is created and before
		// LoginManager is used. Results reach onSuccess, onCancel or onError once onActivityResult
		// hands them to mCallbackManager.
		FacebookSdk.sdkInitialize(this);
		mCallbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(mCallbackManager, this);
		Typeface typeface = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/Amaranth-Bold.otf");
		Utils.setFont((RelativeLayout) findViewById(R.id.root), typeface);
		final EditText etUsername = (EditText) findViewById(R.id.etNickname);
		final EditText etPassword = (EditText) findViewById(R.id.etPassword);
		final Intent intent = getIntent();
		// Only when both extras are present are the fields prefilled and the failure message
		// shown; an intent carrying just "username" leaves the form empty.
		if(intent.hasExtra("username") && intent.hasExtra("passwd")){
			username = intent.getStringExtra("username");
			password = intent.getStringExtra("passwd");
			etUsername.setText(username);
			etPassword.setText(password);
			setError("*Unable to login with the entered information.", Color.RED);
		}
		// Despite its name, this one dialog is shown and cancelled by the Google path as well as
		// the Facebook path, and it is also cancelled by the password-login handler.
		fbProgressDialog = new DialogHandler().getProgressDialog(
				LoginActivity.this, "Logging you in...");
		// Reset-password flow: an email field and a message go into a custom dialog, and a valid
		// address is sent with ServerCallTask.FORGOT_PASSWORD_EMAIL. The listener then reports the
		// outcome in a second dialog.
		findViewById(R.id.btnForgot).setOnClickListener(new OnClickListener() {
			Dialog progressDialog;

			@Override
			public void onClick(View v) {
				progressDialog = new DialogHandler().getProgressDialog(
						LoginActivity.this, "Please wait");
				final OnTaskFinishedListener taskFinishedListener = new OnTaskFinishedListener() {
					@Override
					public void onTaskFinished(int result) {
						progressDialog.dismiss();
						final CustomConfigurableDialog.Builder dialogBuilder = new Builder(
								LoginActivity.this);
						dialogBuilder.setPositiveButton(
								R.string.alert_dialog_ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											final DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						// Only a result of 0 counts as sent; any other value, such as 1 or -1,
						// shows the "not registered" dialog.
						if (result == 0) {
							dialogBuilder.setTitle("Email sent");
							dialogBuilder
									.setMessage("An email has been sent successfully to your mail");
							dialogBuilder.setIcon(R.drawable.icon_correct);
						} else {
							dialogBuilder.setTitle("Email cannot be sent");
							dialogBuilder
									.setMessage("The email is not registered.");
							dialogBuilder.setIcon(R.drawable.icon_error);
						}
						dialogBuilder.create().show();

					}
				};
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				final EditText etEmail = new EditText(getApplicationContext());
				etEmail.setHint(R.string.email);
				etEmail.setLayoutParams(lp);
				etEmail.setTextColor(Color.BLACK);
				final TextView tvMessage = new TextView(
						getApplicationContext()
				);
				tvMessage.setLayoutParams(lp);
				tvMessage
						.setText("The password will be reset and sent to your mail.");
				tvMessage.setTextColor(getResources().getColor(R.color.black));
				LinearLayout customLinearLayout = new LinearLayout(LoginActivity.this);
				customLinearLayout.setOrientation(LinearLayout.VERTICAL);
				customLinearLayout.addView(etEmail);
				customLinearLayout.addView(tvMessage);
				customLinearLayout.setLayoutParams(lp);
				new CustomConfigurableDialog.Builder(LoginActivity.this)
						.setTitle("Reset Password")
						.setContentView(customLinearLayout)
						.setIcon(R.drawable.warning)
						.setPositiveButton("Reset",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											final DialogInterface dialog,
											int which) {

										boolean isEmailValidated = Utils
												.validateEmail(etEmail
														.getText().toString()
														.trim());
										// On invalid input only the message text and colour
										// change, and this handler does not dismiss the dialog, so
										// the user can correct the address.
										if (!isEmailValidated) {
											tvMessage
													.setText("*Please enter a valid Email Address");
											tvMessage
													.setTextColor(getResources()
															.getColor(
																	R.color.darkred));
										} else {
											dialog.dismiss();
											progressDialog.show();
											ServerCallTask serverCallTask = new ServerCallTask(
													ServerCallTask.FORGOT_PASSWORD_EMAIL,
													getApplicationContext(), taskFinishedListener);
											// The email is the first task parameter and the second
											// is passed as an empty string.
											serverCallTask
													.execute(
															etEmail.getText()
																	.toString(),
															""
													);
										}
									}
								})
						.setNegativeButton(R.string.alert_dialog_cancel,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
			}
		});
		findViewById(R.id.btnLogin).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The nickname is trimmed but the password is not, so leading or trailing spaces
				// in a password are kept and sent.
				username = etUsername.getText().toString().trim();
				password = etPassword.getText().toString();
				// -1 is non-zero, so setError does apply it as the text colour.
				if (username.equals("") || password.equals("")) {
					setError("*Please enter both the details.", -1);
				} else {
					// Shows the spinner and disables the form so a second tap cannot start another
					// validation while this one runs.
					setProgressVisibility(View.VISIBLE);
					OnTaskFinishedListener onValidationEnd = new OnTaskFinishedListener() {

						@Override
						public void onTaskFinished(int result) {
							// Skips all UI work if the activity was destroyed before the task
							// finished.
							if (mInstance != null) {
								if (fbProgressDialog != null
										&& fbProgressDialog.isShowing())
									fbProgressDialog.cancel();
								setProgressVisibility(View.GONE);
								CustomLog.d("Result: ", result + "");
								// NOT_CONNECTED is checked first. After it, any positive result is
								// taken as the user key: a result of 42 is stored as "userKey" 42
								// and passed to DelphiClient. Zero or any other value shows the
								// bad-credentials message.
								if (result == DelphiClient.NOT_CONNECTED
										&& !isFinishing()) {
									setError(
											"*Can't establish connection.",
											Color.RED
									);
									DialogHandler.showDialog(
											LoginActivity.this,
											android.app.AlertDialog.BUTTON_POSITIVE
									);
								} else if (result > 0) {
									// commit writes synchronously, so the credentials and key are
									// saved before goToDen finishes this activity.
									SharedPreferences pref = getSharedPreferences(
											"Profile",
											Context.MODE_PRIVATE
											);
									SharedPreferences.Editor editor = pref
											.edit();
									editor.putString("username", username);
									editor.putString("passwd", password);
									editor.putInt("userKey", result);
									editor.commit();
									DelphiClient.setCrammersKey(
											getApplicationContext(),
											result
									);
									goToDen();
								} else {
									setError(
											"*Unable to login with the entered information.",
											Color.RED);
								}
							}
						}
					};
					ServerCallTask loginTask = new ServerCallTask(
							ServerCallTask.VALIDATE_USER, LoginActivity.this,
							0, "Validating",
							"Please wait while logging you in...",
							onValidationEnd);
					loginTask.execute(username, password);
				}
			}

		});
		final Button btnSignUp = (Button) findViewById(R.id.btnSignup);
		btnSignUp.setVisibility(View.VISIBLE);
		btnSignUp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 0; if the wizard returns RESULT_FIRST_USER, onActivityResult
				// finishes this screen.
				startActivityForResult(
						new Intent(LoginActivity.this, SignupWizard.class), 0);
			}
		});
		Button btnGPlus = (Button) findViewById(R.id.btnGPlus);
		btnGPlus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!processingRequest) {
					processingRequest = true;
					// An existing connection is dropped so that a fresh connect runs the whole
					// sign-in again. If the client is still connecting, no new attempt starts and
					// processingRequest stays set.
					if (mGoogleApiClient.isConnected()) {
						mGoogleApiClient.disconnect();
					}
					if (!mGoogleApiClient.isConnecting()) {
						loginUsingGoogle();
					}
				}
			}
		});

		Button btnFacebook = (Button) findViewById(R.id.btnFacebook);
		btnFacebook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!processingRequest) {
					processingRequest = true;
					loginUsingFacebook();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		final Intent intent = getIntent();
		// Runs on every resume, but only an intent flagged isNewSignUp reaches this branch. It
		// records "newLogin" in the default preferences, opens DenActivity with the newLogin and
		// newSignup extras and finishes, so this screen is never shown in that case.
		if (intent.getBooleanExtra("isNewSignUp", false)) {
			CustomLog.d("Login Activity", "Starting Den");
			final SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("newLogin", true);
			editor.commit();

			final Intent newDenIntent = new Intent(LoginActivity.this,
					DenActivity.class);
			newDenIntent.putExtra("newLogin", true);
			newDenIntent.putExtra("newSignup", true);
			startActivity(newDenIntent);
			finish();
		}
	}

	/**
	 * All the widgets are unbound here to make sure that the widgets get
	 * garbage collected eventually
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Utils.unbindViewGroupReferences((RelativeLayout) findViewById(R.id.root));
		mInstance = null;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Requests a 32-bit RGBA surface for this window once it is attached.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_UNEXPECTED_ERROR:
			dialog = new Builder(mInstance).setTitle("Error")
					.setIcon(R.drawable.icon_error)
					.setMessage(
							"Some unexpected error occured while logging in. Please try again later")
					.setNegativeButton(R.string.alert_dialog_dismiss,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			break;
		case DIALOG_NOT_CONNECTED:
			dialog = new Builder(mInstance).setCancelable(false)
					.setTitle(R.string.alert_dialog_title_no_internet)
					.setMessage(R.string.alert_dialog_message_no_internet)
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
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result from any launched screen hides the progress dialog and
		// releases the social-login lock.
		if (resultCode != RESULT_OK) {
			if (fbProgressDialog != null && fbProgressDialog.isShowing())
				fbProgressDialog.cancel();
			processingRequest = false;
		}
		// RESULT_FIRST_USER from a child screen closes this activity too.
		if (resultCode == RESULT_FIRST_USER) {
			finish();
		}

		// Once a Facebook or Google login has begun, any returning result releases the lock,
		// whatever the result code.
		if (isLoginUsingFb || isLoginUsingGoogle) {
			processingRequest = false;
		}

		// Passed on for every request code; this is how the Facebook login result reaches
		// onSuccess, onCancel or onError.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);

		// Return from the Google resolution started in onConnectionFailed. The flag is cleared so
		// a later failure may launch another resolution, and connect is retried, ending in
		// onConnected or onConnectionFailed.
		if (requestCode == RC_SIGN_IN) {
			mIntentInProgress = false;
			if (resultCode != RESULT_OK) {
				if (fbProgressDialog != null && fbProgressDialog.isShowing())
					fbProgressDialog.cancel();
				processingRequest = false;
			}
			if (!mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.connect();
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops the Google connection when the screen stops; the next Google button press connects
		// again.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Sets the Error message
	 * 
	 * @param msg
	 *            Error Message
	 * @param Color
	 *            Color
	 */
	private void setError(String msg, int Color) {
		// A null message changes nothing, and a colour of 0 keeps the current text colour. For
		// example, setError("x", 0) shows "x" in the existing colour. The int parameter hides the
		// android.graphics.Color class inside this method.
		if (msg != null) {
			TextView tvError = (TextView) findViewById(R.id.error);
			tvError.setText(msg);
			tvError.setVisibility(View.VISIBLE);
			if (Color != 0) {
				tvError.setTextColor(Color);
			}
		}
	}

	/**
	 * Starts the DenActivity
	 */
	private void goToDen() {
		Intent intent = new Intent(LoginActivity.this, DenActivity.class);
		// Sets the "newLogin" flag in the default preferences before starting DenActivity with
		// check_update, then finishes so Back does not return to the login form.
		intent.putExtra("check_update", true);
		final SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("newLogin", true);
		editor.commit();
		startActivity(intent);
		finish();
	}

	/**
	 * Sets the visibility of the progress bar and enables/disables the views
	 * that will conflict the validation process.
	 * 
	 * @param visibility
	 */
	private void setProgressVisibility(int visibility) {
		findViewById(R.id.progress).setVisibility(visibility);
		// Views are disabled exactly while the progress bar is VISIBLE, and re-enabled for GONE or
		// any other value.
		Utils.setViewState(findViewById(R.id.root), !(visibility == View.VISIBLE));
	}

	/**
	 * This function is called when user tries to login using his Facebook ID
	 */
	private void loginUsingFacebook() {
		// Without a network, the no-connection dialog is shown and the lock is released at once,
		// so the user can try again.
		if (!DelphiClient.getInstance().isNetworkAvailable(
				getApplicationContext())) {
			showDialog(DIALOG_NOT_CONNECTED);
			processingRequest = false;
		} else {
			isLoginUsingFb = true;
			if (fbProgressDialog != null && !fbProgressDialog.isShowing())
				fbProgressDialog.show();
			// The progress dialog is shown before the Facebook login UI opens; its result returns
			// through onActivityResult.
			LoginManager.getInstance().logInWithReadPermissions(this,
					FacebookUtils.getReadPermissions());
		}
	}

	/**
	 * This function is called when user tries to login using his Google+ ID
	 */
	private void loginUsingGoogle() {
		if (!DelphiClient.getInstance().isNetworkAvailable(
				getApplicationContext())) {
			showDialog(DIALOG_NOT_CONNECTED);
			processingRequest = false;
		} else {
			isLoginUsingGoogle = true;
			if (fbProgressDialog != null && !fbProgressDialog.isShowing())
				fbProgressDialog.show();
			// Connecting leads to onConnected, or to onConnectionFailed, which may start a
			// resolution screen.
			mGoogleApiClient.connect();
		}
	}

	/**
	 * Fetches the user's profile with a Graph "me" request. Its JSON text and the string "false"
	 * become the two parameters of ConnectToFbTask, whose result goes to mOnTaskCompleteListener.
	 */
	public void onSuccess(LoginResult loginResult) {
		CustomLog.d(TAG,
				"Success with permissions: "
						+ AccessToken.getCurrentAccessToken().getPermissions()
								.toString());
		GraphRequest meRequest = GraphRequest.newMeRequest(
				loginResult.getAccessToken(),
				new GraphRequest.GraphJSONObjectCallback() {

					@Override
					public void onCompleted(JSONObject jsonObject,
							GraphResponse graphResponse) {
						CustomLog.d(TAG, jsonObject.toString());
						final ConnectToFbTask connectToFbTask = new ConnectToFbTask(
								mInstance, mOnTaskCompleteListener);
						String userSpecJson = jsonObject.toString();
						String param2 = String.valueOf(false);
						connectToFbTask.execute(userSpecJson, param2);
					}
				});
		meRequest.executeAsync();
	}

	/**
	 * A cancelled Facebook login is reported with the same unexpected-error dialog as a failed
	 * one.
	 */
	public void onCancel() {
		CustomLog.d(TAG, "Facebook Task canceled");
		if (fbProgressDialog != null && fbProgressDialog.isShowing())
			fbProgressDialog.cancel();
		showDialog(DIALOG_UNEXPECTED_ERROR);
	}

	public void onError(FacebookException error) {
		CustomLog.d(TAG, "Facebook Error");
		if (fbProgressDialog != null && fbProgressDialog.isShowing())
			fbProgressDialog.cancel();
		showDialog(DIALOG_UNEXPECTED_ERROR);
	}

	public void onConnected(Bundle bundle) {
		CustomLog.d(TAG, "Google service connected");
		// The Person's toString text is parsed as JSON. A null person or unparsable text ends in
		// the catch block, which releases the lock and shows the error dialog.
		Person me = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
		try {
			JSONObject obj = new JSONObject(me.toString());
			// The account name is added under "email" before the JSON and the string "false" are
			// passed to ConnectUsingGoogleTask.
			obj.put("email", Plus.AccountApi.getAccountName(mGoogleApiClient));
			CustomLog.d(TAG, obj.toString());
			ConnectUsingGoogleTask connectUsingGoogleTask = new ConnectUsingGoogleTask(
					mInstance, LoginActivity.this);
			String userSpecJson = obj.toString();
			String param2 = String.valueOf(false);
			connectUsingGoogleTask.execute(userSpecJson, param2);
		} catch (JSONException | NullPointerException e) {
			processingRequest = false;
			if (fbProgressDialog != null && fbProgressDialog.isShowing())
				fbProgressDialog.cancel();
			showDialog(DIALOG_UNEXPECTED_ERROR);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once; the result comes back through onConnected or onConnectionFailed.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		CustomLog.d(TAG, "Connection failed");
		// At most one resolution screen is open at a time. If the first failure has a resolution,
		// its screen launches; a failure arriving while that screen is open, or any failure
		// without a resolution, shows the error dialog and releases the lock.
		if (!mIntentInProgress && result.hasResolution()) {
			try {
				mIntentInProgress = true;
				startIntentSenderForResult(result.getResolution()
						.getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {
				mIntentInProgress = false;
				mGoogleApiClient.connect();
			}
		} else {
			if (fbProgressDialog != null && fbProgressDialog.isShowing())
				fbProgressDialog.cancel();
			showDialog(DIALOG_UNEXPECTED_ERROR);
			processingRequest = false;
		}
	}

	/**
	 * Callback for ConnectToFbTask
	 */
	private ConnectToFbTask.onTaskCompleteListener mOnTaskCompleteListener = new ConnectToFbTask.onTaskCompleteListener() {

		@Override
		public void onTaskComplete(
				final DSProxy.TServerMethods1.ConnectToFBVer2Returns result) {
			CustomLog.d(TAG, "Task completed");
			if (mInstance != null) {
				if (fbProgressDialog != null && fbProgressDialog.isShowing())
					fbProgressDialog.cancel();
				setProgressVisibility(View.GONE);
				if (result == null) {
					showDialog(DIALOG_UNEXPECTED_ERROR);
				} else {
					CustomLog.d(TAG,
							"Crammers Key from returns:  " + result.returnValue);
					SharedPreferences pref = getSharedPreferences("Profile",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					// The stored Crammer is read, changed and written back through DelphiClient,
					// so its other fields keep their saved values.
					Crammer crmr = DelphiClient.getCrammer(mInstance);
					crmr.isFacebookUser = true;
					DelphiClient.setCrammer(mInstance, crmr);
					editor.putInt("userKey", result.returnValue);
					editor.commit();
					PreferenceHandler preferenceHandler = new PreferenceHandler(
							getApplicationContext());
					preferenceHandler.updateBooleanPreference(
							"isNewSignupUsingFb", result.iIsNewUser != 0);
					DelphiClient.setCrammersKey(getApplicationContext(), result.returnValue);
					goToDen();
				}
			}
		}
	};

	@Override
	public void onTaskComplete(DSProxy.TServerMethods1.ConnectToGoogleReturns result) {
		if (mInstance != null) {
			processingRequest = false;
			if (fbProgressDialog != null && fbProgressDialog.isShowing())
				fbProgressDialog.cancel();
			setProgressVisibility(View.GONE);
			if (result == null) {
				showDialog(DIALOG_UNEXPECTED_ERROR);
			} else {
				CustomLog.d(TAG,
						"Crammers Key from returns:  " + result.returnValue);
				SharedPreferences pref = getSharedPreferences("Profile",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				Crammer crmr = DelphiClient.getCrammer(mInstance);
				crmr.isGoogleUser = true;
				DelphiClient.setCrammer(mInstance, crmr);
				editor.putInt("userKey", result.returnValue);
				editor.commit();
				PreferenceHandler preferenceHandler = new PreferenceHandler(
						getApplicationContext());
				preferenceHandler.updateBooleanPreference(
						"isNewSignupUsingGoogle", result.iIsNewUser != 0);
				DelphiClient.setCrammersKey(getApplicationContext(), result.returnValue);
				goToDen();
			}
		}
	}
}
