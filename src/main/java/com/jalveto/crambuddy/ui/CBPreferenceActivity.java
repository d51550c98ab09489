/*
 * Builds the settings screen from an XML preference resource, gives three checkbox preferences
 * icons, and wires their change listeners. Toggling notifications shows the title-bar spinner and
 * registers or unregisters through GCMMessageHandler, toggling sound swaps its icon, and toggling
 * update checks only logs the value. A receiver registered in onCreate hides the spinner when a
 * GCM broadcast arrives; on an error broadcast it reads a stored status code and shows a matching
 * dialog. mInstance is set in onCreate and cleared in onDestroy so that dialog is only built while
 * the activity is alive.
 */
package com.jalveto.crambuddy.ui;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.jalveto.crambuddy.CustomCheckBoxPreference;
import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.GCMMessageHandler;
import com.jalveto.crambuddy.R;

public class CBPreferenceActivity extends PreferenceActivity {

	private BroadcastReceiver receiver;
	private CBPreferenceActivity mInstance;
	private CustomCheckBoxPreference notificationEnablePreference;
	private CustomCheckBoxPreference soundEnablePreference;
	private CustomCheckBoxPreference checkUpdatePreference;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The progress feature must be requested before any content view exists, so this comes
		// ahead of super.onCreate and the preference inflation.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.crambuddysetting);
		mInstance = this;
		// The spinner starts hidden and is shown only while a notification registration change is
		// pending.
		setProgressBarIndeterminateVisibility(false);
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// A null divider combined with a divider height leaves blank spacing between rows instead
		// of a drawn line.
		getListView().setDivider(null);
		getListView().setDividerHeight(getResources().getDimensionPixelSize(
				R.dimen.margin_small));

		TextView tvHelp = new TextView(getApplicationContext());
		tvHelp.setText(Html
				.fromHtml("<br/>For any queries or assistance , please contact <b>support@mail.example</b></html>"));
		tvHelp.setGravity(Gravity.CENTER);
		tvHelp.setTextColor(getResources().getColor(R.color.darkgrey));
		getListView().addFooterView(tvHelp);

		notificationEnablePreference = (CustomCheckBoxPreference) getPreferenceScreen()
				.findPreference("notificationenable");
		notificationEnablePreference.setPreferenceIcon(getResources()
				.getDrawable(R.drawable.icon_notification));

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Defaults to false when the key was never written, and the preference's enabled state
		// mirrors the stored value.
		boolean enabled = sharedPreferences.getBoolean(
				"notificationenable", false);

		notificationEnablePreference.setEnabled(enabled);

		if (notificationEnablePreference != null) {
			notificationEnablePreference
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							// The spinner stays visible until the receiver gets one of the three
							// GCM broadcasts in the filter below.
							setProgressBarIndeterminateVisibility(true);
							// A checkbox preference delivers its new state as a Boolean.
							boolean enable = (Boolean) newValue;
							if (!enable) {
								preference.setEnabled(enable);
								GCMMessageHandler handler = new GCMMessageHandler(
										getApplicationContext());
								handler.unregisterId();
							} else {
								preference.setEnabled(enable);
								GCMMessageHandler handler = new GCMMessageHandler(
										getApplicationContext());
								handler.registerId();
							}
							// Returning true accepts the change so the new checked value is
							// stored.
							return true;
						}
					});
		}

		soundEnablePreference = (CustomCheckBoxPreference) getPreferenceScreen()
				.findPreference("soundenable");
		// Sound defaults to true, so with nothing stored the preference shows icon_sound.
		boolean soundEnabled = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getBoolean(
				"soundenable", true);

		soundEnablePreference.setPreferenceIcon(getResources().getDrawable(
				soundEnabled ? R.drawable.icon_sound : R.drawable.icon_muted));

		soundEnablePreference.setEnabled(soundEnabled);

		if (soundEnablePreference != null) {
			soundEnablePreference
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							boolean enable = (Boolean) newValue;
							preference.setEnabled(enable);
							// The listener runs before the new value is stored, so the icon is
							// chosen from newValue rather than read back from preferences.
							soundEnablePreference
									.setPreferenceIcon(getResources().getDrawable(
											enable ? R.drawable.icon_sound
													: R.drawable.icon_muted));

							return true;
						}
					});
		}

		checkUpdatePreference = (CustomCheckBoxPreference) getPreferenceScreen()
				.findPreference("checkupdate");
		boolean checkUpdate = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getBoolean("checkupdate",
				true);

		checkUpdatePreference.setPreferenceIcon(getResources().getDrawable(
				R.drawable.ic_preference_update));

		checkUpdatePreference.setEnabled(checkUpdate);

		if (checkUpdatePreference != null) {
			checkUpdatePreference
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							boolean enable = (Boolean) newValue;
							preference.setEnabled(enable);
							CustomLog.d("Update Check Enabled",
									String.valueOf(enable));

							return true;
						}
					});
		}

		// Every broadcast matching the filter hides the spinner; only GCMerror also disables the
		// notification preference and shows a dialog.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				setProgressBarIndeterminateVisibility(false);
				if (intent.getAction().equals("GCMerror")) {
					notificationEnablePreference.setEnabled(false);
					// With no stored status the default 7 is used, which matches neither 3 nor 4
					// and so yields the generic "Notifications disabled" dialog.
					int status = PreferenceManager.getDefaultSharedPreferences(
							getApplicationContext()).getInt(
							"gcm_status",
							7);

					checkErrorString(status);
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("GCMerror");
		intentFilter.addAction("GCMRegistered");
		intentFilter.addAction("GCMUnregistered");
		// Registered once per activity instance and paired with the unregister call in onDestroy.
		registerReceiver(receiver, intentFilter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// With mInstance null, any later call to checkErrorString does nothing.
		mInstance = null;
		if (null != receiver) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Chooses the dialog text by status: 3 gives the missing-account message, 4 the bad-password
	 * message, any other value the unsupported-device message. The dialog can be cancelled and its
	 * OK button just dismisses it.
	 */
	private void checkErrorString(int status) {
		// Only show the dialog while the activity is still alive
		if (null != mInstance) {

			CustomConfigurableDialog.Builder customBuilder = new CustomConfigurableDialog.Builder(
					this);
			customBuilder.setCancelable(true);
			customBuilder.setIcon(R.drawable.icon_error);
			customBuilder.setPositiveButton(R.string.alert_dialog_ok,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			if (status == 3) {
				customBuilder
						.setMessage("Please open Account Manager and set up your Google Account in order to receive notifications. ");
				customBuilder.setTitle("Google Account not found");

			} else if (status == 4) {
				customBuilder
						.setMessage("Please open Account Manager and verify your Google Account password in order to receive notifications. ");
				customBuilder.setTitle("Bad Google Account Password");
			} else {
				customBuilder
						.setMessage("You will not be able to receive notifications as device currently doesn't support it. ");
				customBuilder.setTitle("Notifications disabled");
			}
			CustomConfigurableDialog customDialog = customBuilder.create();
			customDialog.show();
		}
	}
}
