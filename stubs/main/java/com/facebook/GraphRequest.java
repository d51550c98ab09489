package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * Stand-in written for this project of the sign-in SDK's graph request, whose service can't be
 * reached from here. The "me" request answers with the account the run gives: every system
 * property standin.facebook.KEY becomes the field KEY (e.g. id, name, email, birthday, gender).
 */
public final class GraphRequest {

	static final String PROPERTY_PREFIX = "standin.facebook.";

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final GraphJSONObjectCallback callback;

	private GraphRequest(GraphJSONObjectCallback callback) {
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken,
			GraphJSONObjectCallback callback) {
		return new GraphRequest(callback);
	}

	/** Answers on the main thread, as the SDK does. */
	public void executeAsync() {
		final JSONObject me = new JSONObject();
		Properties properties = System.getProperties();
		try {
			for (String name : properties.stringPropertyNames()) {
				if (name.startsWith(PROPERTY_PREFIX)) {
					me.put(name.substring(PROPERTY_PREFIX.length()), properties.getProperty(name));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(me, new GraphResponse());
			}
		});
	}
}
