/*
 * Hosts the screen for a single pack: it works out which pack to show, titles the action bar for
 * whose pack it is, and places a PackActivityFragment in the container. The pack comes from a
 * parcelable extra, or else from a key and type looked up in the local pack table. When that table
 * holds no packs of the type yet, a ContentTask.PackLoader runs behind a progress spinner, and the
 * fragment is added only from onLoadFinished. Otherwise the fragment is added at the end of
 * onCreate. addPackActivitiesFragment is the one place that colors the action bar and adds the
 * fragment.
 */
package com.jalveto.crambuddy.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;

import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.task.ContentTask;
import com.jalveto.crambuddy.utils.Utils;

public class PackActivitiesActivity extends Activity implements LoaderManager.LoaderCallbacks<Boolean> {

    public static final String ARG_PACK = "pack";
    public static final String ARG_PACK_TYPE = "pack_type";
    public static final String ARG_PACK_KEY = "pack_key";
    public static final String ARG_CRAMMER_KEY = "crammer_key";
    public static final String ARGS_CRAMMER_NAME = "crammer_name";

    private int mCrammerKey;
    private Pack mPack;

    private boolean mShouldAddFragment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the indeterminate progress
        // spinner shown while loading cannot be used.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_activities);

        // Get the pack details
        Intent intent = getIntent();
        mPack = intent.getParcelableExtra(ARG_PACK);
        if (mPack == null) {
            long packKey = intent.getLongExtra(ARG_PACK_KEY, -1);
            Pack.Type packType = Pack.Type.fromType(intent.getIntExtra(ARG_PACK_TYPE, -1));
            // If the key is missing or the type code does not map to a type, mPack stays null and
            // the fragment is still added, with no pack.
            if (packKey != -1 && packType != null) {

                // We have the pack details, fetch the pack from db
                PackTableAdapter adapter = new PackTableAdapter(this);
                if (adapter.getPacksCount(packType) == 0) {

                    // No packs of this type in db yet, start the loader and add the fragment once it finishes
                    setProgressBarIndeterminateVisibility(true);
                    getLoaderManager().initLoader(0, null, this);
                    // This flag is cleared so that onCreate does not add the fragment before the
                    // pack exists; onLoadFinished adds it instead.
                    mShouldAddFragment = false;
                } else {
                    mPack = adapter.getPack(packKey, packType);
                }
            }
        }

        // Set up the action bar
        mCrammerKey = getIntent().getIntExtra(ARG_CRAMMER_KEY, DelphiClient.getCrammersKey(this));
        StringBuilder crammerName = new StringBuilder();
        // Without a crammer key extra, the default is the client's own key, so the title reads
        // "Your pack". For another crammer whose name extra is "X", it reads "X's pack". With no
        // name extra the builder stays empty and the title is set to null.
        if (mCrammerKey == DelphiClient.getCrammersKey(this)) {
            crammerName.append("Your");
        } else {
            String name = getIntent().getStringExtra(ARGS_CRAMMER_NAME);
            if (name != null) {
                crammerName.append(name).append("'s");
            }
        }

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(TextUtils.isEmpty(crammerName.toString()) ? null : crammerName.toString() + " pack");

        // Add the pack activity fragment
        if(mShouldAddFragment) {
            addPackActivitiesFragment();
        }
    }

    private void addPackActivitiesFragment() {

        // Change the action bar color
        if (mPack != null) {
            // The action bar color is derived from the pack's subject key through Utils.getColor,
            // and is left unchanged when there is no pack.
            getActionBar().setBackgroundDrawable(new ColorDrawable(Utils.getColor(this, mPack.subjectKey)));
        }

        // Add the fragment, unless one was already restored into the container
        if (getFragmentManager().findFragmentById(R.id.container) != null) {
            // A fragment already in the container, whether restored after recreation or added by
            // an earlier call, is kept, so a second one is never stacked on top.
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment packAcivitiesFragment = new PackActivityFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_PACK, mPack);
        arguments.putInt(ARG_CRAMMER_KEY, mCrammerKey);
        packAcivitiesFragment.setArguments(arguments);
        transaction.add(R.id.container, packAcivitiesFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        // Only one loader, id 0, is ever started, so id and args need no checks.
        return new ContentTask.PackLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        setProgressBarIndeterminateVisibility(false);

        // The pack key and type are read again from the launching intent because onCreate kept
        // them only as local variables; this lookup runs after the loader has filled the pack
        // table.
        long packKey = getIntent().getLongExtra(ARG_PACK_KEY, -1);
        Pack.Type packType = Pack.Type.fromType(getIntent().getIntExtra(ARG_PACK_TYPE, -1));
        PackTableAdapter adapter = new PackTableAdapter(PackActivitiesActivity.this);
        mPack = adapter.getPack(packKey, packType);

        // If the loader result is delivered again after recreation, the container check inside
        // addPackActivitiesFragment stops a duplicate fragment from being added.
        addPackActivitiesFragment();
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {

    }
}
