/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

import org.json.JSONArray;

/**
 * A JSON array sent as a parameter value.
 */
public class TJSONArray {

	final JSONArray json;

	public TJSONArray(JSONArray json) {
		this.json = json;
	}
}
