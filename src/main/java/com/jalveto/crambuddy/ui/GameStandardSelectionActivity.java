/*
 * Lets the user pick a subject and a standard for a chosen game format before moving on to
 * opponent selection. onCreate reads the format from the intent and finds or adds a retained data
 * fragment. It then finds or adds the main fragment and two hidden ChooserFragments in one
 * transaction. onPostCreate calls loadData, which fetches the subject-to-standards map when the
 * retain fragment has none, and otherwise fills the subject chooser and reveals the main
 * container. The main fragment calls back through OnRequestEventListener to open a chooser or
 * continue. Chooser picks update mSelectedSubject and mSelectedStandard and hide both choosers
 * again.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.models.GameFormat;
import com.jalveto.crambuddy.models.Standard;
import com.jalveto.crambuddy.models.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered as the main fragment's request listener; the three interface methods at the end are
 * the entry points it calls.
 */
public class GameStandardSelectionActivity extends ActionBarActivity implements GameStandardSelectionActivityFragment.OnRequestEventListener {

    /**
     * Used to request for Retain Fragments to Activity lifecycle.
     */
    private static final String TAG = GameStandardSelectionActivity.class.getSimpleName();

    /**
     * Strong reference of activity instance. To know if activity is still available or destroyed, this will get cleared in onDestroy.
     */
    private Activity mInstance;

    /**
     * Selected game format instance.
     */
    private GameFormat mGameFormat;

    /**
     * Instance of main container fragment.
     */
    private GameStandardSelectionActivityFragment mFragment;

    /**
     * Retain fragment to hold map containing standards by subject.
     */
    private BaseRetainFragment<Map<Subject, List<Standard>>> mRetainFragment;

    /**
     * Subject chooser fragment.
     */
    private ChooserFragment<Subject> mSubjectChooserFragment;

    /**
     * Standard chooser fragment.
     */
    private ChooserFragment<Standard> mStandardChooserFragment;

    /**
     * Currently selected subject object
     */
    private Subject mSelectedSubject;

