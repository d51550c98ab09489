/*
 * Shows a list of packs similar to a given pack. The activity reads the quiz flag and pack key
 * from its launching intent, then hosts a PackListFragment that receives them as arguments
 * together with a list type. Up navigation closes the activity.
 */
package com.jalveto.crambuddy.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.jalveto.crambuddy.R;

/**
 * Displays list of packs which are similar to the incoming pack key.
 */
public class SimilarPacksActivity extends ActionBarActivity {
	public static final String EXTRA_PACK_KEY = "pack_key";
	private static final String TAG = SimilarPacksActivity.class
			.getSimpleName();
	private boolean mQuiz;
	private long mPackKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so that the action bar and
		// inflated layout pick it up.
		setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_similar_packs);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.tab_background_color)));

		mQuiz = getIntent().getBooleanExtra("is_quiz", false);
		// A missing pack key falls back to -1 and is still passed on to the fragment.
		mPackKey = getIntent().getLongExtra(EXTRA_PACK_KEY, -1);

		// After a configuration change the fragment manager restores the fragment under TAG, so a
		// new one is created only on the first launch and is not stacked twice.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
		if (fragment == null) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_quiz", mQuiz);
			bundle.putInt("pack_key", (int) mPackKey);
			// Pack list type for similar packs
			bundle.putInt("pack_type", 3);
			fragment = new PackListFragment();
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, fragment, TAG).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;
		int id = item.getItemId();
		switch (id) {
		// Up finishes this activity, returning to whatever screen started it, rather than building
		// a parent task.
		case android.R.id.home:
			finish();
			success = true;
			break;
		default:
			success = super.onOptionsItemSelected(item);
			break;
		}
		return success;
	}

}
