package com.jalveto.crambuddy.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import com.jalveto.crambuddy.R;

/**
 * Hosts ShoutsFragment. The fragment reads the shoutKey and shoutType extras from this activity's
 * intent, so the intent is passed on unchanged.
 */
public class ShoutsActivity extends ActionBarTrackedActivity {

	private static final String TAG = ShoutsActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ShoutsFragment shows its progress through setProgressBarIndeterminateVisibility, which
		// needs this feature before any content is added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default_container);
		setProgressBarIndeterminateVisibility(false);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle(R.string.shout);

		// After recreation the fragment manager restores the fragment itself.
		if (getFragmentManager().findFragmentByTag(TAG) == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.container, new ShoutsFragment(), TAG).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
