/*
 * Plain holder pairing a standard's name with its integer key.
 */
package com.jalveto.crambuddy.models;

public class Standard {

	public String name;
	public int key;

}
