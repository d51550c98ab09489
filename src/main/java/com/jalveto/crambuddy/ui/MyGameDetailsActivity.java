/*
 * Shows one game's details by hosting a single fragment, built from the game and optional id
 * passed in the launching Intent. While resumed, it records itself in a static field and listens
 * for a local broadcast that makes the fragment reload its data; pausing undoes both. Up
 * navigation opens the game screen with a fragment index of 1 and finishes this activity.
 */
package com.jalveto.crambuddy.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.models.Game;

public class MyGameDetailsActivity extends ActionBarActivity {
    public static final String ARGS_GAME_ID = "game_id";

    private static final String TAG = MyGameDetailsActivity.class.getName();

    private MyGameDetailsFragment mFragment;
    private Game mGame;

    private final IntentFilter mIntentFilter = new IntentFilter("com.jalveto.crambuddy.intent.action.NEW_GAME_ATTACK");
    private final BroadcastReceiver mReceiver = new Receiver();
    private static MyGameDetailsActivity sForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so it applies to the window and to the
        // views inflated afterwards.
        setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_default_container);

        this.mGame = getIntent().getParcelableExtra("game");
        // After a configuration change the fragment manager restores the fragment under TAG, so
        // reusing it avoids stacking a second copy in the container.
        this.mFragment = (MyGameDetailsFragment) getSupportFragmentManager().findFragmentByTag(TAG);

        if (this.mFragment == null) {
            this.mFragment = getGameDetailsFragment();

            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, this.mFragment, TAG)
                .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sForeground = this;
        // The receiver is only registered between onResume and onPause, so broadcasts sent while
        // the activity is paused are not delivered here.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mReceiver, this.mIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sForeground = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Intent i = new Intent(this, GameActivity.class);
                i.putExtra("fragment_index", 1);
                startActivity(i);
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Returns true only while some instance is between onResume and onPause.
     */
    public static boolean isForeground() {
        return sForeground != null;
    }

    private MyGameDetailsFragment getGameDetailsFragment() {
        Bundle b = new Bundle();
        b.putParcelable("game", this.mGame);

        // A missing extra yields 0, and only positive ids are copied, so an id of 0 or -1 leaves
        // the key out of the arguments.
        int gameId = getIntent().getIntExtra(ARGS_GAME_ID, 0);
        if (gameId > 0) {
            b.putInt(ARGS_GAME_ID, gameId);
        }

        MyGameDetailsFragment fragment = new MyGameDetailsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The field is set in onCreate, and this check guards against it being unset when a
            // broadcast arrives.
            if (mFragment != null) {
                mFragment.refreshData(false);
            }
        }
    }
}
