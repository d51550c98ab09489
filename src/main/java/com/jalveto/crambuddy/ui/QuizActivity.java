/*
 * Runs a quiz pack by swapping one card fragment at a time into a single container, while a
 * QuizPackInfoHandler holds the cards, the current index and a QuizCardState per card key.
 * onCreate reads the subject, unit and pack from the launch intent, parses the pack XML,
 * optionally reloads an unfinished run through QuizPackEventListener, then advances with
 * switchToNextCard; skips, shoots, challenges and the post-answer dialog's next request all lead
 * back to it until the index leaves the pack and the completion fragment appears. Each timed card
 * drives a LinearTimerView whose listeners start, pause and stop the looping and warning sounds.
 * isPassEnabled decides whether the action button skips the card or submits the selected option.
 * Card states are serialized with Gson both into the instance-state bundle and into the JSON
 * handed to the event listener when the user leaves early.
 */
package com.jalveto.crambuddy.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CardPackHeader;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DenActivity;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.PreferenceHandler;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallTask;
import com.jalveto.crambuddy.ShootActivity;
import com.jalveto.crambuddy.SoundManager;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.customview.timerview.AbstractTimerView;
import com.jalveto.crambuddy.customview.timerview.LinearTimerView;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.models.QuizCardState;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.models.packhandlers.QuizPackEventListener;
import com.jalveto.crambuddy.models.packhandlers.QuizPackInfoHandler;
import com.jalveto.crambuddy.ui.cards.common.UnSupportedCardFragment;
import com.jalveto.crambuddy.ui.cards.quiz.BaseMCQQuizCardFragment;
import com.jalveto.crambuddy.ui.cards.quiz.QuizPackCompleteFragment;
import com.jalveto.crambuddy.ui.dailog.PackExitDialogFragment;
import com.jalveto.crambuddy.ui.dailog.RatingDialogFragment;
import com.jalveto.crambuddy.ui.dailog.ShootQuestionDialogFragment;
import com.jalveto.crambuddy.ui.dailog.onPostQuestionAttemptDialogFragment;
import com.jalveto.crambuddy.ui.utils.CardUtils;
import com.jalveto.crambuddy.utils.ContentUtils;
import com.jalveto.crambuddy.utils.ThemeUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows Quiz pack
 */
