/*
 * Stores quiz-pack events locally through PackDataTableAdapter and hands them to PackDataSyncTask.
 * Start and completion each build a JSON record of crammer key, type code, timestamp and pack key,
 * insert it, then run a sync over the stored start and end rows, which are cleared only on
 * success. Progress for an unfinished quiz is kept under TYPE_QUIZ_INCOMPLETE, returned on resume,
 * and deleted when the quiz completes.
 */
package com.jalveto.crambuddy.models.packhandlers;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.db.PackDataTableAdapter;
import com.jalveto.crambuddy.models.Contracts;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.task.PackDataSyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class QuizPackEventListener implements Contracts.QuizPackJson,
		OnPackEventListener {
	/**
	 * These differ from the learn listener's 1, 3 and 20, so rows from the two listeners stay
	 * apart by type.
	 */
	public static final int TYPE_QUIZ_START = 2;
	public static final int TYPE_QUIZ_END = 4;

	public static final int TYPE_QUIZ_INCOMPLETE = 21;

	private static final String TAG = QuizPackEventListener.class
			.getSimpleName();

	private Context mContext;
	private PackDataTableAdapter mAdapter;

	public QuizPackEventListener(Context context) {
		mContext = context;
		mAdapter = new PackDataTableAdapter(context);
	}

	@Override
	public void onPackStarted(Pack pack) {
		JSONObject json = new JSONObject();

		try {
			json.put("crammer_key", DelphiClient.getCrammersKey(mContext));
			json.put("type", TYPE_QUIZ_START);
			// kk runs from 1 to 24, so an hour of zero prints as 24, for example 24:05:00.
			json.put("date", new SimpleDateFormat(
					"dd-MM-yyyy kk:mm:ss").format(Utils.getUTCDate(new Date())));
			json.put("pack_key", pack.key);
		} catch (JSONException e) {
			// Only logged; the partly built JSON is still inserted below.
			CustomLog.d(TAG, "JSON Exception: " + e.getMessage());
		}

		mAdapter.insert(pack.key, json.toString(), TYPE_QUIZ_START);
		startSync();
	}

	@Override
	public void onPackCompleted(Pack pack, Object data) {
		JSONObject json = new JSONObject();

		try {
			json.put("crammer_key", DelphiClient.getCrammersKey(mContext));
			json.put("type", TYPE_QUIZ_END);
			json.put("date", new SimpleDateFormat(
					"dd-MM-yyyy kk:mm:ss").format(Utils.getUTCDate(new Date())));
			json.put("pack_key", pack.key);
			// A null data makes JSONObject.put drop the key, so no instance_data is sent.
			json.put("instance_data", data);
		} catch (JSONException e) {
			CustomLog.d(TAG, "JSON Exception: " + e.getMessage());
		}

		mAdapter.insert(pack.key, json.toString(), TYPE_QUIZ_END);
		// Removes the saved partial quiz, so a later onPackResumed finds nothing for this pack.
		mAdapter.deletePackData(pack.key, TYPE_QUIZ_INCOMPLETE);
		startSync();
	}

	@Override
	public String onPackResumed(Pack pack) {
		// Returns the progress string saved by onPackLeftUnfinished for this pack key.
		return mAdapter.getPackData(pack.key, TYPE_QUIZ_INCOMPLETE);
	}

	@Override
	public void onPackLeftUnfinished(Pack pack, Object data) {
		// Looked up first to choose between insert and update, so repeated calls overwrite the one
		// stored row.
		String oldData = mAdapter
				.getPackData(pack.key, TYPE_QUIZ_INCOMPLETE);

		if (oldData == null) {
			// data must be non-null, because toString() is called on it.
			mAdapter.insert(pack.key, data.toString(), TYPE_QUIZ_INCOMPLETE);
		} else {
			mAdapter.update(pack.key, data.toString(), TYPE_QUIZ_INCOMPLETE);
		}
	}

	private void startSync() {
		// Syncs every row that getSyncData returns for both the start and end codes.
		PackDataSyncTask packDataSyncTask = new PackDataSyncTask(mContext,
				mAdapter.getSyncData(TYPE_QUIZ_START, TYPE_QUIZ_END),
				mSyncListener);
		packDataSyncTask.execute();
	}

	private PackDataSyncTask.onPackDataSyncListener mSyncListener = new PackDataSyncTask.onPackDataSyncListener() {

		@Override
		public void onPackDataSyncFailed(JSONArray jsonArray) {

		}

		@Override
		public void onPackDataSyncComplete(JSONArray jsonArray) {
			// Clears both start and end rows only after the task reports success.
			mAdapter.clearSyncData(TYPE_QUIZ_START, TYPE_QUIZ_END);
		}
	};
}
