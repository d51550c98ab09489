/*
 * Shows quiz cards ("attacks") fetched from a server as a multi-choice list, lets the user switch
 * between a regular attack list and a random list, and submits the checked card keys once exactly
 * maxQuestions are checked. onCreate reads the game setup from the fragment arguments, and
 * onActivityCreated starts the first load. Each load callback hands its list to setContent, which
 * installs an adapter and calls updateActionButton; that method runs again on every item click to
 * relabel and rewire the bottom button. The flags mLoading, mSendingRequest and isRandomSelected
 * are shared between the click handlers and the async callbacks, and they block repeated taps and
 * drop stale responses.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.jalveto.crambuddy.models.GameFormat;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.ui.widget.AugmentedImageView;

import java.util.ArrayList;
import java.util.List;

public class AttackSelectionFragment extends ListFragment {

	/**
	 * A fresh random load asks for this many cards, and an append tops the active list up to it:
	 * with 11 items held, an append requests 15 - 11 = 4.
	 */
	private static final int MAX_CARDS_COUNT = 15;

	private int mSubjectKey;

	private int mStandardKey;

	private GameFormat mGameFormat;

	/**
	 * Stays null until the attack-list load succeeds or an append creates it; the tab button
	 * reloads when it is null instead of reusing it.
	 */
	private List<AttackListItem> mAttackList;

	private TextView mTextView;

	private ProgressBar mProgressBar;

	private Button mActionButton;

	private View mActionContainer;

	/**
	 * Set when an append of random attacks starts and cleared in its callback, so repeated taps do
	 * not start overlapping appends.
	 */
	private boolean mLoading;

	private String mGameName;

	private String mGameMessage;

	private int mGameSessionId;

	private String mSelectedBuddies;

	private String mSelectedGangs;

	/**
	 * True while a send or accept call is running; it also blocks tab switching so the checked
	 * positions stay tied to the list being submitted.
	 */
	private boolean mSendingRequest;

	/**
	 * When true the user answers the existing game mGameSessionId instead of creating one; this
	 * changes the final button label and which server call is made.
	 */
	private boolean isResponse;

	private ActionBar mActionBar;

	private View mShadowView;

	private View mHeader;

	private Button mAttackListButton;

	private Button mRandomButton;

	/**
	 * Marks the active tab; load callbacks read it to ignore results for a tab the user has left.
	 */
	private boolean isRandomSelected;

	private List<AttackListItem> mRandomList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mGameFormat is dereferenced just below and in onCreateView, so the host must supply
		// these arguments.
		if (getArguments() != null) {
			mGameFormat = getArguments().getParcelable("game_format");
			mSubjectKey = getArguments().getInt("subject_key");
			mStandardKey = getArguments().getInt("standard_key");
			mGameSessionId = getArguments().getInt("game_id");
			mGameName = getArguments().getString("game_name");
			mGameMessage = getArguments().getString("game_message");
			mSelectedBuddies = getArguments().getString("buddies_keys");
			mSelectedGangs = getArguments().getString("gang_keys");
			isResponse = getArguments().getBoolean("is_response");
		}
		// The cast requires an ActionBarActivity host; the bar is tinted with the game format
		// colour, like the header and action button.
		mActionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		if(mActionBar != null) {
			mActionBar.setBackgroundDrawable(new ColorDrawable(mGameFormat.color));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading starts here rather than in onCreate because it needs the progress bar, text view
		// and list view created in onCreateView.
		startLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_attack_selection, container, false);
		mActionContainer = view.findViewById(R.id.action_button_container);
		// The header, shadow and button container stay hidden until ensureList reveals them when
		// the first content arrives.
		mActionContainer.setVisibility(View.INVISIBLE);
		mHeader = view.findViewById(R.id.header);
		mHeader.setVisibility(View.GONE);
		mHeader.setBackgroundColor(mGameFormat.color);
		mShadowView = view.findViewById(R.id.bottom_shadow);
		mShadowView.setVisibility(View.GONE);
		mActionButton = (Button) view.findViewById(R.id.action_button);
		mActionButton.setText(getString(R.string.action_send_game_request));
		mActionButton.setBackgroundColor(mGameFormat.color);
		mProgressBar = (ProgressBar) view.findViewById(android.R.id.progress);
		mProgressBar.setVisibility(View.GONE);
		mTextView = (TextView) view.findViewById(android.R.id.empty);
		mTextView.setVisibility(View.GONE);
		mAttackListButton = (Button) view.findViewById(R.id.btnAttackList);
		mRandomButton = (Button) view.findViewById(R.id.btnRandom);
		// Once the button has been laid out its height is known. The listener removes itself so
		// the extra bottom padding is added only once, on top of the padding set in onViewCreated,
		// which lets the last rows scroll clear of the button.
		mActionButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mActionButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				getListView().setPadding(getListView().getPaddingLeft(), getListView().getPaddingTop(),
						getListView().getPaddingRight(),
						getListView().getPaddingBottom() + mActionButton.getHeight());
			}
		});
		mAttackListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the already active tab, or during a submission, is ignored; otherwise
				// the cached list is shown, or reloaded if none exists.
				if (isRandomSelected && !mSendingRequest) {
					isRandomSelected = false;
					selectAttackListButton();
					if (mAttackList == null) {
						startLoading();
					} else {
						setContent(mAttackList);
					}
				}
			}
		});
		mRandomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isRandomSelected && !mSendingRequest) {
					isRandomSelected = true;
					selectRandomButton();
					if (mRandomList == null) {
						startLoadingRandom(false);
					} else {
						setContent(mRandomList);
					}
				}
			}
		});
		selectAttackListButton();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
		// Together with setClipToPadding(false), this lets rows scroll into the padded edges
		// instead of being cut at them.
		getListView().setPadding(padding, padding, padding, padding);
		getListView().setClipToPadding(false);
		getListView().setCacheColorHint(0);
		getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.padding_medium));
		// Multiple choice mode makes the list view keep the checked positions that
		// getSelectedItemsCount and getSelectedItems read.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The list view has already toggled this row's check state, so the count read here
		// includes the click.
		updateActionButton();
	}

	/**
	 * The list is made INVISIBLE rather than GONE, so it keeps its layout space while the spinner
	 * and message show.
	 */
	private void showLoadingMessage(String msg) {
		mProgressBar.setVisibility(View.VISIBLE);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText(msg);
		getListView().setVisibility(View.INVISIBLE);
	}

	private void showMessage(String msg) {
		mProgressBar.setVisibility(View.GONE);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText(msg);
		getListView().setVisibility(View.INVISIBLE);
	}

	private void showContent() {
		mProgressBar.setVisibility(View.GONE);
		mTextView.setVisibility(View.GONE);
		getListView().setVisibility(View.VISIBLE);
	}

	private void selectAttackListButton() {
		mAttackListButton.setBackgroundResource(R.drawable.attack_selection_button_bg_selected);
		mRandomButton.setBackgroundResource(R.drawable.attack_selection_button_bg_normal);
	}

	private void selectRandomButton() {
		mRandomButton.setBackgroundResource(R.drawable.attack_selection_button_bg_selected);
		mAttackListButton.setBackgroundResource(R.drawable.attack_selection_button_bg_normal);
	}

	/**
	 * Reveals the header, shadow and action button once any list has arrived; called by setContent
	 * before the empty or content state is chosen.
	 */
	private void ensureList() {
		mProgressBar.setVisibility(View.GONE);
		mHeader.setVisibility(View.VISIBLE);
		mShadowView.setVisibility(View.VISIBLE);
		mActionContainer.setVisibility(View.VISIBLE);
		getListView().setBackgroundColor(Color.rgb(240, 240, 240));
		mActionBar.setElevation(0);
	}

	/**
	 * Three states. If the list holds fewer cards than maxQuestions, the button offers to append
	 * random attacks. Otherwise it tells the user how many to check or uncheck, with no click
	 * action. Only when the count matches exactly does it submit. Example with maxQuestions 10 and
	 * 12 items: 7 checked shows select 3, 12 checked shows unselect 2, and 10 checked enables
	 * submission.
	 */
	private void updateActionButton() {
		if (getListAdapter().getCount() < mGameFormat.maxQuestions) {
			mActionButton.setText("Generate random attacks");
			mActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!mLoading) {
						// Set before the task starts; the random-load callback clears it whether
						// or not the response is used.
						mLoading = true;
						startLoadingRandom(true);
					}
				}
			});
		} else {
			int selected = getSelectedItemsCount();
			if (selected < mGameFormat.maxQuestions) {
				int diff = mGameFormat.maxQuestions - selected;
				mActionButton.setText(String.format(getString(R.string.select_n_attacks), diff));
				mActionButton.setOnClickListener(null);
			} else if (selected > mGameFormat.maxQuestions) {
				int diff = selected - mGameFormat.maxQuestions;
				mActionButton.setText(String.format(getString(R.string.unselect_n_attacks), diff));
				mActionButton.setOnClickListener(null);
			} else {
				mActionButton.setText(isResponse ? R.string.action_start_game : R.string.action_send_game_request);
				mActionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!mSendingRequest) {
							// Set before the call so a second tap before the response does
							// nothing; both result callbacks clear it.
							mSendingRequest = true;
							if (isResponse) {
								acceptGameRequest();
							} else {
								sendGameRequest();
							}
						}
					}
				});
			}
		}
	}

	private void setContent(List<AttackListItem> content) {
		ensureList();
		// An empty list still gets an adapter below, so updateActionButton sees a count of 0 and
		// offers random attacks.
		if (content.isEmpty()) {
			showMessage(getString(R.string.empty_new_game_attack_list));
		} else {
			showContent();
		}
		setListAdapter(new AttackSelectionAdapter(getActivity(), 0, content));
		updateActionButton();
	}

	private void startLoading() {
		showLoadingMessage(getString(R.string.loading));
		ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.ATTACK_LIST,
				getActivity(),
				new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

					@Override
					public void onTaskFinished(String response) {
						// The result is dropped if the fragment is detached or the user has moved
						// to the random tab; error responses are recognised by comparing against
						// the client's error codes turned into strings.
						if (getActivity() != null && !isRandomSelected) {
							mProgressBar.setVisibility(View.GONE);
							if (TextUtils.isEmpty(response) || response.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))
									|| response.equals(String.valueOf(DelphiClient.NOT_CONNECTED))) {
								// On failure the adapter is cleared and only the error message
								// shows; the action button keeps its previous state.
								setListAdapter(null);
								showMessage(getString(R.string.alert_dialog_message_error));
							} else {
								mAttackList = new AttackListItemBuilder().parseXML(response);
								setContent(mAttackList);
							}
						}
					}
				});
		task.execute(String.valueOf(mGameFormat.id), String.valueOf(mSubjectKey), String.valueOf(mStandardKey));
	}

	private void startLoadingRandom(final boolean append) {
		// Captures the tab at request time, so the appended cards land in the list that asked for
		// them even if the user switches tabs before the response.
		final boolean toRandom = isRandomSelected;
		showLoadingMessage(getString(R.string.loading));
		ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.RANDOM_ATTACK_LIST,
				getActivity(),
				new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
					@Override
					public void onTaskFinished(String response) {
						if (getActivity() != null) {
							mLoading = false;
							// A plain random load is dropped once the user has switched back to the attack list
							if (append || isRandomSelected) {
								mProgressBar.setVisibility(View.GONE);
								if (TextUtils.isEmpty(response) || response.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))
										|| response.equals(String.valueOf(DelphiClient.NOT_CONNECTED))) {
									setListAdapter(null);
									showMessage(getString(R.string.alert_dialog_message_error));
								} else {
									List<AttackListItem> items = new AttackListItemBuilder().parseXML(response);
									// Appended cards join the list of the tab that asked for them;
									// the attack list is created here if the first load has not
									// produced it. The combined list is then shown.
									if (append && !toRandom) {
										if (mAttackList == null) {
											mAttackList = new ArrayList<AttackListItem>();
										}
										mAttackList.addAll(items);
									} else if (append && mRandomList != null) {
										mRandomList.addAll(items);
									} else {
										mRandomList = items;
									}
									// Example: 9 attack-list cards, append on that tab, 6 cards
									// returned; mAttackList becomes 15 cards and is shown again.
									setContent(append && !toRandom ? mAttackList : mRandomList);
								}
							}
						}
					}
				});
		// The second argument is the card count: 15 for a fresh load, or for an append 15 minus
		// the size of the active tab's list (0 if none). Unlike startLoading, the count comes
		// between the format id and the subject key.
		task.execute(String.valueOf(mGameFormat.id), String.valueOf(append ? MAX_CARDS_COUNT - (toRandom ? (mRandomList != null ? mRandomList.size() : 0) : (mAttackList != null ? mAttackList.size() : 0)) : MAX_CARDS_COUNT), String.valueOf(mSubjectKey), String.valueOf(mStandardKey));
	}

	/**
	 * Only true entries are counted, because the sparse array can still hold positions that were
	 * checked and then unchecked.
	 */
	private int getSelectedItemsCount() {
		int selected = 0;
		SparseBooleanArray arr = getListView().getCheckedItemPositions();
		for (int i = 0; i < arr.size(); ++i) {
			if (arr.valueAt(i)) {
				selected++;
			}
		}
		return selected;
	}

	/**
	 * Returns the card keys of the checked rows joined by commas, in ascending position order,
	 * with the trailing comma removed; returns an empty string when no position was ever recorded.
	 */
	private String getSelectedItems() {
		String result = "";
		SparseBooleanArray arr = getListView().getCheckedItemPositions();
		if (arr.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < arr.size(); ++i) {
				if (arr.valueAt(i)) {
					// keyAt gives the list position, which is mapped through the current adapter
					// to its card.
					AttackListItem attackListItem = (AttackListItem) getListAdapter().getItem(arr.keyAt(i));
					builder.append(attackListItem.cardKey).append(",");
				}
			}
			result = builder.deleteCharAt(builder.length() - 1).toString();
		}
		return result;
	}

	private void sendGameRequest() {
		showLoadingMessage(getString(R.string.lm_sending_game_request));
		ServerCallTask serverCallTask = new ServerCallTask(ServerCallTask.SEND_GAME_REQUEST, getActivity(),
				new NetworkTask.OnTaskFinishedListener() {
					@Override
					public void onTaskFinished(int response) {
						if (getActivity() != null) {
							mSendingRequest = false;
							// A negative response means failure: the list is shown again for a
							// retry. Otherwise the activity closes.
							if (response < 0) {
								showContent();
								Toast.makeText(getActivity(), getString(R.string.error_sending_game_request), Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(getActivity(), getString(R.string.success_sending_game_request), Toast.LENGTH_LONG).show();
								getActivity().finish();
							}
						}
					}
				});
		// A null message is sent as an empty string; the buddy and gang key strings are passed as
		// received in the arguments.
		serverCallTask.execute(String.valueOf(mGameFormat.id), String.valueOf(mSubjectKey), String.valueOf(mStandardKey), mGameName, mGameMessage == null ? "" : mGameMessage, mSelectedBuddies, mSelectedGangs, getSelectedItems());
	}

	private void acceptGameRequest() {
		showLoadingMessage(getString(R.string.lm_starting_game));
		ServerCallTask serverCallTask = new ServerCallTask(ServerCallTask.ACCEPT_GAME_REQUEST, getActivity(),
				new NetworkTask.OnTaskFinishedListener() {
					@Override
					public void onTaskFinished(int response) {
						if (getActivity() != null) {
							mSendingRequest = false;
							if (response < 0) {
								showContent();
								Toast.makeText(getActivity(), getString(R.string.error_sending_game_request), Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(getActivity(), getString(R.string.success_starting_game), Toast.LENGTH_LONG).show();
								// RESULT_OK lets the calling activity tell that the game was
								// started.
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}
						}
					}
				});
		// The session id, the accept flag and the comma-joined card keys are sent.
		serverCallTask.execute(String.valueOf(mGameSessionId), String.valueOf(true), getSelectedItems());
	}

	private class AttackSelectionAdapter extends ArrayAdapter<AttackListItem> {

		/**
		 * Indexed by subjectKey modulo its length, so with these 10 colours, subjects 3 and 13
		 * share a colour.
		 */
		private final int[] RES_COLOR = new int[]{R.color.mypack_color1, R.color.mypack_color2,
				R.color.mypack_color3, R.color.mypack_color4, R.color.mypack_color5, R.color.mypack_color6,
				R.color.mypack_color7, R.color.mypack_color8, R.color.pie_item_correct, R.color.pie_item_incorrect};

		public AttackSelectionAdapter(Context context, int resource, List<AttackListItem> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view without a tag gets a new holder built from its existing children
			// instead of being inflated again.
			ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
			if (holder == null) {
				if (convertView == null) {
					convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.attack_selection_item, parent, false);
				}
				holder = new ViewHolder();
				holder.mImageView = (AugmentedImageView) convertView.findViewById(R.id.imageview);
				holder.mTextView = (TextView) convertView.findViewById(R.id.textview);
				holder.mButton = (TextView) convertView.findViewById(R.id.button);
				convertView.setTag(holder);
			}
			final AttackListItem item = getItem(position);
			holder.mTextView.setText(Html.fromHtml(item.text));
			holder.mImageView.setMaskedBackgroundColor(getResources().getColor(RES_COLOR[item.subjectKey % RES_COLOR.length]));
			// MCQ_IMAGE cards get the image icon; other cards get the image-and-text icon if they
			// have an attachment, otherwise the plain icon.
			holder.mImageView.setImageResource(
					item.cardType == QuizCard.Type.MCQ_IMAGE ? R.drawable.ic_qc_image : (!item.hasAttachment ? R.drawable.ic_qc_normal : R.drawable.ic_qc_image_text));
			// The listener is set again on every bind because recycled rows would otherwise open
			// the card of an earlier row; it passes the card and pack keys to ViewCardActivity.
			holder.mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(v.getContext(), ViewCardActivity.class);
					i.putExtra("card_key", item.cardKey);
					i.putExtra("pack_key", item.packKey);
					v.getContext().startActivity(i);
				}
			});
			return convertView;
		}

		private class ViewHolder {
			private AugmentedImageView mImageView;
			private TextView mTextView;
			private TextView mButton;
		}
	}
}
