package com.facebook;

/**
 * Stand-in written for this project of the sign-in SDK's error.
 */
public class FacebookException extends RuntimeException {
}
