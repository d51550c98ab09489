/*
 * Receives the start and end of a card flip, each with a front flag, a position and an animated
 * flag.
 */
package com.jalveto.crambuddy.customview.cardview;

public interface OnCardFlipListener {
	public void onCardFlipStart(boolean front, int position, boolean animated);
	public void onCardFlipEnd(boolean front, int position, boolean animated);
}
