/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

/**
 * A parameter slot of a prepared command, holding its metadata and its value.
 */
public class DSRESTParameter {

	final DSRESTParameterMetaData metaData;
	private final DBXValue value = new DBXValue();

	DSRESTParameter(DSRESTParameterMetaData metaData) {
		this.metaData = metaData;
	}

	public DBXValue getValue() {
		return value;
	}
}
