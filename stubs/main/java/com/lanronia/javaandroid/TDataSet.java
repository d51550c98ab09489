/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

/**
 * Dataset parameter type. It carries no content: no job of the app sends one.
 */
public class TDataSet {
}
