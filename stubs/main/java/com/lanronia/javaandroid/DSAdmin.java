/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

/**
 * Base of the generated proxy classes: keeps the connection that every server method uses.
 */
public class DSAdmin {

	private final DSRESTConnection connection;

	public DSAdmin(DSRESTConnection connection) {
		this.connection = connection;
	}

	protected DSRESTConnection getConnection() {
		return connection;
	}
}
