/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The value of one parameter slot, kept in the form it takes in the JSON of a request or answer:
 * numbers, strings, booleans, dates as milliseconds since 1970 (UTC), JSON objects and arrays.
 */
public class DBXValue {

	private Object value = JSONObject.NULL;

	Object toJSON() {
		return value;
	}

	void fromJSON(Object json) {
		value = json;
	}

	public void SetAsInt32(int v) {
		value = v;
	}

	public void SetAsInt64(long v) {
		value = v;
	}

	public void SetAsDouble(double v) {
		value = v;
	}

	public void SetAsString(String v) {
		value = v == null ? JSONObject.NULL : v;
	}

	public void SetAsBoolean(boolean v) {
		value = v;
	}

	public void SetAsDateTime(Date v) {
		value = v == null ? JSONObject.NULL : (Object) v.getTime();
	}

	public void SetAsJSONValue(TJSONObject v) {
		value = v == null ? JSONObject.NULL : v.json;
	}

	public void SetAsJSONValue(TJSONArray v) {
		value = v == null ? JSONObject.NULL : v.json;
	}

	public void SetAsTable(TDataSet v) {
		value = JSONObject.NULL;
	}

	public void SetAsStream(TStream v) {
		value = JSONObject.NULL;
	}

	public int GetAsInt32() {
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String GetAsString() {
		return value == JSONObject.NULL ? null : String.valueOf(value);
	}

	public boolean GetAsBoolean() {
		return Boolean.TRUE.equals(value);
	}

	public Date GetAsDateTime() {
		return value instanceof Number ? new Date(((Number) value).longValue()) : null;
	}

	public Object GetAsJSONValue() {
		if (value instanceof JSONObject)
			return new TJSONObject((JSONObject) value);
		if (value instanceof JSONArray)
			return new TJSONArray((JSONArray) value);
		return null;
	}

	public TStream GetAsStream() {
		return null;
	}
}
