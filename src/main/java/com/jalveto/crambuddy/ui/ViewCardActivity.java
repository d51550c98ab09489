/*
 * Loads a single quiz card by key and shows it in a card fragment. Card details are fetched
 * asynchronously. The first result sets the header and builds the QuizCard, and optional ad image
 * URLs are taken from the card's ad XML. Image cards first make sure their image exists in the
 * local pack directory, downloading it if needed, before showing the fragment. A progress bar and
 * message view cover the container until the card is ready or an error is shown.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanronia.javaandroid.DSProxy;
import com.jalveto.crambuddy.CardPackHeader;
import com.jalveto.crambuddy.FTPDownloadTask;
import com.jalveto.crambuddy.GetCardDetailsTask;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.builder.CardBuilder;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.ui.utils.CardUtils;
import com.jalveto.crambuddy.utils.ContentUtils;
import com.jalveto.crambuddy.utils.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewCardActivity extends TrackedFragmentActivity {
	private QuizCard mQuizCard;
	private ProgressBar mProgressBar;
	private TextView mTextView;
	private String qAdUrl;
	private String oAdUrl;
	private int mCardKey, mPackKey;
	/**
	 * Set in onCreate and cleared in onDestroy; the async callbacks check it so they skip UI work
	 * once the activity is gone.
	 */
	private Activity mInstance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;
		setContentView(R.layout.activity_view_card);

		// A missing card key defaults to 0, which getQuizCard treats as an error without making a
		// network call.
		mCardKey = getIntent().getIntExtra("card_key", 0);
		mPackKey = getIntent().getIntExtra("pack_key", 0);

		CardPackHeader cpHeader = (CardPackHeader) findViewById(R.id.cpHeader);
		cpHeader.setBgDrawable(Utils.getHeaderDawable(getResources(), 0));

		mProgressBar = (ProgressBar) findViewById(android.R.id.progress);
		mTextView = (TextView) findViewById(android.R.id.empty);
		getQuizCard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mInstance = null;
	}

	private void getQuizCard() {
		showLoadingMessage();
		if (mCardKey > 0) {
			GetCardDetailsTask getCardDetailsTask = new GetCardDetailsTask(
					this, new GetCardDetailsTask.OnCardsFetchedListener() {

						@Override
						public void onCardsFetched(
								DSProxy.TServerMethods1.GetCardDetailsVer4Returns[] cards) {
							if (mInstance != null) {
								// A null or empty reply is shown as a generic error; otherwise
								// only the first returned card is used.
								if (cards == null || cards.length == 0) {
									showMessage(getString(R.string.alert_dialog_message_error));
								} else {
									DSProxy.TServerMethods1.GetCardDetailsVer4Returns card = cards[0];
									setCardPackHeader(card);
									mQuizCard = CardBuilder.createQuizCard(
											card, mCardKey);
									// The question ad is the first QAD entry. The option ad swaps
									// its first three characters for "OAD", so for example
									// "QAD12.png" becomes "OAD12.png". Both URLs stay null when
									// there are no ad images.
									if (!TextUtils.isEmpty(card.sAdImages)) {
										List<String> qAds = XMLParser
												.parseString(
														card.sAdImages.trim(),
														"QAD");
										if (!qAds.isEmpty()) {
											String ad = qAds.get(0);
											qAdUrl = "http://ads.example/images/cb_adimages"
													+ File.separator + ad;
											oAdUrl = "http://ads.example/images/cb_adimages"
													+ File.separator
													+ "OAD"
													+ ad.substring(3);
										}
									}
									// Cards with an image question or attachment type 1 need a
									// local image file before the fragment can render them.
									if (mQuizCard.type == QuizCard.Type.MCQ_IMAGE
											|| mQuizCard.attachmentType == 1) {
										getQuizCardImage();
									} else {
										showCardFragment();
									}
								}
							}
						}
					});
			// The int key is widened to long for the task.
			getCardDetailsTask.execute((long) mCardKey);
		} else {
			showMessage(getString(R.string.alert_dialog_message_error));
		}
	}

	private void showLoadingMessage() {
		mProgressBar.setVisibility(View.VISIBLE);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText(R.string.loading);
	}

	private void showMessage(String message) {
		mProgressBar.setVisibility(View.GONE);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText(message);
	}

	private void showContainer() {
		mProgressBar.setVisibility(View.GONE);
		mTextView.setVisibility(View.GONE);
	}

	private void setCardPackHeader(DSProxy.TServerMethods1.GetCardDetailsVer4Returns card) {
		CardPackHeader cpHeader = (CardPackHeader) findViewById(R.id.cpHeader);
		cpHeader.setTitle(card.sSubjectName);
		cpHeader.setPackName(card.sChapterName + " - " + card.sPackName);
		cpHeader.findViewById(R.id.btnLogo).setOnClickListener(null);
		cpHeader.findViewById(R.id.tvInfo).setVisibility(View.VISIBLE);
	}

	/**
	 * The image name comes from the trimmed question text for image MCQs, otherwise from the
	 * attachment name. It is cached under PACK_IMG_DIR/quiz/<left-padded pack key>, which is the
	 * same path getFragmentArgs passes as pack_dir.
	 */
	private void getQuizCardImage() {
		String imageName;
		if (mQuizCard.type == QuizCard.Type.MCQ_IMAGE)
			imageName = mQuizCard.question.trim();
		else
			imageName = mQuizCard.attachmentName;

		File packDir = new File(ContentUtils.PACK_IMG_DIR + "/quiz",
				Utils.padLeft(mPackKey));
		if (!packDir.exists())
			packDir.mkdirs();

		File imageFile = new File(packDir, imageName);
		// Only a missing file triggers a download; an existing file shows the card at once.
		if (!imageFile.exists()) {
			showLoadingMessage();
			ArrayList<String> files = new ArrayList<String>();
			files.add(imageName);
			FTPDownloadTask imgDownloadTask = new FTPDownloadTask(mInstance,
					new NetworkTask.OnTaskFinishedListener() {

						@Override
						public void onTaskFinished(int result) {
							if (mInstance != null) {
								// The task result 0 is treated as success; any other value shows
								// the error message.
								if (result == 0) {
									showCardFragment();
								} else {
									showMessage(getString(R.string.alert_dialog_message_error));
								}
							}
						}
					}, false);
			imgDownloadTask.setFilesToDownload(files);
			// The first argument is the remote folder for the pack and the second is the local
			// directory to write into.
			imgDownloadTask.execute("quiz/packs/"
					+ Utils.padLeft(mPackKey), packDir.getAbsolutePath());

		} else {
			showCardFragment();
		}
	}

	/**
	 * Can run from an async callback after the activity state is saved, which is why the commit
	 * allows state loss.
	 */
	private void showCardFragment() {
		if (mInstance != null) {
			showContainer();
			findViewById(R.id.root).setBackgroundDrawable(
					ThemeUtils.getBackground(getResources()));
			Fragment nextFragment = CardUtils.getFragment(mQuizCard);
			nextFragment.setArguments(getFragmentArgs(mQuizCard));
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction().setCustomAnimations(
							R.anim.view_transition_in_left,
							R.anim.view_transition_out_right);
			fragmentTransaction.replace(R.id.container, nextFragment);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Bundles the card, always enables auto flip, and passes the local image directory. Ad URLs
	 * are added only as a pair.
	 */
	private Bundle getFragmentArgs(QuizCard card) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("quizcard", card);
		bundle.putBoolean("auto_flip", true);
		bundle.putString(
				"pack_dir",
				ContentUtils.PACK_IMG_DIR + "/quiz" + File.separator + Utils.padLeft(mPackKey));
		if (qAdUrl != null && oAdUrl != null) {
			bundle.putString("question_ad_url", qAdUrl);
			bundle.putString("option_ad_url", oAdUrl);
		}
		return bundle;
	}

}
