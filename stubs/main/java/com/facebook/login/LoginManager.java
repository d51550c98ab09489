package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;

/**
 * Stand-in written for this project of the sign-in SDK's login manager, whose service can't be
 * reached from here. A login answers on the main thread the callback registered last: onSuccess
 * with a token holding the asked permissions when the run gives an account (system property
 * standin.facebook.id), else onCancel.
 */
public final class LoginManager {

	private static final LoginManager instance = new LoginManager();

	private FacebookCallback<LoginResult> callback;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager,
			FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
		final FacebookCallback<LoginResult> target = callback;
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String id = System.getProperty("standin.facebook.id");
				if (id == null || id.isEmpty()) {
					AccessToken.setCurrentAccessToken(null);
					target.onCancel();
					return;
				}
				AccessToken token = new AccessToken(new HashSet<String>(permissions));
				AccessToken.setCurrentAccessToken(token);
				target.onSuccess(new LoginResult(token));
			}
		});
	}
}
