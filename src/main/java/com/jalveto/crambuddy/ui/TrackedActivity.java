package com.jalveto.crambuddy.ui;

import android.app.Activity;

/**
 * Base of the plain screens. It adds nothing to Activity; the screens keep one common parent.
 */
public class TrackedActivity extends Activity {
}