    /**
     * Currently selected standard object
     */
    private Standard mSelectedStandard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place when the window and views
        // are created.
        setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_container);
        mInstance = this;
        mGameFormat = getIntent().getParcelableExtra("game_format");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("New Game");
        actionBar.setElevation(0F);
        if (mGameFormat != null) actionBar.setBackgroundDrawable(new ColorDrawable(mGameFormat.color));
        // After recreation the same retain fragment is found by TAG, so an already loaded map is
        // reused instead of fetched again. The cast is unchecked because the fragment manager
        // returns a plain Fragment.
        mRetainFragment = (BaseRetainFragment<Map<Subject, List<Standard>>>) getSupportFragmentManager().findFragmentByTag(TAG);
        if (mRetainFragment == null) {
            mRetainFragment = new BaseRetainFragment<Map<Subject, List<Standard>>>();
            getSupportFragmentManager().beginTransaction().add(mRetainFragment, TAG).commit();
        }

        // Fragments restored by the fragment manager after recreation are found again by these tag
        // suffixes.
        mFragment = (GameStandardSelectionActivityFragment) getSupportFragmentManager().findFragmentByTag(TAG + ":main");
        mStandardChooserFragment = (ChooserFragment<Standard>) getSupportFragmentManager().findFragmentByTag(TAG + ":standard");
        mSubjectChooserFragment = (ChooserFragment<Subject>) getSupportFragmentManager().findFragmentByTag(TAG + ":subject");

        // A missing main fragment means first creation, so all three are added together. The
        // choosers are added after the main fragment, which places them above it in the shared
        // container, and they start hidden.
        if (mFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFragment = getMainFragment(mGameFormat), TAG + ":main")
                    .add(R.id.container, mStandardChooserFragment = new ChooserFragment<Standard>(), TAG + ":standard")
                    .add(R.id.container, mSubjectChooserFragment = new ChooserFragment<Subject>(), TAG + ":subject")
                    .hide(mSubjectChooserFragment)
                    .hide(mStandardChooserFragment)
                    .commit();
        }

        // Listeners are set on every onCreate, including after recreation, so chooser callbacks
        // reach the current activity instance and its fields.
        mSubjectChooserFragment.setOnBindDataListener(mSubjectBindListener);
        mSubjectChooserFragment.setOnItemSelectionListener(mSubjectItemSelectionListener);
        mStandardChooserFragment.setOnBindDataListener(mStandardBindListener);
        mStandardChooserFragment.setOnItemSelectionListener(mStandardItemSelectionListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs on every creation; when the retain fragment already holds the map, this refills the
        // subject chooser without a network call.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing mInstance is the signal the pending load callback checks to drop a result that
        // arrives after destruction.
        mInstance = null;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open chooser and returns to the main fragment instead of leaving the
        // screen.
        if (mStandardChooserFragment.isVisible() || mSubjectChooserFragment.isVisible()) {
            showMainFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // Up simply finishes this activity; it does not navigate to a parent screen.
                finish();
                return true;
            }

            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /*
    ****************************** CHOOSER LISTENERS *****************************
    */

    private ChooserFragment.OnBindListData<Subject> mSubjectBindListener = new ChooserFragment.OnBindListData<Subject>() {
        @Override
        public void onBind(TextView view, Subject data) {
            view.setText(data.name);
        }
    };

    private ChooserFragment.OnItemSelectedListener<Subject> mSubjectItemSelectionListener = new ChooserFragment.OnItemSelectedListener<Subject>() {
        @Override
        public void onItemSelected(Subject item) {
            mSelectedSubject = item;
            // A new subject clears the standard, both the field and the main fragment's label,
            // because standards are looked up per subject.
            mSelectedStandard = null;
            mFragment.setSubjectName(item.name);
            mFragment.setStandardName(null);
            showMainFragment();
        }
    };

    private ChooserFragment.OnBindListData<Standard> mStandardBindListener = new ChooserFragment.OnBindListData<Standard>() {
        @Override
        public void onBind(TextView view, Standard data) {
            view.setText(data.name);
        }
    };

    private ChooserFragment.OnItemSelectedListener<Standard> mStandardItemSelectionListener = new ChooserFragment.OnItemSelectedListener<Standard>() {
        @Override
        public void onItemSelected(Standard item) {
            mSelectedStandard = item;
            mFragment.setStandardName(item.name);
            showMainFragment();
        }
    };

    /*
    ************************* PRIVATE LOAD METHODS ******************************
    */

    private void loadData() {
        // With no map yet, a fetch starts. Its callback stores the map and calls loadData again,
        // which then takes the else branch.
        if (mRetainFragment == null || mRetainFragment.getData() == null) {
            startRemoteAsyncLoad();
        } else {
            // The subject list is a new list built from the map's keys, so the chooser shows
            // exactly the subjects that have standards entries.
            mSubjectChooserFragment.setChooserData("Select a subject", new ArrayList<Subject>(mRetainFragment.getData().keySet()));
            mFragment.showContainer();
        }
    }

    private void startRemoteAsyncLoad() {
        ServerCallWithXMLReturnTask.OnTaskFinishedListener onTaskFinishedListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(String result) {
                CustomLog.d(TAG, "Load completed with result: " + result);

                // Once the activity is gone, the result is dropped. On failure a message is shown
                // and the screen closes.
                if (mInstance == null || mFragment == null || mStandardChooserFragment == null || mSubjectChooserFragment == null) return;
                // The same failure checks as the game format load apply here: an empty result or
                // the string form of either DelphiClient error code. The user is told, and the
                // screen closes.
                if (TextUtils.isEmpty(result) || result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION)) || result.equals(String.valueOf(DelphiClient.NOT_CONNECTED))) {
                    Toast.makeText(GameStandardSelectionActivity.this, "Could not load subjects. Please try again.", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }

                // Storing the parsed map in the retain fragment lets a later recreation skip the
                // network call.
                mRetainFragment.setData(XMLParser.parseSubjectStandardXML(result));
                loadData();
            }
        };
        ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.SUBJECT_STANDARD_XML, this, onTaskFinishedListener);
        // The game format id and a second fixed value are passed as string arguments. This runs
        // only when the retain fragment has no map.
        task.execute(String.valueOf(mGameFormat.id), String.valueOf(-999));
    }

    private GameStandardSelectionActivityFragment getMainFragment(GameFormat gameFormat) {
        GameStandardSelectionActivityFragment fragment = new GameStandardSelectionActivityFragment();
        Bundle args = new Bundle();
        // The format is forwarded to the main fragment under the same "game_format" key used for
        // the intent extra.
        args.putParcelable("game_format", gameFormat);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hiding both choosers leaves the main fragment as the visible content, with a fade.
     */
    private void showMainFragment() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .hide(mStandardChooserFragment)
                .hide(mSubjectChooserFragment)
                .commit();
    }

    /*
    ******************** INTERFACE METHODS *************************
    */

    @Override
    public void onStandardRequested() {
        // The standards for the selected subject are looked up in the loaded map. With no subject
        // chosen yet, the chooser is given null data but is still shown.
        mStandardChooserFragment.setChooserData("Select a standard", mSelectedSubject == null ? null : mRetainFragment.getData().get(mSelectedSubject));
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .hide(mSubjectChooserFragment)
                .show(mStandardChooserFragment)
                .commit();
    }

    @Override
    public void onSubjectRequested() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .hide(mStandardChooserFragment)
                .show(mSubjectChooserFragment)
                .commit();
    }

    @Override
    public void onOpponentSelectionRequested() {
        // Both a subject and a standard must be chosen; otherwise a message is shown and nothing
        // else happens.
        if (mSelectedStandard == null || mSelectedSubject == null) {
            Toast.makeText(this, getString(R.string.error_standard_subject_selection), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, OpponentSelectionActivity.class);
        // The next screen receives the game name and message typed in the main fragment, both
        // selection keys and the game format.
        intent.putExtra("game_name", mFragment.getGameName());
        intent.putExtra("game_message", mFragment.getGameMessage());
        intent.putExtra("subject_key", mSelectedSubject.key);
        intent.putExtra("standard_key", mSelectedStandard.key);
        intent.putExtra("game_format", mGameFormat);
        startActivity(intent);
        // Finishing here means Back from opponent selection does not return to this screen.
        finish();
    }
}
