/*
 * Two flags, connecting and connected, control connect: a call made while either is set does
 * nothing, and a disconnect before the posted answer runs cancels that answer without any
 * callback.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in written for this project of the sign-in service's client (the service is not rebuilt).
 * connect() answers on the main thread: onConnected when the run gives an account (system
 * property standin.google.account), else onConnectionFailed.
 */
public final class GoogleApiClient {

	/** System property holding the signed-in account's e-mail; unset means no account. */
	public static final String PROPERTY_ACCOUNT = "standin.google.account";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
		}

		/**
		 * Ignored in this stub, unlike the real builder, which adds the API or scope to what the
		 * client connects to.
		 */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
			callbacks.add(listener);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failedListeners);
		}
	}

	private final List<ConnectionCallbacks> callbacks;
	private final List<OnConnectionFailedListener> failedListeners;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connecting;
	private boolean connected;

	private GoogleApiClient(List<ConnectionCallbacks> callbacks,
			List<OnConnectionFailedListener> failedListeners) {
		this.callbacks = callbacks;
		this.failedListeners = failedListeners;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		if (connecting || connected) {
			return;
		}
		connecting = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!connecting) {
					return; // disconnected meanwhile
				}
				connecting = false;
				if (getAccountName() != null) {
					connected = true;
					for (ConnectionCallbacks callback : callbacks) {
						callback.onConnected(null);
					}
				} else {
					for (OnConnectionFailedListener listener : failedListeners) {
						listener.onConnectionFailed(new ConnectionResult());
					}
				}
			}
		});
	}

	public void disconnect() {
		connecting = false;
		connected = false;
	}

	/** The account the run gives, or null. */
	public static String getAccountName() {
		String account = System.getProperty(PROPERTY_ACCOUNT);
		return account == null || account.isEmpty() ? null : account;
	}
}
