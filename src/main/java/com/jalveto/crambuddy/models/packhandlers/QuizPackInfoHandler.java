/*
 * Holds a quiz pack's cards and one QuizCardState per card key, kept in card order, on top of the
 * index tracking in BasePackInfoHandler, plus a flag for showing answers. The constructor sets the
 * size from the list (0 for null) and builds fresh states. setQuizCardStates can swap in a saved
 * map, and the count methods then tally answer outcomes over whatever map is current.
 */
package com.jalveto.crambuddy.models.packhandlers;

import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.models.QuizCardState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuizPackInfoHandler extends BasePackInfoHandler {
	
	/**
	 * False until setShowAnswer is called.
	 */
	private boolean showAnswer;
	private List<QuizCard> mCards;
	private Map<Long, QuizCardState> mCardStateMap;
	
	public QuizPackInfoHandler(List<QuizCard> cards) {
		super(cards == null ? 0 : cards.size());
		mCards = cards;
		
		init();
	}
	
    private void init() {
		mCardStateMap = new LinkedHashMap<Long, QuizCardState>();
		if (mCards != null) {
			for (QuizCard card : mCards) {
				// Cards with equal keys share one entry, and the later card's fresh state replaces
				// the earlier one.
				mCardStateMap.put(card.key, new QuizCardState());
			}
		}
    }
    
    public void setShowAnswer(boolean doShowAnswer) {
    	showAnswer = doShowAnswer;
    }
    
    public boolean shouldShowAnswer() {
    	return showAnswer;
    }

    public QuizCard getCurrentQuizCard() {
    	return getQuizCard(getCurrentCardIndex());
    }
    
	public QuizCard getQuizCard(int index) {
		// Bounds-checked: with 3 cards only indexes 0..2 return a card, and the starting index -1
		// gives null.
		return mCards != null && index >= 0 && index <= mCards.size() - 1 ? mCards.get(index) : null;
	}

	public List<QuizCard> getQuizCards() {
		return mCards;
	}

	public QuizCardState getQuizCardState(long cardKey) {
		return mCardStateMap != null ? mCardStateMap.get(cardKey) : null;
	}
	
	public Map<Long, QuizCardState> getQuizCardStates() {
		return mCardStateMap;
	}

	public void setQuizCardStates(Map<Long, QuizCardState> cardStateMap) {
		mCardStateMap = cardStateMap;
	}
	
	/**
	 * Returns 0 when there is no card list; otherwise it counts over the state map, which must be
	 * non-null. For states CORRECT, SKIPPED, CORRECT it returns 2.
	 */
	public int getCorrectCount() {
		int count = 0;
		if (mCards == null) {
			return 0;
		} else {
			for (QuizCardState cardState : mCardStateMap.values()) {
				if (cardState.answerState == QuizCardState.AnswerState.CORRECTLY_ANSWERED) {
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Same walk over the state map as getCorrectCount, counting INCORRECTLY_ANSWERED entries.
	 */
	public int getIncorrectCount() {
		int count = 0;
		if (mCards == null) {
			return 0;
		} else {
			for (QuizCardState cardState : mCardStateMap.values()) {
				if (cardState.answerState == QuizCardState.AnswerState.INCORRECTLY_ANSWERED) {
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Counts SKIPPED entries only; UNANSWERED cards are left out of all three counts.
	 */
	public int getSkippedCount() {
		int count = 0;
		if (mCards == null) {
			return 0;
		} else {
			for (QuizCardState cardState : mCardStateMap.values()) {
				if (cardState.answerState == QuizCardState.AnswerState.SKIPPED) {
					count++;
				}
			}
		}
		return count;
	}
}
