package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in written for this project of the sign-in SDK's access token: the login the stand-in
 * LoginManager made, with the permissions it was asked for.
 */
public final class AccessToken {

	private static AccessToken current;

	private final Set<String> permissions;

	public AccessToken(Set<String> permissions) {
		this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public Set<String> getPermissions() {
		return permissions;
	}
}
