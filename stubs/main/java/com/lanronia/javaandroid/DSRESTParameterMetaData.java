/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

/**
 * One parameter slot of a server method: its name ("" for the result), direction and type.
 */
public class DSRESTParameterMetaData {

	final String name;
	final int direction;
	final int dbxType;
	final String typeName;

	public DSRESTParameterMetaData(String name, int direction, int dbxType, String typeName) {
		this.name = name;
		this.direction = direction;
		this.dbxType = dbxType;
		this.typeName = typeName;
	}
}
