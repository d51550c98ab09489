package com.jalveto.crambuddy;

/**
 * A gang in a selection list: the same selectable id holder as Buddy.
 */
public class Gang extends Buddy {

	public Gang(int id) {
		super(id);
	}
}
