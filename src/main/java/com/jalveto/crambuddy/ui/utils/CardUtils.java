package com.jalveto.crambuddy.ui.utils;

import android.support.v4.app.Fragment;

import com.jalveto.crambuddy.models.LearnCard;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.ui.cards.common.UnSupportedCardFragment;
import com.jalveto.crambuddy.ui.cards.learn.FlashCardFragment;
import com.jalveto.crambuddy.ui.cards.learn.ImageCardFragment;
import com.jalveto.crambuddy.ui.cards.learn.TableCardFragment;
import com.jalveto.crambuddy.ui.cards.quiz.MCQImageCardFragment;
import com.jalveto.crambuddy.ui.cards.quiz.MCQTextAndImageCardFragment;
import com.jalveto.crambuddy.ui.cards.quiz.MCQTextCardFragment;

/**
 * Maps card models to the fragment that renders them, and learn cards to an ad type.
 */
public class CardUtils {
	public static enum AdTypeLearn {
		FAD, IAD, TAD
	};

	/**
	 * Create a new fragment of appropriate type for the card
	 * 
	 * @param card
	 * @return a new card fragment instance
	 */
	public static Fragment getFragment(QuizCard card) {

		Fragment f = null;
		// card and card.type must be non-null, since switching on a null enum throws
		// NullPointerException. Unknown types get UnSupportedCardFragment, so the result is never
		// null.
		switch (card.type) {
			case MCQ_NORMAL :
			case MCQ_FITB :
			case MCQ_TF :
				// attachment type 1 carries an image
				if (card.attachmentType == 1)
					f = new MCQTextAndImageCardFragment();
				else
					f = new MCQTextCardFragment();
				break;
			case MCQ_IMAGE :
				f = new MCQImageCardFragment();
				break;
			default :
				f = new UnSupportedCardFragment();
				break;
		}

		return f;
	}

	/**
	 * Create a new fragment of appropriate type for the card
	 * 
	 * @param card
	 * @return a new card fragment instance
	 */
	public static Fragment getFragment(LearnCard card) {

		Fragment f = null;
		// The same rules apply: non-null card and type required, and unknown types fall back to
		// UnSupportedCardFragment.
		switch (card.type) {

			case FLASH_CARD :
				f = new FlashCardFragment();
				break;
			case IMAGE_CARD :
				f = new ImageCardFragment();
				break;
			case TABLE_CARD :
				f = new TableCardFragment();
				break;

			default :
				f = new UnSupportedCardFragment();
				break;
		}

		return f;
	}

	/**
	 * Get the ad type for the card.
	 * 
	 * @param card
	 * @return the ad type matching the card type. Returns FAD if the card
	 *         type is not recognized.
	 */
	public static AdTypeLearn getAdType(LearnCard card) {
		AdTypeLearn t;
		// The cases mirror getFragment(LearnCard): flash, image and table cards each have their
		// own ad type.
		switch (card.type) {

			case FLASH_CARD :
				t = AdTypeLearn.FAD;
				break;
			case IMAGE_CARD :
				t = AdTypeLearn.IAD;
				break;
			case TABLE_CARD :
				t = AdTypeLearn.TAD;
				break;

			default :
				t = AdTypeLearn.FAD;
				break;
		}
		return t;
	}
}
