package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in written for this project of the sign-in service's people API.
 */
public interface People {
	/** The signed-in person, or null when the client is not connected. */
	Person getCurrentPerson(GoogleApiClient client);
}
