/*
 * Shows one game: a header with the game's name, status, both players, their scores, per-answer
 * status chips and whose turn it is, above a list of the game's detail rows. Loading runs in one
 * of two chains. If a Game arrived in the arguments and game data is not requested, only the
 * details are fetched. Otherwise the game session is fetched by id, parsed into mGame, bound to
 * the header, and then the details are fetched. Pull-to-refresh and a successful answer from the
 * question screen both refetch the game first. Tapping a row opens an answered attack, a question
 * to answer when it is the current user's turn, or the card itself.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalveto.crambuddy.BitmapLoader;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.ImageLoader;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.ShoutsArrayAdapter;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.builder.GameBuilder;
import com.jalveto.crambuddy.builder.GameDetailBuilder;
import com.jalveto.crambuddy.models.Game;
import com.jalveto.crambuddy.models.GameDetail;
import com.jalveto.crambuddy.ui.widget.AugmentedImageView;
import com.jalveto.crambuddy.ui.widget.RoundRectTextView;
import com.jalveto.crambuddy.utils.DisplayUtils;
import com.jalveto.crambuddy.utils.ImageFetcher;
import com.jalveto.crambuddy.utils.volley.VolleyManager;
import com.wefika.flowlayout.FlowLayout;

import java.io.File;
import java.util.List;

public class MyGameDetailsFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = MyGameDetailsFragment.class.getSimpleName();

	/**
	 * Keeps the RGB bits of a colour and drops its alpha, so ALPHA can be ORed in; e.g. 0xFF3366CC
	 * & ALPHA_MASK gives 0x003366CC, and ORing ALPHA gives the faint tint 0x113366CC.
	 */
	private static final int ALPHA_MASK = 0x00FFFFFF;

	private static final int ALPHA = 0x11000000;

	private ImageFetcher mImageFetcher;

	private BitmapLoader mBitmapLoader;

	private ImageLoader mImageLoader;

	/**
	 * Either passed in the arguments or replaced by the first game parsed from the session
	 * response in getGameInfo; the header, row colours and click handling all read it.
	 */
	private Game mGame;

	/**
	 * Id used for the session request; it must be positive or getGameInfo shows an error instead
	 * of loading.
	 */
	private int mGameId;

	private View mHeaderView;

	/**
	 * True from startLoading until a details response arrives or showError runs.
	 */
	private boolean mLoading;

	private SwipeRefreshLayout mSwipeRefreshLayout;

	private static final int REQUEST_CODE_GAME_ATTACK = 11;

	/**
	 * Remote folder that avatar ids are appended to when no local copy exists.
	 */
	private String mFTPAvatarDir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Thumbnails are fetched at 256dp converted to pixels for this screen's density, with a
		// disk cache named "thumbs".
		int imageSize = (int) DisplayUtils.convertDipToPixels(getActivity(), 256.0F);
		mImageFetcher = new ImageFetcher(getActivity(), imageSize);
		mImageFetcher.addImageCache(getActivity(), "thumbs");
		mImageFetcher.setImageFadeIn(true);
		mFTPAvatarDir = Utils.getFTPDpiDir(getActivity()) + "/avatars/buddies/";
		mBitmapLoader = new BitmapLoader(getActivity());
		mImageLoader = new ImageLoader(getActivity(), R.drawable.buddy_default_icon);
		// An explicit game_id wins. getInt returns 0 when the key is absent, and in that case the
		// id of the parcelled game is used instead.
		if (getArguments() != null) {
			mGame = getArguments().getParcelable("game");
			mGameId = getArguments().getInt("game_id");
		}
		if (mGameId <= 0 && mGame != null) {
			mGameId = mGame.id;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// Takes the ListFragment's default layout and puts its ListView inside the inflated
		// SwipeRefreshLayout so pull-to-refresh works on the list.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		View mainView = inflater.inflate(R.layout.container_pull_to_refresh, container, false);
		mSwipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipeRefreshLayout);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(
		        R.color.tab_background_color));
		mSwipeRefreshLayout.setOnRefreshListener(this);
		ListView lv = (ListView) v.findViewById(android.R.id.list);
		// When the list has a parent, the swipe layout takes its place inside that parent, and the
		// ListFragment's own root is returned. Otherwise the whole default view is wrapped and the
		// swipe container becomes the root.
		if (lv.getParent() instanceof ViewGroup) {
			// remove child from parent
			ViewGroup p = (ViewGroup) lv.getParent();
			p.removeView(lv);
			// add child to swipe layout
			mSwipeRefreshLayout.addView(lv);
			p.addView(mSwipeRefreshLayout);
		} else {
			mSwipeRefreshLayout.addView(v);
			return mainView;
		}
		return v;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// The header is added to the list before any adapter is set, so list position 0 is always
		// this header.
		mHeaderView = getActivity().getLayoutInflater().inflate(
		        R.layout.my_field_list_item_game_status, null);
		getListView().addHeaderView(mHeaderView);
		// Without a game yet, the header stays unbound until getGameInfo's response binds it.
		if (mGame != null) {
			bindHeaderView(mHeaderView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Shows the progress indicator until the first load reports back.
		setListShown(false);
		startLoading(false);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the question screen started with REQUEST_CODE_GAME_ATTACK reloads. The OK result is
		// also passed up to this activity's caller so it can update as well.
		if (requestCode == REQUEST_CODE_GAME_ATTACK && resultCode == Activity.RESULT_OK) {
			refreshData(false);
			getActivity().setResult(Activity.RESULT_OK);
		} else {
			// Undoes setListShown(false) from onListItemClick when the question screen returns
			// without success.
			setListShown(true);

		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (position != 0) {// header holder row id is 0
			// Adapter positions are one less than list positions because of the header row.
			GameDetail detail = (GameDetail) getListAdapter().getItem(position - 1);// since we
			                                                                       // are using a
			                                                                       // header now
			                                                                       // so subtract 1
			                                                                       // from each row
			                                                                       // number
			if (detail.hasAnswered) {// this is attack
				Intent attack = new Intent(getActivity(), ShotQuestionActivity.class);
				attack.putExtra("requestCode", ShoutsArrayAdapter.REQUEST_ANSWERED_CODE);
				attack.putExtra("cardKey", detail.cardKey);
				// fromKey is the opponent's key: whichever player key is not the current user's.
				attack.putExtra(
				        "fromKey",
				        mGame.p1Key == DelphiClient.getCrammersKey(getActivity()) ? mGame.p2Key
				                : mGame.p1Key);
				attack.putExtra("avatarId", detail.p2Avatar);
				attack.putExtra("selectedAns", detail.answer);
				attack.putExtra("fromCrammerName", detail.p2Name);
				attack.putExtra("is_game_attack", true);
				attack.putExtra("game_detail_id", detail.id);
				startActivity(attack);
			} else {
				// An unanswered row addressed to the current user is their turn to answer. The
				// result returns through onActivityResult.
				if (detail.toCrammerKey == DelphiClient.getCrammersKey(getActivity())) {
					// game is not over and it belongs to me, it's my turn
					Intent answerQue = new Intent(getActivity(), ShotQuestionActivity.class);
					answerQue.putExtra("requestCode", ShoutsArrayAdapter.REQUEST_SHOOT_CODE);
					answerQue.putExtra("cardKey", detail.cardKey);
					answerQue.putExtra(
					        "fromKey",
					        mGame.p1Key == DelphiClient.getCrammersKey(getActivity()) ? mGame.p2Key
					                : mGame.p1Key);
					answerQue.putExtra("is_game_attack", true);
					answerQue.putExtra("game_detail_id", detail.id);
					answerQue.putExtra("pass_enabled", mGame.passAllowed);
					startActivityForResult(answerQue, REQUEST_CODE_GAME_ATTACK);
					setListShown(false);// until we receive return from Activity, show loading
					                    // progress
				} else {
					// An unanswered row for the other player only opens the card for viewing.
					Intent viewCard = new Intent(getActivity(), ViewCardActivity.class);
					viewCard.putExtra("card_key", detail.cardKey);
					viewCard.putExtra("pack_key", detail.packKey);
					startActivity(viewCard);
				}
			}
		}

	}

	@Override
	public void onDestroyView() {
		// Drops the header reference together with the destroyed view hierarchy.
		mHeaderView = null;
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		// Passing true keeps the current rows visible under the swipe spinner instead of the
		// progress view.
		mSwipeRefreshLayout.setRefreshing(true);
		refreshData(true);
	}

	public void refreshData(boolean showList) {
		// mLoading stops a second load from starting while one is running. It is cleared when the
		// details task reports back or a load fails.
		if (!mLoading) {
			// showList is false after an answer, so the progress view replaces the list while it
			// reloads. Passing true to startLoading makes the session be fetched again before the
			// details.
			setListShown(showList);
			startLoading(true);
		}
	}

	/*
	 * Populate header layout with game data
	 */
	private void bindHeaderView(View v) {
		// Needs mGame to be set. Both player containers use the same child ids, so each lookup is
		// scoped to its own container.
		TextView tvName = (TextView) v.findViewById(R.id.gameName);
		TextView tvStatus = (TextView) v.findViewById(R.id.status);
		ImageView image = (ImageView) v.findViewById(R.id.imageview);
		View vRect = v.findViewById(R.id.view);
		View header = v.findViewById(R.id.header);
		TextView tvFormatName = (TextView) v.findViewById(R.id.gameFormatName);
		View viewP1Holder = v.findViewById(R.id.p1Container);
		AugmentedImageView ivP1Avatar = (AugmentedImageView) viewP1Holder
		        .findViewById(R.id.p1Avatar);
		TextView tvP1Name = (TextView) viewP1Holder.findViewById(R.id.textview);
		TextView tvP1Score = (TextView) viewP1Holder.findViewById(R.id.tvScore);
		FlowLayout p1AnsContainer = (FlowLayout) viewP1Holder.findViewById(R.id.container);
		TextView tvP1Turn = (TextView) viewP1Holder.findViewById(R.id.tvTurn);

		// holder 2
		View viewP2Holder = v.findViewById(R.id.p2Container);
		AugmentedImageView ivP2Avatar = (AugmentedImageView) viewP2Holder
		        .findViewById(R.id.p1Avatar);
		TextView tvP2Name = (TextView) viewP2Holder.findViewById(R.id.textview);
		TextView tvP2Score = (TextView) viewP2Holder.findViewById(R.id.tvScore);
		FlowLayout p2AnsContainer = (FlowLayout) viewP2Holder.findViewById(R.id.container);
		TextView tvP2Turn = (TextView) viewP2Holder.findViewById(R.id.tvTurn);

		tvName.setText(mGame.name);
		tvStatus.setText(mGame.statusText);
		mImageFetcher.loadImage(mGame.imageUrl, image);
		header.setBackgroundColor(mGame.statusColor);
		// The status colour is shown at full strength on the header and as a faint ALPHA tint on
		// vRect.
		vRect.setBackgroundColor((ALPHA_MASK & mGame.statusColor) | ALPHA);
		tvFormatName.setText(mGame.formatName);
		// player names
		tvP1Name.setText(TextUtils.isEmpty(mGame.p1Name) ? mGame.p1Username : mGame.p1Name);
		tvP2Name.setText(TextUtils.isEmpty(mGame.p2Name) ? mGame.p2Username : mGame.p2Name);
		tvP1Score.setText(mGame.p1Score);
		tvP2Score.setText(mGame.p2Score);
		bindAnsContainer(p1AnsContainer, mGame.p1AnswerStatus);
		bindAnsContainer(p2AnsContainer, mGame.p2AnswerStatus);
		bindAvatar(mGame.p1AvatarId, ivP1Avatar);
		bindAvatar(mGame.p2AvatarId, ivP2Avatar);
		// turn 1 or 2 names the player to move. Only that player's label shows, reading "your
		// turn" when that player's key is the current user's. Any other value hides both labels.
		if (mGame.turn == 1) {
			boolean myTurn = mGame.p1Key == DelphiClient.getCrammersKey(getActivity());
			tvP1Turn.setText(myTurn ? R.string.your_turn : R.string.opponent_turn);
			tvP1Turn.setBackgroundColor(getColor(mGame.status));// pick color according to game
			                                                    // status
			tvP2Turn.setVisibility(View.GONE);
		} else if (mGame.turn == 2) {
			boolean myTurn = mGame.p2Key == DelphiClient.getCrammersKey(getActivity());
			tvP2Turn.setText(myTurn ? R.string.your_turn : R.string.opponent_turn);
			tvP2Turn.setBackgroundColor(getColor(mGame.status));
			tvP1Turn.setVisibility(View.GONE);
		} else {
			tvP1Turn.setVisibility(View.GONE);
			tvP2Turn.setVisibility(View.GONE);
		}
	}

	/**
	 * Reuses the chip views already in the container. With 5 chips and 3 statuses, removeViews(3,
	 * 2) drops the last two; with 1 chip and 3 statuses, two new chips are added. A null array
	 * clears the container.
	 */
	private void bindAnsContainer(FlowLayout container, SparseArray<Game.Status> ansStats) {
		if (ansStats == null) {
			container.removeAllViews();
		} else {
			if (container.getChildCount() > ansStats.size()) {
				container.removeViews(ansStats.size(), container.getChildCount() - ansStats.size());
			} else if (container.getChildCount() < ansStats.size()) {
				// add more views to container
				for (int i = container.getChildCount(); i < ansStats.size(); i++) {
					TextView tv = new RoundRectTextView(getActivity());
					tv.setTypeface(null, Typeface.BOLD);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					        getResources().getDimensionPixelSize(R.dimen.text_small));
					tv.setTextColor(Color.WHITE);
					tv.setSingleLine(true);
					tv.setEllipsize(TruncateAt.END);
					int margin = getResources().getDimensionPixelSize(R.dimen.padding_small);
					int padding = getResources().getDimensionPixelOffset(R.dimen.padding_xsmall);
					tv.setPadding(margin, padding, margin, padding);
					// The padding_small value is used as horizontal padding inside the chip, and
					// then margin is reassigned to margin_xsmall for the outer layout margins.
					FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
					        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					margin = getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
					lp.setMargins(margin, margin, margin, margin);
					container.addView(tv, lp);
				}
			}
			// change text for each view
			for (int i = 0; i < ansStats.size(); i++) {
				Game.Status stat = ansStats.valueAt(i);
				RoundRectTextView tv = (RoundRectTextView) container.getChildAt(i);
				tv.setText(stat.text);
				tv.setBackgroundColor(getColor(stat.status));
			}
			container.invalidate();// refresh views
		}
	}

	/**
	 * Maps a game or answer status to a colour: 1 incorrect, 2 correct, 3 skipped. Any other value
	 * gives black at alpha 50. This numbering differs from getAnswerStatusColor in the adapter.
	 */
	private int getColor(int status) {
		int color;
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
				break;
		}
		return color;
	}

	private void bindAvatar(int avatarID, ImageView imgView) {
		// For avatar 7 the remote URL ends in "/avatars/buddies/7.png" and the local path is
		// BUDDY_AVATARS_DIR + "/7.png".
		String url = mFTPAvatarDir + avatarID + ".png";
		String savePath = ThemeProvider.BUDDY_AVATARS_DIR + "/" + avatarID + ".png";
		File avatar = new File(savePath);
		// A local copy is decoded from disk. Otherwise the image is fetched from the URL, and the
		// same local path is handed to the loader.
		if (avatar.exists()) {
			mBitmapLoader.setImageBitmap(savePath, imgView);
		} else {
			mImageLoader.DisplayImage(url, imgView, savePath);
		}
	}

	private void startLoading(boolean loadGamedata) {
		mLoading = true;
		// Details are fetched directly only when a game is known and no game refresh was asked
		// for. Every other case goes through getGameInfo, which calls back here with false.
		if (mGame != null && loadGamedata == false) {
			ServerCallWithXMLReturnTask gameDetailTask = new ServerCallWithXMLReturnTask(
			        ServerCallWithXMLReturnTask.MY_GAME_DETAILS_XML, getActivity(),
			        new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
				        @Override
				        public void onTaskFinished(String xml) {
					        // The response can arrive after the fragment has left its activity,
					        // and then getString and list calls would have no context, so the
					        // result is dropped.
					        if (getActivity() != null) {
						        mLoading = false;
						        if (mSwipeRefreshLayout.isRefreshing()) {
							        mSwipeRefreshLayout.setRefreshing(false);
						        }
						        // The task reports failures as the numeric error codes rendered as
						        // strings, so they are compared as text.
						        if (xml.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))
						                || (xml.equals(String.valueOf(DelphiClient.NOT_CONNECTED)))) {
							        showError(getString(R.string.alert_dialog_message_error));
							        return;
						        }
						        setListShown(true);
						        setEmptyText(getString(R.string.empty_game_details));
						        // An empty response clears the adapter so the empty text set just
						        // above is shown.
						        if (!TextUtils.isEmpty(xml)) {
							        List<GameDetail> gameDetails = new GameDetailBuilder()
							                .parseXML(xml);
							        setListAdapter(new MyGameDetailsListAdapter(getActivity(), 0,
							                gameDetails));
						        } else {
							        setListAdapter(null);
						        }
					        }
				        }
			        });
			gameDetailTask.execute(String.valueOf(mGame.id));
		} else {
			// get game data from server and then load its details in the callback
			getGameInfo();
		}
	}

	/**
	 * Fetches the game session by mGameId. On success, mGame is replaced by the first parsed game,
	 * the header is rebound, and startLoading(false) now takes the details branch because mGame is
	 * set.
	 */
	private void getGameInfo() {
		if (mGameId <= 0) {
			showError(getString(R.string.alert_dialog_message_error));
		} else {
			ServerCallWithXMLReturnTask gameTask = new ServerCallWithXMLReturnTask(
			        ServerCallWithXMLReturnTask.MY_GAME_SESSION_XML, getActivity(),
			        new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
				        @Override
				        public void onTaskFinished(String xml) {
					        if (getActivity() != null) {
						        if (TextUtils.isEmpty(xml)
						                || xml.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))
						                || (xml.equals(String
						                        .valueOf(DelphiClient.NOT_CONNECTED)))) {
							        showError(getString(R.string.alert_dialog_message_error));
						        } else {
							        List<Game> tempGames = new GameBuilder().parseXML(xml);
							        // The assignment inside the condition stores the parsed game
							        // in mGame before the null check.
							        if (tempGames.isEmpty()
							                || (mGame = tempGames.get(0)) == null) {
								        showError(getString(R.string.alert_dialog_message_error));
							        } else {
								        // bind a header view again with this game data
								        bindHeaderView(mHeaderView);
								        startLoading(false);
							        }
						        }
					        }
				        }
			        });
			gameTask.execute(String.valueOf(mGameId));
		}
	}

	/**
	 * Ends any load: it clears mLoading and the spinner, and removes the adapter so the list's
	 * empty view shows msg.
	 */
	private void showError(String msg) {
		mLoading = false;
		mSwipeRefreshLayout.setRefreshing(false);
		setListAdapter(null);
		setListShown(true);
		setEmptyText(msg);
	}

	// ListAdapter for GameDetails
	private class MyGameDetailsListAdapter extends ArrayAdapter<GameDetail> {

		public MyGameDetailsListAdapter(Context context, int resource, List<GameDetail> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled view without a ViewHolder tag is reused as-is, and only its holder is
			// rebuilt.
			ViewHolder holder = view == null ? null : (ViewHolder) view.getTag();
			if (holder == null) {
				if (view == null) {
					view = ((LayoutInflater) getContext().getSystemService(
					        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_game_detail,
					        parent, false);
				}
				holder = new ViewHolder();
				holder.mBorder = view.findViewById(R.id.border);
				holder.p1Name = (TextView) view.findViewById(R.id.p1Name);
				holder.p2Name = (TextView) view.findViewById(R.id.p2Name);
				holder.p1Balls = (TextView) view.findViewById(R.id.p1Balls);
				holder.p2Balls = (TextView) view.findViewById(R.id.p2Balls);
				holder.tvAttack = (TextView) view.findViewById(R.id.tvAttack);
				holder.tvResponse = (TextView) view.findViewById(R.id.tvResponse);
				holder.tvScore = (TextView) view.findViewById(R.id.tvScore);
				holder.p1Avatar = (ImageView) view.findViewById(R.id.p1Avatar);
				holder.p2Avatar = (ImageView) view.findViewById(R.id.p2Avatar);
				holder.ivAttack = (NetworkImageView) view.findViewById(R.id.ivattack);
				holder.ivResponse = (NetworkImageView) view.findViewById(R.id.ivResponse);
				view.setTag(holder);
			}
			GameDetail game = getItem(position);
			// if ToCrammer is P1 that means P1 responded hence draw P2's color
			holder.mBorder.setBackgroundColor(game.toCrammerKey == mGame.p1Key ? mGame.p2Color
			        : mGame.p1Color);
			holder.p1Name.setText(game.p1Name);
			holder.p2Name.setText(game.p2Name);
			holder.p1Balls.setText(getBallFacedText(game.p1Balls));
			holder.p1Balls.setTextColor(mGame.p1Key == game.toCrammerKey ? mGame.p2Color
			        : mGame.p1Color);
			holder.p2Balls.setText(getBallFacedText(game.p2Balls));
			holder.p2Balls.setTextColor(mGame.p1Key == game.toCrammerKey ? mGame.p2Color
			        : mGame.p1Color);
			holder.tvScore.setText(game.score);
			holder.tvAttack.setText(game.attackText);
			holder.tvResponse.setText(game.responseText);
			holder.tvResponse.setTextColor(getAnswerStatusColor(game.answerStatus));
			bindAvatar(game.p1Avatar, holder.p1Avatar);
			bindAvatar(game.p2Avatar, holder.p2Avatar);
			// Both images share the single Volley ImageLoader kept by VolleyManager.
			com.android.volley.toolbox.ImageLoader loader = VolleyManager.getInstance(getContext())
			        .getImageLoader();
			holder.ivAttack.setImageUrl(game.attackImage, loader);
			holder.ivResponse.setImageUrl(game.responseImage, loader);
			return view;
		}

		/**
		 * Draws one filled circle per ball, e.g. 3 gives "●●●". Zero or a negative count gives an
		 * empty string.
		 */
		private String getBallFacedText(int count) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < count; i++) {
				sb.append("\u25CF");
			}
			return sb.toString();
		}

		/**
		 * Answer status uses its own numbering: 1 correct, 0 incorrect, -1 skipped. Anything else
		 * is transblack.
		 */
		private int getAnswerStatusColor(int status) {
			int color;
			switch (status) {
				case 1:
					color = getResources().getColor(R.color.pie_item_correct);
					break;
				case 0:
					color = getResources().getColor(R.color.pie_item_incorrect);
					break;
				case -1:
					color = getResources().getColor(R.color.pie_item_skipped);
					break;
				default:
					color = getResources().getColor(R.color.transblack);
					break;
			}
			return color;
		}

		/**
		 * Holds a row's child views, looked up once per inflated row and stored as the row's tag
		 * so later binds skip findViewById.
		 */
		private class ViewHolder {
			private View mBorder;
			private TextView p1Name;
			private TextView p2Name;
			private TextView p1Balls;
			private TextView p2Balls;
			private TextView tvAttack;
			private TextView tvResponse;
			private TextView tvScore;
			private ImageView p1Avatar;
			private ImageView p2Avatar;
			private NetworkImageView ivAttack;
			private NetworkImageView ivResponse;
		}
	}

}
