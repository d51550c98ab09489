package com.google.android.gms.common.api;

/**
 * Stand-in written for this project of the sign-in service's API handle, as taken by
 * GoogleApiClient.Builder.addApi.
 */
public final class Api {
}
