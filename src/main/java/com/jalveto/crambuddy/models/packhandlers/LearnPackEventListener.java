/*
 * Stores learn-pack events locally through PackDataTableAdapter and hands them to
 * PackDataSyncTask. Start and completion each build a JSON record of crammer key, type code,
 * timestamp and pack key, insert it, then start a sync over the stored start and end rows. On
 * success those rows are cleared; on failure they stay. Progress for an unfinished pack is kept
 * under TYPE_LEARN_INCOMPLETE, read back on resume, and deleted on completion.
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
public class LearnPackEventListener implements OnPackEventListener, Contracts.LearnPackJson {
	/**
	 * Type codes stored with each row and sent in the JSON; the quiz listener uses 2, 4 and 21, so
	 * rows from the two listeners stay apart by type.
	 */
	public static final int TYPE_LEARN_START = 1;
	public static final int TYPE_LEARN_END = 3;

	public static final int TYPE_LEARN_INCOMPLETE = 20;

	public static final String TAG = LearnPackEventListener.class
			.getSimpleName();

	private Context mContext;
	private PackDataTableAdapter mAdapter;

	public LearnPackEventListener(Context context) {
		mContext = context;
		mAdapter = new PackDataTableAdapter(context);
	}

	@Override
	public void onPackStarted(Pack pack) {
		JSONObject json = new JSONObject();

		try {
			json.put("crammer_key", DelphiClient.getCrammersKey(mContext));
			json.put("type", TYPE_LEARN_START);
			// kk is the hour in day from 1 to 24, so half past midnight prints as 24:30:00, not
			// 00:30:00.
			json.put("date", new SimpleDateFormat(
					"dd-MM-yyyy kk:mm:ss").format(Utils.getUTCDate(new Date())));
			json.put("pack_key", pack.key);
		} catch (JSONException e) {
			CustomLog.d(TAG, "JSON Exception: " + e.getMessage());
		}

		mAdapter.insert(pack.key, json.toString(), TYPE_LEARN_START);
		startSync();
	}

	@Override
	public void onPackCompleted(Pack pack, Object data) {
		JSONObject json = new JSONObject();

		try {
			json.put("crammer_key", DelphiClient.getCrammersKey(mContext));
			json.put("type", TYPE_LEARN_END);
			json.put("date", new SimpleDateFormat(
					"dd-MM-yyyy kk:mm:ss").format(Utils.getUTCDate(new Date())));
			json.put("pack_key", pack.key);
			// If data is null, JSONObject.put removes the key instead of storing a null, so the
			// record then has no instance_data.
			json.put("instance_data", data);
		} catch (JSONException e) {
			CustomLog.d(TAG, "JSON Exception: " + e.getMessage());
		}

		mAdapter.insert(pack.key, json.toString(), TYPE_LEARN_END);
		// The saved partial progress is removed, so onPackResumed no longer finds it for this
		// pack.
		mAdapter.deletePackData(pack.key, TYPE_LEARN_INCOMPLETE);
		startSync();
	}

	@Override
	public String onPackResumed(Pack pack) {
		// Returns the progress written by onPackLeftUnfinished; the String return narrows the
		// interface's Object.
		return mAdapter.getPackData(pack.key, TYPE_LEARN_INCOMPLETE);
	}

	@Override
	public void onPackLeftUnfinished(Pack pack, Object data) {
		// Reads first so that it can choose between insert and update, keeping one incomplete row
		// per pack rather than adding another on each call.
		String oldData = mAdapter
				.getPackData(pack.key, TYPE_LEARN_INCOMPLETE);

		if (oldData == null) {
			// data must be non-null, since toString() is called on it.
			mAdapter.insert(pack.key, data.toString(), TYPE_LEARN_INCOMPLETE);
		} else {
			mAdapter.update(pack.key, data.toString(), TYPE_LEARN_INCOMPLETE);
		}
	}

	private void startSync() {
		// Collects the rows of both the start and end codes, not only the row just inserted.
		PackDataSyncTask packDataSyncTask = new PackDataSyncTask(mContext,
				mAdapter.getSyncData(TYPE_LEARN_START, TYPE_LEARN_END),
				mSyncListener);
		packDataSyncTask.execute();
	}

	private PackDataSyncTask.onPackDataSyncListener mSyncListener = new PackDataSyncTask.onPackDataSyncListener() {

		@Override
		public void onPackDataSyncFailed(JSONArray jsonArray) {

		}

		@Override
		public void onPackDataSyncComplete(JSONArray jsonArray) {
			// Clears the stored rows of both codes once the task reports success.
			mAdapter.clearSyncData(TYPE_LEARN_START, TYPE_LEARN_END);
		}
	};
}
