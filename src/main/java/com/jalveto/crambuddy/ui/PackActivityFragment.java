/*
 * Shows who has done what with one pack, and lets the user open or download that pack. onCreate
 * reads the crammer key and pack from the arguments and starts a server call. That call's XML
 * result is parsed into mPackActivities, which the list adapter reads directly. A loader fetches
 * the pack's subject and unit from the local database, and the open button is shown only when both
 * are found. Tapping it opens a dialog that either launches the pack or downloads it first and
 * then launches it.
 */
package com.jalveto.crambuddy.ui;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalveto.crambuddy.BitmapLoader;
import com.jalveto.crambuddy.CrammersProfileActivity;
import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.ImageLoader;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.PackActivity;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.task.PackDownloadTask;
import com.jalveto.crambuddy.ui.widget.AsyncLoader;
import com.jalveto.crambuddy.utils.FileUtils;
import com.jalveto.crambuddy.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PackActivityFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<Object[]> {

	private static final String TAG = PackAcivitiesFragment.class
			.getSimpleName();

	/**
	 * Read from the "crammer_key" argument; it is 0 when no arguments are given, and it is sent as
	 * the first parameter of the server call.
	 */
	private int mCrammerKey;
	private Pack mPack;
	private Subject mSubject;
	private Unit mUnit;
	/**
	 * Shared between the server callback and the adapter, which has no items of its own. Replacing
	 * this list and then calling notifyDataSetChanged is how the rows change. While it is null the
	 * adapter reports zero rows.
	 */
	private List<PackActivity> mPackActivities;

	private View mHeaderView;
	private ListView mListView;
	private TextView mOpenPackView;
	private TextView mMessageView;

	private ArrayAdapter mAdapter;

	/**
	 * Keeps the list's top padding equal to the header's height so the first row starts below the
	 * header. The inequality check matters because setPadding requests another layout, which calls
	 * this listener again. For example, if the header becomes 120 px tall, the padding is set to
	 * 120 and the list scrolls to the top; the next pass sees 120 == 120 and does nothing.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			CustomLog.d(TAG, "Global layout listener called");
			if (mListView.getPaddingTop() != mHeaderView.getHeight()) {
				mListView.setPadding(mListView.getPaddingLeft(),
						mHeaderView.getHeight(), mListView.getPaddingRight(),
						mListView.getPaddingBottom());
				mListView.smoothScrollToPosition(0);
			}
		}
	};

	private ServerCallWithXMLReturnTask.OnTaskFinishedListener mListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

		@Override
		public void onTaskFinished(String result) {

			// The task can finish after the fragment has left its activity; getActivity() is then
			// null, so nothing is touched.
			if (getActivity() == null) {
				return;
			}

			getActivity().setProgressBarIndeterminateVisibility(false);

			// A null result means the server call failed; only the message view changes and the
			// adapter is not notified.
			if (result == null) {
				// server call failed
				showMessageView(R.string.alert_dialog_message_content_load_failed);
			} else {

				mPackActivities = XMLParser.parsePackActivityXML(result);

				// Both a null and an empty parse result show the same "no activities" message.
				if (mPackActivities == null || mPackActivities.isEmpty()) {
					showMessageView(R.string.no_pack_activities_msg);
				} else {
					showListView();
				}

				CustomLog.d(TAG,
						"Pack activities size: "
								+ (mPackActivities == null ? 0 : mPackActivities.size()));

				// Needed because getCount and getItem read mPackActivities directly, so the list
				// only sees the new data after this call.
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();

		if (bundle != null) {
			mCrammerKey = bundle.getInt("crammer_key");
			mPack = bundle.getParcelable("pack");
		}

		// Without a pack, no server call is made and the spinner stays off. The loader then
		// returns two nulls, which hides the open button.
		if (mPack != null) {
			// load pack activities from server
			ServerCallWithXMLReturnTask xmlTask = new ServerCallWithXMLReturnTask(
					ServerCallWithXMLReturnTask.MY_PACK_ACTIVITIES_XML, getActivity(), mListener);
			// Parameter order is crammer key, pack type code, then pack key, all passed as
			// strings.
			xmlTask.execute(String.valueOf(mCrammerKey),
					String.valueOf(mPack.type.getType()),
					String.valueOf(mPack.key));

			// Turned off again only in mListener once the task reports back.
			getActivity().setProgressBarIndeterminateVisibility(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_pack_activity,
				container, false);

		mHeaderView = view.findViewById(R.id.headerview);
		mOpenPackView = (TextView) view.findViewById(R.id.tvOpenPack);
		mOpenPackView.setOnClickListener(mOpenPackClickListener);

		if (mPack != null) {
			// The header colour comes from the pack's subject key, and the subtitle is the subject
			// name looked up in the local database.
			int color = Utils.getColor(getActivity(), mPack.subjectKey);
			mHeaderView.findViewById(R.id.headerContainer).setBackgroundColor(
					color);

			((TextView) mHeaderView.findViewById(R.id.title)).setText(mPack.name);
			((TextView) mHeaderView.findViewById(R.id.subtitle))
					.setText(new SubjectTableAdapter(getActivity())
							.getSubjectName(mPack.subjectKey));
		}

		mMessageView = (TextView) view.findViewById(R.id.tvMessage);

		mListView = (ListView) view.findViewById(R.id.listview);

		// A resource id of 0 is harmless here because getView inflates its own row layout.
		mAdapter = new PackActivityAdapter(getActivity(), 0);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				PackActivity pa = (PackActivity) mAdapter.getItem(position);

				Intent intent = new Intent(getActivity(),
						CrammersProfileActivity.class);
				// Brings an existing profile activity to the front instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("crammerkey", pa.crammerKey);
				startActivity(intent);
			}
		});

		ViewTreeObserver viewTreeObserver = view.findViewById(R.id.rootview)
				.getViewTreeObserver();

		// Adding a listener to an observer that is no longer alive throws, hence the check.
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener);
		}

		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroyView() {

		super.onDestroyView();

		View rootview = getView().findViewById(R.id.rootview);

		if (rootview != null) {
			ViewTreeObserver viewTreeObserver = rootview.getViewTreeObserver();

			if (viewTreeObserver.isAlive()) {
				// Uses the deprecated method name, which is why the method is annotated with
				// SuppressWarnings.
				viewTreeObserver
						.removeGlobalOnLayoutListener(mGlobalLayoutListener);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// initLoader reuses a loader with id 1 if one already exists and delivers its last result,
		// so the database is not queried again on recreation.
		getLoaderManager().initLoader(1, null, this);
	}

	private void showMessageView(int resId) {

		mListView.setVisibility(View.GONE);
		mMessageView.setVisibility(View.VISIBLE);
		mMessageView.setText(resId);
	}

	private void showListView() {

		mListView.setVisibility(View.VISIBLE);
		mMessageView.setVisibility(View.GONE);
	}

	/**
	 * The button is hidden, not merely disabled, when the subject or unit is missing.
	 */
	private void setPackOpenButtonEnabled(boolean isEnabled) {

		if (isEnabled) {
			mOpenPackView.setVisibility(View.VISIBLE);

		} else {
			mOpenPackView.setVisibility(View.GONE);
		}
	}

	@Override
	public Loader<Object[]> onCreateLoader(int id, Bundle args) {

		return new SubjectUnitLoader(getActivity(), mPack);
	}

	@Override
	public void onLoadFinished(Loader<Object[]> loader, Object[] objects) {

		// The loader always returns a two-element array of subject then unit; either can be null
		// when the pack is null or the lookup finds nothing.
		mSubject = (objects[0] == null) ? null : (Subject) objects[0];
		mUnit = (objects[1] == null) ? null : (Unit) objects[1];

		// Both are required because launchPack passes both as extras to the pack screen.
		if (mSubject != null && mUnit != null) {
			setPackOpenButtonEnabled(true);
		} else {
			setPackOpenButtonEnabled(false);
		}
	}

	@Override
	public void onLoaderReset(Loader<Object[]> loader) {
		// Do nothing
	}

	private View.OnClickListener mOpenPackClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			showOpenPackDialog();
		}
	};

	private void launchPack() {

		Intent launchPackIntent = null;
		// QUIZ packs open QuizActivity; every other type opens CramActivity.
		if (mPack.type == Pack.Type.QUIZ) {
			launchPackIntent = new Intent(this.getActivity(), QuizActivity.class);
		} else {
			launchPackIntent = new Intent(this.getActivity(), CramActivity.class);
		}

		launchPackIntent.putExtra("subject", mSubject);
		launchPackIntent.putExtra("unit", mUnit);
		launchPackIntent.putExtra("pack", mPack);
		startActivity(launchPackIntent);
	}

	private void showOpenPackDialog() {

		// Computed once and captured as final, so the click handler acts on the same answer that
		// chose the button label.
		final boolean isSavedPack = isSavedPack();

		CustomConfigurableDialog.Builder dialogBuilder = new CustomConfigurableDialog.Builder(getActivity())
		.setTitle(mPack.name)
		.setMessage(mPack.description)
		.setCancelable(false)
		.setPositiveButton(
				isSavedPack ? R.string.alert_dialog_open : R.string.bring_it_on,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

						// A saved pack launches at once. Otherwise the spinner stays on until the
						// download listener turns it off.
						if (isSavedPack) {
							launchPack();

						} else {
							downloadPack();
							getActivity()
									.setProgressBarIndeterminateVisibility(
											true);
						}
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.alert_dialog_later,
						new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

						dialog.dismiss();
					}
				});
		// Only quiz packs get an icon in the dialog.
		if (mPack.type == Pack.Type.QUIZ) {
			dialogBuilder.setIcon(R.drawable.ic_pack_open);
		}
		dialogBuilder.create().show();
	}

	private void downloadPack() {

		// The last argument tells the task whether the pack is a quiz.
		PackDownloadTask packDownloadTask = new PackDownloadTask(
				getActivity(), mPack,
				new PackDownloadTask.OnPackDownloadListener() {

			@Override
			public void onPackDownloadFailed() {
				if (getActivity() != null) {
					getActivity()

					.setProgressBarIndeterminateVisibility(false);

					Toast.makeText(
							getActivity(),
							getString(R.string.alert_dialog_message_download_error),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onPackDownloadComplete() {

				// Launching needs the activity, so nothing happens if the fragment was detached
				// during the download.
				if (getActivity() != null) {
					getActivity()
					.setProgressBarIndeterminateVisibility(false);
					launchPack();
				}
			}

			@Override
			public void onPackDownloadCanceled() {
			}
		}, mPack.type == Pack.Type.QUIZ);

		packDownloadTask.execute();
	}

	/**
	 * Checks whether the pack key appears in DATA_DIR/quiz/meta or DATA_DIR/cram/meta, which lists
	 * one key per line. It stops at the first matching line. For example, with lines "12", "abc",
	 * "57" and key 57, "12" does not match, "abc" fails to parse and is skipped, and "57" returns
	 * true. A missing file or any read error gives false.
	 */
	private boolean isSavedPack() {
		boolean isSavedPack = false;
		String path = FileUtils.DATA_DIR + ((mPack.type == Pack.Type.QUIZ) ? "/quiz" : "/cram");
		File metaPacks = new File(path, "meta");
		if(!metaPacks.exists())
			return isSavedPack;

		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(metaPacks));
			String line;
			while ((line = br.readLine()) != null) {
				try {
					long temp = Long.parseLong(line);
					if(temp == mPack.key) {
						isSavedPack = true;
						break;
					}
				} catch(NumberFormatException nfe) {
					// skip lines that are not pack keys
				}
			}
		} catch (FileNotFoundException e) {
			// treated as not saved
		} catch (IOException e) {
			// treated as not saved
		} finally {
			// Closing in finally releases the reader after a match, after reaching the end of the
			// file, or after an exception.
			if(br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isSavedPack;
	}

	private class PackActivityAdapter extends ArrayAdapter<PackActivity> {

		private String ftpAvatarDir;
		private ImageLoader imageLoader;
		private BitmapLoader bitmapLoader;
		
		/**
		 * simpleDateFormat2 parses the server's value and simpleDateFormat1 formats it for
		 * display. In the input, kk is the 1–24 hour; in the output, hh is the 1–12 hour plus an
		 * AM/PM marker, so 14:07:00 is shown as 02:07 PM.
		 */
		private final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
				"'On' MMM dd 'at' hh:mm a");
		private final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
				"yyyy-MM-dd kk:mm:ss");

		public PackActivityAdapter(Context context, int resource) {

			super(context, resource);

			// Base remote folder for buddy avatars; getView appends "<avatarId>.png" to it.
			ftpAvatarDir = com.jalveto.crambuddy.Utils.getFTPDpiDir(context.getApplicationContext())
					+ "/avatars/buddies/";
			imageLoader = new ImageLoader(context.getApplicationContext(), R.drawable.buddy_default_icon, ThemeProvider.BUDDY_AVATARS_DIR, true);
			bitmapLoader = new BitmapLoader(context);
		}

		@Override
		public int getCount() {

			return (mPackActivities == null) ? 0 : mPackActivities
					.size();
		}

		@Override
		public PackActivity getItem(int position) {

			return (mPackActivities == null) ? null : mPackActivities
					.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			// A holder is reused only when the recycled row carries one as its tag; otherwise the
			// views are looked up again.
			ViewHolder viewHolder = (view == null || view.getTag() == null) ? null
					: (ViewHolder) convertView.getTag();
			
			if (viewHolder == null) {
				if (view == null) {
					view = ((LayoutInflater) getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(
									R.layout.row_single_pack_activity, null);
				}
				viewHolder = new ViewHolder();
				viewHolder.ivPrimary = (ImageView) view
						.findViewById(R.id.ivPrimary);
				viewHolder.textview = (TextView) view
						.findViewById(R.id.textview);
				viewHolder.tvDateTime = (TextView) view
						.findViewById(R.id.tvDateTime);
				viewHolder.ratingBar = (RatingBar) view
						.findViewById(R.id.ratingbar);
			}

			// Reads the shared list directly, matching getCount, so the position is always within
			// its size.
			PackActivity packActivity = mPackActivities.get(position);

			String localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/"
					+ packActivity.avatarId + ".png";

			File localURLFile = new File(localURL);

			// A cached avatar file on disk is loaded locally. Otherwise the image is fetched from
			// the remote folder, passing the same local path as well.
			if (localURLFile.exists()) {
				bitmapLoader.setImageBitmap(localURL, viewHolder.ivPrimary);
			} else {
				StringBuilder imageURL = new StringBuilder(ftpAvatarDir);
				imageURL.append(packActivity.avatarId).append(".png");

				imageLoader.DisplayImage(imageURL.toString(),
						viewHolder.ivPrimary, localURL);
			}

			// The message is HTML and is rendered as styled text.
			viewHolder.textview.setText(Html.fromHtml(packActivity.message));

			try {
				viewHolder.tvDateTime
						.setText(simpleDateFormat1
								.format(simpleDateFormat2
										.parse(packActivity.dateTime)));
			} catch (ParseException e) {
				// Any dateTime that does not match the input pattern shows "Not known" instead of
				// failing the row.
				viewHolder.tvDateTime.setText("Not known");
			}

			// Only the two rated types show stars, and they require data to be a Float or the cast
			// throws. Setting GONE in the else branch matters because recycled rows may still show
			// a previous row's rating bar.
			if (packActivity.type == PackActivity.Type.LEARN_PACK_RATED
					|| packActivity.type == PackActivity.Type.QUIZ_PACK_RATED) {

				viewHolder.ratingBar.setVisibility(View.VISIBLE);
				viewHolder.ratingBar.setRating((Float) packActivity.data);

			} else {
				viewHolder.ratingBar.setVisibility(View.GONE);
			}
			return view;
		}

		private class ViewHolder {

			ImageView ivPrimary;
			TextView textview;
			TextView tvDateTime;
			RatingBar ratingBar;

		}
	}

	/**
	 * Static, so it keeps no reference to the fragment across configuration changes. It loads the
	 * subject and unit off the main thread and returns them as [subject, unit].
	 */
	public static class SubjectUnitLoader extends AsyncLoader<Object[]> {

		private Pack pack;

		public SubjectUnitLoader(Context context, Pack pack) {

			super(context);

			this.pack = pack;
		}

		@Override
		public Object[] loadInBackground() {

			Object[] result = new Object[2];

			for (Object o : result) {
			}

			// With a null pack, both elements stay null, and onLoadFinished then hides the open
			// button.
			if (pack != null) {
				result[0] = new SubjectTableAdapter(getContext())
						.getSubject(pack.subjectKey);
				result[1] = new UnitTableAdapter(getContext())
						.getUnit(pack.unitKey);

				CustomLog.d(TAG, "Subject and chapter load completed");
			}

			return result;
		}
	}
}
