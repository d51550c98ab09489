package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in written for this project of the sign-in service's account API.
 */
public interface Account {
	/** The signed-in account's e-mail, or null when the client is not connected. */
	String getAccountName(GoogleApiClient client);
}
