/*
 * Hosts the subject browser: a horizontal gallery of subjects from the local database, and an
 * expandable list of units and their packs for the selected subject, in cram or quiz mode.
 * onCreate starts a ContentLoaderTask that compares server versions with stored ones and pulls
 * changed subject, unit and pack XML into the tables on a background thread. It then calls
 * refreshList on the UI thread, which rebuilds the subjects, re-reads saved-pack keys from a meta
 * file and prepends a key-0 subject for them. Picking a pack downloads it or launches CramActivity
 * or QuizActivity, and mInstance is cleared in onDestroy so late callbacks can stop.
 */
package com.jalveto.crambuddy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.customview.CBGallery;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.task.PackDownloadTask;
import com.jalveto.crambuddy.ui.CramActivity;
import com.jalveto.crambuddy.ui.PackListActivity;
import com.jalveto.crambuddy.ui.PackSearchActivity;
import com.jalveto.crambuddy.ui.QuizActivity;
import com.jalveto.crambuddy.ui.TrackedFragmentActivity;
import com.jalveto.crambuddy.utils.FileUtils;
import com.jalveto.crambuddy.utils.ImageFetcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps all browsing state in fields shared by the UI callbacks, the inner adapter and the loader
 * task; the inner classes read mSubjectList, mSavedPacks and isQuiz directly, so those must be set
 * before an adapter is notified.
 */
public class SubjectBrowserActivity extends TrackedFragmentActivity {

    /**
     * Key of the pseudo subject for saved packs; it matches the key 0 set in getSavedPackSubject
     * and the key 0 test in SBImageAdapter.getView, so all three must change together.
     */
    public static final int SUBJECT_SAVED_PACK_KEY = 0;
    /**
     * Dialog ids for showDialog; the activity creates each dialog once in onCreateDialog and
     * reuses it on later calls. They share values with the request codes below, which is harmless
     * because the two sets are never compared.
     */
    private static final int DIALOG_CONTENT_UNAVAILABLE = 1;
    private static final int DIALOG_DOWNLOAD_ERROR = 2;
    // Request codes
    private static final int REQUEST_CODE_CRAM = 1;
    /**
     * Passed to startActivityForResult by launchPack; onActivityResult reloads content only when
     * one of these two comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_QUIZ = 2;
    // Context menus
    private static final int MENU_OPEN_PACK = 1;
    /**
     * Ids for the pack context menu; which ones appear depends on whether the pack key is in
     * mSavedPacks.
     */
    private static final int MENU_DOWNLOAD_PACK = 2;
    private static final int MENU_DELETE_PACK = 3;
    private static final String TAG = SubjectBrowserActivity.class.getSimpleName();

    private Gallery mGallery;
    private SBImageAdapter mImageAdapter;
    private ExpandableListView mElvChapters;

    private TextView tvMessage;
    private ProgressBar mLoadingProgressBar;
    private ProgressBar mProgressBar;
    private Button btnRetry;
    private TextView tvSubjectTitle;
    /**
     * True while a ContentLoaderTask is running; it keeps the retry button from starting a second
     * load and makes refreshList show the loading screen instead of the no-content screen.
     */
    private boolean isLoading;

    private boolean isQuiz;

    /**
     * mSubjectList holds the gallery rows, with the saved-pack pseudo subject at index 0 when
     * saved packs exist; mUnitList and mPackList hold the groups and children for the expandable
     * list.
     */
    private ArrayList<Subject> mSubjectList;
    private ArrayList<Unit> mUnitList;
    private ArrayList<Pack> mPackList;
    /**
     * Keys of packs stored on the device, as read from the mode's meta file; they decide open
     * versus download actions and hide the new badge for packs already saved.
     */
    private ArrayList<Long> mSavedPacks;

    private SBExpandableListAdapter mElAdapter;
    private int mImageThumbSize;
    private ImageFetcher mImageFetcher;

    private SubjectTableAdapter subjectTableAdapter;
    private UnitTableAdapter unitTableAdapter;
    private PackTableAdapter packTableAdapter;

    // Current selected Subject
    private long currentSubjectKey = -1;

    /**
     * Set in onCreate and set to null in onDestroy; refreshList, the task's onPostExecute and the
     * download listener return early when it is null, since they can run after the screen is gone.
     */
    private SubjectBrowserActivity mInstance;

