package com.google.android.gms.common.api;

/**
 * Stand-in written for this project of the sign-in service's scope, as taken by
 * GoogleApiClient.Builder.addScope.
 */
public final class Scope {
}
