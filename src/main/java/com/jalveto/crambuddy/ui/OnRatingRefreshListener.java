package com.jalveto.crambuddy.ui;

/**
 * Notified when crammer ratings are refreshed.
 */
public interface OnRatingRefreshListener {

    /**
     * Receives the newly refreshed rating as a float.
     */
    void onRatingRefreshed(float rating);

}
