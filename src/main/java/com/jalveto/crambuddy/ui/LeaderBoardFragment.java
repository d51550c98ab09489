/*
 * Fetches the leaderboard as XML from the server and parses it into LeaderBoardItems. The first
 * three entries appear as cards in a list header, and the rest appear as rows numbered from #4.
 * onViewCreated adds the header before onActivityCreated starts the load. The load callback
 * touches views only if the fragment still has one. Tapping a card or a row opens
 * CrammersProfileActivity with that crammer's key. Avatars come from a local file when it exists,
 * otherwise from the remote avatar directory through ImageLoader.
 */
package com.jalveto.crambuddy.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.BitmapLoader;
import com.jalveto.crambuddy.CrammersProfileActivity;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.ImageLoader;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.builder.LeaderBoardItemBuilder;
import com.jalveto.crambuddy.models.LeaderBoardItem;
import com.jalveto.crambuddy.ui.widget.AugmentedImageView;
import com.jalveto.crambuddy.ui.widget.NavigationItemView;

import java.io.File;
import java.util.List;

public class LeaderBoardFragment extends ListFragment {
   
    private View mHeaderView;
    private String mFTPAvatarDir;
    private BitmapLoader mBitmapLoader;
    private ImageLoader mImageLoader;
    
	public static LeaderBoardFragment newInstance() {
		LeaderBoardFragment f = new LeaderBoardFragment();
		return f;
	}
   
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The remote avatar directory is computed once per fragment. bindAvatar appends "<id>.png"
		// to it.
		mFTPAvatarDir = Utils.getFTPDpiDir(getActivity()) + "/avatars/buddies/";
		mBitmapLoader = new BitmapLoader(getActivity());
		mImageLoader = new ImageLoader(getActivity(),
				R.drawable.buddy_default_icon);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		int paddingBottom = getResources().getDimensionPixelSize(
				R.dimen.padding_medium);
		getListView().setPadding(0, 0, 0, paddingBottom);
		// The bottom padding gives space after the last row. With clipping off, rows still draw
		// inside the padding while scrolling.
		getListView().setClipToPadding(false);
		// The divider is 1 pixel of black at alpha 20 out of 255, which gives a faint line.
		getListView().setDivider(new ColorDrawable(Color.argb(20, 0, 0, 0)));
		getListView().setDividerHeight(1);

		mHeaderView = getLayoutInflater(savedInstanceState).inflate(
				R.layout.leaderboard_header, null, false);
		// The header takes list position 0, so adapter items start at position 1.
		getListView().addHeaderView(mHeaderView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list stays hidden behind the progress indicator until the server callback calls
		// setListShown(true).
		setListShown(false);
		startLoading();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Position 0 is the header, whose cards handle their own clicks. Other positions are
		// shifted by one, so tapping position 1 opens adapter item 0, the fourth-ranked crammer.
		if (position != 0) {
			LeaderBoardAdapter mAdapter = ((LeaderBoardAdapter) getListAdapter());
			if (mAdapter != null) {
				final LeaderBoardItem item = mAdapter.getItem(position - 1);

				Intent intent = new Intent(getActivity(),
						CrammersProfileActivity.class);
				intent.putExtra("crammerkey", item.crammerKey);
				startActivity(intent);
			}
		}
	}

	private void bindHeaderView(final List<LeaderBoardItem> items) {

		View[] views = new View[3];
		views[0] = mHeaderView.findViewById(R.id.rank1);
		views[1] = mHeaderView.findViewById(R.id.rank2);
		views[2] = mHeaderView.findViewById(R.id.rank3);

		final int[] bgColors = new int[3];
		bgColors[0] = getResources().getColor(R.color.rank_1);
		bgColors[1] = getResources().getColor(R.color.rank_2);
		bgColors[2] = getResources().getColor(R.color.rank_3);

		// setData passes at most three items, matching the three card views. Cards past the item
		// count are hidden.
		final int size = items.size();
		for (int i = 0; i < size; i++) {
			views[i].setVisibility(View.VISIBLE);
			bindHeaderItem(items.get(i), views[i], i + 1, bgColors[i]);
		}
		for (int i = size; i < views.length; i++) {
			views[i].setVisibility(View.GONE);
		}
	}

