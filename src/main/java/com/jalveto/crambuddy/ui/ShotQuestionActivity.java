/*
 * Presents one quiz card that another player sent, times the answer, and hands the result to a
 * dialog that submits it. onCreate reads the intent and fetches the card details. An image card
 * may first need its picture downloaded. The card fragment is then shown, and the timer starts if
 * the card has a time limit. Fragment and dialog callbacks update the shared state (selectedAns,
 * isPassEnabled, hasAnswered, elapsedMillis) that the submit dialogs read and that decides how the
 * activity finishes. A second mode (REQUEST_ANSWERED_CODE) only replays a card that was already
 * answered, showing the sender's choice.
 */
package com.jalveto.crambuddy.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.jalveto.crambuddy.CardPackHeader;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.FTPDownloadTask;
import com.jalveto.crambuddy.GetCardDetailsTask;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ShoutsArrayAdapter;
import com.jalveto.crambuddy.SoundManager;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.builder.CardBuilder;
import com.jalveto.crambuddy.customview.timerview.AbstractTimerView;
import com.jalveto.crambuddy.customview.timerview.LinearTimerView;
import com.jalveto.crambuddy.db.ShoutsTableAdapter;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.ui.cards.common.UnSupportedCardFragment;
import com.jalveto.crambuddy.ui.cards.quiz.BaseMCQQuizCardFragment;
import com.jalveto.crambuddy.ui.dailog.ShotQuestionAnsweredDialog;
import com.jalveto.crambuddy.ui.dailog.UploadAnswerDialogFragment;
import com.jalveto.crambuddy.ui.utils.CardUtils;
import com.jalveto.crambuddy.utils.ContentUtils;
import com.jalveto.crambuddy.utils.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShotQuestionActivity extends TrackedFragmentActivity implements
		OnQuizCardEventListener, UploadAnswerDialogFragment.OnUploadAnswerListener,
		ShotQuestionAnsweredDialog.ShotQuestionAnsweredListener,
		UnSupportedCardFragment.OnUnsupportedCardEventListener,
		BaseMCQQuizCardFragment.OnAnswerEventListener,
		GameAttackDialogFragment.OnGameAttackDialogEventListener {

	private static final String TAG = ShotQuestionActivity.class
			.getSimpleName();
	/**
	 * Shared by every slide of the answer layout that GlobalLayoutListener starts.
	 */
	private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
	/**
	 * Set once a playable card is on screen. It then blocks Back for shoot requests and lets
	 * onPause count elapsed time.
	 */
	private boolean exitDisabled;
	/**
	 * Created once in init: a GameAttackDialogFragment in game-attack mode, otherwise an
	 * UploadAnswerDialogFragment. Its getDialog() being null is used throughout as "no submit
	 * dialog is open".
	 */
	private DialogFragment mDialogFragment;
	/**
	 * Start of the current timing window. It is reset on resume, after the question flip and after
	 * a dialog is dismissed, and closed into elapsedMillis.
	 */
	private long startTime;
	/**
	 * True once a submit attempt has finished, whether it succeeded or failed. After that, pause
	 * and resume stop touching the timer and elapsed time.
	 */
	private boolean hasAnswered;
	private int requestCode;
	private long shoutKey, cardKey, fromKey;
	private int avatarId;
	/**
	 * One-based option index, with 0 for none. For example, 2 means options.get(1), and in
	 * answered mode 0 shows the surrender text.
	 */
	private int selectedAns;
	private String fromCrammmerName;
	private TextView tvMessage;
	private ProgressBar mLoadingProgressBar;
	private Button btnRetry;
	/**
	 * Answer time summed over timing windows. For example, resuming at 1000 ms and opening the
	 * dialog at 4000 ms adds 3000.
	 */
	private long elapsedMillis;
	private ImageButton ivAction;
	private QuizCard mQuizCard;
	private boolean mIsGameAttack;
	private int mGameDetailId;
	private long packKey;
	private String qAdUrl;
	private String oAdUrl;

	private View mAnswerLayout;
	private LinearTimerView mTimerView;
	private SoundManager mSoundManager;
	/**
	 * Nulled in onDestroy, so asynchronous task, sound and timer callbacks that arrive later
	 * return without touching views.
	 */
	private ShotQuestionActivity mInstance;
	private boolean isSoundEnabled;
	/**
	 * Stream indices returned by SoundManager.playSound. A value of -1 means no stream is held.
	 */
	private int timerSoundIndex = -1;
	private int finishingSoundIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init must run before getQuizCard, because the fetch needs the keys and the message views
		// that init sets up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shot_question);
		mInstance = this;

		init();
		getQuizCard();
	}

	private void init() {
		getDataFromIntent();

		// Sets a default result so that leaving before any submit reports the game attack as
		// cancelled. Later callbacks overwrite it.
		if (mIsGameAttack) {
			setResult(RESULT_CANCELED);
		}

		CardPackHeader cpHeader = (CardPackHeader) findViewById(R.id.cpHeader);
		cpHeader.setBgDrawable(Utils.getHeaderDawable(getResources(), 0));

		// One instance is reused for every submit attempt, so its arguments bundle carries over
		// between shows.
		mDialogFragment = mIsGameAttack ? new GameAttackDialogFragment()
				: new UploadAnswerDialogFragment();

		tvMessage = (TextView) findViewById(R.id.tvMessage);
		mLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		btnRetry = (Button) findViewById(R.id.btnRetry);
		btnRetry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getQuizCard();
			}
		});

		ivAction = (ImageButton) findViewById(R.id.ivAction);
		mTimerView = (LinearTimerView) findViewById(R.id.timerView);
		ivAction.setOnClickListener(mActionOnClickListener);

		// A game-attack shoot where passing is not allowed starts with no action button.
		// onQuizCardOptionFlipStart shows it again once the options flip.
		if (mIsGameAttack && !isPassEnabled && requestCode == ShoutsArrayAdapter.REQUEST_SHOOT_CODE) {
			ivAction.setVisibility(View.GONE);
		}

		initSoundManager();
	}

	private void initTimerView() {
		ThemeUtils.applyTheme(mTimerView, getResources());
		mTimerView.setOnStartListener(mTimerStartListener);
		mTimerView.setOnPauseListener(mTimerPausedListener);
		mTimerView.setOnStopListener(mTimerStopListener);
		mTimerView.setOnFinishedListener(mTimerFinishedListener);
	}

	private void initSoundManager() {
		mSoundManager = new SoundManager(mInstance);
		// The "soundenable" preference defaults to on. When it is off, nothing is loaded and every
		// play path returns early.
		isSoundEnabled = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getBoolean("soundenable", true);

		// initialize and load resources only if sound is enabled
		if (isSoundEnabled) {
			mSoundManager.loadSound();

			// Handles a timer that started before sample 3 finished loading. When that sample
			// completes while the timer is in state 1 and no stream index above zero is held, the
			// looping playback starts here.
			mSoundManager
					.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

						@Override
						public void onLoadComplete(SoundPool soundPool,
								int sampleId, int status) {

							if (mInstance == null || timerSoundIndex > 0)
								return;

							if (soundPool == null)
								return;

							// only the timer tick sound starts playback here
							if (sampleId != mSoundManager.getSampleId(3))
								return;

							if (mTimerView == null
									|| mTimerView.getState() != 1) {
								return;
							}

							timerSoundIndex = mSoundManager.playSound(3, true);
						}
					});
		}
	}

	/**
	 * Keys are read as int extras and widened to long. A missing card or sender key stays -1,
	 * which makes getQuizCard show the error view instead of fetching.
	 */
	private void getDataFromIntent() {
		Intent data = getIntent();
		requestCode = data.getIntExtra("requestCode", -1);
		shoutKey = data.getIntExtra("shoutKey", -1);
		cardKey = data.getIntExtra("cardKey", -1);
		fromKey = data.getIntExtra("fromKey", -1);
		avatarId = data.getIntExtra("avatarId", 0);
		selectedAns = data.getIntExtra("selectedAns", 0);
		fromCrammmerName = data.getStringExtra("fromCrammerName");

		mIsGameAttack = data.getBooleanExtra("is_game_attack", false);
		mGameDetailId = data.getIntExtra("game_detail_id", 0);
		// Overwrites the field's initializer. While this stays true the player can still pass, and
		// the submit dialogs then receive selected_ans 0.
		isPassEnabled = data.getBooleanExtra("pass_enabled", true);
	}

	private void showLoadingMessage() {
		findViewById(R.id.rlContent).setVisibility(View.GONE);
		findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
		tvMessage.setText(R.string.getting_shout);
		btnRetry.setVisibility(View.GONE);
		mLoadingProgressBar.setVisibility(View.VISIBLE);
	}

	private void hideLoadingMessage() {
		findViewById(R.id.rlContent).setVisibility(View.VISIBLE);
		findViewById(R.id.messageLayout).setVisibility(View.GONE);
	}

	private void showErrorMessage() {
		findViewById(R.id.rlContent).setVisibility(View.GONE);
		findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
		tvMessage.setText(R.string.alert_dialog_message_error);
		btnRetry.setVisibility(View.VISIBLE);
		mLoadingProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		// Pauses a state-1 timer so that background time does not count against the limit.
		super.onPause();

		if (mTimerView != null
				&& mTimerView.getState() == 1) {
			mTimerView.pause();
		}

		// exitDisabled is set once a playable card shows, so time spent loading is not counted.
		if (exitDisabled && !hasAnswered && mDialogFragment.getDialog() == null) {
			elapsedMillis += System.currentTimeMillis() - startTime;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts a timer left in state 2 only when the player has not answered and no submit
		// dialog is covering the card. startTime is reset unconditionally so the next window
		// starts now.
		if (!hasAnswered && mTimerView != null
				&& mTimerView.getState() == 2
				&& mDialogFragment.getDialog() == null) {
			mTimerView.start();
		}
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the SoundPool resources, then clears mInstance so pending callbacks bail out.
		if (mSoundManager != null)
			mSoundManager.release();
		mInstance = null;
	}

	@Override
	public void onBackPressed() {
		// For shoot requests, Back is allowed and reports RESULT_OK only until a playable card has
		// appeared. After that, the player must answer or pass.
		if (requestCode == ShoutsArrayAdapter.REQUEST_SHOOT_CODE) {
			if (!exitDisabled) {
				setResult(RESULT_OK);
				super.onBackPressed();
			} else {
				Toast.makeText(this,
						"Please answer the question to exit",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Also serves as the retry action. Each call shows the loading view and starts a new
	 * GetCardDetailsTask.
	 */
	private void getQuizCard() {
		showLoadingMessage();

		// Both keys must be positive. The default of -1 for missing extras lands in the error
		// view, which offers retry.
		if (cardKey > 0 && fromKey > 0) {
			GetCardDetailsTask cardDetailsTask = new GetCardDetailsTask(
					mInstance, mCardFetchedListener);
			cardDetailsTask.execute(cardKey);
		} else {
			showErrorMessage();
		}
	}

	private GetCardDetailsTask.OnCardsFetchedListener mCardFetchedListener = new GetCardDetailsTask.OnCardsFetchedListener() {

		// Only the first returned record is used. A null or empty array shows the error view with
		// retry.
		@Override
		public void onCardsFetched(DSProxy.TServerMethods1.GetCardDetailsVer4Returns[] results) {
			if (mInstance == null)
				return;

			hideLoadingMessage();

			if (results == null || results.length == 0 || results[0] == null) {
				showErrorMessage();
				return;
			}

			DSProxy.TServerMethods1.GetCardDetailsVer4Returns result = results[0];

			// packKey must be set before getQuizCardImage and getFragmentArgs, which both build
			// the pack image directory from it.
			packKey = result.iPackKey;

			mQuizCard = CardBuilder.createQuizCard(result, cardKey);

			// Takes the first QAD entry as the question ad. The option ad reuses that name with
			// its first three characters replaced by OAD, so an image named QADx.jpg gives
			// OADx.jpg.
			if (!TextUtils.isEmpty(result.sAdImages)) {
				List<String> adImages = XMLParser.parseString(
						result.sAdImages.trim(), "QAD");
				if (!adImages.isEmpty()) {
					String image = adImages.get(0);
					qAdUrl = "http://content.example/images/cb_adimages" + File.separator
							+ image;
					oAdUrl = "http://content.example/images/cb_adimages" + File.separator
							+ "OAD" + image.substring(3);
				}
			}

			// Image questions and cards with attachment type 1 need a local picture first. Every
			// other card is shown immediately.
			if (mQuizCard.type == QuizCard.Type.MCQ_IMAGE
					|| mQuizCard.attachmentType == 1) {
				getQuizCardImage();
			} else {
				showCardFragment();
			}

			CardPackHeader cpHeader = (CardPackHeader) findViewById(R.id.cpHeader);
			cpHeader.setTitle(result.sSubjectName);
			cpHeader.setPackName(result.sChapterName + " - "
					+ result.sPackName);

			// Clears the header logo's click action and shows the info view.
			View v = cpHeader.findViewById(R.id.btnLogo);
			v.setOnClickListener(null);

			v = cpHeader.findViewById(R.id.tvInfo);
			v.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * The file name is the trimmed question text for MCQ_IMAGE cards, otherwise the attachment
	 * name. The file is cached per pack under PACK_IMG_DIR/quiz/<padded pack key>, the same
	 * directory passed to the fragment as pack_dir.
	 */
	private void getQuizCardImage() {
		String imageName = null;

		if (mQuizCard.type == QuizCard.Type.MCQ_IMAGE) {
			imageName = mQuizCard.question.trim();
		} else {
			imageName = mQuizCard.attachmentName;
		}

		File packDir = new File(ContentUtils.PACK_IMG_DIR + "/quiz",
				Utils.padLeft(packKey));
		if (!packDir.exists())
			packDir.mkdirs();
		File imageFile = new File(packDir, imageName);
		// A cached file is shown at once. Otherwise the single file is downloaded from
		// quiz/packs/<padded pack key> into packDir, and mImageDownloadCompleteListener continues.
		if (!imageFile.exists()) {
			CustomLog.d(TAG, "Image file: " + imageName + " doesn't exists");

			showLoadingMessage();

			ArrayList<String> files = new ArrayList<String>();
			files.add(imageName);

			FTPDownloadTask imgDownloadTask = new FTPDownloadTask(
					mInstance, mImageDownloadCompleteListener, false);
			imgDownloadTask.setFilesToDownload(files);
			imgDownloadTask.execute("quiz/packs/"
					+ Utils.padLeft(packKey),
					packDir.getAbsolutePath());
		} else {
			showCardFragment();
		}
	}

	private final NetworkTask.OnTaskFinishedListener mImageDownloadCompleteListener = new NetworkTask.OnTaskFinishedListener() {

		@Override
		public void onTaskFinished(int resultCode) {
			if (mInstance == null)
				return;

			hideLoadingMessage();

			// Result code 0 means the download succeeded. Any other code shows the error view,
			// whose retry refetches the whole card.
			if (resultCode == 0) {
				showCardFragment();
			} else {
				showErrorMessage();
			}
		}
	};

	private void showCardFragment() {
		if (mInstance == null)
			return;

		// Set theme specific background
		findViewById(R.id.parent).setBackgroundDrawable(
				ThemeUtils.getBackground(getResources()));

		// CardUtils picks the fragment class for the card type. commitAllowingStateLoss lets the
		// replace go through even if this runs after the activity state was saved, since it is
		// called from asynchronous callbacks.
		Fragment nextFragment = CardUtils.getFragment(mQuizCard);
		nextFragment.setArguments(getFragmentArgs(mQuizCard));
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction().setCustomAnimations(
						R.anim.view_transition_in_left,
						R.anim.view_transition_out_right);
		fragmentTransaction.replace(R.id.container, nextFragment);
		fragmentTransaction.commitAllowingStateLoss();

		// Answered mode has no timer or action button and shows who answered what. Unsupported
		// cards hide both controls and do not set exitDisabled, so Back still works.
		if (requestCode == ShoutsArrayAdapter.REQUEST_ANSWERED_CODE) {
			ivAction.setVisibility(View.GONE);
			mTimerView.setVisibility(View.GONE);
			showAnswerLayout();
		} else if (mQuizCard.type == QuizCard.Type.UNSUPPORTED) {
			mTimerView.setVisibility(View.GONE);
			ivAction.setVisibility(View.GONE);
		} else {
			// timeToAnswer is in seconds. For example, 30 gives a 30000 ms interval and a 29000 ms
			// repeating interval, whose listener plays sample 4.
			if (mQuizCard.timeToAnswer > 0) {
				initTimerView();
				mTimerView.setVisibility(View.VISIBLE);
				mTimerView
						.setInterval(mQuizCard.timeToAnswer * 1000);
				mTimerView.setRepeatingInterval(
						(mQuizCard.timeToAnswer - 1) * 1000,
						mTimerRepeatingIntervalListener);
			} else {
				mTimerView.setVisibility(View.GONE);
			}

			if (mIsGameAttack && !isPassEnabled && requestCode == ShoutsArrayAdapter.REQUEST_SHOOT_CODE) {
				ivAction.setVisibility(View.GONE);
			} else {
				ivAction.setVisibility(View.VISIBLE);
			}
			// From here on, Back is blocked for shoot requests and onPause starts accumulating
			// time.
			if (!exitDisabled) {
				exitDisabled = true;
			}
		}
	}

	private Bundle getFragmentArgs(QuizCard card) {

		Bundle bundle = new Bundle();
		bundle.putParcelable("quizcard", card);
		bundle.putBoolean("auto_flip", true);
		String pack_dir = ContentUtils.PACK_IMG_DIR + "/quiz"
				+ File.separator + Utils.padLeft(packKey);
		bundle.putString("pack_dir", pack_dir);

		// Put ad urls in bundle only when both are available
		if (qAdUrl != null && oAdUrl != null) {
			bundle.putString("question_ad_url", qAdUrl);
			bundle.putString("option_ad_url", oAdUrl);
		}

		return bundle;
	}

	/**
	 * Reuses any existing arguments and overwrites each key. selected_ans is 0 while passing is
	 * still enabled, and is_correct compares the raw selection with the card's answer.
	 */
	private void showUploadAnswerFragment() {
		Bundle bundle = mDialogFragment.getArguments();
		if (bundle == null)
			bundle = new Bundle();
		bundle.putLong("card_key", cardKey);
		bundle.putLong("from_key", fromKey);
		bundle.putLong("shout_key", shoutKey);
		bundle.putLong("elapsed_millis", elapsedMillis);
		bundle.putInt("selected_ans", isPassEnabled ? 0 : selectedAns);
		bundle.putBoolean("is_correct", selectedAns == mQuizCard.answer);

		mDialogFragment.setArguments(bundle);
		mDialogFragment.show(getSupportFragmentManager(),
				"upload_answer_dialog");
	}

	/**
	 * The dialog cannot be cancelled by Back or an outside touch. onShotQuestionDialogDismissed
	 * finishes the activity.
	 */
	private void showShotQuestionAnsweredFragment() {
		Bundle bundle = new Bundle();
		bundle.putLong("elapsed_millis", elapsedMillis);
		bundle.putBoolean("is_correct", selectedAns == mQuizCard.answer);

		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();

		ShotQuestionAnsweredDialog dialogFragment = new ShotQuestionAnsweredDialog();
		dialogFragment.setArguments(bundle);
		dialogFragment.setCancelable(false);
		dialogFragment.show(ft, "question_attemp_dialog");
	}

	/**
	 * Game-attack counterpart of showUploadAnswerFragment. It sends the game detail id instead of
	 * the sender and shout keys, under the same dialog tag.
	 */
	private void showGameAttackDialogFragment() {
		Bundle bundle = mDialogFragment.getArguments();
		if (bundle == null)
			bundle = new Bundle();
		bundle.putLong("card_key", cardKey);
		bundle.putLong("elapsed_millis", elapsedMillis);
		bundle.putInt("selected_ans", isPassEnabled ? 0 : selectedAns);
		bundle.putBoolean("is_correct", selectedAns == mQuizCard.answer);
		bundle.putInt("game_detail_id", mGameDetailId);

		mDialogFragment.setArguments(bundle);
		mDialogFragment.show(getSupportFragmentManager(),
				"upload_answer_dialog");
	}

	/**
	 * Fills the answered-mode panel with the sender's avatar. A selection above zero shows the
	 * chosen option in green if it matches the answer and red if not, and 0 shows the surrender
	 * text.
	 */
	private void showAnswerLayout() {
		mAnswerLayout = findViewById(R.id.answerLayout);
		mAnswerLayout.setVisibility(View.VISIBLE);
		ImageView ivAvatar = (ImageView) mAnswerLayout
				.findViewById(R.id.avatar);
		ivAvatar.setImageDrawable(new ThemeProvider(mInstance)
				.getBuddyAvatar(avatarId));
		if (selectedAns > 0) {
			TextView tvAnsweringCrammer = (TextView) mAnswerLayout
					.findViewById(R.id.text1);
			tvAnsweringCrammer.setText(fromCrammmerName + " says the answer is:");

			TextView tvAnswer = (TextView) mAnswerLayout
					.findViewById(R.id.text2);
			tvAnswer.setText(Html.fromHtml("<b>"
					+ mQuizCard.options.get(selectedAns - 1) + "</b>"));
			if (mQuizCard.answer == selectedAns)
				tvAnswer.setTextColor(getResources().getColor(
						R.color.cram_green));
			else
				tvAnswer.setTextColor(Color.RED);
		} else {
			((TextView) mAnswerLayout.findViewById(R.id.text1))
					.setText(fromCrammmerName + " has surrendered"
							+ " to this question.");
		}
	}

	@Override
	public void onQuizCardSkipped(QuizCard mCard, int cardIndex) {
	}

	@Override
	public void onQuizCardAnswered(QuizCard mCard, int cardIndex,
			int answer, boolean isCorrect) {
		// Both this callback and onQuizCardOptionSelected keep selectedAns current, so the submit
		// dialogs always read the latest choice.
		selectedAns = answer;
	}

	@Override
	public void onQuizCardShot(QuizCard mCard,
			String selectedFriends, String selectedGangs, int cardIndex,
			boolean isShoot, String msg) {
	}

	@Override
	public void onUnsupportedCardSkipped() {
		this.finish();
	}

	private boolean isPassEnabled = true;

	@Override
	public void onQuizCardQuestionFlipStart(QuizCard card,
			boolean showingFront) {
	}

	@Override
	public void onQuizCardQuestionFlipEnd(QuizCard card, boolean showingFront) {
		// The question flip ends the loading phase of the card, so timing restarts here. Only a
		// timer in state 3 is started, and only for cards with a time limit.
		startTime = System.currentTimeMillis();
		if (mTimerView != null
				&& mTimerView.getState() == 3) {

			if (card.timeToAnswer > 0
					&& mTimerView.getState() != 4) {
				mTimerView.start();
			}
		}
	}

	@Override
	public void onQuizCardOptionFlipStart(QuizCard card, boolean showingFront) {
		// Flipping to the options ends the pass phase. The action button switches icon and is
		// shown, including in a game-attack shoot, where init may have hidden it.
		if (isPassEnabled || (mIsGameAttack && requestCode == ShoutsArrayAdapter.REQUEST_SHOOT_CODE)) {
			isPassEnabled = false;
			ivAction.setImageResource(R.drawable.default_theme_ic_bagit);
			if (ivAction.getVisibility() != View.VISIBLE) {
				ivAction.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onQuizCardOptionFlipEnd(QuizCard card, boolean showingFront) {
	}

	@Override
	public void onQuizCardOptionSelected(QuizCard card, int index) {
		selectedAns = index;
	}

	@Override
	public void onAnswerUploadComplete() {
		hasAnswered = true;
		// The result code is the shout key cast to int, and the local shout row is deleted. A real
		// answer shows the result dialog and sound, while a pass just closes.
		setResult((int) shoutKey);
		new ShoutsTableAdapter(getApplicationContext())
				.deleteShout(shoutKey);
		if (!isPassEnabled) {
			showShotQuestionAnsweredFragment();
			playSound();
		} else {
			finish();
		}
	}

	@Override
	public void onAnswerUploadFailed() {
		// Setting hasAnswered stops later lifecycle calls from restarting the timer or adding time
		// before finish takes effect.
		hasAnswered = true;
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onAnswerUploadDialogDismissed() {
		// Opening the dialog closed the previous timing window, so a new one starts here. A paused
		// timer resumes only if the player still has not answered.
		startTime = System.currentTimeMillis();
		if (!hasAnswered && mTimerView != null
				&& mTimerView.getState() == 2) {
			mTimerView.start();
		}
	}

	@Override
	public void onShotQuestionDialogDismissed() {
		finish();
	}

	private void playSound() {
		if (!isSoundEnabled) {
			return;
		}

		// Sample 1 plays for a correct answer and sample 2 for a wrong one.
		if (selectedAns == mQuizCard.answer) {
			mSoundManager.playSound(1, false);
		} else {
			mSoundManager.playSound(2, false);
		}
	}

	/**
	 * In answered mode, this moves the answer panel to the bottom and collapses the options.
	 * Otherwise it records the choice and opens the submit dialog once, closing the timing window
	 * and pausing the timer first.
	 */
	@Override
	public void onQuestionAnswered(int index) {
		if (requestCode == ShoutsArrayAdapter.REQUEST_ANSWERED_CODE) {
			rearrangeAnswerLayout(false);
			hideOptions();
		} else {
			selectedAns = index;

			if (mDialogFragment.getDialog() == null) {
				elapsedMillis += System.currentTimeMillis() - startTime;
				if (mTimerView != null
						&& mTimerView.getState() == 1) {
					mTimerView.pause();
				}

				if (mIsGameAttack) {
					showGameAttackDialogFragment();
				} else {
					showUploadAnswerFragment();
				}
			}
		}
	}

	@Override
	public void onAnswerShown() {
		// In answered mode, revealing the answer lifts the panel above the options. Revealing the
		// answer also ends the pass phase and hides the action button.
		if (requestCode == ShoutsArrayAdapter.REQUEST_ANSWERED_CODE) {
			rearrangeAnswerLayout(true);
		}
		if (isPassEnabled || (mIsGameAttack && requestCode == ShoutsArrayAdapter.REQUEST_SHOOT_CODE)) {
			isPassEnabled = false;
			ivAction.setVisibility(View.GONE);
		}
	}

	/**
	 * Same submit path as onQuestionAnswered without recording a choice. With passing still
	 * enabled, this sends selected_ans 0.
	 */
	private View.OnClickListener mActionOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mDialogFragment.getDialog() == null) {
				elapsedMillis += System.currentTimeMillis() - startTime;
				if (mTimerView != null
						&& mTimerView.getState() == 1) {
					mTimerView.pause();
				}

				if (mIsGameAttack) {
					showGameAttackDialogFragment();
				} else {
					showUploadAnswerFragment();
				}
			}
		}
	};

	private final AbstractTimerView.OnPauseListener mTimerPausedListener = new AbstractTimerView.OnPauseListener() {

		@Override
		public void onPause(long elapsedMillis) {
			if (mInstance == null)
				return;

			// Pauses the looping stream and any finishing stream without releasing them, so the
			// start listener can resume both.
			if (timerSoundIndex > -1) {
				mSoundManager.pauseSound(timerSoundIndex);
			}
			if (finishingSoundIndex > -1) {
				mSoundManager.pauseSound(finishingSoundIndex);
			}
		}
	};

	private final AbstractTimerView.OnStopListener mTimerStopListener = new AbstractTimerView.OnStopListener() {

		@Override
		public void onStop() {
			if (mInstance == null)
				return;

			// Stops both streams and resets their indices to -1, so the next start plays a fresh
			// loop.
			if (timerSoundIndex > -1) {
				mSoundManager.stopSound(timerSoundIndex);
				timerSoundIndex = -1;
			}
			if (finishingSoundIndex > -1) {
				mSoundManager.stopSound(finishingSoundIndex);
				finishingSoundIndex = -1;
			}
		}
	};

	private final AbstractTimerView.OnFinishedListener mTimerFinishedListener = new AbstractTimerView.OnFinishedListener() {

		@Override
		public void onFinish() {
			if (mInstance == null)
				return;

			// Stops the looping stream when time runs out and tells the player with a toast.
			if (timerSoundIndex > -1) {
				mSoundManager.stopSound(timerSoundIndex);
			}
			Toast.makeText(getApplicationContext(), "Time Expired",
					Toast.LENGTH_SHORT).show();
		}
	};

	private final AbstractTimerView.OnStartListener mTimerStartListener = new AbstractTimerView.OnStartListener() {

		@Override
		public void onStart() {
			if (mInstance == null || !isSoundEnabled)
				return;

			// Resumes a held loop, or starts sample 3 looping and stores its index so the pause
			// and stop listeners can reach it.
			if (timerSoundIndex > -1) {
				mSoundManager.resumeSound(timerSoundIndex);
			} else {
				timerSoundIndex = mSoundManager.playSound(3, true);
			}
			if (finishingSoundIndex > -1) {
				mSoundManager.resumeSound(finishingSoundIndex);
			}
		}
	};

	private AbstractTimerView.RepeatingIntervalListener mTimerRepeatingIntervalListener = new AbstractTimerView.RepeatingIntervalListener() {

		@Override
		public void onInterval(int tickingCount) {
			if (mInstance == null || !isSoundEnabled)
				return;

			// Stores the index so the pause and stop listeners can also control this one-shot
			// sound.
			finishingSoundIndex = mSoundManager.playSound(4, false);
		}
	};

	/**
	 * Records the panel's current Y before changing the layout rule. The listener then animates
	 * from that Y to wherever the next layout pass puts the panel. Rule value 0 removes bottom
	 * alignment and -1 applies it.
	 */
	private void rearrangeAnswerLayout(boolean optionsVisible) {
		GlobalLayoutListener listener = new GlobalLayoutListener();
		listener.setPrevCoordinates(mAnswerLayout.getY());
		mAnswerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				listener);

		if (optionsVisible) {
			CustomLog.d(TAG, " Rearranging on top of options");
			((RelativeLayout.LayoutParams) mAnswerLayout.getLayoutParams()).addRule(
					RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		} else {
			((RelativeLayout.LayoutParams) mAnswerLayout.getLayoutParams()).addRule(
					RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		}
	}

	/**
	 * Collapses the option card toward its top edge over 200 ms. When that finishes, it hides the
	 * card and grows the show-answer button from zero height. It does nothing if either view is
	 * absent.
	 */
	private void hideOptions() {
		final View showAnswerView = findViewById(R.id.llShowAnswer);
		final View optionView = findViewById(R.id.optioncardview);

		if (showAnswerView == null || optionView == null)
			return;

		optionView.setPivotY(0);

		ObjectAnimator anim = ObjectAnimator
				.ofFloat(optionView, "ScaleY", 1, 0).setDuration(200);
		anim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				optionView.setVisibility(View.GONE);
				showAnswerView.setVisibility(View.VISIBLE);

				View view = findViewById(R.id.btnShowAnswer);
				view.setPivotY(0);

				ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY", 0,
						1).setDuration(200);
				anim.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				anim.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		anim.start();
	}

	/**
	 * One-shot layout listener. It removes itself on the first global layout, so the slide runs
	 * once per rearrangement.
	 */
	private class GlobalLayoutListener implements
			ViewTreeObserver.OnGlobalLayoutListener {

		private float prevY;

		public void setPrevCoordinates(float y) {
			prevY = y;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void onGlobalLayout() {
			// removeOnGlobalLayoutListener exists from API 16. Older releases only have the
			// deprecated removeGlobalOnLayoutListener.
			if (com.jalveto.crambuddy.utils.Utils.hasJellyBean()) {
				mAnswerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
						this);
			} else {
				mAnswerLayout.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
			}
			// Animates the panel's y from the position recorded before the rule change to its new
			// laid-out position over 500 ms.
			ObjectAnimator animT = ObjectAnimator.ofFloat(mAnswerLayout, "y",
					prevY, mAnswerLayout.getY()).setDuration(500);
			animT.setInterpolator(mInterpolator);
			animT.start();
		}

	}

	@Override
	public void onGameAttackSubmitted() {
		// Unlike the upload path, the result is always RESULT_OK and no shout row is deleted. A
		// real answer shows the result dialog and sound, while a pass finishes.
		hasAnswered = true;
		setResult(RESULT_OK);
		if (!isPassEnabled) {
			showShotQuestionAnsweredFragment();
			playSound();
		} else {
			finish();
		}
	}

	@Override
	public void onGameAttackSubmissionFailed() {
		hasAnswered = true;
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onGameAttackDialogDismissed() {
		// Mirrors onAnswerUploadDialogDismissed: it starts a new timing window and resumes a
		// paused timer if the player has not answered.
		startTime = System.currentTimeMillis();
		if (!hasAnswered && mTimerView != null
				&& mTimerView.getState() == 2) {
			mTimerView.start();
		}
	}
}
