/*
 * Shows the list of gangs for a crammer key taken from the launching intent, defaulting to the
 * signed-in user. For the user's own list, it first fills the list from a JSON copy cached in the
 * "Gangs" preferences. It also offers gang creation and a long-press Leave action, and keeps that
 * cache current. Every onStart runs SyncThread, which fetches and parses the list off the UI
 * thread and hands the array to populate on the UI thread. Afterwards it hides the progress view
 * and shows a connection message if nothing could be shown. populate creates GangAdapter once and
 * later only swaps its data.
 */
package com.jalveto.crambuddy;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.ui.TrackedActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GangActivity extends TrackedActivity {
	/**
	 * Set true in onCreate and false in onDestroy.
	 */
	public boolean isRunning;
	private ListView listView;
	private GangAdapter gangAdapter;
	/**
	 * Becomes true once populate has shown at least one gang, so a later failed sync keeps that
	 * list instead of showing the connection error.
	 */
	private boolean listShown;
	/**
	 * Crammer key whose gangs are listed. It is compared with the signed-in key to decide whether
	 * owner-only actions and caching apply.
	 */
	private int mKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gang_main);
		isRunning = true;
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(),
				0.0f));
		tvTitle.setText(R.string.gangs);
		findViewById(R.id.tvInfo).setVisibility(View.GONE);
		final boolean firstRun = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getBoolean("isGangsFirstRun", true);
		// The walkthrough overlay appears only on the first visit that comes from the den. The
		// flag is cleared right away, so it is shown once even if the user never taps it away.
		if (firstRun && getIntent().getBooleanExtra("fromDen", false)) {
			final View firstRunView = LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.walkthrough_gangs, null);
			Typeface typeFace = Typeface.createFromAsset(getAssets(),
					"fonts/Fortheloveofhate.ttf");
			((TextView) firstRunView.findViewById(R.id.tvSketchFilter))
					.setTypeface(typeFace);
			((TextView) firstRunView.findViewById(R.id.tvTapLabel))
					.setTypeface(typeFace);
			((TextView) firstRunView.findViewById(R.id.tvLongTapLabel))
					.setTypeface(typeFace);
			firstRunView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					((RelativeLayout) findViewById(R.id.parent))
							.removeView(firstRunView);
				}
			});
			((RelativeLayout) findViewById(R.id.parent))
					.addView(firstRunView);
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext()).edit();
			editor.putBoolean("isGangsFirstRun", false);
			editor.commit();
		}

		listView = (ListView) findViewById(R.id.list);
		View v = new View(this);
		// Matching spacer views serve as the top and bottom padding rows of the list.
		int i = Utils.getPXValue(10, getResources().getDisplayMetrics());
		v.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, i));
		listView.addHeaderView(v);
		View footer = new View(this);
		footer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, i));
		listView.addFooterView(footer);
		listView.setDivider(null);
		listView.setDividerHeight(getResources().getDimensionPixelSize(
				R.dimen.divider_height_large));
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include the header row. With one header, three gangs and one footer,
				// getCount() is 5 and only positions 1 to 3 open details; taps on the spacers are
				// ignored. The gang's JSON travels as a string extra.
				if (position > listView.getHeaderViewsCount() - 1
						&& position < listView.getCount() - listView.getFooterViewsCount()) {
					Intent intent = new Intent(GangActivity.this,
							GangDescActivity.class);
					intent.putExtra("desc", ((JSONObject) listView.getAdapter()
							.getItem(position)).toString());
					startActivity(intent);
				}
			}
		});
		Intent intent = getIntent();
		// Without a crammersKey extra the signed-in user's key is used, which makes this the
		// user's own gang list.
		mKey = intent.getIntExtra("crammersKey",
				DelphiClient.getCrammersKey(getApplicationContext()));
		if (mKey == DelphiClient.getCrammersKey(getApplicationContext())) {
			listView.setOnItemLongClickListener(new GangLongClickListener());
			ImageView ivCreateGang = (ImageView) findViewById(R.id.ivTitleRight);
			ivCreateGang.setVisibility(View.VISIBLE);
			ivCreateGang.setImageResource(R.drawable.add_gang);
			ivCreateGang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(GangActivity.this,
							GangCreateActivity.class));
				}
			});
			// The cached list is shown before the network sync finishes. A missing cache defaults
			// to an empty array, which makes populate show the no-gangs text. Unparsable cache
			// text is ignored.
			SharedPreferences pref = getSharedPreferences("Gangs",
					MODE_PRIVATE);
			String gangs = pref.getString("gangs", "[]");
			try {
				JSONArray array = new JSONArray(gangs);
				populate(array);

			} catch (JSONException e) {
			}

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The progress view is shown on every start and hidden in SyncThread.onPostExecute
		// whatever the result.
		findViewById(R.id.progress).setVisibility(View.VISIBLE);
		NetworkTask mSyncTask = new SyncThread();
		mSyncTask.execute();
	}

	/**
	 * Returns the gang count on success. It returns DelphiClient.NOT_CONNECTED when connecting
	 * fails, DelphiClient.SERVER_EXCEPTION for a DBXException, and -6 for any other exception.
	 */
	private class SyncThread extends NetworkTask {

		@Override
		protected Integer doInBackground(String... params) {
			int result;
			boolean isConnected = DelphiClient.getInstance()
					.connect(getApplicationContext());
			if (isConnected) {
				try {
					String res = DelphiClient.getInstance().getGangList(mKey);
					final JSONArray array = XMLParser.parseGangsXML(res,
							DelphiClient
									.getCrammersKey(getApplicationContext()));
					int count = array.length();
					// populate touches views, so it is posted to the UI thread. An empty result
					// leaves the current list and message as they are.
					if (count > 0) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								populate(array);
							}
						});
					}

					// Only the user's own list is written to the cache that onCreate reads back.
					if (mKey == DelphiClient
							.getCrammersKey(getApplicationContext())) {
						updateLocalInfo(array);
					}
					result = count;
				} catch (Exception e) {

					if (e instanceof DBXException)
						result = DelphiClient.SERVER_EXCEPTION;
					else
						result = -6;

				}
			} else {
				result = DelphiClient.NOT_CONNECTED;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			setProgessInvisible();
			// A negative result, such as -6, shows the connection-failed text only when no list is
			// on screen, so cached gangs stay visible offline.
			if (result < 0 && !listShown) {
				setMessage(false);
			}
			super.onPostExecute(result);
		}
	}

	private void setProgessInvisible() {
		findViewById(R.id.progress).setVisibility(View.GONE);
	}

	/**
	 * isData true means the request worked but returned no gangs; false means the connection
	 * failed.
	 */
	private void setMessage(boolean isData) {

		findViewById(R.id.noItems).setVisibility(View.VISIBLE);
		if (isData)
			((TextView) findViewById(R.id.noItems)).setText(R.string.nogangs);
		else
			((TextView) findViewById(R.id.noItems)).setText(R.string.connection_failed);
	}

	private void populate(JSONArray array) {
		try {
			if (array.length() > 0) {
				// The adapter and its image loader are created once; later calls replace the
				// adapter's array and redraw the rows.
				if (gangAdapter == null) {
					gangAdapter = new GangAdapter(this, array);
					listView.setAdapter(gangAdapter);

				} else {
					gangAdapter.changeDataSet(array);
					gangAdapter.notifyDataSetChanged();
				}
				listShown = true;
				if (findViewById(R.id.noItems) != null)
					findViewById(R.id.noItems).setVisibility(View.GONE);
			} else {
				setMessage(true);
			}
		} catch (Exception e) {
			// Any exception while populating is only logged, leaving the list as it was.
			CustomLog.d("Gang Activity",
					"Null Pointer Exception: populate method");
		}
	}

	public void updateLocalInfo(JSONArray array) {
		SharedPreferences pref = getSharedPreferences("Gangs", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("gangs", array.toString());
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		// The image cache is cleared and the adapter detached before super.onDestroy; the view
		// tree under R.id.content is unbound last.
		if (gangAdapter != null)
			gangAdapter.imageLoader.clearCache();
		listView.setAdapter(null);
		isRunning = false;
		super.onDestroy();
		Utils.unbindViewGroupReferences((LinearLayout) findViewById(R.id.content));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * ListItemRemover's onItemLongClick runs on every long press. When the pressed row has a
	 * delete button, that button is first relabelled Leave and wired to a confirmation dialog.
	 */
	private class GangLongClickListener extends ListItemRemover {

		@Override
		public boolean onItemLongClick(final AdapterView<?> parent,
				final View view, int position, long id) {
			final Button delete = (Button) view.findViewById(R.id.btnDelete);
			if (view != null && delete != null) {
				delete.setText("Leave");
				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The button hides as soon as it is tapped, before the user answers the
						// dialog.
						arg0.setVisibility(View.GONE);
						new CustomConfigurableDialog.Builder(GangActivity.this)
								.setCancelable(false)
								.setIcon(
										((ImageView) view
												.findViewById(R.id.buddyavatar))
												.getDrawable())
								.setTitle(
										((TextView) view
												.findViewById(R.id.buddyname))
												.getText().toString())
								.setMessage(
										"Are you sure you want to leave this gang?")
								.setPositiveButton(
										R.string.alert_dialog_yes,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												dialog.dismiss();
												view.findViewById(
														R.id.deletebuddyprogress)
														.setVisibility(
																View.VISIBLE);
												// Both dialog answers clear the list's touch
												// listener.
												parent.setOnTouchListener(null);
												// The gang is identified to the server by the name
												// shown in the row.
												String gangName = ((TextView) view
														.findViewById(R.id.buddyname))
														.getText().toString();
												ServerCallTask task = new ServerCallTask(
														ServerCallTask.LEAVE_GANG,
														getApplicationContext(),
														new NetworkTask.OnTaskFinishedListener() {

															@Override
															public void onTaskFinished(
																	int result) {
																view.findViewById(
																		R.id.deletebuddyprogress)
																		.setVisibility(
																				View.GONE);
																// On success the list is synced again, so the left
																// gang drops out; on failure only the row's spinner
																// is hidden.
																if (result == 0) {
																	NetworkTask mSyncTask = new SyncThread();
																	mSyncTask
																			.execute();
																}
															}
														});
												task.execute(gangName);
											}
										})
								.setNegativeButton(
										R.string.alert_dialog_no,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												dialog.dismiss();
												parent.setOnTouchListener(null);
											}
										}).create().show();
					}
				});
				return super.onItemLongClick(parent, view, position, id);
			} else {
				return super.onItemLongClick(parent, view, position, id);
			}
		}

	}
}
