/*
 * Entry point of the stand-in servers, written for this project: the app's server (CramServer)
 * and the pack FTP server (PackFtp) on loopback ports, and the app's own "host" setting pointed
 * at them. Tests and the start use it; nothing here is part of the app.
 */
package com.jalveto.crambuddy.standin;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalveto.crambuddy.DelphiClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import org.apache.commons.io.FileUtils;

public class StandInServers {

	private final CramServer server = new CramServer();
	private final PackFtp ftp = new PackFtp();

	/** Builds the FTP content under target/standin-ftp and starts both servers on free ports. */
	public void start() throws IOException {
		System.setProperty("java.awt.headless", "true");
		File root = new File("target/standin-ftp");
		FileUtils.deleteDirectory(root);
		root.mkdirs();
		ftp.start(root, server.packImages(), server.subjectIcons(), server.screamImages());
		server.setContent(ftp.port(), PackFtp.USER, PackFtp.PASSWORD, new File(root, "images"));
		server.start(0);
	}

	public void stop() {
		server.stop();
		ftp.stop();
	}

	public int port() {
		return server.port();
	}

	public int ftpPort() {
		return ftp.port();
	}

	public CramServer server() {
		return server;
	}

	/**
	 * Sets the app's "host" setting to the stand-in. DelphiClient resolves host and port once per
	 * process into static fields; they are cleared so that its next connect() reads the setting.
	 */
	public void pointApp(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("host", "127.0.0.1:" + port()).commit();
		resetDelphiClient();
	}

	static void resetDelphiClient() {
		try {
			Field host = DelphiClient.class.getDeclaredField("hostIP");
			Field port = DelphiClient.class.getDeclaredField("port");
			host.setAccessible(true);
			port.setAccessible(true);
			host.set(null, null);
			port.setInt(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
