package com.jalveto.crambuddy.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host support fragments. It adds nothing to FragmentActivity.
 */
public class TrackedFragmentActivity extends FragmentActivity {
}
