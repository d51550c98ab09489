package com.jalveto.crambuddy.models;

/**
 * This class contains the state information of a learn card.
 */
public class LearnCardState {

	/**
	 * Starts at 0 and has no upper bound in this class.
	 */
	public int flipCount;
}
