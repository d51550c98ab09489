/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

/**
 * One server method call: its text "TServerMethods1.<Method>" and a slot per metadata entry.
 */
public class DSRESTCommand {

	private String text;
	private DSRESTParameter[] parameters = new DSRESTParameter[0];

	/**
	 * Every command travels as a POST with a JSON body, so the type given here changes nothing.
	 */
	public void setRequestType(DSHTTPRequestType type) {
	}

	public void setText(String text) {
		this.text = text;
	}

	String getText() {
		return text;
	}

	public void prepare(DSRESTParameterMetaData[] metaData) {
		parameters = new DSRESTParameter[metaData.length];
		for (int i = 0; i < metaData.length; i++)
			parameters[i] = new DSRESTParameter(metaData[i]);
	}

	public DSRESTParameter getParameter(int index) {
		return parameters[index];
	}

	DSRESTParameter[] getParameters() {
		return parameters;
	}
}
