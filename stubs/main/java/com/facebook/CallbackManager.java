package com.facebook;

import android.content.Intent;

/**
 * Stand-in written for this project of the sign-in SDK's callback manager. The stand-in login
 * answers its callback directly (see login.LoginManager), so no activity result is ever its own.
 */
public interface CallbackManager {

	/** True when the result belonged to a login; never in this stand-in. */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
