/*
 * Keeps a pack's card count and the index of the current card; that index is -1 until a card is
 * set.
 */
package com.jalveto.crambuddy.models.packhandlers;

public class BasePackInfoHandler {
	private int mPackSize;
	private int mCurrentCardIndex = -1;

	public BasePackInfoHandler(int size) {
		mPackSize = size;
	}

	public int getPackSize() {
		return mPackSize;
	}

	/**
	 * Stores the index without a range check; the subclass lookups return null for indexes outside
	 * the card list.
	 */
	public void setCurrentCardIndex(int index) {
		mCurrentCardIndex = index;
	}

	public int getCurrentCardIndex() {
		return mCurrentCardIndex;
	}
}
