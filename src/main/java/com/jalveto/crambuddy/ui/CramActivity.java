/*
 * Runs one study session over a pack of learn cards, one card per pager page plus a final
 * completion page. The pack XML named by the launch intent's pack is parsed into a
 * LearnPackInfoHandler, which keeps each card's state and the current index. That state is written
 * to the instance bundle on rotation and, through LearnPackEventListener, persisted as JSON when
 * the user exits early, so a later launch can resume. Reaching the last page reports completion
 * once and locks paging. Ad image URLs are chosen per card type and handed out round-robin as card
 * fragments are built.
 */
package com.jalveto.crambuddy.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CardPackHeader;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DenActivity;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.customview.ViewPagerWithPagingDisabled;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.models.LearnCard;
import com.jalveto.crambuddy.models.LearnCardState;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.models.packhandlers.LearnPackEventListener;
import com.jalveto.crambuddy.models.packhandlers.LearnPackInfoHandler;
import com.jalveto.crambuddy.ui.cards.common.UnSupportedCardFragment;
import com.jalveto.crambuddy.ui.cards.learn.LearnPackCompleteFragment;
import com.jalveto.crambuddy.ui.dailog.PackExitDialogFragment;
import com.jalveto.crambuddy.ui.dailog.RatingDialogFragment;
import com.jalveto.crambuddy.ui.utils.CardUtils;
import com.jalveto.crambuddy.utils.ContentUtils;
import com.jalveto.crambuddy.utils.ThemeUtils;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to learn the CramCards
 * 
 */