    /*
     * Expandable list's child click listener which opens selected pack.
     */
    private ExpandableListView.OnChildClickListener mElvChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            boolean success = false;
            // The pack decides the action; its unit is passed along so launchPack can look up the
            // subject and put all three into the intent.
            Pack pack = ((SBExpandableListAdapter) parent.getExpandableListAdapter()).getChild(groupPosition, childPosition);
            Unit unit = ((SBExpandableListAdapter) parent.getExpandableListAdapter()).getUnit(groupPosition);

            if (!pack.isDownloadable) {
                CustomLog.d(TAG, "Pack downloadable: false");
            }

            // A downloadable pack already in mSavedPacks gets the open dialog and any other
            // downloadable pack gets the download dialog; a pack not marked downloadable, or a
            // missing unit, shows the unavailable dialog and reports the click as not handled.
            if (unit != null && pack != null && pack.isDownloadable) {
                if (!mSavedPacks.contains(pack.key)) {
                    showOpenPackDialog(pack, unit, false);
                } else {
                    showOpenPackDialog(pack, unit, true);
                }
                success = true;
            } else {
                success = false;
                showDialog(DIALOG_CONTENT_UNAVAILABLE);
            }
            return success;
        }
    };

    /*
     * Opens the pack search screen
     */
    private View.OnClickListener mSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The search screen receives the current mode under the key "is_quiz".
            Intent intent = new Intent(SubjectBrowserActivity.this, PackSearchActivity.class);
            intent.putExtra("is_quiz", isQuiz);
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_browser);

        // Store and maintain reference to current activity
        mInstance = this;

        // Check if quiz
        isQuiz = getIntent().getBooleanExtra("isQuiz", false);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        // The header text follows the mode read from the launching intent, which defaults to cram
        // when the extra is absent.
        tvTitle.setText(isQuiz ? R.string.quiz : R.string.cram);

        tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0));

        findViewById(R.id.root).setBackgroundResource(R.drawable.subject_browser_bg);

        tvMessage = (TextView) findViewById(R.id.tvMessage);

        mLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        btnRetry = (Button) findViewById(R.id.btnRetry);

        mProgressBar = (ProgressBar) findViewById(R.id.progress);

        tvSubjectTitle = (TextView) findViewById(R.id.tvSubjectTitle);

        // The title bar's right-hand image is turned into the search button.
        ImageView btnSearch = (ImageView) findViewById(R.id.ivTitleRight);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setImageResource(R.drawable.ic_action_search);
        btnSearch.setBackgroundResource(R.drawable.splitted_back_default);
        btnSearch.setOnClickListener(mSearchClickListener);

        // Show pack list when floating action button tapped.
        View fab = findViewById(R.id.fab);
        // The floating action button opens the pack list in the same mode.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(SubjectBrowserActivity.this, PackListActivity.class);
                intent.putExtra("is_quiz", isQuiz);
                startActivity(intent);
            }
        });

        // Initialize subject list gallery view
        mGallery = (CBGallery) findViewById(R.id.glSubjecter);

        // Set gallery view properties
        mGallery.setSpacing(getResources().getDimensionPixelSize(R.dimen.margin_medium));
        // With callbacks off during a fling, onItemSelected fires once the gallery settles rather
        // than for every subject it passes, so the database queries in refreshSubjectContent run
        // once per stop.
        mGallery.setCallbackDuringFling(false);
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The gallery position indexes straight into mSubjectList, so the adapter and this
                // list must keep the same order; choosing the pseudo subject sets
                // currentSubjectKey to 0, which refreshSubjectContent treats as saved packs.
                Subject subject = mSubjectList.get(position);
                currentSubjectKey = subject.key;
                tvSubjectTitle.setText(subject.name.toUpperCase(Locale.ENGLISH));
                refreshSubjectContent();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Initialize expandable list view
        mElvChapters = (ExpandableListView) findViewById(R.id.elvChapters);
        // A transparent cache colour hint lets the activity background show through while the list
        // scrolls.
        mElvChapters.setCacheColorHint(0x00000000);
        mElvChapters.setOnChildClickListener(mElvChildClickListener);
        // Registers this activity so long-pressing a row calls onCreateContextMenu below.
        mElvChapters.setOnCreateContextMenuListener(this);

        // Thumbnail size
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);

        // Initialize image fetcher
        mImageFetcher = new ImageFetcher(mInstance, mImageThumbSize);
        // Thumbnails use an image cache named "thumbs"; onPause flushes it and onDestroy closes
        // it.
        mImageFetcher.addImageCache(mInstance, "thumbs");
        mImageFetcher.setImageFadeIn(false);

        // Created empty before the adapters, because SBImageAdapter and refreshList read it.
        mSavedPacks = new ArrayList<Long>();

        subjectTableAdapter = new SubjectTableAdapter(mInstance);
        unitTableAdapter = new UnitTableAdapter(mInstance);
        packTableAdapter = new PackTableAdapter(mInstance);

        // Constructing the adapter computes the new-pack flags, but mSubjectList is still null
        // here, so the flags stay unset until the first notifyDataSetChanged from refreshList.
        mImageAdapter = new SBImageAdapter();
        mGallery.setAdapter(mImageAdapter);

        // The small progress bar stays visible until the first ContentLoaderTask finishes and
        // hides it in onPostExecute.
        mProgressBar.setVisibility(View.VISIBLE);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before execute so a second tap cannot start another load;
                // refreshList then shows the loading screen if nothing is stored yet.
                if (!isLoading) {
                    isLoading = true;
                    new ContentLoaderTask().execute();
                    refreshList();
                }
            }
        });

        // The load runs in the background while onStart's refreshList shows whatever the database
        // already holds.
        new ContentLoaderTask().execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate and on each return to this screen, so the gallery and list are
        // rebuilt from the database and the meta file every time.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mImageFetcher.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Work is unpaused so no fetch stays blocked, pending image tasks are told to exit early
        // and the cache is flushed while the activity is in the background; onResume turns early
        // exit off again.
        mImageFetcher.setPauseWork(false);
        mImageFetcher.setExitTasksEarly(true);
        mImageFetcher.flushCache();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed so no selection callback touches views being torn down; clearing
        // mInstance then marks the activity as gone for pending callbacks.
        mGallery.setOnItemSelectedListener(null);
        mImageFetcher.closeCache();

        mInstance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CRAM || requestCode == REQUEST_CODE_QUIZ) {
                CustomLog.d(TAG, "Activity result: Updating content ");
                // The pack version is reset to 0 under the same mode-dependent key that
                // isUpdateRequired reads and doInBackground writes, so the next load treats any
                // server pack version above 0 as newer and fetches the pack XML again.
                PreferenceHandler preferenceHandler = new PreferenceHandler(mInstance);
                // Reset pack version
                preferenceHandler.updateIntPreference(isQuiz ? "version_pack_cram"
                        : "version_pack_quiz", 0);
                // Shows the small progress bar again; onPostExecute hides it when the reload ends.
                mProgressBar.setVisibility(View.VISIBLE);
                // Update content
                new ContentLoaderTask().execute();
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;

        // Decodes the long-pressed row from the packed position; only child rows, which are packs,
        // get menu items, and group rows get none.
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
        int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);

        SBExpandableListAdapter adapter = (SBExpandableListAdapter) mElvChapters.getExpandableListAdapter();

        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            Pack pack = adapter.getChild(groupPos, childPos);
            // Saved packs offer open and delete, others only download, mirroring the choice made
            // on a plain tap.
            menu.setHeaderTitle(pack.name);
            // Add the menu items for the long-pressed category
            if (mSavedPacks != null && mSavedPacks.contains(pack.key)) {
                menu.add(0, MENU_OPEN_PACK, 0, "Open pack");
                menu.add(0, MENU_DELETE_PACK, 1, "Delete Pack");
            } else {
                menu.add(0, MENU_DOWNLOAD_PACK, 0, "Download pack");
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The menu ids handled below are added only for child rows, so for them the packed
        // position names a pack and its unit.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
        int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
        int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);

        boolean result = true;
        SBExpandableListAdapter adapter = (SBExpandableListAdapter) mElvChapters.getExpandableListAdapter();
        Pack pack = adapter.getChild(groupPos, childPos);
        Unit unit = adapter.getUnit(groupPos);

        switch (item.getItemId()) {
            case MENU_OPEN_PACK:
                launchPack(pack, unit);
                break;
            case MENU_DOWNLOAD_PACK:
                downloadPack(pack, unit);
                break;
            case MENU_DELETE_PACK:
                FileUtils.deletePackFile(pack.key, isQuiz);
                // The key is removed before updateMetaFile rewrites the meta file from the list,
                // so refreshList, which re-reads that file, no longer sees the pack and rebuilds
                // the gallery and list without it.
                mSavedPacks.remove(Long.valueOf(pack.key));
                FileUtils.updateMetaFile(mSavedPacks, isQuiz);
                refreshList();
                break;
            default:
                result = super.onContextItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        Dialog dialog;
        // showDialog reaches this method only the first time an id is used; the activity keeps and
        // reshows the same dialog afterwards.
        switch (id) {
            case DIALOG_CONTENT_UNAVAILABLE:
                dialog = new CustomConfigurableDialog.Builder(mInstance)
                        .setTitle("Content Unavailable").setMessage("The content is currently unavailable for download.")
                        .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                break;
            case DIALOG_DOWNLOAD_ERROR:
                dialog = new CustomConfigurableDialog.Builder(mInstance)
                        .setIcon(R.drawable.icon_error)
                        .setTitle(R.string.alert_dialog_title_download_error)
                        .setMessage(R.string.alert_dialog_message_download_error)
                        .setCancelable(false) // Dialog is modal
                        .setPositiveButton(R.string.alert_dialog_dismiss, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
                break;
            default:
                dialog = super.onCreateDialog(id, bundle);
                break;
        }

        return dialog;
    }

    /**
     * Shows loading message.
     */
    private void showLoadingMessage() {
        // Loading, error and no-content screens all hide the content area and reuse one message
        // layout; they differ only in the text, the retry button and the spinner.
        findViewById(R.id.content).setVisibility(View.GONE);
        findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
        tvMessage.setText(R.string.getting_content);
        btnRetry.setVisibility(View.GONE);
        mLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides loading message and shows content.
     */
    private void hideLoadingMessage() {
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        findViewById(R.id.messageLayout).setVisibility(View.GONE);
        mLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows error message.
     */
    private void showErrorMessage() {
        findViewById(R.id.content).setVisibility(View.GONE);
        findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
        tvMessage.setText(R.string.alert_dialog_message_error);
        // Retry starts a new ContentLoaderTask through the listener set in onCreate.
        btnRetry.setVisibility(View.VISIBLE);
        mLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows no content message.
     */
    private void showNoContentMessage() {
        findViewById(R.id.content).setVisibility(View.GONE);
        findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
        tvMessage.setText(R.string.no_content);
        btnRetry.setVisibility(View.VISIBLE);
        mLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Reloads subjects, units and packs from the db and updates the gallery
     */
    private void refreshList() {
        // Returns once the activity is destroyed, since refreshList is also reached from the task
        // and download callbacks.
        if (mInstance == null) {
            return;
        }
        hideLoadingMessage();
        // Saved keys are re-read before refreshSubjectContent, which builds the list adapter with
        // them; the pseudo subject is prepended only afterwards, below.
        mSubjectList = subjectTableAdapter.getSubjects(isQuiz);
        refreshSavedPackList();
        refreshSubjectContent();
        // The empty test sees mUnitList and mPackList as refreshSubjectContent left them, which is
        // the saved-pack lists. Example: no subjects and no saved packs while a load runs gives
        // the loading screen; the same state after the load gives the no-content screen with
        // retry.
        if ((mSubjectList == null || mSubjectList.isEmpty()) && (mUnitList == null || mUnitList.isEmpty()) && (mPackList == null || mPackList.isEmpty())) {
            if (!isLoading) {
                showNoContentMessage();
            } else {
                showLoadingMessage();
            }
        } else {
            if (!mSavedPacks.isEmpty()) {
                // Index 0 becomes the pseudo subject with key 0; notifyDataSetChanged then
                // recomputes the new flags against this final list so isNew lines up with gallery
                // positions.
                mSubjectList.add(0, getSavedPackSubject());
            }
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes units and packs of the current subject
     */
    private void refreshSubjectContent() {
        // Key 0 loads packs by saved key; any other key, including the initial -1 before a
        // selection, queries units and packs for that subject in the current mode.
        if (currentSubjectKey != SUBJECT_SAVED_PACK_KEY) {
            mUnitList = unitTableAdapter.getUnits(currentSubjectKey, isQuiz);
            mPackList = packTableAdapter.getPacks(currentSubjectKey, isQuiz ? Pack.Type.QUIZ : Pack.Type.LEARN);
        } else {
            getSavedPacks();
        }
        // The newest pack version for the mode is handed to the list adapter together with the
        // saved keys.
        int latestPackVersion = packTableAdapter.getNewPackVersion(isQuiz ? Pack.Type.QUIZ : Pack.Type.LEARN);
        mElAdapter = new SBExpandableListAdapter(mInstance, mUnitList, mPackList, mSavedPacks, latestPackVersion);
        mElvChapters.setAdapter(mElAdapter);
        // After the adapter is set, mUnitList and mPackList are replaced with the saved-pack
        // lists; refreshList's empty check reads these values.
        getSavedPacks();
    }

    /**
     * Returns the saved pack subject
     *
     * @return Saved pack subject
     */
    private Subject getSavedPackSubject() {
        Subject subject = new Subject();
        subject.key = 0; // 0 key value represents saved pack
        subject.name = "My saved packs";
        return subject;
    }

    /**
     * Loads the saved packs and their units
     */
    private void getSavedPacks() {
        // Looks up pack rows by the keys in mSavedPacks, then the units those packs belong to, so
        // the saved view groups packs under their own units.
        mPackList = packTableAdapter.getPacks(mSavedPacks, isQuiz ? Pack.Type.QUIZ : Pack.Type.LEARN);
        mUnitList = unitTableAdapter.getUnitsFromPacks(mPackList);
    }

    /**
     * Refreshes the saved pack list
     */
    private void refreshSavedPackList() {
        // Each mode has its own meta file under DATA_DIR plus "/quiz" or "/cram", holding one pack
        // key per line.
        File metaPacks = new File(FileUtils.DATA_DIR + (isQuiz ? "/quiz" : "/cram"), "meta");
        // If the file is missing the previous mSavedPacks is kept as it is; only an existing file
        // clears and refills it.
        if (metaPacks.exists()) {
            if (mSavedPacks != null) {
                mSavedPacks.clear();
            } else {
                mSavedPacks = new ArrayList<Long>();
            }

            BufferedReader br = null;
            try {
                String line;
                br = new BufferedReader(new FileReader(metaPacks));
                while ((line = br.readLine()) != null) {
                    try {
                        // Example: lines "12", "abc", "40" give [12, 40]; a line with surrounding
                        // spaces also fails parseLong and is skipped.
                        mSavedPacks.add(Long.parseLong(line));
                    } catch (NumberFormatException e) {
                        //Ignore invalid entries
                    }
                }
            } catch (FileNotFoundException e) {
                // Keep the entries read so far
            } catch (IOException e) {
                // Keep the entries read so far
            } finally {
                // The reader is closed even when reading stops early with an exception.
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Launch Cram/Quiz activity for given pack and unit.
     *
     * @param pack Pack to be launched
     * @param unit Current unit of pack
     */
    private void launchPack(Pack pack, Unit unit) {
        // The subject comes from the unit's key rather than currentSubjectKey, which is 0 while
        // browsing saved packs.
        Subject subject = subjectTableAdapter.getSubject(unit.subjectKey);
        Intent launchPackIntent;
        if (isQuiz) {
            launchPackIntent = new Intent(mInstance, QuizActivity.class);
        } else {
            launchPackIntent = new Intent(mInstance, CramActivity.class);
        }
        launchPackIntent.putExtra("subject", subject);
        launchPackIntent.putExtra("unit", unit);
        launchPackIntent.putExtra("pack", pack);
        // The request code matches the mode, and onActivityResult reloads content for either code.
        startActivityForResult(launchPackIntent, isQuiz ? REQUEST_CODE_QUIZ : REQUEST_CODE_CRAM);
    }

    /**
     * Shows selected pack information dialog
     *
     * @param pack Selected Pack
     * @param unit Current unit
     */
    private void showOpenPackDialog(final Pack pack, final Unit unit, final boolean isSavedPack) {
        // The cover view is inflated without a parent and set as the dialog's whole content.
        View view = getLayoutInflater().inflate(R.layout.dialog_pack_cover, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(true).create();
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText(pack.name);

        TextView tvDesc = (TextView) view.findViewById(R.id.desc);
        tvDesc.setText(pack.description);

        Button button = (Button) view.findViewById(R.id.button);
        // Saved packs get an open label and launch directly; others download first, and the dialog
        // is dismissed right after the action starts.
        button.setText(isSavedPack?R.string.alert_dialog_open:R.string.bring_it_on);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSavedPack) {
                    launchPack(pack, unit);
                } else {
                    downloadPack(pack, unit);
                }
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Downloads the selected pack
     *
     * @param pack Selected pack to be downloaded
     * @param unit Unit of pack
     */
    private void downloadPack(final Pack pack, final Unit unit) {
        // The listener runs after the download, possibly once the activity is destroyed, so each
        // callback checks mInstance first.
        PackDownloadTask packDownloadTask = new PackDownloadTask(mInstance, pack, new PackDownloadTask.OnPackDownloadListener() {
            @Override
            public void onPackDownloadFailed() {
                if (mInstance != null) {
                    showDialog(DIALOG_DOWNLOAD_ERROR);
                }
            }
            @Override
            public void onPackDownloadComplete() {
                if (mInstance != null) {
                    // refreshList re-reads the meta file and rebuilds the lists before the pack is
                    // launched.
                    refreshList();
                    launchPack(pack, unit);
                }
            }

            @Override
            public void onPackDownloadCanceled() {
                // no implementation
            }
        }, isQuiz);
        // Execution is asynchronous, so downloadPack returns at once.
        packDownloadTask.execute();
    }

    /**
     * Adapter for the subject gallery
     */
    private class SBImageAdapter extends BaseAdapter {

        /**
         * One background drawable, set on the image of every newly inflated item.
         */
        private Drawable mBackground;

        /**
         * Items are 135 by 135 dip; for example, at a display density of 2.0 applyDimension gives
         * 270 pixels, truncated by the int cast.
         */
        private static final int ITEM_WIDTH = 135;
        private static final int ITEM_HEIGHT = 135;

        private int width;
        private int height;

        // Flags for subjects having new packs available
        private boolean[] isNew;

        SBImageAdapter() {
            mBackground = Utils.getHeaderDawable(getResources(), 3);
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_WIDTH, getResources().getDisplayMetrics());
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT, getResources().getDisplayMetrics());
            // Update new flag for subjects
            updateNewFlagSubjects();
        }

        /**
         * Updates new flag for subjects
         */
        private void updateNewFlagSubjects() {
            // Collects subject keys that have a newest pack not already saved, then flags each
            // gallery position whose subject key is in that set. Example: newest packs (subject 5,
            // pack 10) and (subject 8, pack 11) with pack 11 saved flag only subject 5's position.
            ArrayList<Pack> list = packTableAdapter.getNewestPacks(isQuiz ? Pack.Type.QUIZ : Pack.Type.LEARN);
            final ArrayList<Long> subjectKeys = new ArrayList<Long>();
            // isNew is reset to null and stays null when there are no newest packs or no subject
            // list, which getView treats as no badges.
            isNew = null;
            if (list != null && !list.isEmpty() && mSubjectList != null) {
                // Sized to the current list, so it must be recomputed whenever mSubjectList
                // changes length, which notifyDataSetChanged does.
                isNew = new boolean[mSubjectList.size()];
                for (Pack pack : list) {
                    if (!subjectKeys.contains(pack.subjectKey) && !mSavedPacks.contains(pack.key)) {
                        subjectKeys.add(pack.subjectKey);
                    }
                }
                for (int i = 0; i < mSubjectList.size(); i++) {
                    if (subjectKeys.contains(mSubjectList.get(i).key)) {
                        isNew[i] = true;
                    }
                }
            }
        }

        /**
         * Returns 0 for a null or empty list, so the gallery shows nothing before the first
         * refreshList.
         */
        public int getCount() {
            return mSubjectList != null && !mSubjectList.isEmpty() ? mSubjectList.size() : 0;
        }

        public Subject getItem(int position) {
            if (mSubjectList != null && !mSubjectList.isEmpty()) {
                return mSubjectList.get(position);
            } else {
                return null;
            }
        }

        public long getItemId(int position) {
            // Uses the subject key as the row id, and 0 when the list is empty.
            return mSubjectList != null && !mSubjectList.isEmpty() ? mSubjectList.get(position).key : 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // New views get a ViewHolder tag and fixed layout params; recycled views keep both and
            // only have their content reset below.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.subject_browser_item, null);

                ViewHolder viewHolder = new ViewHolder();
                viewHolder.ivItem = (ImageView) view.findViewById(R.id.ivItem);
                viewHolder.labelNew = (ImageView) view.findViewById(R.id.ivNew);
                viewHolder.title = (TextView) view.findViewById(R.id.tvTitle);

                viewHolder.ivItem.setBackgroundDrawable(mBackground);

                view.setLayoutParams(new Gallery.LayoutParams(width, height));

                view.setTag(viewHolder);
            }

            Subject subject = mSubjectList.get(position);
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            viewHolder.title.setText(subject.name);

            // Key 0 is the saved-pack pseudo subject, which uses a bundled image; other subjects
            // load a thumbnail from the base address plus "/cb_subjects" and the subject's
            // imageUrl. A malformed URL is logged and the view keeps whatever image it had.
            if (subject.key != 0) {
                try {
                    URL url = new URL(Utils.getCrambuddyURL(getApplicationContext()) + "/cb_subjects" + File.separator + subject.imageUrl);
                    mImageFetcher.loadImage(url, viewHolder.ivItem);
                } catch (MalformedURLException e) {
                    CustomLog.d(TAG, "Malformed url: " + e.getMessage());
                }
            } else {
                viewHolder.ivItem.setImageResource(R.drawable.saved_pack_subject_image);
            }

            // Badge visibility is set both ways because recycled views carry the previous row's
            // state.
            if (isNew != null && isNew[position]) {
                viewHolder.labelNew.setVisibility(View.VISIBLE);
            } else {
                viewHolder.labelNew.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Update new flag subjects
            updateNewFlagSubjects();
            // Flags are refreshed before observers are told, so the getView calls triggered by the
            // change read the new array.
            super.notifyDataSetChanged();
        }
    }

    /**
     * Holds the three child views of a gallery item so getView avoids repeated findViewById calls.
     */
    private static class ViewHolder {
        ImageView ivItem;
        ImageView labelNew;
        TextView title;
    }

    /**
     * Runs the version check and table updates off the UI thread; a new instance is made for each
     * load, so the three update flags start false every time.
     */
    private class ContentLoaderTask extends AsyncTask<String, Integer, Integer> {
        private static final int OK = 0;
        private static final int ERROR = -1;
        private static final String DELIMITER_VERSION = ",";

        boolean updateSubject;
        boolean updateUnit;
        boolean updatePack;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so isLoading is already true when
            // refreshList is called right after execute.
            isLoading = true;
        }

        @Override
        protected Integer doInBackground(String... params) {

            int success = OK;
            // A failed connect, a null version string or a DBXException gives ERROR; otherwise the
            // result is OK even when nothing needed updating.
            if (DelphiClient.getInstance().connect(mInstance)) {
                try {
                    String version = DelphiClient.getInstance().getVersions(getApplicationContext(), 99, 99);

                    if (version == null) {
                        success = ERROR;
                    } else {
                        // Array index 0 is the subject version, 1 the unit version, and 2 or 3 the
                        // pack version for quiz or cram mode, as isUpdateRequired reads them.
                        int[] remoteVersioos = parseVersionString(version);
                        if (isUpdateRequired(remoteVersioos)) {

                            CustomLog.d(TAG, "update subject: " + updateSubject + ", unit: " + updateUnit + ", pack: " + updatePack);
                            String subjectXML = null;
                            String unitXML = null;
                            String packXML = null;

                            // Only parts whose remote version is newer are fetched; a part whose
                            // fetch returns null keeps its old stored version, so the next load
                            // tries it again.
                            if (updateSubject) {
                                subjectXML = DelphiClient.getInstance().getSubjectXML(getApplicationContext());
                            }
                            if (updateUnit) {
                                unitXML = DelphiClient.getInstance().getUnitXML(getApplicationContext());
                            }
                            if (updatePack) {
                                packXML = DelphiClient.getInstance().getPackXML(getApplicationContext(), isQuiz);
                            }

                            PreferenceHandler preferenceHandler = new PreferenceHandler(mInstance);
                            if (subjectXML != null) {
                                // Each stored version is written only after its rows are inserted,
                                // so an exception during the insert leaves the old version in
                                // place.
                                subjectTableAdapter.insertSubjects(XMLParser.parseSubjectXML(subjectXML));
                                preferenceHandler.updateIntPreference("version_subject", remoteVersioos[0]);
                            }
                            if (unitXML != null) {
                                unitTableAdapter.insertUnits(XMLParser.parseUnitXML(unitXML));
                                preferenceHandler.updateIntPreference("version_unit", remoteVersioos[1]);
                            }
                            if (packXML != null) {
                                packTableAdapter.insertPacks(XMLParser.parsePackXML(packXML, isQuiz), isQuiz ? Pack.Type.QUIZ : Pack.Type.LEARN);
                                preferenceHandler.updateIntPreference(isQuiz ? "version_pack_cram"
                                        : "version_pack_quiz", isQuiz ? remoteVersioos[2] : remoteVersioos[3]);
                            }
                        } else {
                            CustomLog.d(TAG, "Update not required");
                        }
                    }
                } catch (DBXException e) {
                    success = ERROR;
                }
            } else {
                success = ERROR;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the UI thread; isLoading is cleared before the alive check so retry works
            // again even if the activity is gone.
            isLoading = false;
            // Return if activity doesn't exist
            if (mInstance == null) {
                return;
            }
            mProgressBar.setVisibility(View.GONE);
            // An error with nothing loaded shows the error screen with retry; an error with
            // existing data keeps it and shows a toast; success rebuilds the screen from the
            // updated tables.
            if (result == ERROR && mSubjectList.isEmpty() && mUnitList.isEmpty() && mPackList.isEmpty()) {
                showErrorMessage();
            } else if (result == ERROR) {
                Toast.makeText(mInstance, getResources().getString(R.string.failed_to_refresh), Toast.LENGTH_SHORT).show();
            } else {
                refreshList();
            }
        }

        /**
         * Compares the server versions with local versions of packs,
         * units and subjects
         *
         * @param version Version array from server
         * @return True if the update is required
         */
        private boolean isUpdateRequired(int[] version) {

            // Each flag is set when the remote value is strictly greater than the stored one,
            // which defaults to 0. Example: stored subject 3 and unit 5 against remote 4 and 5
            // sets only updateSubject.
            PreferenceHandler prefHandler = new PreferenceHandler(mInstance);
            // Store local versions
            final int lsv = prefHandler.getIntPreference("version_subject", 0);
            final int luv = prefHandler.getIntPreference("version_unit", 0);
            final int lpv = prefHandler.getIntPreference(isQuiz ? "version_pack_cram"
                    : "version_pack_quiz", 0);

            /*
             * compare versions with the version from server
             * update only if the version is updated
             */
            if (version[0] > lsv) {
                updateSubject = true;
            }
            if (version[1] > luv) {
                updateUnit = true;
            }
            if ((isQuiz ? version[2] : version[3]) > lpv) {
                updatePack = true;
            }
            return updateSubject || updateUnit || updatePack;
        }

        /**
         * Splits the received version string to subject, unit and pack versions
         *
         * @param version Version string
         * @return Integer version array
         */
        private int[] parseVersionString(String version) {
            // Splits on commas and trims each part; a part that is not a number becomes 0.
            // Example: "3, 5,x,7" gives [3, 5, 0, 7].
            String[] sRemoteVersion = version.split(DELIMITER_VERSION);
            int[] remoteVersion = new int[sRemoteVersion.length];
            for (int i = 0; i < sRemoteVersion.length; i++) {
                try {
                    remoteVersion[i] = Integer.parseInt(sRemoteVersion[i].trim());
                } catch (NumberFormatException e) {
                    remoteVersion[i] = 0;
                }
            }
            return remoteVersion;
        }
    }
}
