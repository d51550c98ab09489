/*
 * Logging helpers whose methods all have empty bodies, so calls produce no output; SHOW_LOG is a
 * constant false.
 */
package com.jalveto.crambuddy;

public class CustomLog {

	public static final boolean SHOW_LOG = false;

	public static void i(String tag, String string) {
	}

	public static void e(String tag, String string) {
	}

	public static void d(String tag, String string) {
	}

	public static void v(String tag, String string) {
	}

	public static void w(String tag, String string) {
	}
}