public class CramActivity extends TrackedFragmentActivity implements OnLearnCardEventListener, 
	PackExitDialogFragment.PackExitListener, UnSupportedCardFragment.OnUnsupportedCardEventListener,
	RatingDialogFragment.OnPackRatingListener {

	private static final String TAG = CramActivity.class.getSimpleName();
	
	/**
	 * Holds one page per card plus one trailing completion page; paging is switched off once that
	 * page is reached.
	 */
	private ViewPagerWithPagingDisabled mPager;
	private LearnCardAdapter mPagerAdapter;
	
	private Subject mSubject;
	private Unit mUnit;
	private Pack mPack;
	
	/**
	 * Receives pack lifecycle events: started, resumed, left unfinished and completed.
	 */
	private LearnPackEventListener mLearnPackEventListener;
	/**
	 * Owns the parsed cards, the per-card states keyed by card key, and the current card index
	 * that both save paths persist.
	 */
	private LearnPackInfoHandler mLearnPackInfoHandler;
	
	/**
	 * Set in onCreate and cleared in onDestroy; used as the Context for the event listener, the
	 * rating table adapter and the den intent.
	 */
	private CramActivity mInstance;
	private TextView tvCount;
	/**
	 * Ad image URLs per ad type, filled once by initAds and read when card fragments are built.
	 */
	private Map<CardUtils.AdTypeLearn, List<String>> mAds;
	/**
	 * Next ad index for each type, so successive cards of one type cycle through that type's list.
	 */
	private Map<CardUtils.AdTypeLearn, Integer> mAdIndexCount;
	/**
	 * Set when the completion page is first reached; it stops completion from being reported twice
	 * and lets back and logo presses finish without the exit dialog.
	 */
	private boolean hasPackFinished;
	/**
	 * Tells onPackExit whether the exit came from the logo button (open DenActivity) or from back
	 * (just finish).
	 */
	private boolean exitToDen;
	/**
	 * True when restoreData found saved progress, so onCreate skips onPackStarted and keeps the
	 * restored index.
	 */
	private boolean isIncompleted;
	
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener () {
		
	    // This method will be invoked when a new page becomes selected. 
		@Override
		public void onPageSelected(int position) {
			CustomLog.d(TAG, "Changed to position: " + position);
			
			// Positions below count - 1 are cards; e.g. with 10 cards, positions 0 to 9 are cards
			// and 10 is the completion page.
			if (position < mPager.getAdapter().getCount() - 1) {
				
				mLearnPackInfoHandler.setCurrentCardIndex(position);
	
				tvCount.setText((mLearnPackInfoHandler.getCurrentCardIndex() + 1) + " of " + mLearnPackInfoHandler.getPackSize());
				
			} else if (!hasPackFinished) {

				// Locking paging and hiding the indicator keeps the user on the completion page;
				// the learn states are sent with the completion event before the flag is set.
				mPager.setPagingEnabled(false);
				((TitlePageIndicator) findViewById(R.id.indicator)).setVisibility(View.GONE);
				
				mLearnPackEventListener.onPackCompleted(mPack, ArrayListHelper.createLearnJSONArray(mLearnPackInfoHandler.getLearnCardStates(), null));
				hasPackFinished = true;
			}
		}
	};
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same keys as saveData writes, so both restore paths read one format.
		outState.putString("instance_data", new Gson().toJson(mLearnPackInfoHandler.getLearnCardStates()));
		outState.putInt("current_card_index", mLearnPackInfoHandler.getCurrentCardIndex());
		outState.putBoolean("has_pack_finished", hasPackFinished);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cram);
		
		mInstance = this;
		
		// init must run first: restoreData and the restore branch below use the handler, listener
		// and pager it creates.
		init();	

		// A fresh launch resumes persisted progress if any exists, otherwise starts the pack at
		// card 0; a recreated activity restores from its own bundle instead.
		if (savedInstanceState == null) {
			restoreData();
			if (!isIncompleted) {
				mLearnPackEventListener.onPackStarted(mPack);
				mLearnPackInfoHandler.setCurrentCardIndex(0);
			}
		} else {
			Type type = new TypeToken<Map<Long, LearnCardState>>() {}.getType();
			Map<Long, LearnCardState> states = new Gson().fromJson(savedInstanceState.getString("instance_data"), type);
			mLearnPackInfoHandler.setLearnCardStates(states);
			mLearnPackInfoHandler.setCurrentCardIndex(savedInstanceState.getInt("current_card_index"));
			hasPackFinished = savedInstanceState.getBoolean("has_pack_finished");
			// A finished pack stays locked on the completion page after recreation.
			if (hasPackFinished) {
				mPager.setPagingEnabled(false);
				findViewById(R.id.indicator).setVisibility(View.GONE);
			}
		}
		
		// A finished pack jumps to the last page (the completion page); otherwise it jumps to the
		// restored or starting card index.
		mPager.setCurrentItem(hasPackFinished ? mPagerAdapter.getCount() - 1 : mLearnPackInfoHandler.getCurrentCardIndex());
		tvCount.setText(mLearnPackInfoHandler.getCurrentCardIndex() + 1 + " of " + mLearnPackInfoHandler.getPackSize());				
	}
	
	private void init() {
		getDataFromIntent();
		
		// Depends on getDataFromIntent having set mPack, whose key names the XML file to parse.
		mLearnPackInfoHandler = new LearnPackInfoHandler(getLearnPackData());
		mLearnPackEventListener = new LearnPackEventListener (mInstance);
		mPagerAdapter = new LearnCardAdapter(getSupportFragmentManager());
		
		// Setup custom action bar
		CardPackHeader cpHeader = (CardPackHeader) findViewById(R.id.cpHeader);
		cpHeader.setBgDrawable(Utils.getHeaderDawable(getResources(), 0f));
		cpHeader.setTitle(mSubject.name);
		cpHeader.setPackName(mPack.name + "-" + mUnit.name);
		findViewById(R.id.tvInfo).setVisibility(View.VISIBLE);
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
		
		mPager = (ViewPagerWithPagingDisabled) findViewById(R.id.pager);
		mPager.setAdapter(mPagerAdapter);
		
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		// The page-change listener is attached through the indicator, which is the one bound to
		// the pager.
		indicator.setViewPager(mPager);
		indicator.setOnPageChangeListener(mPageChangeListener);
		
		tvCount = (TextView) findViewById(R.id.tvCount) ;
		tvCount.setVisibility(View.VISIBLE);
		
		findViewById(R.id.parent).setBackgroundDrawable(ThemeUtils.getBackground(getResources()));
		
		initAds();
	}
	
	private void getDataFromIntent() {
		Intent launchIntent = getIntent ();
		
		mSubject = launchIntent.getParcelableExtra ("subject");
		mUnit = launchIntent.getParcelableExtra ("unit");
		mPack = launchIntent.getParcelableExtra ("pack");
		
		if (mSubject == null || mUnit == null || mPack == null) {
			CustomLog.d(TAG, "Problem receiving intent data");
		}
	}
	
	@SuppressLint ("DefaultLocale")
	private void initAds () {
		mAds = new HashMap<CardUtils.AdTypeLearn, List<String>>();
		mAdIndexCount = new HashMap<>();
		
		String url = null;
		
		// Picks the first non-blank ads URL, checking pack, then unit, then subject; if all are
		// blank, url stays null.
		if (mPack.adsUrl != null && !TextUtils.isEmpty(mPack.adsUrl.trim())) {
			url = mPack.adsUrl;
		} else if (mUnit.adsUrl != null && !TextUtils.isEmpty(mUnit.adsUrl.trim())) {
			url = mUnit.adsUrl;
		} else if (mSubject.adsUrl != null && !TextUtils.isEmpty(mSubject.adsUrl.trim())) {
			url = mSubject.adsUrl;
		}
		
		for (CardUtils.AdTypeLearn type : CardUtils.AdTypeLearn.values()) {
			// Every ad type gets an entry and a zero counter, so later lookups by type find a list
			// even when it is empty.
			List<String> list = XMLParser.parseString(url, type.toString());
			List<String> tempList = new ArrayList<>();
			for (String ad : list)
				tempList.add("http://media.example/images/ad_images" + File.separator + ad);
			mAds.put(type, tempList);
			mAdIndexCount.put(type, 0);
		}
	}
	
	private void restoreData() {
		// The listener returns the saved progress JSON for this pack, or null when there is none.
		String data = mLearnPackEventListener.onPackResumed(mPack);
		
		if (data != null) {
			// Set before parsing, so a JSON error still skips onPackStarted and leaves the index
			// the handler already has.
			isIncompleted = true;
			
			try {
				JSONObject obj = new JSONObject(data);
				
				Type type = new TypeToken<Map<Long, LearnCardState>>() {}.getType();
				Map<Long, LearnCardState> mapMultiSelected = new Gson().fromJson(obj.getString("instance_data"), type);
				
				mLearnPackInfoHandler.setLearnCardStates(mapMultiSelected);
				mLearnPackInfoHandler.setCurrentCardIndex(obj.getInt("current_card_index"));
			} catch (JSONException e) {
				CustomLog.d(TAG, "JSONException: " + e.getMessage());
			} 
		}
	}

	private void saveData() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("instance_data", new Gson().toJson(mLearnPackInfoHandler.getLearnCardStates()));
			jsonObject.put("current_card_index", mLearnPackInfoHandler.getCurrentCardIndex());
			
			CustomLog.d(TAG, "Saving data. Current index: " + mLearnPackInfoHandler.getCurrentCardIndex());
		} catch (JSONException e) {
			CustomLog.d(TAG, "JSON Exception: " + e.getMessage());
		}
		
		// Called even after a JSONException, in which case the object may be empty or hold only
		// the state map.
		mLearnPackEventListener.onPackLeftUnfinished(mPack, jsonObject);
	}
	
	private List<LearnCard> getLearnPackData() {
		// The pack XML lives under DATA_DIR/cram, named by the padded pack key plus ".xml".
		String fileName = Utils.padLeft(mPack.key);
		File packXMLFile = new File(ContentUtils.DATA_DIR + "/cram", fileName + ".xml");
		
		return XMLParser.parseLearnPackXML(packXMLFile.getAbsolutePath());
	}
	
	@Override
	public void onStart() {
        super.onStart();
        
        // Restores the background if it is missing, e.g. after recycleBitmaps ran for an earlier
        // instance.
        reInitDrawables();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		recycleBitmaps();
		
		mInstance = null;
	}	
	
	@Override
	public void onBackPressed() {
		// Back exits without going to the den; only an unfinished pack asks for confirmation
		// first.
		exitToDen = false;
		if (!hasPackFinished) {
			showPackExitDialogFragment();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// --------------------------------------------------------------------------------    
    // ---------------------------------- HANDLERS --------------------------------- ||
    // --------------------------------------------------------------------------------
	
	@Override
	public void onLearnCardFlipStart(LearnCard card, boolean showingFront) {
		// Counts every flip of a card in its state, which is saved and sent with the completion
		// event.
		mLearnPackInfoHandler.getLearnCardState(card.key).flipCount++;
	}
	
	@Override
	public void onLearnCardFlipEnd(LearnCard card, boolean showingFront) { }

	@Override
	public void onUnsupportedCardSkipped() {
		// Skipping an unsupported card just moves to the next page, which may be the completion
		// page.
		mPager.setCurrentItem(mPager.getCurrentItem() + 1);
	}
	
	@Override
	public void onPackRated(float rating) {
		// Stores the rating in the pack table and on the in-memory pack, then updates the
		// completion page if it is showing.
		new PackTableAdapter(mInstance).updateRating(mPack.key, mPack.type, rating);
		mPack.rating = rating;
		
		Fragment fragment = mPagerAdapter.getCurrentFragment();
		if ((fragment instanceof LearnPackCompleteFragment) && fragment.isVisible())
			((LearnPackCompleteFragment) fragment).onRatingRefreshed(rating);
		
		// RESULT_OK tells the caller that a rating changed.
		setResult(RESULT_OK);
	}

	@Override
	public void onPackExit() {
		// Every confirmed exit saves progress first, so the next launch can resume through
		// restoreData.
		saveData();
		
		if (exitToDen) {
			Intent intent = new Intent(mInstance, DenActivity.class);
			startActivity(intent);
		}
		
		finish();
	}
    
	
	// --------------------------------------------------------------------------------    
    // ---------------------------------- OTHERS ----------------------------------- ||
    // --------------------------------------------------------------------------------
	
	private class LearnCardAdapter extends FragmentStatePagerAdapter {
		
		/**
		 * The fragment most recently built by getItem, which may be a neighbour page prebuilt by
		 * the pager rather than the one on screen.
		 */
		public Fragment mCurrentFragment;
		
		public LearnCardAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// Every position before the last gets a card fragment chosen by card type; the last
			// gets the completion fragment.
			if (position < getCount() - 1) {
				LearnCard card = mLearnPackInfoHandler.getLearnCard(position);
				fragment = CardUtils.getFragment(card);
				fragment.setArguments(getFragmentArgs(card));
			} else {
				fragment = new LearnPackCompleteFragment();
				fragment.setArguments(getPackCompleteFragmentArgs());
			}
			mCurrentFragment = fragment;
			return fragment;
		}
		
		@Override
		public int getCount() {
			// One page more than the pack size for the completion page, e.g. 10 cards give 11
			// pages.
			return mLearnPackInfoHandler.getPackSize() + 1;
		}
		
	  	@Override
		public CharSequence getPageTitle(int position) {
			// Titles are 1-based, e.g. position 0 shows "Card 1" and the last page shows "Done".
			return (position < getCount() - 1) ? "Card " + (position + 1) : "Done";
		}
		
		public Fragment getCurrentFragment() {
			return mCurrentFragment;
		}
		
		private Bundle getFragmentArgs(LearnCard card) {
			Bundle bundle = new Bundle();
			
			bundle.putParcelable("learncard", card);
			bundle.putBoolean("auto_flip", true);
			bundle.putSerializable("locale", mPack.locale);
			bundle.putString("pack_dir",ContentUtils.PACK_IMG_DIR + "/cram" + 
											File.separator + Utils.padLeft(mPack.key));
			
			CardUtils.AdTypeLearn type = CardUtils.getAdType(card);
			List<String> ads = mAds.get(type);

			// Round-robin: with 3 ads the counter runs 0, 1, 2, 3, giving ads 0, 1, 2, 0; the
			// counter also advances when a page's fragment is rebuilt.
			if (!ads.isEmpty()) {
				int count = mAdIndexCount.get(type);
				bundle.putString("ad_url", ads.get(count % ads.size()));
				mAdIndexCount.put(type, count + 1);
			}
			
			return bundle;
		}
		
		private Bundle getPackCompleteFragmentArgs() {
			Bundle bundle = new Bundle();
			
			bundle.putParcelable("subject", mSubject);
			bundle.putParcelable("unit", mUnit);
			bundle.putParcelable("pack", mPack);
			// The completion page gets the pack size along with the subject, unit and pack.
			bundle.putInt("pack_size", mLearnPackInfoHandler.getPackSize());
			
			return bundle;
		}
	}
	
	private void showPackExitDialogFragment() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		PackExitDialogFragment dialog = new PackExitDialogFragment();
		dialog.show(ft, "pack_exit_dialog");
	}
	
	// --------------------------------------------------------------------------------    
    // ------------------------------ RECYCLING FUNCTIONS -------------------------- ||
    // --------------------------------------------------------------------------------
	
	private void reInitDrawables() {
		View parentView = findViewById(R.id.parent);
		
		if (parentView.getBackground() == null) 
	    	parentView.setBackgroundDrawable(ThemeUtils.getBackground(getResources()));
	}
	
	private void recycleBitmaps() {
		View parentView = findViewById(R.id.parent);
		
		// Only a BitmapDrawable background has a bitmap to recycle; other drawable types are left
		// alone.
		if (parentView.getBackground() != null 
				&& parentView.getBackground() instanceof BitmapDrawable) {
			((BitmapDrawable) parentView.getBackground()).getBitmap().recycle();
		}
	}
	
}
