/*
 * Lets the user pick a name and an avatar for a new gang and submits them to the server. onCreate
 * lists the image files in the gang avatar directory and shows them one at a time in an image
 * switcher. The prev and next buttons move a shared index through that list. The go button checks
 * the trimmed name and passes it, with the avatar id of the current file, to runCreateGangTask,
 * which turns input off while a server task runs. A positive task result opens the gang
 * description screen, and results of zero or below are turned into error dialogs built in
 * onCreateDialog and filled in onPrepareDialog.
 */
package com.jalveto.crambuddy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.jalveto.crambuddy.ui.TrackedActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GangCreateActivity extends TrackedActivity {

	/**
	 * Specific error dialog
	 */
	private static final int DIALOG_SPECIFIC_ERROR = -1;

	/**
	 * Result code: maximum number of gangs already created
	 */
	private static final int REACHED_MAX = -2;

	/**
	 * Result code: a gang with this name already exists
	 */
	private static final int ALREADY_EXISTS = -1;

	/**
	 * Default error dialog
	 */
	private static final int DIALOG_DEFAULT_ERROR = -2;

	/**
	 * The avatar index
	 */
	private int indexAvatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gang_create);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(),
				0f));
		tvTitle.setText("New Gang");

		findViewById(R.id.tvInfo).setVisibility(View.GONE);

		final File gangAvatarsDir = new File(ThemeProvider.GANG_AVATARS_DIR);
		// File.list returns null if the directory cannot be read, and the ImageFilter passed here
		// decides which names are kept; every later use checks for null or empty before indexing.
		final String[] gangAvatars = gangAvatarsDir
				.list(new ImageFilter());

		final ImageSwitcher isPhoto = (ImageSwitcher) findViewById(R.id.isPhoto);

		// The factory builds the views the switcher alternates between, each centred at a fixed
		// square size taken from the avatar_xlarge dimension.
		isPhoto.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				ImageView imageView = new ImageView(GangCreateActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

				int size = getResources().getDimensionPixelSize(
						R.dimen.avatar_xlarge);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size,
						size);
				lp.gravity = Gravity.CENTER;
				imageView.setLayoutParams(lp);

				return imageView;
			}
		});

		// Shows the first file on open because indexAvatar starts at 0; with no files the switcher
		// stays empty.
		if (gangAvatars != null && gangAvatars.length > 0) {
			isPhoto.setImageDrawable(Drawable
					.createFromPath(ThemeProvider.GANG_AVATARS_DIR
							+ "/" + gangAvatars[indexAvatar]));
		}

		findViewById(R.id.btnPrev).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (gangAvatars != null && gangAvatars.length > 0) {
							// Example with three files at index 2: prev moves to 1 using the top
							// animations; at index 0 the else branch reloads the same file with
							// swapped animations, so the list does not wrap around.
							if (indexAvatar > 0) {
								isPhoto.setInAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.grow_from_top));
								isPhoto.setOutAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.shrink_from_top));
								indexAvatar--;
								isPhoto.setImageDrawable(Drawable
										.createFromPath(ThemeProvider.GANG_AVATARS_DIR
												+ "/"
												+ gangAvatars[indexAvatar]));
							} else {
								isPhoto.setOutAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.grow_from_bottom));
								isPhoto.setInAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.shrink_from_top));
								isPhoto.setImageDrawable(Drawable
										.createFromPath(ThemeProvider.GANG_AVATARS_DIR
												+ "/"
												+ gangAvatars[indexAvatar]));
							}
						}
					}
				});

		findViewById(R.id.btnNext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (gangAvatars != null && gangAvatars.length > 0) {
							// Mirrors the prev button: with three files, next stops at index 2,
							// and one more press replays file 2 with reversed animations.
							if (indexAvatar < gangAvatars.length - 1) {
								isPhoto.setInAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.grow_from_bottom));
								isPhoto.setOutAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.shrink_from_bottom));
								indexAvatar++;
								isPhoto.setImageDrawable(Drawable
										.createFromPath(ThemeProvider.GANG_AVATARS_DIR
												+ "/"
												+ gangAvatars[indexAvatar]));
							} else {
								isPhoto.setOutAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.grow_from_top));
								isPhoto.setInAnimation(AnimationUtils
										.loadAnimation(GangCreateActivity.this
												.getApplicationContext(),
												R.anim.shrink_from_bottom));
								isPhoto.setImageDrawable(Drawable
										.createFromPath(ThemeProvider.GANG_AVATARS_DIR
												+ "/"
												+ gangAvatars[indexAvatar]));
							}
						}
					}
				});

		findViewById(R.id.btnGo).setOnClickListener(
				new View.OnClickListener() {

					private static final int MIN_LENGTH = 6;

					@Override
					public void onClick(View v) {
						// With no avatar files the id falls back to 0; otherwise Utils.getAvatarId
						// derives it from the name of the file now shown.
						final int avatarId = gangAvatars == null || gangAvatars.length == 0 ? 0 : Utils
								.getAvatarId(gangAvatars[indexAvatar]);
						final String gangName = ((EditText) findViewById(R.id.etName))
								.getText().toString().trim();

						// The name is trimmed first, so input of only spaces counts as empty, and
						// "  abc  " becomes "abc", whose length 3 fails the check against
						// MIN_LENGTH of 6.
						if (gangName.equals("")) {
							TextView tvErrorMsg = (TextView) findViewById(R.id.tvErrorMsg);
							tvErrorMsg.setVisibility(View.VISIBLE);
							tvErrorMsg
									.setText("*Please enter a name for the Gang");
						} else if (gangName.length() < MIN_LENGTH) {
							TextView tvErrorMsg = (TextView) findViewById(R.id.tvErrorMsg);
							tvErrorMsg.setVisibility(View.VISIBLE);
							tvErrorMsg
									.setText("*Gang name should be atleast "
											+ MIN_LENGTH + " characters");
						} else {
							// Only a non-empty name of at least six characters reaches the server;
							// an error message shown earlier is not hidden again here.
							runCreateGangTask(gangName, avatarId);
						}

					}
				});
	}

	@Override
	protected Dialog onCreateDialog(int id, final Bundle args) {
		// The specific error dialog is built without a message; onPrepareDialog sets one each time
		// it is shown, so one instance serves every specific error.
		CustomConfigurableDialog dialog = null;

		switch (id) {
		case DIALOG_SPECIFIC_ERROR:
			dialog = new CustomConfigurableDialog.Builder(this)
					.setIcon(R.drawable.error)
					.setTitle(R.string.alert_dialog_title_error)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			break;

		// Unexpected error, offer to retry
		case DIALOG_DEFAULT_ERROR:
			// Managed dialogs are created once per id, so the failure removes the old one first:
			// the name and avatar captured here are those of the failed try, and retry resubmits
			// exactly those values.
			final String gangName = args.getString("gangName");
			final int avatarId = args.getInt("avatarId");

			dialog = new CustomConfigurableDialog.Builder(this).setIcon(
					R.drawable.error).setTitle(R.string.alert_dialog_title_error)
					.setMessage(
							"An unexpected error occured while creating this gang. Please try again.")
					.setPositiveButton(R.string.alert_dialog_try_again,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Retry calls runCreateGangTask directly and skips the name
									// checks in the go button, which these values already passed.
									runCreateGangTask(gangName, avatarId);
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Cancel closes the whole screen, not just the dialog.
									finish();
								}
							}).create();
			break;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);

		switch (id) {
		case DIALOG_SPECIFIC_ERROR:
			// args is the bundle given to showDialog; if it has no message key, a generic fallback
			// text is used.
			String message = args.getString("message");

			if (message == null) {
				message = "An unexpected error occured while creating this gang.";
			}

			((CustomConfigurableDialog) dialog).setMessage(message);
			break;
		}
	}

	/**
	 * Run the create gang task
	 * 
	 * @param gangName
	 *            the gang name
	 * @param avatarId
	 *            the gang avatar id
	 */
	private void runCreateGangTask(final String gangName, final int avatarId) {
		// Input and the go button stay off until onTaskFinished, so a second submission cannot
		// start while one is running; the progress view takes the go button's place.
		setControlsEnabled(false);
		findViewById(R.id.btnGo).setVisibility(View.GONE);
		findViewById(R.id.progress1).setVisibility(View.VISIBLE);

		ServerCallTask createGangTask = new ServerCallTask(
				ServerCallTask.CREATE_GANG, getApplicationContext(),
				new NetworkTask.OnTaskFinishedListener() {

					@Override
					public void onTaskFinished(int result) {
						// Controls are restored before the result is handled, on success and on
						// every failure path alike.
						setControlsEnabled(true);
						findViewById(R.id.btnGo).setVisibility(View.VISIBLE);
						findViewById(R.id.progress1).setVisibility(View.GONE);

						CustomLog.d("Utils", "Create Gang Result: " + result);
						// A positive result is taken as the new gang's key and passed with the
						// name to the description screen; zero and negative values are error
						// codes. Example: a result of 42 opens the gang with key 42.
						if (result > 0) {
							// Success, update ui
							launchGangDesc(result, gangName);
						} else {
							// Failure, return value has the result of the
							// operation
							Bundle args = new Bundle();
							switch (result) {
							// Specific errors where we display a message to the
							// user
							case REACHED_MAX:
								args.putString(
										"message",
										"You have already created the maximum number of gangs. "
												+ "Please leave one of them to create a new one.");
								showDialog(DIALOG_SPECIFIC_ERROR, args);
								break;
							case ALREADY_EXISTS:
								args.putString(
										"message",
										"Someone has already created a gang by this name. "
												+ "Please try a different name for your gang.");
								showDialog(DIALOG_SPECIFIC_ERROR, args);
								break;
							// This case puts nothing in args and passes no bundle to
							// DialogHandler.
							case DelphiClient.NOT_CONNECTED:
								DialogHandler
										.showDialog(GangCreateActivity.this,
												DIALOG_SPECIFIC_ERROR);
								break;
							// Unexpected errors
							default:
								// Any other code, 0 included, offers a retry; the name and avatar
								// id travel in the bundle so the rebuilt dialog can resubmit them.
								args.putString("gangName", gangName);
								args.putInt("avatarId", avatarId);
								removeDialog(DIALOG_DEFAULT_ERROR);
								showDialog(DIALOG_DEFAULT_ERROR, args);
								break;
							}
						}
					}
				});

		// Both values go to the task as strings, name first and then the avatar id; the listener
		// above runs when the task reports its result.
		createGangTask.execute(gangName, Integer.toString(avatarId));
	}

	/**
	 * Set whether the controls are enabled
	 * 
	 * @param enabled
	 *            enabled flag
	 */
	private void setControlsEnabled(boolean enabled) {
		// The go button is not toggled here; runCreateGangTask hides and shows it instead.
		findViewById(R.id.etName).setEnabled(enabled);
		findViewById(R.id.btnPrev).setEnabled(enabled);
		findViewById(R.id.btnNext).setEnabled(enabled);
	}

	private void showToast(String str) {
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
	}

	private void launchGangDesc(int gangKey, String gangName, int avatarId) {
		SharedPreferences profilePrefs = getSharedPreferences("Profile",
				MODE_PRIVATE);
		String username = profilePrefs.getString("username", "").toUpperCase();

		JSONObject obj = new JSONObject();
		try {
			obj.put("key", gangKey);
			obj.put("name", gangName);
			obj.put("owner", username);
			obj.put("avatarId", avatarId);
			obj.put("isOwner", true);
		} catch (JSONException e) {
		}

		Intent intent = new Intent(getApplicationContext(),
				GangDescActivity.class);
		intent.putExtra("desc", obj.toString());
		startActivity(intent);
		finish();
	}

	/**
	 * Only the key and the trimmed name are passed; finish takes this form off the back stack, so
	 * going back from the description screen does not return to it.
	 */
	private void launchGangDesc(int gangKey, String gangName) {
		Intent intent = new Intent(getApplicationContext(),
				GangDescActivity.class);
		intent.putExtra("gangKey", gangKey);
		intent.putExtra("gangName", gangName.trim());
		startActivity(intent);
		finish();
	}

}
