/*
 * Backs a list of shouts, where each shout is a map of string fields such as shout_type, message,
 * avatar, timestamp and information_id. Each map gets a matching row object, chosen by shout_type,
 * in a list kept at the same index as the data list; getView hands each position to its row, which
 * inflates or reuses its own layout, fills text and avatar, and sets listeners. Clicks open a
 * screen chosen by shout type. Request rows send accept or decline calls and, on success, delete
 * the shout locally and broadcast a refresh. Long presses offer a copy menu, and an accepted buddy
 * request may lead to a share dialog.
 */
package com.jalveto.crambuddy;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.jalveto.crambuddy.db.ShoutsTableAdapter;
import com.jalveto.crambuddy.ui.ShotQuestionActivity;
import com.jalveto.crambuddy.ui.ShoutsFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ShoutsArrayAdapter extends BaseAdapter {

	// Layout Type
	private static final int LAYOUT_TYPE_SHOUTCOMMON = 1;
	/**
	 * setInformation skips the date for this layout type, because request rows pass a null date
	 * view.
	 */
	private static final int LAYOUT_TYPE_SHOUTREQUEST = 2;
	private static final int LAYOUT_TYPE_SHOUTSHOOT = 3;

	// Shouts
	public static final int CB_AVATAR_ID = 999;
	/**
	 * setInformation compares a shout's from_key with this value when deciding whether the
	 * question screen should show its toast.
	 */
	public static final int CRAMSTER_KEY = 1;

	/**
	 * Common rows with this shout type show the app icon instead of a downloaded avatar.
	 */
	public static final int SYSTEM_SHOUT = 1000;

	// -----Crammer Send Shouts
	public static final int SHOUTS_ALL = -1;

	// ///////////////////////Shout Types
	public static final int SHOOT_QUESTION = 10;
	/**
	 * addRow turns BUDDY_REQUEST and GANG_REQUEST into request rows with accept and decline
	 * buttons. The handled variants stay common rows but still open the same profile or gang
	 * screen on click.
	 */
	public static final int BUDDY_REQUEST = 20;
	public static final int REQUEST_HANDLED = 30;
	public static final int COPY_QUESTION = 40;
	public static final int GANG_REQUEST = 50;
	public static final int GANG_REQUEST_HANDLED = 60;
	public static final int QUESTION_ANSWERED = 70;
	public static final int QUESTION_COPIED_ANSWER = 80;

	// ///////////////////////Action Codes
	public static final int REQUEST_SHOOT_CODE = 200;
	/**
	 * Sent as the requestCode extra for answered questions; those are started with startActivity,
	 * while new shoots use REQUEST_SHOOT_CODE with startActivityForResult.
	 */
	public static final int REQUEST_ANSWERED_CODE = 201;
	
	//Menus
	private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {

			// The long-pressed view is the whole row, so the description is looked up inside it; a
			// row without shout_desc gets no menu.
			TextView tvDesc = (TextView) v.findViewById(R.id.shout_desc);

			if (tvDesc != null) {
				showMenuDialog(tvDesc);

			}

			// Returning true consumes the long press, so the row's click listener does not also
			// fire.
			return true;
		}
	};

	private Fragment mFragment;
	/**
	 * Shout maps hold every value as a string; numeric fields are parsed with Integer.parseInt
	 * each time they are used.
	 */
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;
	private BitmapLoader bitmapLoader;

	// Bitmap
    private String ftpAvatarDir;
	private String ftpSysAvatarDir;
	private ImageLoader imageLoader;

	public enum RowType {
		COMMON, REQUEST, SHOOT
	};

	/**
	 * One Row per entry of data, at the same index; add, remove and changeDataset update both
	 * lists together.
	 */
	private ArrayList<Row> listRows;
	private int layoutCommonRow;
	private int layoutRequestRow;
	private int layoutShootQuestion;
	/**
	 * Left false by the first constructor, so clicking a shout of any type not matched in
	 * getOnClickListener does nothing there.
	 */
	private boolean isSysShoutClickEnabled;

	/**
	 * inflater is assigned before the rows are built because each Row keeps the inflater it is
	 * given. listRows stays null when dataList is null, and getCount then reports 0.
	 */
	public ShoutsArrayAdapter(Fragment fragment, int layoutCommonRow,
			int layoutRequestRow, int layoutShootQuestion,
			ArrayList<HashMap<String, String>> dataList) {

		this.mFragment = fragment;
		data = dataList;
		inflater = (LayoutInflater) mFragment.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		bitmapLoader = new BitmapLoader(fragment.getActivity()
				.getApplicationContext());

		// ------Rows
		if (data != null) {
			listRows = new ArrayList<Row>();
			for (HashMap<String, String> map : dataList) {
				// ShootRow's constructor also writes an "expanded" entry into the map, so building
				// rows changes the caller's data.
				addRow(map);
			}

		}

		// ----Avatar
        ftpAvatarDir = Utils.getFTPDpiDir(fragment.getActivity()) + "/avatars/buddies/";
		// Avatars with a negative id are fetched from this system directory; others come from
		// ftpAvatarDir.
		ftpSysAvatarDir = Utils.getFTPDpiDir(fragment.getActivity()) + "/avatars/system/";
		// R.drawable.buddy_default_icon is passed to the image loader along with the buddy avatar
		// directory.
		imageLoader = new ImageLoader(fragment.getActivity()
				.getApplicationContext(), R.drawable.buddy_default_icon,
				ThemeProvider.BUDDY_AVATARS_DIR, true);

		// Layout ids may be stored after the rows exist because rows only read them in getView.
		this.layoutCommonRow = layoutCommonRow;
		this.layoutRequestRow = layoutRequestRow;
		this.layoutShootQuestion = layoutShootQuestion;
		
		} 

	/**
	 * Same setup as the other constructor, plus the flag that lets clicks on other shout types
	 * open the shouts screen.
	 */
	public ShoutsArrayAdapter(Fragment fragment, int layoutCommonRow,
			int layoutRequestRow, int layoutShootQuestion,
			ArrayList<HashMap<String, String>> dataList,
			boolean isSysShoutClickEnabled) {

		this.mFragment = fragment;
		data = dataList;
		inflater = (LayoutInflater) mFragment.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		bitmapLoader = new BitmapLoader(fragment.getActivity()
				.getApplicationContext());

		// ------Rows
		if (data != null) {
			listRows = new ArrayList<Row>();
			for (HashMap<String, String> map : dataList) {
				addRow(map);
			}

		}

		// ----Avatar
        ftpAvatarDir = Utils.getFTPDpiDir(fragment.getActivity()) + "/avatars/buddies/";
		ftpSysAvatarDir = Utils.getFTPDpiDir(fragment.getActivity()) + "/avatars/system/";
		imageLoader = new ImageLoader(fragment.getActivity()
				.getApplicationContext(), R.drawable.buddy_default_icon,
				ThemeProvider.BUDDY_AVATARS_DIR, true);

		this.layoutCommonRow = layoutCommonRow;
		this.layoutRequestRow = layoutRequestRow;
		this.layoutShootQuestion = layoutShootQuestion;
		this.isSysShoutClickEnabled = isSysShoutClickEnabled;
	}

	/**
	 * A missing or non-numeric shout_type makes parseInt throw, which ends the constructor, add or
	 * changeDataset that called this. For example, "50" (GANG_REQUEST) yields a RequestRow, and
	 * "70" falls to CommonRow.
	 */
	private void addRow(HashMap<String, String> map) {

		int shoutType = Integer.parseInt(map.get("shout_type"));

		switch (shoutType) {

		case SHOOT_QUESTION:
			listRows.add(new ShootRow(inflater, map));
			break;
		case BUDDY_REQUEST:
		case GANG_REQUEST:
			listRows.add(new RequestRow(inflater, map));
			break;
		default:
			listRows.add(new CommonRow(inflater, map));
			break;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		return listRows.get(position).getView(convertView);

	}

	@Override
	public int getItemViewType(int itemIndex) {

		// Returns the RowType ordinal, 0 to 2, below getViewTypeCount's 3. The list therefore
		// recycles a view only into a row of the same type, which lets each Row cast the tag to
		// its own ViewHolder.
		return listRows.get(itemIndex).getItemViewType();
	}

	@Override
	public int getCount() {

		// Counts data, not listRows; the two stay equal in size only while every change goes
		// through add, remove or changeDataset.
		return ((data != null) ? data.size() : 0);
	}

	@Override
	public int getViewTypeCount() {

		int count = RowType.values().length;
		return count;
	}

	@Override
	public HashMap<String, String> getItem(int position) {

		return data.get(position);

	}

	public String getDescription(int position) {

		// Returns the message text before the first '|', as getMessage does.
		return getMessage(getItem(position));
	}

	@Override
	public boolean areAllItemsEnabled() {

		return true;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Appends to both lists but does not call notifyDataSetChanged itself.
	 */
	public void add(HashMap<String, String> newMap) {

		data.add(newMap);

		addRow(newMap);
	}

	public void remove(int pos) {

		// Removes the same index from both lists so rows keep matching their data.
		listRows.remove(pos);
		data.remove(pos);
	}

	/**
	 * The message is '|'-separated and only its first token is shown. For example, "Shot you a
	 * question|Math|Algebra|Pack 1" gives "Shot you a question". A message with no tokens makes
	 * nextToken throw NoSuchElementException.
	 */
	public String getMessage(HashMap<String, String> newMap) {

		Integer.parseInt(newMap.get("shout_type"));
		String message = newMap.get("message");

		StringTokenizer stringTokenizer = new StringTokenizer(message, "|");

		String msg = stringTokenizer.nextToken();
		if (msg == null) {
			msg = "";
		}

		return msg;
	}

	/**
	 * Returns false only for a SHOOT_QUESTION whose message contains "opinion" in any case and
	 * whose from_key equals CRAMSTER_KEY; otherwise true. Any exception, such as a bad number, a
	 * missing timestamp or an unparsable date, is logged and caught. The views keep whatever was
	 * set before it happened.
	 */
	public boolean setInformation(TextView tvDesc, TextView tvDate,
			int layoutType, HashMap<String, String> newMap) {
		boolean isToastEnabled = true;

		try {
			int shoutType = Integer.parseInt(newMap.get("shout_type"));
			String message = "";

			message = getMessage(newMap);

			tvDesc.setText(Html.fromHtml(message));
			if (shoutType == SHOOT_QUESTION) {
				if (message.toLowerCase().contains("opinion")) {
					if (Integer.parseInt(newMap.get("from_key")) == CRAMSTER_KEY) {
						isToastEnabled = false;
					}
				}
			}

			// Request rows pass a null date view, so the date step must be skipped for them.
			if (layoutType != LAYOUT_TYPE_SHOUTREQUEST) {

				SimpleDateFormat simpleFormat = new SimpleDateFormat(
						"'On' MMM dd 'at' hh:mm a");

				// Parsing date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd kk:mm:ss");
				// The timestamp is read as yyyy-MM-dd with a 1-24 hour, then shown in 12-hour form
				// with an AM/PM marker, after "On" and the month and day.
				Date shoutDate = sdf.parse(newMap.get("timestamp").toString()); // getting
																				// shout_date
				tvDate.setText(simpleFormat.format(shoutDate));// Set Date

			}
		} catch (Exception e) {

			CustomLog.d("Shouts Array Adapter", "Exception " + e.getMessage());

		}

		return isToastEnabled;
	}

	/**
	 * Rebuilds every row from the new list, which also resets every question row to collapsed.
	 * Observers are not notified here.
	 */
	public void changeDataset(ArrayList<HashMap<String, String>> data) {

		this.data = data;
		listRows = null;
		if (data != null) {
			listRows = new ArrayList<Row>();
			for (HashMap<String, String> map : data) {
				addRow(map);
			}
		}

	}

	/**
	 * Linear search that returns the first index whose shout_key equals the argument, or -1. A
	 * non-numeric shout_key in any entry checked before the match throws.
	 */
	public int getShoutPosition(int shoutKey) {

		for (int index = 0; index < data.size(); index++) {
			int shoutKeyValue = Integer.parseInt(data.get(index)
					.get("shout_key"));
			if (shoutKeyValue == shoutKey) {
				return index;
			}
		}

		return -1;
	}

	/**
	 * information_id is parsed when the listener is built, so a bad value throws during getView,
	 * not on click. Its meaning depends on the shout type: a crammer key for buddy shouts, a card
	 * key for questions, a gang key for gangs.
	 */
	public View.OnClickListener getOnClickListener(
			final HashMap<String, String> newMap) {

		final int info_id = Integer.parseInt(newMap.get("information_id")
				.toString());
		View.OnClickListener onViewClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int shoutType = Integer.parseInt(newMap.get("shout_type"));
				if (shoutType == BUDDY_REQUEST || shoutType == REQUEST_HANDLED) {
					CustomLog.d("Item Click : ", "Buddy Request");

					Intent intent = new Intent(mFragment.getActivity(),
							CrammersProfileActivity.class);
					intent.putExtra("crammerkey", info_id);
					intent.putExtra("buddynick", "");
					mFragment.startActivity(intent);
				} else if (shoutType == SHOOT_QUESTION
						|| shoutType == QUESTION_ANSWERED) {
					// Stays false unless shout_ans_is_true parses to a nonzero number.
					boolean ans_is_correct = false;

					try {
						final int shout_key = Integer.parseInt(newMap
								.get("shout_key"));
						int shout_from_key = Integer.parseInt(newMap
								.get("from_key"));
						int ans_value = Integer.parseInt(newMap
								.get("shout_ans_value"));

						CustomLog.d("Shout Array Adapter", "Shout is Correct: "
								+ newMap.get("shout_ans_is_true"));

						if (Integer.parseInt(newMap.get("shout_ans_is_true")) != 0) {
							ans_is_correct = true;
						}

						CustomLog.d("Shouts Array Adapter", "Sending Shout Key : "
								+ shout_key);

						Intent intent = new Intent(mFragment.getActivity(),
								ShotQuestionActivity.class);
						// SINGLE_TOP reuses the question screen when it is already at the top of
						// the stack instead of stacking a second copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("cardKey", info_id);
						intent.putExtra("shoutKey", shout_key);
						intent.putExtra("fromKey", shout_from_key);

						// Answered questions carry the sender's nickname, the chosen answer, its
						// correctness and the avatar. They are started without waiting for a
						// result, while a new shoot is started for REQUEST_SHOOT_CODE so the
						// fragment's onActivityResult sees it.
						if (shoutType == QUESTION_ANSWERED) {
							String buddyNick = newMap.get("crammers_nickname");

							intent.putExtra("requestCode",
									REQUEST_ANSWERED_CODE);
							intent.putExtra("fromCrammerName", buddyNick);
							intent.putExtra("selectedAns", ans_value);
							intent.putExtra("isCorrect", ans_is_correct);
							intent.putExtra("avatarId",
									Integer.parseInt(newMap.get("avatar")));
							mFragment.startActivity(intent);

						} else {
							intent.putExtra("requestCode", REQUEST_SHOOT_CODE);
							mFragment.startActivityForResult(intent,
									REQUEST_SHOOT_CODE);
						}
					} catch (NumberFormatException nfe) {
						// If any of the parsed fields is not a number, the question screen is not
						// opened; the failure is only logged.
						CustomLog.d("Shouts Array Adapter:",
								"Integer Parse Exception");
					} catch (Exception excp) {
						CustomLog.d("Shouts Array Adapter:", " Exception");
					}

				}

				else if (shoutType == GANG_REQUEST
						|| shoutType == GANG_REQUEST_HANDLED) {
					Intent intent = new Intent(mFragment.getActivity(),
							GangDescActivity.class);
					intent.putExtra("gangKey", info_id);
					mFragment.startActivity(intent);

				} else {
					// Covers every remaining type, such as system, copied and answered-copy
					// shouts; they open the shouts screen only when the adapter was built with the
					// flag set.
					if (isSysShoutClickEnabled) {
						CustomLog.d("Shouts Array Adapter", "Shout Clicked");
						Intent intent = new Intent(mFragment.getActivity(),
								com.jalveto.crambuddy.ui.ShoutsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						intent.putExtra("shoutKey",
								Integer.parseInt(newMap.get("shout_key")));
						mFragment.startActivity(intent);
					}
				}
			}
		};

		return onViewClickListener;
	}
	
	/**
	 * Handles question shouts only and ignores other types. It differs from getOnClickListener's
	 * question branch by passing the displayToast extra and adding REORDER_TO_FRONT.
	 */
	public View.OnClickListener getShotQuestionOnClickListener(
			final HashMap<String, String> newMap, final boolean isToastEnabled) {

		final int info_id = Integer.parseInt(newMap.get("information_id")
				.toString());
		View.OnClickListener onViewClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int shoutType = Integer.parseInt(newMap.get("shout_type"));
				if (shoutType == SHOOT_QUESTION
						|| shoutType == QUESTION_ANSWERED) {
					boolean ans_is_correct = false;

					try {
						final int shout_key = Integer.parseInt(newMap
								.get("shout_key"));
						int shout_from_key = Integer.parseInt(newMap
								.get("from_key"));
						int ans_value = Integer.parseInt(newMap
								.get("shout_ans_value"));

						CustomLog.d("Shout Array Adapter", "Shout is Correct: "
								+ newMap.get("shout_ans_is_true"));

						if (Integer.parseInt(newMap.get("shout_ans_is_true")) != 0) {
							ans_is_correct = true;
						}

						CustomLog.d("Shouts Array Adapter", "Sending Shout Key : "
								+ shout_key);

						Intent intent = new Intent(mFragment.getActivity(),
								ShotQuestionActivity.class);
						// REORDER_TO_FRONT brings an existing question screen forward from deeper
						// in the task instead of creating a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("cardKey", info_id);
						intent.putExtra("shoutKey", shout_key);
						intent.putExtra("fromKey", shout_from_key);
						intent.putExtra("displayToast", isToastEnabled);

						if (shoutType == QUESTION_ANSWERED) {
							String buddyNick = newMap.get("crammers_nickname");

							intent.putExtra("requestCode",
									REQUEST_ANSWERED_CODE);
							intent.putExtra("fromCrammerName", buddyNick);
							intent.putExtra("selectedAns", ans_value);
							intent.putExtra("isCorrect", ans_is_correct);
							intent.putExtra("avatarId",
									Integer.parseInt(newMap.get("avatar")));
							mFragment.startActivity(intent);

						} else {
							intent.putExtra("requestCode", REQUEST_SHOOT_CODE);
							mFragment.startActivityForResult(intent,
									REQUEST_SHOOT_CODE);
						}
					} catch (NumberFormatException nfe) {
						CustomLog.d("Shouts Array Adapter:",
								"Integer Parse Exception");
					} catch (Exception excp) {
						CustomLog.d("Shouts Array Adapter:", " Exception");
					}

				}
			}
		};

		return onViewClickListener;
	}

	/**
	 * Row for every shout type not handled by the other two rows: avatar, description, date, and
	 * the type-based click listener.
	 */
	private class CommonRow implements Row {
		private LayoutInflater inflator;
		HashMap<String, String> itemData;

		public CommonRow(LayoutInflater inflater,
				HashMap<String, String> itemData) {
			super();
			this.inflator = inflater;
			this.itemData = itemData;
		}

		@Override
		public int getItemViewType() {

			return RowType.COMMON.ordinal();
		}

		@Override
		public View getView(View convertView) {
			View v = convertView;

			// A view is inflated only when none is recycled. The holder is stored as the tag so
			// later binds skip findViewById.
			if (convertView == null) {

				v = inflator.inflate(layoutCommonRow, null);
				ViewHolder holder = new ViewHolder();
				holder.ivAvatar = (ImageView) v.findViewById(R.id.shout_pic);
				holder.tvDesc = (TextView) v.findViewById(R.id.shout_desc);
				holder.tvDate = (TextView) v.findViewById(R.id.shout_time);

				v.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) v.getTag();

			setInformation(holder.tvDesc, holder.tvDate, LAYOUT_TYPE_SHOUTCOMMON,
					itemData);

			// Default download address for buddy avatars; for example, avatar "12" becomes
			// ftpAvatarDir + "12.png".
			StringBuilder imageURL = new StringBuilder(ftpAvatarDir);
			imageURL.append(itemData.get("avatar"));
			imageURL.append(".png");

			String localURL;
			try {
				if (Integer.parseInt(itemData.get("shout_type")) == SYSTEM_SHOUT) {
					bitmapLoader.setImageBitmap(R.drawable.icon,
							holder.ivAvatar);
				}

				else if (Integer.parseInt(itemData.get("avatar")) < 0) {

					// A negative avatar id marks a system avatar. For example, "-3" is looked for
					// as SYS_AVATARS_DIR/-3.png and otherwise fetched from ftpSysAvatarDir.
					CustomLog.d("Shouts Array Adapter",
							"System avatar found: " + itemData.get("avatar"));
					localURL = ThemeProvider.SYS_AVATARS_DIR + "/"
							+ itemData.get("avatar") + ".png";
					StringBuilder sysImgURL = new StringBuilder(
							ftpSysAvatarDir);
					sysImgURL.append(itemData.get("avatar"));
					sysImgURL.append(".png");

					// A copy already on disk is loaded directly; otherwise the image loader gets
					// the remote address together with the local path.
					if (new File(localURL).exists()) {
						bitmapLoader.setImageBitmap(localURL, holder.ivAvatar);// SetImage

					} else {
						imageLoader.DisplayImage(sysImgURL.toString(),
								holder.ivAvatar, localURL);
					}
				} else {
					localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/"
							+ itemData.get("avatar") + ".png";

					if (new File(localURL).exists()) {
						bitmapLoader.setImageBitmap(localURL, holder.ivAvatar);// SetImage

					} else {
						imageLoader.DisplayImage(imageURL.toString(),
								holder.ivAvatar, localURL);
					}

				}

			} catch (NumberFormatException ex) {
				// A non-numeric shout_type or avatar ends up here and is treated as a buddy avatar
				// path.
				localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/"
						+ itemData.get("avatar") + ".png";

				if (new File(localURL).exists()) {
					bitmapLoader.setImageBitmap(localURL, holder.ivAvatar);// SetImage
				} else {
					imageLoader.DisplayImage(imageURL.toString(),
							holder.ivAvatar, localURL);
				}
			}

			// Listeners are set on every bind because a recycled view still holds the previous
			// row's listeners.
			v.setOnClickListener(getOnClickListener(itemData));
			v.setOnLongClickListener(onLongClickListener);

			return v;
		}

		private class ViewHolder {
			ImageView ivAvatar;
			TextView tvDesc;
			TextView tvDate;
		}

	}

	/**
	 * Row for buddy and gang requests, with accept and decline buttons that report the choice to
	 * the server.
	 */
	private class RequestRow implements Row {
		private LayoutInflater inflator;
		HashMap<String, String> itemData;
		/**
		 * Blocks a second accept or decline while a call is running; the finish callback clears
		 * it. It belongs to the Row, not to the recycled view.
		 */
		private boolean isClicked;

		public RequestRow(LayoutInflater inflater,
				HashMap<String, String> itemData) {
			super();
			this.inflator = inflater;
			this.itemData = itemData;
		}

		@Override
		public int getItemViewType() {

			return RowType.REQUEST.ordinal();
		}

		@Override
		public View getView(View convertView) {
			View v = convertView;
			if (convertView == null) {

				v = inflator.inflate(layoutRequestRow, null);
				ViewHolder holder = new ViewHolder();
				holder.ivAvatar = (ImageView) v.findViewById(R.id.shout_pic);
				holder.tvDesc = (TextView) v.findViewById(R.id.shout_desc);
				holder.btnAccept = (Button) v.findViewById(R.id.acceptrequest);
				holder.btnDecline = (Button) v.findViewById(R.id.declinerequest);
				holder.progressBar = (ProgressBar) v
						.findViewById(R.id.shoutbuttonprogress);

				v.setTag(holder);
			}

			final ViewHolder holder = (ViewHolder) v.getTag();
			
			// Passing null for the date is allowed only because LAYOUT_TYPE_SHOUTREQUEST makes
			// setInformation skip the date.
			setInformation(holder.tvDesc, null, LAYOUT_TYPE_SHOUTREQUEST,
					itemData);

			StringBuilder imageURL = new StringBuilder(ftpAvatarDir);
			imageURL.append(itemData.get("avatar"));
			imageURL.append(".png");

			String localURL;
			if (Integer.parseInt(itemData.get("avatar")) < 0) {
				localURL = ThemeProvider.SYS_AVATARS_DIR + "/"
						+ itemData.get("avatar") + ".png";
				StringBuilder sysImgURL = new StringBuilder(
						ftpSysAvatarDir);
				sysImgURL.append(itemData.get("avatar"));
				sysImgURL.append(".png");

				if (new File(localURL).exists()) {
					bitmapLoader.setImageBitmap(localURL, holder.ivAvatar);
				} else {
					imageLoader.DisplayImage(sysImgURL.toString(),
							holder.ivAvatar, localURL);
				}
			} else {
				localURL = ThemeProvider.BUDDY_AVATARS_DIR
						+ "/" + itemData.get("avatar") + ".png";

				if (new File(localURL).exists()) {
					bitmapLoader.setImageBitmap(localURL, holder.ivAvatar);
				} else {
					imageLoader.DisplayImage(imageURL.toString(),
							holder.ivAvatar, localURL);
				}

			}

			// A single listener serves both buttons and tells them apart by view id.
			View.OnClickListener handlerBtn = new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					if (!isClicked) {
						isClicked = true;
						int resultValue;
						if (view.getId() == R.id.acceptrequest) {
							// The value sent to the server is 1 for accept and -1 for decline.
							resultValue = 1;
						} else {
							resultValue = -1;
						}

						// Server call type: 10 for buddy requests, 11 for gang requests
						final int requestType;
						// A BUDDY_REQUEST uses the buddy call; any other type that reaches here,
						// in practice GANG_REQUEST, uses the gang call.
						if (Integer.parseInt(itemData.get("shout_type")) == ShoutsArrayAdapter.BUDDY_REQUEST) {
							requestType = ServerCallTask.HANDLE_BUDDY_REQUEST;
						} else {
							requestType = ServerCallTask.HANDLE_GANG_REQUEST;

						}

						// Final copy so the callback can check whether the request was accepted.
						final int requestValue = resultValue;

						
						// The progress bar is shown until the callback hides it, whatever the
						// result.
						holder.progressBar.setVisibility(View.VISIBLE);
						ServerCallTask serverCallTask = new ServerCallTask(
								requestType, mFragment.getActivity()
										.getApplicationContext(),
								new NetworkTask.OnTaskFinishedListener() {

									@Override
									public void onTaskFinished(int result) {
										holder.progressBar
												.setVisibility(View.GONE);
										// When the fragment is detached, a successful call still
										// deletes the shout through the inflater's context.
										// Broadcasts and the share dialog are skipped because they
										// need the activity.
										if (mFragment.getActivity() == null) {
											if (result == 0) {
												new ShoutsTableAdapter(inflator.getContext())
														.deleteShout(Integer.parseInt(itemData.get("shout_key")));
											}
											isClicked = false;
											return;
										}
										// A nonzero result is treated as a failure, and a
										// broadcast asks the shouts screen to show its
										// no-connection dialog.
										if (result != 0) {

											CustomLog.d("Shouts Array Adapter",  
													"Activity is not null");

											Intent intent = new Intent();
											intent.setAction(ShoutsFragment.SHOW_NO_CONNECTION_DIALOG);
											mFragment
													.getActivity()
													.getApplicationContext()
													.sendBroadcast(intent);
										} else {

											// On success the shout is deleted from the local table
											// and SHOUT_SERVICE is broadcast, so the list can
											// reload without it.
											ShoutsTableAdapter shoutsTableAdapter = new ShoutsTableAdapter(
													mFragment.getActivity());
											String shoutKey = itemData
													.get("shout_key");
											CustomLog.d("Description: ", shoutKey);
											shoutsTableAdapter
													.deleteShout(Integer
															.parseInt(shoutKey));

											Intent shoutsServiceIntent = new Intent();
											shoutsServiceIntent
													.setAction(CrambuddyService.SHOUT_SERVICE);
											mFragment.getActivity()
													.sendBroadcast(
															shoutsServiceIntent);
											boolean isFbUser = DelphiClient
													.getCrammer(
															mFragment.getActivity())
													.isFacebookUser;
											// The share offer appears only for an accepted buddy
											// request by a user flagged as a Facebook user.
											if ((requestType == ServerCallTask.HANDLE_BUDDY_REQUEST)
													&& (requestValue == 1)
													&& isFbUser) {
												showPostOnFacebookDialog(
														DelphiClient
																.getCrammersName(mFragment
																		.getActivity()
																		.getApplicationContext()),
														itemData.get("crammers_nickname"));
											}
										}
										isClicked = false;
									}
								});

						// Sends three strings: the current crammer key, the request's
						// information_id, and 1 or -1.
						serverCallTask.execute(String
								.valueOf(DelphiClient.getCrammersKey(mFragment
										.getActivity().getApplicationContext())),
								String.valueOf(Integer.parseInt(itemData.get(
										"information_id").toString())),
								String.valueOf(resultValue));
					}

				}
			};

			holder.btnAccept.setOnClickListener(handlerBtn);
			holder.btnDecline.setOnClickListener(handlerBtn);
			v.setOnClickListener(getOnClickListener(itemData));
			v.setOnLongClickListener(onLongClickListener);

			return v;
		}

		private class ViewHolder {
			ImageView ivAvatar;
			TextView tvDesc;
			Button btnAccept;
			Button btnDecline;
			ProgressBar progressBar;
		}

	}

	/**
	 * Row for a shot question, with a details section that shows subject, chapter and pack taken
	 * from the message.
	 */
	private class ShootRow implements Row {
		public static final String EXPANDED = "expanded";
		private LayoutInflater inflator;
		HashMap<String, String> itemData;
		private boolean isToastEnabled;

		public ShootRow(LayoutInflater inflater,
				HashMap<String, String> itemData) {
			super();
			this.inflator = inflater;
			this.itemData = itemData;

			// Every new row starts collapsed, and the flag lives in the shared map so the state
			// survives view recycling.
			itemData.put(EXPANDED, "0");

		}

		@Override
		public int getItemViewType() {

			return RowType.SHOOT.ordinal();
		}

		@Override
		public View getView(View convertView) {
			View v = convertView;

			if (convertView == null) {
				v = inflator.inflate(layoutShootQuestion, null);
				ViewHolder holder = new ViewHolder();

				holder.ivAvatar = (ImageView) v.findViewById(R.id.shout_pic);
				holder.tvDesc = (TextView) v.findViewById(R.id.shout_desc);
				holder.tvDate = (TextView) v.findViewById(R.id.shout_time);

				holder.btnShowDetails = (Button) v
						.findViewById(R.id.shootdetailsbutton);
				holder.tvDetails = (TextView) v.findViewById(R.id.shootdetails);
				holder.btnOpenQuestion = (Button) v
						.findViewById(R.id.openquestionbutton);
				

				v.setTag(holder);
			}

			final ViewHolder holder = (ViewHolder) v.getTag();

			 // Saved so both question listeners below pass the toast choice made from this shout.
			 isToastEnabled = setInformation(holder.tvDesc, holder.tvDate,
					LAYOUT_TYPE_SHOUTSHOOT, itemData);

			String localURL;
			StringBuilder imageURL;

			// Negative ids select the system avatar directory and its download location, as in the
			// other rows.
			if (Integer.parseInt(itemData.get("avatar")) < 0) {
				localURL = ThemeProvider.SYS_AVATARS_DIR + "/"
						+ itemData.get("avatar") + ".png";
				imageURL = new StringBuilder(ftpSysAvatarDir);
			}

			else {
				localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/"
						+ itemData.get("avatar") + ".png";
				imageURL = new StringBuilder(ftpAvatarDir);
			}

			imageURL.append(itemData.get("avatar"));
			imageURL.append(".png");

			if (new File(localURL).exists()) {
				bitmapLoader.setImageBitmap(localURL, holder.ivAvatar);
			} else {
				imageLoader.DisplayImage(imageURL.toString(), holder.ivAvatar,
						localURL);
			}

			// The message tokens are read as an optional leading token, the description, then
			// subject, chapter and pack.
			StringTokenizer stringTokenizer = new StringTokenizer(
					itemData.get("message"), "|");

			final String subjectName;
			final String chapterName;
			String tempP = "";
			String tempS;
			String tempC;
			final String packName;

			// With more than four tokens the first is skipped too. For example,
			// "Hi|Math|Algebra|Pack 1" skips "Hi" and reads Math, Algebra, Pack 1, while
			// "X|Hi|Math|Algebra|Pack 1" skips two tokens.
			if (stringTokenizer.countTokens() > 4) {
				stringTokenizer.nextToken();
			}

			stringTokenizer.nextToken();

			// If fewer than three tokens remain, subject, chapter and pack all end up blank: the
			// pack is read last, so it is still "" whenever the catch runs.
			try {
				tempS = stringTokenizer.nextToken();// subject
				tempC = stringTokenizer.nextToken();// chapter
				tempP = stringTokenizer.nextToken(); // pack
			} catch (NoSuchElementException nsee) {
				tempS = "";
				tempC = "";
			}

			subjectName = tempS;
			chapterName = tempC;
			packName = tempP;

			// The stored flag, not the recycled view, decides what is shown, so a reused view
			// never keeps another row's expanded state.
			boolean isExpanded = itemData.get(ShootRow.EXPANDED).equals("1");

			holder.btnShowDetails
					.setText(isExpanded ? R.string.hidedetails
							: R.string.showdetails);

			if (isExpanded) {
				holder.tvDetails.setVisibility(View.VISIBLE);

				String shootInformation = "<b>Subject:&nbsp;&nbsp;&nbsp;</b>"
						+ subjectName
						+ "<br/><b>Chapter:&nbsp;&nbsp;</b>"
						+ chapterName
						+ "<br/><b>Pack:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>"
						+ packName;

				holder.tvDetails.setText(Html.fromHtml(shootInformation));

			} else {
				holder.tvDetails.setVisibility(View.GONE);
				holder.btnShowDetails.setText(R.string.showdetails);
			}
			// Toggling flips the stored flag and updates this view directly, without notifying the
			// adapter.
			holder.btnShowDetails.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {

					if (itemData.get(ShootRow.EXPANDED).equals("0")) {
						itemData.put(ShootRow.EXPANDED, "1");
						holder.tvDetails.setVisibility(View.VISIBLE);

						String shootInformation = "<b>Subject:&nbsp;&nbsp;&nbsp;</b>"
								+ subjectName
								+ "<br/><b>Chapter:&nbsp;&nbsp;</b>"
								+ chapterName
								+ "<br/><b>Pack:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>"
								+ packName;

						holder.tvDetails.setText(Html
								.fromHtml(shootInformation));
						holder.btnShowDetails.setText(R.string.hidedetails);

					} else {
						itemData.put(ShootRow.EXPANDED, "0");
						holder.tvDetails.setVisibility(View.GONE);
						holder.btnShowDetails.setText(R.string.showdetails);
					}

				}
			});
			
			// The row and its open-question button share the same behaviour.
			v.setOnClickListener(getShotQuestionOnClickListener(itemData, isToastEnabled));
			v.setOnLongClickListener(onLongClickListener);
			holder.btnOpenQuestion.setOnClickListener(getShotQuestionOnClickListener(itemData, isToastEnabled));

			return v;
		}

		private class ViewHolder {
			ImageView ivAvatar;
			TextView tvDesc;
			TextView tvDate;
			Button btnShowDetails;
			TextView tvDetails;
			Button btnOpenQuestion;

		}

	}
	
	/**
	 * Exposes the adapter's image loader to callers.
	 */
	public ImageLoader getImageLoader() {

		return imageLoader;
	}

	/**
	 * Menu items come from R.array.shouts_item_context_menu; only the first item does anything,
	 * copying the description text through the deprecated text ClipboardManager.
	 */
	private void showMenuDialog(final TextView view) {
		DialogInterface.OnClickListener menuListener = new DialogInterface.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(DialogInterface dialog, int position) {
				if (position == 0) {
					ClipboardManager clipboard = (ClipboardManager) mFragment.getActivity().getSystemService(
							Context.CLIPBOARD_SERVICE);
					clipboard.setText(view.getText());
				}

			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(mFragment.getActivity())
				.setTitle("Select an action").setItems(
						R.array.shouts_item_context_menu, menuListener);

		AlertDialog dialog = builder.create();
		dialog.show();

	}
	
	/**
	 * Upper-cases the nickname's first letter when it is ASCII 'a' to 'z'. For example, 'j' (106)
	 * minus 32 gives 'J' (74), so "jo" becomes "Jo"; other first characters are left as they are.
	 */
	private void showPostOnFacebookDialog(final String crammersName, String buddyN) {

		char initialChar = buddyN.charAt(0);
		String buddyName = buddyN;
		if (initialChar >= 97 && initialChar <= 122) {
			int asciivalueofa = initialChar - 32;
			buddyName = String.valueOf((char) asciivalueofa) + buddyN.substring(1);
		}
		final String finalBuddyName = buddyName;
		DialogInterface.OnClickListener onPostListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				postOnFacebook(crammersName, finalBuddyName);

			}
		};

		DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		};

		CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
				mFragment.getActivity()).setIcon(R.drawable.buddies_selected)
				.setTitle(" Buddies ")
				.setMessage("You and " + buddyName + " are friends now on CramBuddy.")
				.setPositiveButton(R.string.shareit, onPostListener)
				.setNegativeButton(R.string.alert_dialog_cancel,
						onCancelListener);

		CustomConfigurableDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Builds the share title and description from both names and the app name; if the share dialog
	 * cannot show link content, nothing happens.
	 */
	private void postOnFacebook(String crammersName, String buddyName) {
		String name = crammersName + " has added " + buddyName + " on "
				+ mFragment.getResources().getString(R.string.app_name);
		String description = crammersName + " and " + buddyName
				+ " are now buddies. Join them, make your own gang and challenge each other.";
		ShareDialog shareDialog = new ShareDialog(mFragment.getActivity());
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle(name)
					.setContentDescription(description)
					.setImageUrl(
							Uri.parse("http://www.studyapp.example/images/cb_logo.png"))
					.setContentUrl(
							Uri.parse("http://www.studyapp.example"))
					.build();

			shareDialog.show(linkContent);
		}

	}

}
