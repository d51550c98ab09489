package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in written for this project of the sign-in service's profile API (the service is not
 * rebuilt). The person is the one the run gives in system properties: standin.google.account
 * (e-mail, required), standin.google.id and standin.google.name (optional, JSON keys "id" and
 * "displayName"); nothing is fixed here.
 */
public final class Plus {

	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope();
	public static final Scope SCOPE_PLUS_PROFILE = new Scope();

	public static final People PeopleApi = new People() {
		@Override
		public Person getCurrentPerson(GoogleApiClient client) {
			if (!client.isConnected() || GoogleApiClient.getAccountName() == null) {
				return null;
			}
			final JSONObject json = new JSONObject();
			try {
				json.putOpt("id", property("standin.google.id"));
				json.putOpt("displayName", property("standin.google.name"));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			return new Person() {
				@Override
				public String toString() {
					return json.toString();
				}
			};
		}
	};

	public static final Account AccountApi = new Account() {
		@Override
		public String getAccountName(GoogleApiClient client) {
			return client.isConnected() ? GoogleApiClient.getAccountName() : null;
		}
	};

	private Plus() {
	}

	private static String property(String name) {
		String value = System.getProperty(name);
		return value == null || value.isEmpty() ? null : value;
	}
}
