/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

/**
 * A failed server call: an error answer of the server, or a host that can't be reached.
 */
public class DBXException extends Exception {

	public DBXException(String message) {
		super(message);
	}

	public DBXException(String message, Throwable cause) {
		super(message, cause);
	}
}
