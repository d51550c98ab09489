package com.google.android.gms.plus.model.people;

/**
 * Stand-in written for this project of the sign-in service's person: toString() gives the
 * person as JSON text.
 */
public interface Person {
}
