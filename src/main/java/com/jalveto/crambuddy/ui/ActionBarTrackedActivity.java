package com.jalveto.crambuddy.ui;

/**
 * Base of the screens that use the framework action bar (getActionBar), shown by their theme.
 */
public class ActionBarTrackedActivity extends TrackedActivity {
}