public class QuizActivity extends TrackedFragmentActivity implements OnQuizCardEventListener,
		UnSupportedCardFragment.OnUnsupportedCardEventListener, RatingDialogFragment.OnPackRatingListener,
		onPostQuestionAttemptDialogFragment.OnPostQuestionEventListener,
		ShootQuestionDialogFragment.ShootMessageDialogListener, PackExitDialogFragment.PackExitListener,
		BaseMCQQuizCardFragment.OnAnswerEventListener {

	private static final String TAG = QuizActivity.class.getSimpleName();

	/**
	 * Key for checking of show answer
	 */
	private final int SHOW_ANS_ON_PACK_KEY = 10000;

	/**
	 * Handler for animations
	 */
	private final Handler mHandler = new Handler();

	/**
	 * Interpolator used to bag it icon animations
	 */
	private final Interpolator mInterpolator = new OvershootInterpolator();

	/**
	 * Pack info handler for update and retrieve of info
	 */
	private QuizPackInfoHandler mQuizPackInfoHandler;

	/**
	 * Listener for pack events
	 */
	private QuizPackEventListener mQuizPackEventListener;

	/**
	 * Current fragment of quiz cards
	 */
	private Fragment mCurrentFragment;

	/**
	 * Subject model info
	 */
	private Subject mSubject;

	/**
	 * Unit model info
	 */
	private Unit mUnit;

	/**
	 * Quiz pack model data
	 */
	private Pack mPack;

	/**
	 * Current card options seleciton if any
	 */
	private int mCurrentSelectedAnswer;

	/**
	 * Flag to check if pack is resumed or not
	 */
	private boolean isIncompleted;

	/**
	 * Flag stating that pack is finished
	 */
	private boolean hasPackFinished;

	/**
	 * Flag stating whether dialog is visible or not
	 */
	private boolean isDialogShowing;

	/**
	 * Flag to state if timer elapsed or not
	 */
	private boolean hasTimeElapsed;

	/**
	 * Flag to check if pass action would be performed or not
	 */
	private boolean isPassEnabled;

	/**
	 * Flag to check if an answer action is pending or not
	 */
	private boolean isPostAnswerActionPending;

	/**
	 * Flag to check if sound is enabled or not
	 */
	private boolean isSoundEnabled;

	/**
	 * Flag to check if quiz is exiting to Den
	 */
	private boolean exitToDen;

	/**
	 * Flag to check if pack exit dialog visible or not
	 */
	private boolean isPackExitDialogVisible;

	/**
	 * Question ad url
	 */
	private List<String> QADs;

	/**
	 * Option ad url
	 */
	private List<String> OADs;

	/**
	 * Sound manager
	 */
	private SoundManager mSoundManager;

	/**
	 * Timer sound id
	 */
	private int timerSoundIndex = -1;

	/**
	 * Finishing sound id
	 */
	private int finishingSoundIndex = -1;

	/**
	 * Stati current quiz card state
	 */
	private QuizCardState mCurrentQuizCardState;

	/**
	 * Button for moving to next question
	 */
	private ImageButton ivAction;

	/**
	 * Button for shooting card
	 */
	private ImageButton ivShoot;

	/**
	 * Temporary card index
	 */
	private int mTempIndex;

	/**
	 * Information TextView
	 */
	private TextView tvCount;

	/**
	 * Timer view for pack stats
	 */
	private LinearTimerView mTimerView;

	/**
	 * Reference for activity
	 */
	private QuizActivity mInstance;

	/**
	 * Listener on timer start
	 */
	private final AbstractTimerView.OnStartListener mTimerStartListener = new AbstractTimerView.OnStartListener() {

		// Resumes the paused timer sound if one exists, otherwise starts sound 3 and keeps its
		// stream id so pause and stop can reach it later; nothing plays when sound is off in
		// preferences.
		@Override
		public void onStart() {
			if (mInstance != null && isSoundEnabled) {
				if (timerSoundIndex > -1) {
					mSoundManager.resumeSound(timerSoundIndex);
				} else {
					timerSoundIndex = mSoundManager.playSound(3, true);
				}
				if (finishingSoundIndex > -1) {
					mSoundManager.resumeSound(finishingSoundIndex);
				}
			}
		}
	};

	/**
	 * Listener on timer pause
	 */
	private final AbstractTimerView.OnPauseListener mTimerPausedListener = new AbstractTimerView.OnPauseListener() {

		// Pauses both streams without clearing their ids, so the next onStart resumes them instead
		// of starting new ones.
		@Override
		public void onPause(long pausedAtMilis) {
			if (mInstance != null) {
				if (timerSoundIndex > -1) {
					mSoundManager.pauseSound(timerSoundIndex);
				}
				if (finishingSoundIndex > -1) {
					mSoundManager.pauseSound(finishingSoundIndex);
				}
			}
		}
	};

	/**
	 * Listener on timer stop
	 */
	private final AbstractTimerView.OnStopListener mTimerStopListener = new AbstractTimerView.OnStopListener() {

		// Stops both streams and resets their ids to -1, so the next card's timer start plays the
		// timer sound from the beginning.
		@Override
		public void onStop() {
			if (mInstance != null) {
				if (timerSoundIndex > -1) {
					mSoundManager.stopSound(timerSoundIndex);
					timerSoundIndex = -1;
				}
				if (finishingSoundIndex > -1) {
					mSoundManager.stopSound(finishingSoundIndex);
					finishingSoundIndex = -1;
				}
			}
		}
	};

	/**
	 * Listener on firing of timer
	 */
	private final AbstractTimerView.OnFinishedListener mTimerFinishedListener = new AbstractTimerView.OnFinishedListener() {

		// Sets hasTimeElapsed, which makes a later answer on this card record hasCompletedInTime
		// as false; switchToCard clears the flag for each new card.
		@Override
		public void onFinish() {
			if (mInstance != null) {
				hasTimeElapsed = true;
				if (timerSoundIndex > -1) {
					mSoundManager.stopSound(timerSoundIndex);
				}
				Toast.makeText(getApplicationContext(), "Time Expired", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Listener on skip button
	 */
	private android.view.View.OnClickListener mActionButtonClickListener = new View.OnClickListener() {

		// The action button either skips or submits, depending on isPassEnabled at the moment of
		// the click.
		@Override
		public void onClick(View view) {
			onQuestionAnswered();
		}
	};

	/**
	 * Listener on shoot button
	 */
	private android.view.View.OnClickListener mShootButtonClickListener = new View.OnClickListener() {

		// Setting isDialogShowing keeps onResume from restarting the timer when this activity
		// comes back from the shoot screen; request code 0 is routed to onActivityResult.
		@Override
		public void onClick(View v) {
			isDialogShowing = true;
			startActivityForResult(new Intent(QuizActivity.this, ShootActivity.class), 0);
		}
	};

	/**
	 * Listener to repeating intervals
	 */
	private AbstractTimerView.RepeatingIntervalListener mTimerRepeatingIntervalListener = new AbstractTimerView.RepeatingIntervalListener() {

		// Plays sound 4 once per interval as the warning sound and keeps its id so pause, resume
		// and stop can reach it.
		@Override
		public void onInterval(int intervalCount) {
			if (mInstance != null) {
				if (isSoundEnabled) {
					finishingSoundIndex = mSoundManager.playSound(4, false);
				}
			}
		}
	};

	/**
	 * Animation for skip and shoot button
	 */
	private Runnable mAnimationRunnable = new Runnable() {

		// Slides both buttons up 100 pixels into place with an overshoot, the shoot button more
		// slowly, at 750 ms against 500 ms; it does nothing if the card has left pass mode during
		// the post delay.
		@Override
		public void run() {
			if (isPassEnabled) {
				ivAction.setVisibility(View.VISIBLE);
				ivShoot.setVisibility(View.VISIBLE);

				ivAction.setPivotY(0);
				ivShoot.setPivotY(0);

				ObjectAnimator mActionIconAnimator = ObjectAnimator.ofFloat(ivAction, "translationY", 100f, 0f)
						.setDuration(500);

				ObjectAnimator mShootIconAnimator = ObjectAnimator.ofFloat(ivShoot, "translationY", 100f, 0f).setDuration(
						750);

				mActionIconAnimator.setInterpolator(mInterpolator);
				mShootIconAnimator.setInterpolator(mInterpolator);

				mActionIconAnimator.start();
				mShootIconAnimator.start();
			}
		}
	};

	/**
	 * The pack must come from the intent before anything else, since init reads its key, names and
	 * ad URLs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_quiz);

		mInstance = this;

		init();

		// Pack keys at or above 10000, the same value as SHOW_ANS_ON_PACK_KEY, turn on
		// show-answer, which later reaches the post-answer dialog as "show_answer"; key 10003
		// shows answers, key 42 does not.
		if (mPack.key >= 10000) {
			mQuizPackInfoHandler.setShowAnswer(true);
		}

		// On a fresh launch only: a resumed run sets isIncompleted, so onPackStarted is reported
		// just for a new start. After recreation, onRestoreInstanceState runs after onStart and
		// sets the index again.
		if (savedInstanceState == null) {
			restoreData();
			if (!isIncompleted) {
				mQuizPackEventListener.onPackStarted(mPack);
			}
		}
		switchToNextCard();
	}

	/**
	 * Initializes data structure and other items
	 */
	private void init() {
		// Must run first, because getQuizPackData and the header below read mPack, mSubject and
		// mUnit.
		getDataFromIntent();

		mQuizPackInfoHandler = new QuizPackInfoHandler(getQuizPackData());
		mQuizPackEventListener = new QuizPackEventListener(mInstance);

		CardPackHeader cpHeader = (CardPackHeader) findViewById(R.id.cpHeader);
		cpHeader.setBgDrawable(Utils.getHeaderDawable(getResources(), 0));
		cpHeader.setTitle(mSubject.name);
		cpHeader.setPackName(mPack.name + "-" + mUnit.name);
		findViewById(R.id.tvInfo).setVisibility(View.VISIBLE);

		// The logo sets exitToDen so that onPackExit opens DenActivity after saving; a finished
		// pack closes at once without the exit dialog.
		findViewById(R.id.btnLogo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitToDen = true;

				if (!hasPackFinished) {
					showPackExitDialogFragment();
				} else {
					finish();
				}
			}
		});

		tvCount = (TextView) findViewById(R.id.tvCount);

		ivAction = (ImageButton) findViewById(R.id.ivAction);
		ivShoot = (ImageButton) findViewById(R.id.btnShoot);
		mTimerView = (LinearTimerView) findViewById(R.id.timerView);

		ivAction.setOnClickListener(mActionButtonClickListener);
		ivShoot.setOnClickListener(mShootButtonClickListener);

		// The buttons stay hidden until switchToCard shows or animates them for the first
		// supported card.
		ivAction.setVisibility(View.GONE);
		ivShoot.setVisibility(View.GONE);

		findViewById(R.id.parent).setBackgroundDrawable(ThemeUtils.getBackground(getResources()));

		initTimerView();
		initAds();
		initSoundManager();
	}

	/**
	 * Initializes timer related stuff
	 */
	private void initTimerView() {
		ThemeUtils.applyTheme(mTimerView, getResources());
		mTimerView.setOnStartListener(mTimerStartListener);
		mTimerView.setOnPauseListener(mTimerPausedListener);
		mTimerView.setOnStopListener(mTimerStopListener);
		mTimerView.setOnFinishedListener(mTimerFinishedListener);
	}

	/**
	 * Initializes sound manager
	 */
	private void initSoundManager() {
		// The sound preference is read once here, so the listeners that check isSoundEnabled
		// ignore later changes to it during this activity.
		mSoundManager = new SoundManager(mInstance);
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		isSoundEnabled = sPref.getBoolean("soundenable", true);

		if (isSoundEnabled) {
			mSoundManager.loadSound();
			mSoundManager.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					// Starts the timer sound once it is loaded if the timer is already running
					if (mInstance != null && timerSoundIndex <= 0 && soundPool != null
							&& sampleId == mSoundManager.getSampleId(3) && mTimerView != null
							&& mTimerView.getState() == 1) {
						timerSoundIndex = mSoundManager.playSound(3, true);
					}
				}
			});
		}
	}

	/**
	 * Retrieve data from intent
	 */
	private void getDataFromIntent() {
		Intent launchIntent = getIntent();

		mSubject = launchIntent.getParcelableExtra("subject");
		mUnit = launchIntent.getParcelableExtra("unit");
		mPack = launchIntent.getParcelableExtra("pack");
	}

	/**
	 * Takes the first ads URL that is not blank, looking at pack, then unit, then subject. Each
	 * parsed question ad name yields a question ad URL and an option ad URL, the latter made by
	 * replacing the name's first three characters with "OAD": "QAD12.png" gives ".../OAD12.png".
	 * Both lists stay the same length so one index picks a matching pair.
	 */
	@SuppressLint("DefaultLocale")
	private void initAds() {
		String url = null;
		if (mPack.adsUrl != null && !TextUtils.isEmpty(mPack.adsUrl.trim())) {
			url = mPack.adsUrl;
		} else if (mUnit.adsUrl != null && !TextUtils.isEmpty(mUnit.adsUrl.trim())) {
			url = mUnit.adsUrl;
		} else if (mSubject.adsUrl != null && !TextUtils.isEmpty(mSubject.adsUrl.trim())) {
			url = mSubject.adsUrl;
		}

		List<String> qAds = XMLParser.parseString(url, "QAD");

		CustomLog.d(TAG, "ad list size: " + qAds.size());

		QADs = new ArrayList<String>();
		OADs = new ArrayList<String>();

		if (!qAds.isEmpty()) {
			for (String ad : qAds) {
				QADs.add("http://ads.example/images/adimages" + File.separator + ad);
				OADs.add("http://ads.example/images/adimages" + File.separator + "OAD" + ad.substring(3));

			}
		}
	}

	/**
	 * Restore data of pack
	 */
	private void restoreData() {
		// A non-null string means an unfinished run of this pack was saved by saveData. The stored
		// index is the card that was current on leaving, so it is set one lower and the
		// switchToNextCard in onCreate lands on that card again: stored 4 becomes 3, then card 4
		// shows. A JSONException is only logged, keeping whatever was set before it.
		String data = mQuizPackEventListener.onPackResumed(mPack);

		if (data != null) {
			isIncompleted = true;
			try {
				JSONObject obj = new JSONObject(data);

				Type type = new TypeToken<Map<Long, QuizCardState>>() {
				}.getType();

				Map<Long, QuizCardState> map = new Gson().fromJson(obj.getString("instance_data"), type);

				mQuizPackInfoHandler.setQuizCardStates(map);
				mQuizPackInfoHandler.setCurrentCardIndex(obj.getInt("current_card_index") - 1);
			} catch (JSONException e) {
				CustomLog.d(TAG, "JSONException: " + e.getMessage());
			}
		}
	}

	/**
	 * Save data of pack
	 */
	private void saveData() {
		// Writes the same two keys that restoreData reads back. If a put fails the exception is
		// only logged and the partly filled object is still handed on.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("instance_data", new Gson().toJson(mQuizPackInfoHandler.getQuizCardStates()));
			jsonObject.put("current_card_index", mQuizPackInfoHandler.getCurrentCardIndex());
		} catch (JSONException e) {
			CustomLog.d(TAG, "JSON Exception: " + e.getMessage());
		}

		mQuizPackEventListener.onPackLeftUnfinished(mPack, jsonObject);
	}

	/**
	 * Gets quiz pack info through XML parsing routine
	 */
	private List<QuizCard> getQuizPackData() {
		// The file is named from the padded pack key inside the quiz data folder; getFragmentArgs
		// uses the same padded key for the image folder.
		String fileName = Utils.padLeft(mPack.key);
		File packXMLFile = new File(ContentUtils.DATA_DIR + "/quiz", fileName + ".xml");
		return XMLParser.parseQuizPackXML(packXMLFile.getAbsolutePath());
	}

	/**
	 * Switches to next quiz card
	 */
	private void switchToNextCard() {
		// Every forward move goes through this increment, so restoring code stores the target
		// index minus one before calling it.
		mQuizPackInfoHandler.setCurrentCardIndex(mQuizPackInfoHandler.getCurrentCardIndex() + 1);
		switchToCard(mQuizPackInfoHandler.getCurrentCardIndex());
	}

	/**
	 * Switches to a specific card, or finishes the pack when the index is out of range
	 */
	private void switchToCard(final int index) {

		// Read before isPassEnabled is set to true below; if the previous card had left pass mode
		// (or on the first card, while the flag is still false) the buttons are re-animated,
		// otherwise they simply stay visible.
		boolean wasLastQuestionPassed = isPassEnabled;

		// Both a negative index and one past the last card end the pack. hasPackFinished ensures
		// completion is reported and "quiz_taken" set only once even if this is reached again.
		if (index < 0 || index >= mQuizPackInfoHandler.getPackSize()) {

			if (!hasPackFinished) {
				mQuizPackEventListener.onPackCompleted(mPack,
						ArrayListHelper.createQuizJSONArray(mQuizPackInfoHandler.getQuizCardStates(), null));
				new PreferenceHandler(mInstance).updateBooleanPreference("quiz_taken", true);
				showQuizPackCompleteFragment();

				if (mTimerView != null) {
					mTimerView.stop();
				}

				ivAction.setVisibility(View.GONE);
				ivShoot.setVisibility(View.GONE);
				tvCount.setVisibility(View.GONE);
				mTimerView.setVisibility(View.GONE);
			}

		} else {

			isPassEnabled = true;
			hasTimeElapsed = false;

			ivAction.setImageResource(R.drawable.default_theme_ic_pass);

			// The card's state is fetched by card key, and answer, skip and flip handlers write
			// into it through mCurrentQuizCardState until the next switch.
			QuizCard card = mQuizPackInfoHandler.getQuizCard(index);

			mCurrentQuizCardState = mQuizPackInfoHandler.getQuizCardState(card.key);

			Fragment nextFragment = CardUtils.getFragment(card);
			nextFragment.setArguments(getFragmentArgs(card));

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.view_transition_in_left, R.anim.view_transition_out_right);
			fragmentTransaction.replace(R.id.container, nextFragment);
			fragmentTransaction.commit();
			mCurrentFragment = nextFragment;

			// Shows a 1-based position: index 0 of a 12-card pack reads "1 of 12".
			tvCount.setText((index + 1) + " of " + mQuizPackInfoHandler.getPackSize());
			// Unsupported cards get no timer and no buttons; they leave through
			// onUnsupportedCardSkipped.
			if (card.type == QuizCard.Type.UNSUPPORTED) {
				mTimerView.setVisibility(View.GONE);
				ivAction.setVisibility(View.GONE);
				ivShoot.setVisibility(View.GONE);
			} else {
				// A timeToAnswer of 10 sets a 10000 ms interval and a 9000 ms repeating interval
				// that triggers the warning sound; zero or less hides the timer. The timer is not
				// started here; onQuizCardQuestionFlipEnd starts it.
				if (card.timeToAnswer > 0) {
					mTimerView.setVisibility(View.VISIBLE);
					mTimerView.setInterval(card.timeToAnswer * 1000);
					mTimerView.setRepeatingInterval((card.timeToAnswer - 1) * 1000, mTimerRepeatingIntervalListener);
				} else {
					mTimerView.setVisibility(View.GONE);
				}

				if (!wasLastQuestionPassed) {
					CustomLog.d(TAG, "Starting animation");
					mHandler.postDelayed(mAnimationRunnable, 500);
				} else {
					ivAction.setVisibility(View.VISIBLE);
					ivShoot.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Fragment arguments pass utility method
	 */
	private Bundle getFragmentArgs(QuizCard card) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("quizcard", card);
		bundle.putBoolean("auto_flip", true);
		bundle.putString("pack_dir",
				ContentUtils.PACK_IMG_DIR + "/quiz" + File.separator + Utils.padLeft(mPack.key));
		bundle.putSerializable("locale", mPack.locale);

		// Ads are reused in a cycle by card index: with 3 ads, card index 4 gets the pair at 4 % 3
		// = 1.
		if (!QADs.isEmpty()) {
			int index = mQuizPackInfoHandler.getCurrentCardIndex() % QADs.size();
			bundle.putString("question_ad_url", QADs.get(index));
			bundle.putString("option_ad_url", OADs.get(index));
		}

		return bundle;
	}

	/**
	 * Shows quiz pack complete fragment
	 */
	private void showQuizPackCompleteFragment() {
		// The counts come from the handler's card states, so this also works when rebuilding the
		// screen after recreation.
		Bundle bundle = new Bundle();
		bundle.putParcelable("subject", mSubject);
		bundle.putParcelable("unit", mUnit);
		bundle.putParcelable("pack", mPack);

		bundle.putInt("pack_size", mQuizPackInfoHandler.getPackSize());
		bundle.putInt("correct", mQuizPackInfoHandler.getCorrectCount());
		bundle.putInt("incorrect", mQuizPackInfoHandler.getIncorrectCount());
		bundle.putInt("skipped", mQuizPackInfoHandler.getSkippedCount());

		mCurrentFragment = new QuizPackCompleteFragment();
		mCurrentFragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.view_transition_in_left, R.anim.view_transition_out_right);
		fragmentTransaction.replace(R.id.container, mCurrentFragment).commit();
		// Set after the commit; the timer, back and logo handlers check this flag to skip pack
		// exit and timer logic.
		hasPackFinished = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restores any background or button image lost while stopped, and recycleBitmaps can clear
		// the background bitmap.
		reInitDrawables();
	}

	@Override
	public void onResume() {
		// Restarts the timer only from the state value that onPause leaves, not while the shoot
		// flow is open and not after the pack has ended.
		super.onResume();
		// Timer start logic
		if (mTimerView != null && mTimerView.getState() == 2 && !isDialogShowing && !hasPackFinished) {
			mTimerView.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mTimerView != null && mTimerView.getState() == 1 && !hasPackFinished) {
			mTimerView.pause();
		}
	};

	/**
	 * Clearing mInstance makes the timer, sound and network callbacks that check it do nothing
	 * once the activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mSoundManager != null) {
			mSoundManager.release();
		}
		recycleBitmaps();
		mInstance = null;
	}

	@Override
	public void onBackPressed() {
		// The back button keeps the user in the app's previous screen, unlike the logo, which goes
		// to the Den.
		exitToDen = false;

		if (!hasPackFinished) {
			showPackExitDialogFragment();
		} else {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saves the index of the card on screen; onRestoreInstanceState subtracts one before
		// advancing, so the same card reappears.
		outState.putInt("current_card_index", mQuizPackInfoHandler.getCurrentCardIndex());
		outState.putString("instance_data", new Gson().toJson(mQuizPackInfoHandler.getQuizCardStates()));
		outState.putBoolean("has_pack_finished", hasPackFinished);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onStart, so this overrides the card that onCreate already switched to.
		int currentCardIndex = savedInstanceState.getInt("current_card_index");
		mQuizPackInfoHandler.setCurrentCardIndex(currentCardIndex - 1);

		Type type = new TypeToken<Map<Long, QuizCardState>>() {
		}.getType();

		Map<Long, QuizCardState> map = new Gson().fromJson(savedInstanceState.getString("instance_data"), type);
		mQuizPackInfoHandler.setQuizCardStates(map);
		// A pack already reported complete gets its complete screen back without a second report.
		if (savedInstanceState.getBoolean("has_pack_finished")) {
			showQuizPackCompleteFragment();
			// Removes any pending button animation queued by the switch in onCreate, since a
			// finished pack shows no buttons.
			mHandler.removeCallbacks(mAnimationRunnable);
			ivAction.setVisibility(View.GONE);
			ivShoot.setVisibility(View.GONE);
			tvCount.setVisibility(View.GONE);
			mTimerView.setVisibility(View.GONE);
		} else {
			switchToNextCard();
		}
	};

	/**
	 * Handles the result of the shoot screen
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Request code 0 is used both by the shoot button and by onQuestionChallenged.
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Shoot confirmed opens the message dialog, otherwise the shoot is canceled
		case 0:
			if (resultCode == RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putString("selectedBuddyIDs", data.getStringExtra("selectedBuddyIDs"));
				bundle.putString("selectedGangIDs", data.getStringExtra("selectedGangIDs"));
				// commitAllowingStateLoss lets the dialog be added even if this activity's state
				// has already been saved. The dialog cannot be canceled, so it ends only through
				// onShootMessageEditingDone or its own callbacks.
				bundle.putBoolean("is_shoot", data.getBooleanExtra("isShoot", true));
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ShootQuestionDialogFragment dialogFragment = new ShootQuestionDialogFragment();
				dialogFragment.setCancelable(false);
				dialogFragment.setArguments(bundle);
				ft.add(dialogFragment, "shoot_question_dialog");
				ft.commitAllowingStateLoss();
			} else {
				// A canceled result with no data leaves isDialogShowing set, so onResume will not
				// restart the timer.
				if (data != null) {
					onShootCanceled(data.getBooleanExtra("isShoot", true));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Listener on quiz card skip action and updates state
	 */
	@Override
	public void onQuizCardSkipped(QuizCard card, int questionIndex) {
		// Answer 0 marks a card with no chosen option, since real answers are numbered from 1.
		isPostAnswerActionPending = false;
		mCurrentQuizCardState.answerState = QuizCardState.AnswerState.SKIPPED;
		mCurrentQuizCardState.answer = 0;
		switchToNextCard();
	}

	/**
	 * Listener on quiz card answered and updates state
	 */
	@Override
	public void onQuizCardAnswered(QuizCard card, int questionIndex, int answer, boolean isCorrect) {
		// Answer numbers are 1-based: with answer 2 the correct text is options.get(1). Sound 1
		// plays for a correct answer and 2 for a wrong one, and the dialog that follows decides
		// how the quiz moves on.
		mCurrentQuizCardState.hasCompletedInTime = !hasTimeElapsed;
		mCurrentQuizCardState.answer = answer;

		if (isCorrect) {
			mCurrentQuizCardState.answerState = QuizCardState.AnswerState.CORRECTLY_ANSWERED;
			mSoundManager.playSound(1, false);
		} else {
			mCurrentQuizCardState.answerState = QuizCardState.AnswerState.INCORRECTLY_ANSWERED;
			mSoundManager.playSound(2, false);
		}

		showOnPostAnswerDialogFragment(card.options.get(card.answer - 1), isCorrect);
	}

	/**
	 * Listener on shoot of card
	 */
	@Override
	public void onQuizCardShot(final QuizCard card, String buddyIds, String gangIds, final int questionIndex,
			final boolean isShoot, String message) {
		// Stops the timer at once so the question cannot time out while the request is pending.
		if (mTimerView != null) {
			mTimerView.stop();
		}

		String s = isShoot ? "Shooting current question to selected users..." : "Challenging selected users...";

		NetworkTask.OnTaskFinishedListener onTaskFinishedListener = new NetworkTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(int result) {
				if (mInstance == null) {
					return;
				}
				CustomLog.d(TAG, "Question shot call complete");
				// A shoot records the card as skipped before moving on, while a challenge advances
				// without changing the card's state. Either way the quiz moves on whether the call
				// succeeded or failed; only result 0 counts as success.
				if (isShoot) {
					onQuizCardSkipped(card, questionIndex);
				} else {
					switchToNextCard();
				}

				if (result == 0) {
					Toast.makeText(QuizActivity.this, "Question shot successfully", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(QuizActivity.this, "Failed to shoot question", Toast.LENGTH_SHORT).show();
				}
			}
		};

		ServerCallTask serverCallTask = new ServerCallTask(ServerCallTask.SHOOT_QUESTION, this, 0, null, s, onTaskFinishedListener);
		serverCallTask.execute(new String[] { String.valueOf(mQuizPackInfoHandler.getCurrentQuizCard().key), buddyIds,
				gangIds, message });
	}

	/**
	 * Listener on start of question flipping, counts the flip and remembers the card index
	 */
	@Override
	public void onQuizCardQuestionFlipStart(QuizCard card, boolean showingFront) {
		// Remembers which card started the flip, so the flip-end handler can tell whether the user
		// has moved on in the meantime.
		mCurrentQuizCardState.qFlipCount = mCurrentQuizCardState.qFlipCount + 1;
		mTempIndex = mQuizPackInfoHandler.getCurrentCardIndex();
	}

	/**
	 * Listener on end of question flipping, starts the timer if it is waiting for the same card
	 */
	@Override
	public void onQuizCardQuestionFlipEnd(QuizCard card, boolean showingFront) {
		// Starts the timer only when the flip ends on the same card it began on, the card is
		// timed, the pack is not finished and no answer is awaiting its follow-up dialog.
		if (mInstance != null && mTimerView != null && mTimerView.getState() == 3
				&& mTimerView.getState() != 4 && card.timeToAnswer > 0 && !hasPackFinished
				&& mTempIndex == mQuizPackInfoHandler.getCurrentCardIndex() && !isPostAnswerActionPending) {
			mTimerView.start();
		}
	}

	/**
	 * Listener on option side flipping, switches pass action to answer and counts the flip
	 */
	@Override
	public void onQuizCardOptionFlipStart(QuizCard card, boolean showingFront) {
		// The first option flip switches the button from pass to submit and swaps its icon; later
		// flips only add to the count.
		if (isPassEnabled) {
			isPassEnabled = false;
			ivAction.setImageResource(R.drawable.default_theme_ic_bagit);
		}

		mCurrentQuizCardState.oFlipCount = mCurrentQuizCardState.oFlipCount + 1;
	}

	@Override
	public void onQuizCardOptionFlipEnd(QuizCard card, boolean showingFront) {
	}

	@Override
	public void onQuizCardOptionSelected(QuizCard card, int selectedAnswer) {
		// Remembered until the button submits it, then compared with card.answer.
		mCurrentSelectedAnswer = selectedAnswer;
	}

	/**
	 * Listener on unsupported card skipped
	 */
	@Override
	public void onUnsupportedCardSkipped() {
		onQuizCardSkipped(mQuizPackInfoHandler.getCurrentQuizCard(), mQuizPackInfoHandler.getCurrentCardIndex());
	}

	/**
	 * Listener on pack rating
	 */
	@Override
	public void onPackRated(float rating) {
		// Stores the rating in the database and on the model, and setResult(RESULT_OK) tells the
		// launching screen that the pack changed.
		new PackTableAdapter(mInstance).updateRating(mPack.key, mPack.type, rating);
		mPack.rating = rating;

		if (mCurrentFragment instanceof QuizPackCompleteFragment && mCurrentFragment.isVisible()) {
			((QuizPackCompleteFragment) mCurrentFragment).onRatingRefreshed(rating);
		}

		setResult(RESULT_OK);
	}

	/**
	 * Move to next card action
	 */
	@Override
	public void onNextQuestionRequested() {
		// Clearing the pending flag lets the next card's button submit again.
		isPostAnswerActionPending = false;
		switchToNextCard();
	}

	/**
	 * Opens the shoot screen to challenge users with the question
	 */
	@Override
	public void onQuestionChallenged() {
		// isShoot false marks this as a challenge, which onActivityResult and onShootCanceled pass
		// along.
		isDialogShowing = true;
		Intent intent = new Intent(QuizActivity.this, ShootActivity.class);
		intent.putExtra("isShoot", false);
		startActivityForResult(intent, 0);
	}

	/**
	 * Make current question an attack
	 */
	@Override
	public void onAddToAttackListRequested() {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Adding card to Attack List");
		dialog.setIndeterminate(true);
		dialog.show();

		NetworkTask.OnTaskFinishedListener mOnTaskFinishedListener = new NetworkTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(int result) {
				if (mInstance != null) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}

					// A result of 0 or more counts as success; the quiz advances either way.
					Toast.makeText(
							mInstance.getApplicationContext(),
							(result >= 0) ? R.string.success_adding_card_to_attack_list
									: R.string.error_adding_card_to_attack_list, Toast.LENGTH_LONG).show();
					onNextQuestionRequested();
				}
			}
		};

		ServerCallTask task = new ServerCallTask(ServerCallTask.ADD_CARD_TO_ATTACK_LIST, this, mOnTaskFinishedListener);
		task.execute(new String[] { String.valueOf((int) mQuizPackInfoHandler.getCurrentQuizCard().key) });
	}

	/**
	 * Shoot or criticize manually to a ganested set of users
	 */
	@Override
	public void onShootMessageEditingDone(boolean isShoot, String message, String buddyIds, String gangIds) {
		// Uses the card still current when editing finished, not the one current when the shoot
		// screen opened.
		isDialogShowing = false;
		isPostAnswerActionPending = false;
		onQuizCardShot(mQuizPackInfoHandler.getCurrentQuizCard(), buddyIds, gangIds,
				mQuizPackInfoHandler.getCurrentCardIndex(), isShoot, message);
	}

	/**
	 * Moves to next card on canceled challenge, resumes the timer on canceled shoot
	 */
	@Override
	public void onShootCanceled(boolean isShoot) {
		isDialogShowing = false;
		isPostAnswerActionPending = false;
		// A canceled challenge moves to the next card, while a canceled shoot resumes the paused
		// timer on the same card.
		if (!isShoot) {
			switchToNextCard();
		} else {
			// Timer start logic
			if (mTimerView != null && mTimerView.getState() == 2 && !isDialogShowing) {
				mTimerView.start();
			}
		}
	}

	/**
	 * Listener on exit of pack
	 */
	@Override
	public void onPackExit() {
		// Saves progress before finishing, so restoreData can resume this pack on its next launch.
		saveData();
		if (exitToDen) {
			startActivity(new Intent(this, DenActivity.class));
		}
		finish();
	}

	/**
	 * Shows exit pack dialog
	 */
	private void showPackExitDialogFragment() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		new PackExitDialogFragment().show(ft, "pack_exit_dialog");
	}

	/**
	 * Shows on post answer dialog fragment
	 */
	private void showOnPostAnswerDialogFragment(String correctAnswer, boolean isCorrect) {
		Bundle bundle = new Bundle();
		bundle.putString("correct_answer", correctAnswer);
		bundle.putBoolean("is_correct", isCorrect);
		bundle.putBoolean("show_answer", mQuizPackInfoHandler.shouldShowAnswer());

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		onPostQuestionAttemptDialogFragment dialogFragment = new onPostQuestionAttemptDialogFragment();
		dialogFragment.setArguments(bundle);
		// Not cancelable, so the dialog ends only through its own next, challenge, attack list or
		// shoot actions.
		dialogFragment.setCancelable(false);
		dialogFragment.show(ft, "question_attemp_dialog");
	}

	/**
	 * Rechecks of background drawables got lost or not
	 */
	private void reInitDrawables() {
		View parentView = findViewById(R.id.parent);

		if (parentView.getBackground() == null) {
			parentView.setBackgroundDrawable(ThemeUtils.getBackground(getResources()));
		}

		// Picks the icon that matches the current mode, pass or submit.
		if (ivAction.getDrawable() == null) {
			if (isPassEnabled) {
				ivAction.setImageResource(R.drawable.default_theme_ic_pass);
			} else {
				ivAction.setImageResource(R.drawable.default_theme_ic_bagit);
			}
		}

		if (ivShoot.getDrawable() == null) {
			ivShoot.setImageResource(R.drawable.ic_shoot);
		}
	}

	/**
	 * Can be called to recycle used bitmaps
	 */
	private void recycleBitmaps() {
		View parentView = findViewById(R.id.parent);

		// Only bitmap backgrounds are recycled; onStart puts a background back if it is missing.
		if (parentView.getBackground() != null && parentView.getBackground() instanceof BitmapDrawable) {
			((BitmapDrawable) parentView.getBackground()).getBitmap().recycle();
		}
	}

	/**
	 * Simulates manual publish of answer
	 */
	private void onQuestionAnswered() {

		// The pending flag blocks double submission until a skip, the next request, a shoot, or a
		// cancel clears it. The elapsed time is read before stopping, since stopping fires onStop,
		// which also stops the sounds.
		if (!isPostAnswerActionPending) {
			isPostAnswerActionPending = true;

			mCurrentQuizCardState.timeElapsed = mTimerView.getElapsedMillis();

			QuizCard quizCard = mQuizPackInfoHandler.getCurrentQuizCard();
			if (mTimerView != null) {
				mTimerView.stop();
			}

			if (isPassEnabled) {
				onQuizCardSkipped(quizCard, mQuizPackInfoHandler.getCurrentCardIndex());
			} else {
				// Compares the remembered 1-based selection with the card's answer: selection 3
				// against answer 3 is correct; answer 0 from a skipped card never matches.
				boolean isAnswered = mCurrentSelectedAnswer == quizCard.answer;

				onQuizCardAnswered(quizCard, mQuizPackInfoHandler.getCurrentCardIndex(), mCurrentSelectedAnswer, isAnswered);
			}
		}
	}

	@Override
	public void onQuestionAnswered(int answer) {
		// Called from the MCQ fragment with a chosen option; it stores the choice and submits it
		// at once, as the button would.
		mCurrentSelectedAnswer = answer;
		onQuestionAnswered();
	}

	@Override
	public void onAnswerShown() {
		// Showing the answer hides the action and shoot buttons and counts as an option flip in
		// the card's state.
		if (isPassEnabled) {
			isPassEnabled = false;
			ivAction.setVisibility(View.GONE);
		}
		ivShoot.setVisibility(View.GONE);
		mCurrentQuizCardState.oFlipCount++;
	}

}
