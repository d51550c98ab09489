/*
 * Hosts AttackSelectionFragment in the default container, copying the launching intent's extras
 * into the fragment's arguments; the action bar's home item closes the activity.
 */
package com.jalveto.crambuddy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.jalveto.crambuddy.R;

public class AttackSelectionActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//AppCompat theme
		setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default_container);
		// On first creation this installs a new fragment built from the intent; on recreation
		// the restored fragment is kept.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, getAttackSelectionFragment())
					.commit();
		}
	}
	
	/**
	 * Absent int extras become 0 and the boolean becomes false, while missing string and
	 * parcelable extras are passed on as null.
	 */
	private Fragment getAttackSelectionFragment() {
		Intent intent = getIntent();
		Bundle arguments = new Bundle();
		arguments.putParcelable("game_format", intent.getParcelableExtra("game_format"));
		arguments.putInt("subject_key", intent.getIntExtra("subject_key", 0));
		arguments.putInt("standard_key", intent.getIntExtra("standard_key", 0));
		arguments.putString("game_name", intent.getStringExtra("game_name"));
		arguments.putString("game_message", intent.getStringExtra("game_message"));
		arguments.putString("buddies_keys", intent.getStringExtra("buddies_keys"));
		arguments.putString("gang_keys", intent.getStringExtra("gang_keys"));
		arguments.putInt("game_id", intent.getIntExtra("game_id", 0));
		arguments.putBoolean("is_response", intent.getBooleanExtra("is_response", false));
		Fragment fragment = new AttackSelectionFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home just finishes this activity, returning to whatever launched it rather than to a
		// declared parent.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
