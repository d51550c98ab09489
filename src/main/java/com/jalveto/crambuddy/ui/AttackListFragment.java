/*
 * Shows the user's attack list of cards fetched from the server as XML, parsed into AttackListItem
 * rows and displayed in a styled list. Tapping a row opens ViewCardActivity for that card and
 * pack. The menu's delete action clears the whole list on the server, and each row's action button
 * removes one card. The fragment's mRunning flag lets only one clear run at a time. The adapter
 * keeps its own set of card keys whose removal is still pending, so recycled rows keep showing
 * progress.
 */
package com.jalveto.crambuddy.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallTask;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.builder.AttackListItemBuilder;
import com.jalveto.crambuddy.models.AttackListItem;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.ui.widget.AugmentedImageView;
import com.jalveto.crambuddy.utils.Utils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AttackListFragment extends ListFragment {
	
	/**
	 * True while a clear request is in flight, so a second delete tap does nothing; it is reset
	 * only in the callback, and only while the fragment is still attached.
	 */
	private boolean mRunning;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment's onCreateOptionsMenu is never called and the delete action
		// never appears.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The medium padding, with clipping turned off, lets rows scroll under the edges; the
		// divider is replaced by an empty gap of the same height.
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
		getListView().setPadding(padding, padding, padding, padding);
		getListView().setClipToPadding(false);
		getListView().setCacheColorHint(0);
		getListView().setDivider(null);
		getListView().setDividerHeight(
				getResources().getDimensionPixelSize(R.dimen.padding_medium));
		getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		AttackListItem item = (AttackListItem) getListAdapter().getItem(position);
		Intent intent = new Intent(getActivity(), ViewCardActivity.class);
		intent.putExtra("card_key", item.cardKey);
		intent.putExtra("pack_key", item.packKey);
		startActivity(intent);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list stays hidden until the load callback sets an adapter or the error state.
		setListShown(false);
		startLoading();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_attack_list, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_delete:
			clearAttackList();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void startLoading() {
		ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.ATTACK_LIST, this.getActivity(), 
				new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
					@Override
					public void onTaskFinished(String result) {
						// The callback can arrive after the fragment is detached; with no
						// activity, getString and the adapter calls are skipped.
						if (getActivity() != null) {
							// The listener gets the raw response string, so the integer error
							// codes are compared in string form; an empty result counts as an
							// error too.
							if (TextUtils.isEmpty(result) || 
									result.equals(
											String.valueOf(DelphiClient.SERVER_EXCEPTION)) || 
									result.equals(
											String.valueOf(DelphiClient.NOT_CONNECTED))) {
								setEmptyText(getString(
										R.string.alert_dialog_message_error));
								setListAdapter(null);
							} else {
								AttackListItemBuilder builder = 
										new AttackListItemBuilder();
								List<AttackListItem> list = builder.parseXML(result);
								// Set before the adapter so that a parsed but empty list shows the
								// empty-list message rather than the error text.
								setEmptyText(getString(R.string.empty_attack_list));
								setListAdapter(new AttackListAdapter(
										getActivity(), 0, list));
							}
						}
					}
				});
		task.execute(String.valueOf(0), 
				String.valueOf(-999), String.valueOf(-999));
	}
	
	private void clearAttackList() {
		if (!mRunning) {
			mRunning = true;
			setListShown(false);
			ServerCallTask task = new ServerCallTask(
					ServerCallTask.CLEAR_ATTACK_LIST, getActivity(), 
					new NetworkTask.OnTaskFinishedListener() {
						@Override
						public void onTaskFinished(int result) {
							if (getActivity() != null) {
								mRunning = false;
								setListShown(true);
								// A negative result counts as failure and leaves the current rows;
								// on success the adapter is dropped so the empty-list text shows.
								if (result < 0) {
									Toast.makeText(getActivity().getApplicationContext(), 
											R.string.error_clearing_attack_list, 
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(getActivity().getApplicationContext(), 
											R.string.success_clearing_attack_list, 
											Toast.LENGTH_SHORT).show();
									setEmptyText(getString(R.string.empty_attack_list));
									setListAdapter(null);
								}
							}
						}
					});
			task.execute();
		}
	}
	
	private class AttackListAdapter extends ArrayAdapter<AttackListItem> {
		
		/**
		 * Palette picked by subject key modulo its length, so subject key 13 gives 13 % 10 = 3,
		 * mypack_color4; keys ten apart share a colour.
		 */
		private final int[] RES_COLOR = new int[] {
			R.color.mypack_color1,
			R.color.mypack_color2,
			R.color.mypack_color3,
			R.color.mypack_color4,
			R.color.mypack_color5,
			R.color.mypack_color6,
			R.color.mypack_color7,
			R.color.mypack_color8,
			R.color.pie_item_correct,
			R.color.pie_item_incorrect
		};
		
		/**
		 * Card keys whose removal request is pending; this is separate from the fragment's flag of
		 * the same name.
		 */
		private Set<Integer> mRunning;
		/**
		 * The same list passed to the ArrayAdapter, so removing from it here changes what the
		 * adapter shows once notifyDataSetChanged runs.
		 */
		private List<AttackListItem> mList;
		
		public AttackListAdapter(Context context, int resource, 
				List<AttackListItem> objects) {
			super(context, resource, objects);
			mRunning = new HashSet<Integer>();
			mList = objects;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled view may carry no holder, so the holder is built whenever the tag is
			// missing and inflation happens only when there is no view at all.
			ViewHolder holder = (view == null) ? null : (ViewHolder) view.getTag();
			if (holder == null) {
				if (view == null) {
					view = ((LayoutInflater) getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.attack_list_item, parent, false);
				}
				holder = new ViewHolder();
				holder.mImageView = (AugmentedImageView) view.findViewById(
						R.id.imageview);
				holder.mTextView = (TextView) view.findViewById(R.id.textview);
				holder.tvSubject = (TextView) view.findViewById(R.id.tvSubject);
				holder.tvUnit = (TextView) view.findViewById(R.id.tvUnit);
				holder.mActionButton = (AugmentedImageView) view.findViewById(
						R.id.action_button);
				holder.mProgressBar = (ProgressBar) view
						.findViewById(R.id.progress);
				view.setTag(holder);
			}
			final AttackListItem item = getItem(position);
			holder.mTextView.setText(Html.fromHtml(item.text));
			holder.tvSubject.setText(item.subjectName);
			holder.tvUnit.setText(item.unitName);
			final int color = getResources().getColor(RES_COLOR[item.subjectKey % 
			                                                    RES_COLOR.length]);
			final int darkerColor = Utils.getDarkerColor(color);
			holder.mImageView.setMaskedBackgroundColor(color);
			holder.tvSubject.setBackgroundColor(darkerColor);
			// Index 0 is the left compound drawable; only a GradientDrawable is recoloured to the
			// darker subject colour.
			Drawable drawable = holder.tvUnit.getCompoundDrawables()[0];
			if (drawable != null && drawable instanceof GradientDrawable) {
				GradientDrawable gradient = (GradientDrawable) drawable;
				gradient.setColor(darkerColor);
			}
			
			// The image question type takes priority; otherwise the attachment flag picks between
			// the image-text and plain icons.
			holder.mImageView.setImageResource((item.cardType == QuizCard.Type.MCQ_IMAGE) ? 
					R.drawable.ic_qc_image : (item.hasAttachment ? 
							R.drawable.ic_qc_image_text : R.drawable.ic_qc_normal));
			
			// Rows are reused across positions, so the pending state must be set on every bind,
			// not only when clicked.
			if (mRunning.contains(item.cardKey)) {
				holder.mProgressBar.setVisibility(View.VISIBLE);
				holder.mActionButton.setVisibility(View.INVISIBLE);
			} else {
				holder.mProgressBar.setVisibility(View.INVISIBLE);
				holder.mActionButton.setVisibility(View.VISIBLE);
			}
			final ViewHolder finalHolder = holder;
			holder.mActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The key is added before the request starts so that a rebind during the
					// request still shows the progress bar.
					mRunning.add(item.cardKey);
					finalHolder.mProgressBar.setVisibility(View.VISIBLE);
					finalHolder.mActionButton.setVisibility(View.INVISIBLE);
					removeCardFromAttackList(item.cardKey);
				}
			});
			return view;
		}
		
		/**
		 * Removes only the first item with a matching key; an empty or null list returns without
		 * notifying.
		 */
		private void remove(int cardKey) {
			if (mList == null || mList.isEmpty()) {
				return;
			}
			Iterator<AttackListItem> iterator = mList.iterator();
			while (iterator.hasNext()) {
				AttackListItem item = iterator.next();
				if (item.cardKey == cardKey) {
					iterator.remove();
					break;
				}
			}
			notifyDataSetChanged();
		}
		
		private void removeCardFromAttackList(final int cardKey) {
			ServerCallTask task = new ServerCallTask(
					ServerCallTask.REMOVE_CARD_FROM_ATTACK_LIST, getContext(), 
					new NetworkTask.OnTaskFinishedListener() {
						@Override
						public void onTaskFinished(int result) {
							if (getActivity() != null) {
								// The key leaves the pending set on both outcomes; on failure,
								// notifyDataSetChanged rebinds the row so its button shows again,
								// and any other result removes the row.
								mRunning.remove(cardKey);
								if (result == DelphiClient.SERVER_EXCEPTION || 
										result == DelphiClient.NOT_CONNECTED || 
										result == DelphiClient.JSON_EXCEPTION) {
									Toast.makeText(getContext(), 
											getString(R.string.error_removing_card), 
											Toast.LENGTH_LONG).show();
									notifyDataSetChanged();
								} else {
									remove(cardKey);
								}
							}
						}
					});
			task.execute(String.valueOf(cardKey));
		}
		
		private class ViewHolder {

			private AugmentedImageView mImageView;
			private TextView mTextView;
			private TextView tvSubject;
			private TextView tvUnit;
			private AugmentedImageView mActionButton;
			private ProgressBar mProgressBar;
			
		}
	}

}