	private void bindHeaderItem(final LeaderBoardItem item, final View view,
			final int rank, final int rankBgColor) {
		TextView title = (TextView) view.findViewById(R.id.title);
		// Falls back to the username when the full name is empty. The adapter rows use the same
		// rule.
		title.setText(TextUtils.isEmpty(item.fullName) ? item.username
				: item.fullName);

		TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
		subtitle.setText(Html.fromHtml(getWinLoseText(item.wins, item.loss)));

		final AugmentedImageView imageView = (AugmentedImageView) view
				.findViewById(R.id.imageview);
		bindAvatar(item.avatarId, imageView);

		AugmentedImageView rankView = (AugmentedImageView) view
				.findViewById(R.id.rank);
		rankView.setMaskedBackgroundColor(rankBgColor);
		// The overlay shows "#1" to "#3" from the 1-based rank passed in by bindHeaderView.
		rankView.setOverlayText("#" + rank);

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						CrammersProfileActivity.class);
				intent.putExtra("crammerkey", item.crammerKey);
				startActivity(intent);
			}
		});
	}

	private void startLoading() {
		ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.LEADER_BOARD_XML,
				getActivity(),
				new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

					@Override
					public void onTaskFinished(String message) {
						// A null view means the fragment's view is gone, so the reply is dropped
						// rather than bound.
						if (getView() != null) {
							setListShown(true);

							// An empty reply, or one equal to either DelphiClient error code,
							// shows the error text. No adapter is set, so that text stays visible.
							if (TextUtils.isEmpty(message)
									|| String.valueOf(DelphiClient.SERVER_EXCEPTION).equalsIgnoreCase(
											message)
									|| String.valueOf(DelphiClient.NOT_CONNECTED).equalsIgnoreCase(
											message))
								setEmptyText(getString(R.string.alert_dialog_message_error));
							else
								setData(message);
						}
					}
				});
		task.execute(new String[] { String.valueOf(1), String.valueOf(999) });
	}

	private void setData(String message) {
		// The "empty leaderboard" text is set first so it appears when the parsed list is empty
		// and the adapter is cleared below.
		setEmptyText(getString(R.string.empty_leader_board));

		List<LeaderBoardItem> allItems = new LeaderBoardItemBuilder()
				.parseXML(message);

		if (allItems == null || allItems.isEmpty()) {
			setListAdapter(null);
		} else {
			// For example, with 5 items the header gets indexes 0 to 2 and the list gets 3 to 4,
			// shown as #4 and #5. With 2 items, the third card is hidden and the list below is empty.
			List<LeaderBoardItem> topItems = allItems.subList(0, allItems
					.size() >= 3 ? 3 : allItems.size());
			bindHeaderView(topItems);

			setListAdapter(new LeaderBoardAdapter(getActivity(), 0,
					allItems.subList(topItems.size(), allItems.size())));
		}
	}

	/**
	 * Builds HTML with the win count and the loss count, each in its own color from resources.
	 * Callers pass it to Html.fromHtml.
	 */
	private String getWinLoseText(int wins, int loss) {
		final int colorWin = getResources().getColor(R.color.pie_item_correct);
		final int colorLoss = getResources().getColor(R.color.pie_item_incorrect);

		// Masking with 0xFFFFFF drops the alpha byte, and the format pads to six hex digits. For
		// example, 0xFF4CAF50 becomes "#4CAF50".
		final String colorWinHex = String.format("#%06X", 0xFFFFFF & colorWin);
		final String colorLossHex = String.format("#%06X", 0xFFFFFF & colorLoss);

		// &nbsp; keeps the gap, because Html.fromHtml collapses plain spaces.
		return "<font color=" + colorWinHex + ">" + wins + " W</font>" +
				" &nbsp;&nbsp;" +
				"<font color=" + colorLossHex + ">" + loss + " L</font>";
	}

	private void bindAvatar(final int avatarID, final ImageView imageView) {
		// The same id names both the remote file and the local file. A local file that already
		// exists is loaded directly; otherwise ImageLoader is given both the remote URL and the
		// local path.
		final String imageURL = mFTPAvatarDir + avatarID + ".png";
		final String localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/"
				+ avatarID + ".png";

		File imageFile = new File(localURL);
		if (imageFile.exists()) {
			mBitmapLoader.setImageBitmap(localURL, imageView);
		} else {
			mImageLoader.DisplayImage(imageURL, imageView, localURL);
		}
	}

	private class LeaderBoardAdapter extends ArrayAdapter<LeaderBoardItem> {

		public LeaderBoardAdapter(Context context, int resource,
				List<LeaderBoardItem> objects) {
			super(context, resource, objects);
		}

		/** The header holds the top three, so the list shows (not the empty text) with no rows below them. */
		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = convertView == null ? null
					: (ViewHolder) convertView.getTag();
			if (holder == null) {
				final LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (convertView == null) {
					convertView = vi.inflate(R.layout.leaderboard_item, parent,
							false);
				}

				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.subtitle = (TextView) convertView
						.findViewById(R.id.subtitle);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageview);
				holder.navigationItemView = (NavigationItemView) convertView
						.findViewById(R.id.nav_item);
				// The white text color is set once, when the row's holder is created, since
				// recycled rows keep it.
				holder.navigationItemView.setTextColor(Color.WHITE);

				convertView.setTag(holder);
			}

			final LeaderBoardItem item = getItem(position);

			holder.title.setText(TextUtils.isEmpty(item.fullName) ? item.username
					: item.fullName);
			holder.subtitle.setText(Html.fromHtml(getWinLoseText(item.wins,
					item.loss)));
			bindAvatar(item.avatarId, holder.imageView);
			// Adapter position 0 is the fourth-ranked entry, because the top three are in the
			// header, so the displayed rank is position + 4.
			holder.navigationItemView.setText("#" + (position + 4));

			return convertView;
		}

		/**
		 * Holds the row's views so that recycled rows skip findViewById.
		 */
		private class ViewHolder {
			private NavigationItemView navigationItemView;
			private ImageView imageView;
			private TextView title;
			private TextView subtitle;
		}
	}
}
