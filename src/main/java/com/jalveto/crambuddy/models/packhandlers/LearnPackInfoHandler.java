/*
 * Holds a learn pack's cards and one LearnCardState per card key, kept in card order, and adds
 * card lookup on top of the index tracking in BasePackInfoHandler. The constructor sets the size
 * from the list (0 for null), then builds a fresh state for each card. setLearnCardStates can
 * replace that map with a saved one.
 */
package com.jalveto.crambuddy.models.packhandlers;

import com.jalveto.crambuddy.models.LearnCard;
import com.jalveto.crambuddy.models.LearnCardState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LearnPackInfoHandler extends BasePackInfoHandler {
	
	private List<LearnCard> mCards;
	private Map<Long, LearnCardState> mCardStateMap;
	
	public LearnPackInfoHandler(List<LearnCard> cards) {
		super(cards == null ? 0 : cards.size());
		mCards = cards;
		
		init();
	}
	
    private void init() {
		mCardStateMap = new LinkedHashMap<Long, LearnCardState>();
		if (mCards != null) {
			for (LearnCard card : mCards) {
				// Cards with equal keys share one entry, and the later card's fresh state replaces
				// the first.
				mCardStateMap.put(card.key, new LearnCardState());
			}
		}
    }

    public LearnCard getCurrentLearnCard() {
    	return getLearnCard(getCurrentCardIndex());
    }
    
	public LearnCard getLearnCard(int index) {
		// Bounds-checked: with 3 cards only 0..2 return a card, and the starting index -1 gives
		// null.
		return mCards != null && index >= 0 && index <= mCards.size() - 1 ? mCards.get(index) : null;
	}

	public List<LearnCard> getLearnCards() {
		return mCards;
	}

	public LearnCardState getLearnCardState(long cardKey) {
		// Gives null for a key with no state, and also when a null map was set.
		return mCardStateMap != null ? mCardStateMap.get(cardKey) : null;
	}
	
	public Map<Long, LearnCardState> getLearnCardStates() {
		return mCardStateMap;
	}
	
	public void setLearnCardStates(Map<Long, LearnCardState> cardStateMap) {
		mCardStateMap = cardStateMap;
	}
}
