package com.facebook;

/**
 * Stand-in written for this project of the sign-in SDK's result callback.
 */
public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
