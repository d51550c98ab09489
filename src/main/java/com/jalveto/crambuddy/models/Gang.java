/*
 * Group record whose equality and hash depend only on id, so two Gang objects with the same id
 * match each other in sets and maps.
 */
package com.jalveto.crambuddy.models;

public class Gang {

	public int id;
	public int ownerId;
	public String name;
	public int imageId;

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Gang)) {
			return false;
		}
		Gang g = (Gang) o;
		return (g != null && g.id == id);
	}

	@Override
	public int hashCode() {
		int result = id * 17;
		result = result + 31;
		return result;
	}
}
