/*
 * Replacement of the connector library, written for this project from its callers (DSProxy,
 * DelphiClient, GetBuddy). The wire format is our own: see DSRESTConnection.
 */
package com.lanronia.javaandroid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each command to http://host:port/datasnap/rest as a POST whose JSON body is
 * {"command": "TServerMethods1.<Method>", "params": [{"name": .., "value": ..}, ..]}, holding the
 * In and InOut slots in metadata order. The answer is {"result": .., "params": {name: value}}
 * (the InOut slots it names are updated) or {"error": "message"}, which is thrown as DBXException,
 * as is a host that can't be reached.
 */
public class DSRESTConnection {

	private String host;
	private int port;
	private int connectionTimeout;
	private int communicationTimeout;

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setConnectionTimeout(int timeout) {
		connectionTimeout = timeout;
	}

	public void setCommunicationTimeout(int timeout) {
		communicationTimeout = timeout;
	}

	/**
	 * Each command is its own request, so there is no session to close.
	 */
	public void CloseSession() {
	}

	public DSRESTCommand CreateCommand() {
		return new DSRESTCommand();
	}

	public void execute(DSRESTCommand command) throws DBXException {
		HttpURLConnection http = null;
		try {
			JSONArray params = new JSONArray();
			for (DSRESTParameter p : command.getParameters()) {
				int direction = p.metaData.direction;
				if (direction == DSRESTParamDirection.In || direction == DSRESTParamDirection.InOut)
					params.put(new JSONObject().put("name", p.metaData.name).put("value", p.getValue().toJSON()));
			}
			byte[] body = new JSONObject().put("command", command.getText()).put("params", params)
					.toString().getBytes("UTF-8");

			http = (HttpURLConnection) new URL("http", host, port, "/datasnap/rest").openConnection();
			http.setConnectTimeout(connectionTimeout);
			http.setReadTimeout(communicationTimeout);
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			http.setFixedLengthStreamingMode(body.length);
			OutputStream out = http.getOutputStream();
			out.write(body);
			out.close();

			int status = http.getResponseCode();
			JSONObject answer = new JSONObject(read(status < 400 ? http.getInputStream() : http.getErrorStream()));
			if (status >= 400 || answer.has("error"))
				throw new DBXException(answer.optString("error", command.getText() + ": HTTP " + status));

			JSONObject values = answer.optJSONObject("params");
			for (DSRESTParameter p : command.getParameters()) {
				if (p.metaData.direction == DSRESTParamDirection.ReturnValue)
					p.getValue().fromJSON(answer.opt("result") == null ? JSONObject.NULL : answer.opt("result"));
				else if (p.metaData.direction == DSRESTParamDirection.InOut && values != null && values.has(p.metaData.name))
					p.getValue().fromJSON(values.get(p.metaData.name));
			}
		} catch (IOException e) {
			throw new DBXException(command.getText() + ": " + e, e);
		} catch (JSONException e) {
			throw new DBXException(command.getText() + ": " + e, e);
		} finally {
			if (http != null)
				http.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null)
			return "{}";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			bytes.write(buffer, 0, n);
		in.close();
		return bytes.toString("UTF-8");
	}
}
