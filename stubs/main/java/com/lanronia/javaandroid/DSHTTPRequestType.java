/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

public enum DSHTTPRequestType {
	GET, POST
}
