/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

/**
 * Directions of a parameter, as the metadata entries give them.
 */
public class DSRESTParamDirection {
	public static final int In = 1;
	public static final int InOut = 3;
	public static final int ReturnValue = 4;
}
