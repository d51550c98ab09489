/*
 * Shows the signed-in player's games as a pull-to-refresh list, fetched as XML from the server and
 * parsed into Game objects. A load runs when the activity is created, on a swipe, when a local
 * NEW_GAME_REQUEST broadcast arrives, and when the detail or attack-selection screen returns
 * RESULT_OK. The adapter draws two row kinds: status rows for games in progress and request rows
 * with accept and decline buttons. Accepting or declining calls the server and, on success, drops
 * that game from the adapter's list. The broadcast receiver and the static foreground marker are
 * active only between onResume and onPause.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.jalveto.crambuddy.BitmapLoader;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.ImageLoader;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallTask;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.builder.GameBuilder;
import com.jalveto.crambuddy.models.Game;
import com.jalveto.crambuddy.models.GameFormat;
import com.jalveto.crambuddy.ui.widget.AugmentedImageView;
import com.jalveto.crambuddy.ui.widget.RoundRectTextView;
import com.jalveto.crambuddy.utils.volley.VolleyManager;
import com.wefika.flowlayout.FlowLayout;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class MyFieldFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = MyFieldFragment.class.getSimpleName();

	/**
	 * Both request codes lead to the same reload in onActivityResult, so their values only need to
	 * differ from any other codes this fragment uses.
	 */
	private static final int REQUEST_CODE_ATTACK_LIST = 100;
	private static final int REQUEST_CODE_GAME_DETAIL = 200;

	/**
	 * Only this action reaches the receiver, and only while it is registered in onResume.
	 */
	private final IntentFilter mIntentFilter = new IntentFilter(
			"com.jalveto.crambuddy.intent.action.NEW_GAME_REQUEST");

	private final BroadcastReceiver mReceiver = new Receiver();

	private SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Holds the resumed instance and is cleared in onPause, so isForeground is true only while
	 * some instance of this fragment is resumed.
	 */
	private static MyFieldFragment sForeground;

	public static MyFieldFragment newInstance() {
		MyFieldFragment fragment = new MyFieldFragment();
		return fragment;
	}

	public static boolean isForeground() {
		return sForeground != null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Wraps the ListFragment's stock list in a SwipeRefreshLayout so a pull gesture calls
		// onRefresh.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		View swipeRefreshContainer = inflater.inflate(
				R.layout.container_pull_to_refresh, container, false);

		mSwipeRefreshLayout = (SwipeRefreshLayout) swipeRefreshContainer
				.findViewById(R.id.swipeRefreshLayout);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(
				R.color.tab_background_color));
		mSwipeRefreshLayout.setOnRefreshListener(this);

		ListView listView = (ListView) view.findViewById(android.R.id.list);
		// If the list sits inside a parent group, the list moves into the refresh layout and the
		// refresh layout takes its place, so the parent's progress and empty views keep working.
		if (listView.getParent() instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) listView.getParent();
			viewGroup.removeView(listView);
			mSwipeRefreshLayout.addView(listView);
			viewGroup.addView(mSwipeRefreshLayout);
		} else {
			// With no parent group, the whole default view is wrapped and the inflated container
			// is returned instead.
			mSwipeRefreshLayout.addView(view);
			view = swipeRefreshContainer;
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setBackgroundColor(Color.rgb(240, 240, 240));
		getListView().setCacheColorHint(0);
		// With no divider drawable, the divider height acts as a gap between cards, matching the
		// list padding.
		getListView().setDivider(null);
		getListView().setDividerHeight(
				getResources().getDimensionPixelSize(R.dimen.padding_medium));
		getListView().setClipToPadding(false);
		getListView().setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		int padding = getResources().getDimensionPixelSize(
				R.dimen.padding_medium);
		getListView().setPadding(padding, padding, padding, padding);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The receiver lives only while the fragment is resumed, so broadcasts sent while paused
		// cause no reload.
		sForeground = this;
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				mReceiver, mIntentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		sForeground = null;
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				mReceiver);
	}

	@Override
	public void onRefresh() {
		// Sets the spinner itself because the load callback clears it only if it is showing.
		mSwipeRefreshLayout.setRefreshing(true);
		startLoading();

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Game game = (Game) getListAdapter().getItem(position);
		// Pending requests are handled by the item's own buttons
		if (game.status != Game.STATUS_PENDING) {
			Intent intent = new Intent(getActivity(),
					MyGameDetailsActivity.class);
			intent.putExtra("game", game);
			startActivityForResult(intent, REQUEST_CODE_GAME_DETAIL);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from either child screen means the game set may have changed, so the list is
		// hidden behind its progress view and reloaded.
		if ((requestCode == REQUEST_CODE_ATTACK_LIST || requestCode == REQUEST_CODE_GAME_DETAIL)
				&& resultCode == Activity.RESULT_OK) {
			setListShown(false);
			startLoading();
		}
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListShown(false);
		startLoading();
	}

	private void startLoading() {
		// Runs the MY_FIELD_XML call and rebuilds the adapter from the reply; each call creates a
		// fresh adapter, dropping the previous one.
		ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(
				ServerCallWithXMLReturnTask.MY_FIELD_XML, getActivity(),
				new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
					@Override
					public void onTaskFinished(String aOutput) {
						// The reply can arrive after the fragment is detached, and getString or
						// setListAdapter would then fail without an activity.
						if (getActivity() != null) {
							if (mSwipeRefreshLayout.isRefreshing()) {
								mSwipeRefreshLayout.setRefreshing(false);
							}
							String output = aOutput;
							// -257 and -256 are error codes returned by the server
							if (TextUtils.isEmpty(output)
									|| output.equals(String
											.valueOf(DelphiClient.SERVER_EXCEPTION))
									|| output.equals(String
											.valueOf(DelphiClient.NOT_CONNECTED))) {
								setEmptyText(getString(R.string.alert_dialog_message_error));
								setListAdapter(null);
							} else {
								
								setListShown(true);
								CustomLog.d(TAG, output);
								// Set before the adapter so that an empty parsed list shows the
								// no-games message rather than the error text.
								setEmptyText(getString(R.string.empty_my_field));
								List<Game> list = new GameBuilder()
										.parseXML(output);
								CustomLog.d(TAG, "My field list size: " + list.size());
								setListAdapter(new MyFieldAdapter(
										getActivity(), 0, list));
							}
						}
					}
				});
		task.execute();

	}

	/**
	 * Maps each Game to one of two row layouts and reuses view holders through the view tag.
	 */
	private class MyFieldAdapter extends ArrayAdapter<Game> {
		/**
		 * Used as color & ALPHA_MASK | ALPHA: keeps the RGB of a status color and sets its alpha
		 * to 0x11, e.g. 0xFF3366CC becomes 0x113366CC, giving a faint tint of the header color.
		 */
		private static final int ALPHA = 0x11000000;
		private static final int ALPHA_MASK = 0x00ffffff;

		private static final int VIEW_TYPE_STATUS = 0;
		private static final int VIEW_TYPE_REQUEST = 1;
		private static final int VIEW_TYPE_COUNT = 2;

		/**
		 * The same list given to super, so removing items here changes what the adapter shows once
		 * notifyDataSetChanged runs.
		 */
		private List<Game> mList;
		private String mFTPAvatarDir;

		private BitmapLoader mBitmapLoader;
		private ImageLoader mImageLoader;

		public MyFieldAdapter(Context context, int resource, List<Game> objects) {
			super(context, resource, objects);
			mList = objects;

			// Remote avatars are fetched as <dir>/avatars/buddies/<avatarId>.png under the
			// density-specific directory.
			mFTPAvatarDir = Utils.getFTPDpiDir(context)
					+ "/avatars/buddies/";

			mBitmapLoader = new BitmapLoader(context);
			mImageLoader = new ImageLoader(context,
					R.drawable.buddy_default_icon);
		}

		@Override
		public int getItemViewType(int position) {
			Game listItem = getItem(position);

			int viewType;
			// Status 1 gets the request layout with buttons; every other status uses the status
			// layout.
			switch (listItem.status) {
			case 1:
				viewType = VIEW_TYPE_REQUEST;
				break;
			default:
				viewType = VIEW_TYPE_STATUS;
				break;

			}
			return viewType;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// ListView hands back only convertViews of the same view type, so the tagged holder
			// always matches the layout of the row at this position.
			AbstractViewHolder<Game> viewHolder = view == null ? null
					: (AbstractViewHolder<Game>) view.getTag();

			// A recycled view without a tag still gets a holder; only when there is no view at all
			// is a new layout inflated.
			if (viewHolder == null) {
				int viewType = getItemViewType(position);
				if (view == null) {
					LayoutInflater inflater = (LayoutInflater) getContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater.inflate(getLayoutResource(viewType), parent, false);
				}

				viewHolder = getViewHolder(viewType);
				viewHolder.bindReferences(view);
				view.setTag(viewHolder);

			}

			viewHolder.bindData(getItem(position));

			return view;
		}

		/**
		 * Keeps the layout choice in step with getViewHolder; an unknown type fails at once
		 * instead of binding the wrong holder.
		 */
		private final int getLayoutResource(int viewType) {
			int layout;
			switch (viewType) {
			case VIEW_TYPE_STATUS:
				layout = R.layout.my_field_list_item_game_status;
				break;
			case VIEW_TYPE_REQUEST:
				layout = R.layout.my_field_list_item_game_request;
				break;
			default:
				throw new AssertionError("Unknown view type : " + viewType);

			}
			return layout;
		}

		private final AbstractViewHolder<Game> getViewHolder(int viewType) {
			AbstractViewHolder<Game> viewHolder;
			switch (viewType) {
			case VIEW_TYPE_STATUS:
				viewHolder = new StatusViewHolder();
				break;
			case VIEW_TYPE_REQUEST:
				viewHolder = new RequestViewHolder();
				break;
			default:
				throw new AssertionError("Unknown view type: " + viewType);
			}
			return viewHolder;
		}

		/**
		 * Prefers a locally stored copy at BUDDY_AVATARS_DIR/<id>.png; otherwise the image loader
		 * fetches the remote URL and receives the local path as well.
		 */
		private void bindAvatar(int avatarID, final ImageView imageView) {
			String imgURL = mFTPAvatarDir + avatarID + ".png";
			String filePath = ThemeProvider.BUDDY_AVATARS_DIR + "/" + avatarID
					+ ".png";
			File file = new File(filePath);
			if (file.exists()) {
				mBitmapLoader.setImageBitmap(filePath, imageView);
			} else {
				mImageLoader.DisplayImage(imgURL, imageView, filePath);
			}
		}

		/**
		 * Removes every game with the matching id, not just the first, then refreshes the list.
		 */
		private void removeGameEntry(int gameId) {
			for (Iterator<Game> iterator = mList.iterator(); iterator
					.hasNext();) {
				Game game = iterator.next();
				if (game.id == gameId) {
					iterator.remove();
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Splits row binding into a one-time view lookup per recycled view and a per-position data
		 * bind.
		 */
		private abstract class AbstractViewHolder<T> {

			abstract void bindReferences(View view);

			abstract void bindData(T data);
		}

		/**
		 * Binds a game in progress: header, format, both players' names, scores, per-answer chips,
		 * avatars and whose turn it is.
		 */
		private class StatusViewHolder extends AbstractViewHolder<Game> {

			private TextView mGameName;
			private TextView mStatus;
			private NetworkImageView mImageView;
			private View mView;

			private View mHeader;

			private TextView mFormatName;

			private AugmentedImageView p1Avatar;
			private TextView p1Name;
			private TextView p1Score;
			private FlowLayout p1AnsContainer;
			private TextView p1Turn;

			private AugmentedImageView p2Avatar;
			private TextView p2Name;
			private TextView p2Score;
			private FlowLayout p2AnsContainer;
			private TextView p2Turn;

			@Override
			void bindReferences(View view) {
				mGameName = (TextView) view.findViewById(R.id.gameName);

				mStatus = (TextView) view.findViewById(R.id.status);

				mImageView = (NetworkImageView) view
						.findViewById(R.id.imageview);
				mView = view.findViewById(R.id.view);

				mHeader = view.findViewById(R.id.header);

				mFormatName = (TextView) view.findViewById(R.id.gameFormatName);

				// Both player containers use the same child ids, so each lookup is scoped to its
				// own container view.
				View p1View = view.findViewById(R.id.p1Container);
				p1Avatar = (AugmentedImageView) p1View
						.findViewById(R.id.p1Avatar);
				p1Name = (TextView) p1View.findViewById(R.id.textview);
				p1Score = (TextView) p1View.findViewById(R.id.tvScore);
				p1AnsContainer = (FlowLayout) p1View
						.findViewById(R.id.container);
				p1Turn = (TextView) p1View.findViewById(R.id.tvTurn);

				View p2View = view.findViewById(R.id.p2Container);
				p2Avatar = (AugmentedImageView) p2View
						.findViewById(R.id.p1Avatar);
				p2Name = (TextView) p2View.findViewById(R.id.textview);
				p2Score = (TextView) p2View.findViewById(R.id.tvScore);
				p2AnsContainer = (FlowLayout) p2View
						.findViewById(R.id.container);
				p2Turn = (TextView) p2View.findViewById(R.id.tvTurn);
			}

			/**
			 * Reuses the chips already in the container: extra ones are removed, missing ones are
			 * created, then all are recolored, e.g. 5 children for 3 statuses removes 2 from index
			 * 3. A null array clears the container.
			 */
			private void bindAnsContainer(FlowLayout container,
					SparseArray<Game.Status> statusArray) {
				if (statusArray == null) {
					container.removeAllViews();
				} else {
					int count = statusArray.size();
					// Every child is created below as a RoundRectTextView, which the cast in the
					// binding loop relies on.
					if (container.getChildCount() > count) {
						container.removeViews(count, container.getChildCount()
								- count);
					} else if (container.getChildCount() < count) {
						for (int i = container.getChildCount(); i < count; i++) {
							RoundRectTextView status = new RoundRectTextView(
									getContext());
							status.setTypeface(null, Typeface.BOLD);
							status.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									getResources().getDimensionPixelSize(
											R.dimen.text_small));
							status.setTextColor(Color.WHITE);
							status.setSingleLine(true);
							status.setEllipsize(TextUtils.TruncateAt.END);
							int padding_small = getResources()
									.getDimensionPixelSize(
											R.dimen.padding_small);
							int padding_xsmall = getResources()
									.getDimensionPixelOffset(
											R.dimen.padding_xsmall);
							status.setPadding(padding_small, padding_xsmall,
									padding_small, padding_xsmall);
							FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							int margin = getResources().getDimensionPixelSize(
									R.dimen.margin_xsmall);
							params.setMargins(margin, margin, margin, margin);
							container.addView(status, params);
						}
					}

					// Statuses are taken in the SparseArray's key order via valueAt, so chip i
					// shows the status with the i-th smallest key.
					for (int i = 0; i < count; i++) {
						Game.Status status = statusArray.valueAt(i);
						RoundRectTextView child = (RoundRectTextView) container
								.getChildAt(i);
						child.setText(status.text);
						child.setBackgroundColor(getColor(status.status));
					}
					container.invalidate();

				}
			}
			
			/**
			 * Status 1 shows the incorrect color, 2 correct and 3 skipped; any other value gets a
			 * translucent black (alpha 50).
			 */
			private int getColor(int status) {
				final int color;
				switch (status) {
				case 1:
					color = getResources().getColor(R.color.pie_item_incorrect);
					break;
				case 2:
					color = getResources().getColor(R.color.pie_item_correct);
					break;
				case 3:
					color = getResources().getColor(R.color.pie_item_skipped);
					break;
				default:
					color = Color.argb(50, 0, 0, 0);
				}
				return color;
			}

			@Override
			void bindData(Game game) {
				mGameName.setText(game.name);
				mStatus.setText(game.statusText);
				mHeader.setBackgroundColor(game.statusColor);

				mImageView.setImageUrl(game.imageUrl, VolleyManager
						.getInstance(getContext()).getImageLoader());
				// Tints the body with a faint version of the header color, as described at ALPHA.
				mView.setBackgroundColor(game.statusColor & ALPHA_MASK | ALPHA);

				mFormatName.setText(game.formatName);

				// Falls back to the username when the display name is null or empty.
				p1Name.setText(TextUtils.isEmpty(game.p1Name) ? game.p1Username
						: game.p1Name);
				p2Name.setText(TextUtils.isEmpty(game.p2Name) ? game.p2Username
						: game.p2Name);
				p1Score.setText(game.p1Score);
				p2Score.setText(game.p2Score);

				bindAnsContainer(p1AnsContainer, game.p1AnswerStatus);
				bindAnsContainer(p2AnsContainer, game.p2AnswerStatus);

				bindAvatar(game.p1AvatarId, p1Avatar);
				bindAvatar(game.p2AvatarId, p2Avatar);

				// Only the player whose turn it is shows a badge; the text says whether that
				// player's key equals the signed-in crammer's key.
				if (game.turn == 1) {
					final boolean myTurn;
					myTurn = game.p1Key == DelphiClient
							.getCrammersKey(getContext());

					p1Turn.setText(myTurn ? R.string.your_turn
							: R.string.opponent_turn);
					p1Turn.setBackgroundColor(game.p1Color);
					p1Turn.setVisibility(View.VISIBLE);
					p2Turn.setVisibility(View.GONE);
				} else if (game.turn == 2) {
					final boolean myTurn;
					myTurn = game.p2Key == DelphiClient
							.getCrammersKey(getContext());

					p2Turn.setText(myTurn ? R.string.your_turn
							: R.string.opponent_turn);
					p2Turn.setBackgroundColor(game.p2Color);
					p2Turn.setVisibility(View.VISIBLE);
					p1Turn.setVisibility(View.GONE);
				} else {
					p1Turn.setVisibility(View.GONE);
					p2Turn.setVisibility(View.GONE);
				}
			}

		}

		/**
		 * Binds a pending request: game and format details, the sender's message and avatar, and
		 * buttons to accept or decline.
		 */
		private class RequestViewHolder extends AbstractViewHolder<Game> {

			private TextView mGameName;
			private TextView mStatus;
			private ImageView mAvatar;
			private NetworkImageView mImageView;
			private View mHeader;
			private View mSubheader;

			private RoundRectTextView mBtnPositive;
			private RoundRectTextView mBtnNegative;
			private TextView mMessage;

			private TextView mSubtitle;
			private TextView mTitle;
			private TextView mText1;
			private TextView mText2;

			@Override
			void bindReferences(View view) {
				mGameName = (TextView) view.findViewById(R.id.gameName);

				mStatus = (TextView) view.findViewById(R.id.status);

				mAvatar = (ImageView) view.findViewById(R.id.avatar);
				mImageView = (NetworkImageView) view
						.findViewById(R.id.imageview);

				mHeader = view.findViewById(R.id.header);
				mSubheader = view.findViewById(R.id.subheader);

				mTitle = (TextView) view.findViewById(R.id.title);
				mSubtitle = (TextView) view.findViewById(R.id.subtitle);
				mText1 = (TextView) view.findViewById(android.R.id.text1);
				mText2 = (TextView) view.findViewById(android.R.id.text2);
				mMessage = (TextView) view.findViewById(R.id.text);

				mBtnPositive = (RoundRectTextView) view
						.findViewById(R.id.btnPositive);

				mBtnNegative = (RoundRectTextView) view
						.findViewById(R.id.btnNegative);
			}

			@Override
			void bindData(final Game game) {
				mGameName.setText(game.name);
				mStatus.setText(game.statusText);

				mImageView.setImageUrl(game.imageUrl, VolleyManager
						.getInstance(getContext()).getImageLoader());

				mHeader.setBackgroundColor(game.statusColor);
				mSubheader.setBackgroundColor(game.statusColor & ALPHA_MASK
						| ALPHA);

				mTitle.setText(game.formatName);
				mSubtitle.setText(game.maxQuestions + " Questions");
				mText1.setText(game.subjectName);
				mText2.setText(game.standardName);

				// The message is rendered as HTML; an empty or null message clears the view so a
				// recycled row shows no old text.
				mMessage.setText(!TextUtils.isEmpty(game.message) ? Html
						.fromHtml(game.message) : null);

				// Only player 1's avatar is shown on a request row.
				bindAvatar(game.p1AvatarId, mAvatar);

				mBtnPositive.setBackgroundColor(game.statusColor);
				mBtnNegative.setBackgroundColor(getResources().getColor(
						R.color.grey_text));
				mBtnPositive.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// With fewer than two players the request is accepted directly; otherwise
						// the player first picks attacks in AttackSelectionActivity as a response,
						// and a RESULT_OK there reloads the list.
						if (game.playersCount < 2) {
							acceptGameRequest(game.id, true);
						} else {
							GameFormat format = new GameFormat();
							format.title = game.formatName;
							format.maxQuestions = game.maxQuestions;
							format.id = game.gameFormatId;
							format.color = game.gameColor;
							Intent intent = new Intent(v.getContext(),
									AttackSelectionActivity.class);
							intent.putExtra("game_format", format);
							intent.putExtra("subject_key", game.subjectKey);
							intent.putExtra("standard_key", game.standardKey);
							intent.putExtra("game_id", game.id);
							intent.putExtra("is_response", true);
							startActivityForResult(intent, REQUEST_CODE_ATTACK_LIST);
						}
					}
				});
				mBtnNegative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						acceptGameRequest(game.id, false);
					}
				});
			}

			/**
			 * Sends the accept or decline choice for one game and, on success, removes that game
			 * from the list; a failure leaves the row in place so the user can try again.
			 */
			private void acceptGameRequest(final int gameId,
					final boolean accept) {
				// A non-cancelable dialog blocks further taps on the buttons until the server
				// answers.
				final ProgressDialog dialog = new ProgressDialog(getContext());
				dialog.setCancelable(false);
				dialog.setIndeterminate(true);
				dialog.setMessage(getString(R.string.lm_please_wait));
				dialog.show();

				ServerCallTask task = new ServerCallTask(
						ServerCallTask.ACCEPT_GAME_REQUEST, getActivity(),
						new NetworkTask.OnTaskFinishedListener() {
							@Override
							public void onTaskFinished(int aOutput) {
								if (getActivity() != null) {
									dialog.cancel();
									// -257, -256 and -258 are error codes returned by the server
									if (aOutput != DelphiClient.SERVER_EXCEPTION
											&& aOutput != DelphiClient.NOT_CONNECTED
											&& aOutput != DelphiClient.JSON_EXCEPTION
											&& aOutput >= 0) {
										// A non-negative result other than the listed error codes
										// counts as success; the toast text depends on whether the
										// request was accepted or declined.
										Toast.makeText(
												getActivity()
														.getApplicationContext(),
												accept ? getString(R.string.success_starting_game)
														: getString(R.string.success_declined_game),
												Toast.LENGTH_SHORT).show();
										removeGameEntry(gameId);
									} else {
										Toast.makeText(
												getActivity()
														.getApplicationContext(),
												getString(R.string.alert_dialog_message_error),
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						});
				// Sends the game id and the accept flag as strings, with an empty third argument.
				task.execute(String.valueOf(gameId), String.valueOf(accept), "");
			}

		}

	}

	/**
	 * A new game request hides the list behind the progress view and reloads it from the server.
	 */
	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			setListShown(false);
			startLoading();
		}
	}
}
