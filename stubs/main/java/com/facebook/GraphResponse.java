package com.facebook;

/**
 * Stand-in written for this project of the sign-in SDK's response; the callers read nothing
 * from it.
 */
public final class GraphResponse {

	GraphResponse() {
	}
}
