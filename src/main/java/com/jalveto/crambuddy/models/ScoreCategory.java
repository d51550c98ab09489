/*
 * Named score category whose toString gives its name, so it shows by name wherever toString is
 * used.
 */
package com.jalveto.crambuddy.models;

public class ScoreCategory {
	
	public String name;
	
	public int key;	

	@Override
	public String toString() {
		return name;
	}
	
	
}
