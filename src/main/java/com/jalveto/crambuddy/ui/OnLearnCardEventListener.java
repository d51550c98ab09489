package com.jalveto.crambuddy.ui;

import com.jalveto.crambuddy.models.LearnCard;

/**
 * Callbacks for learn card flip events.
 */
public interface OnLearnCardEventListener {
    /**
     * Reports the start of a card flip; showAnswer gives the flip's direction.
     */
    void onLearnCardFlipStart(LearnCard card, boolean showAnswer);

    void onLearnCardFlipEnd(LearnCard card, boolean showAnswer);
}
