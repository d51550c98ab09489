/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

import org.json.JSONObject;

/**
 * A JSON object sent as a parameter value.
 */
public class TJSONObject {

	final JSONObject json;

	public TJSONObject(JSONObject json) {
		this.json = json;
	}
}
