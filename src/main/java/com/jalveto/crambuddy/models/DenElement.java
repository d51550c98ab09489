/*
 * Pairs a title string with an int resource id, both set in the constructor and never changed
 * afterwards.
 */
package com.jalveto.crambuddy.models;

public class DenElement {

    private String mTitle;
    private int mResId;

    public DenElement(String aTitle, int aResId) {
        mTitle = aTitle;
        mResId = aResId;
    }

    public int getResId() {
        return mResId;
    }

    public String getTitle() {
        return mTitle;
    }

}
