/*
 * Shows a scores screen made of a sliding subject menu and a scores panel, placed side by side in
 * a custom horizontal scroll view. The panel has two tabs. My Scores shows the user's own profile
 * row and their recent packs. All Scores shows a list of crammers filtered by a duration. Choosing
 * a subject in the menu updates categoryKey and reloads whichever tab isActive selects. The
 * subject list is parsed from a cached XML file, which is downloaded first if it is absent. Async
 * callbacks check mInstance and isActive before touching views, and the static menuOut flag tracks
 * the menu for the click listener, the subject list and the back button alike.
 */
package com.jalveto.crambuddy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.models.ScoreCategory;
import com.jalveto.crambuddy.models.ScoresCrammerItem;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps the screen's view references plus the current selection: categoryKey (-1 for all
 * subjects), durationType (1 to 4) and isActive (which tab is showing).
 */
public class ScoreActivity extends TrackedActivity {
    private static final String ALL_SUBJECTS_FILE = "all_subjects.xml";
    /**
     * Passed to the category adapter's setSelected when the All subjects header row is chosen; it
     * equals the -1 that categoryKey uses for all subjects.
     */
    private static final int ALL_SUBJECTS_KEY = -1;
    /**
     * Duration codes run from 1 to 4, each one more than its index in scoresDurationLabel;
     * setAllScoresHeaderLabel and showFilterDialog rely on that offset, and the code is also sent
     * to the server and to the profile screen as "type".
     */
    private static final int SCORES_ALL_TIME = 1;
    private static final int SCORES_THIS_MONTH = 2;
    private static final int SCORES_THIS_WEEK = 3;
    private static final int SCORES_TODAY = 4;
    ImageView categoryButton;
    CustomHorizontalScrollView scrollView;
    View menuView, scoresView;
    /**
     * This is static, so it is shared by every instance and by the static
     * ClickListenerForScrolling. onCreate resets it, since each new screen starts with the menu hidden.
     */
    static boolean menuOut = false;
    private Button btnMyScores, btnAllScores;
    View allSubjectsRow;
    /**
     * Set in onCreate and cleared in onDestroy; the async callbacks test it so they skip view
     * updates once the activity is gone.
     */
    private ScoreActivity mInstance;
    private CrammerItem crammerItem;
    private ArrayList<ScoresCrammerItem> crammersArrayList;
    private ArrayList<ScoreCategory> categories;
    private ArrayList<RecentPackItem> recentPacksArrayList;
    private ScoresCategoryArrayAdapter adapterCategories;
    private ScoresCrammerListAdapter adapterCrammersListView;
    private ScoresRecentPackListAdapter adapterRecentPacks;
    private ListView lvRecentPacks, lvAllScores;
    private TextView tvNoItems;
    private View myScoresHeaderView, allScoresHeaderView;
    /**
     * -1 selects all subjects; any other value is a key read from the category list.
     */
    private int categoryKey = -1;
    private int durationType = 1;
    /**
     * True while the My Scores tab is shown, false while All Scores is shown; callbacks compare it
     * so a late result for the hidden tab is dropped.
     */
    private boolean isActive = true;
    private String[] scoresDurationLabel;

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated root is the scroll view itself, which later receives the menu and the
        // scores panel as its two children.
        scrollView = (CustomHorizontalScrollView) inflater.inflate(R.layout.horz_scroll_with_list_menu, null);
        setContentView(scrollView);

        mInstance = this;
        crammerItem = new CrammerItem();
        // Needs at least four entries, since the labels are indexed by durationType - 1 for
        // durations 1 to 4.
        scoresDurationLabel = getResources().getStringArray(R.array.scores_duration);

        //Main Category View
        menuView = inflater.inflate(R.layout.scores_category_layout, null);
        ListView lvCategories = (ListView) menuView.findViewById(R.id.list);

        //scores view
        scoresView = inflater.inflate(R.layout.score, null);
        TextView tvTitle = ((TextView) scoresView.findViewById(R.id.tvTitle));
        tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0));
        tvTitle.setText(getString(R.string.scores));

        scoresView.findViewById(R.id.tvInfo).setVisibility(View.GONE);

        btnMyScores = ((Button) scoresView.findViewById(R.id.myScoresbutton));
        btnAllScores = ((Button) scoresView.findViewById(R.id.allScoresButton));

        // My Scores starts highlighted to match the initial isActive of true.
        btnMyScores.setTextColor(Color.BLACK);

        //top-right category icon
        categoryButton = ((ImageView) scoresView.findViewById(R.id.ivTitleRight));
        categoryButton.setVisibility(View.VISIBLE);
        categoryButton.setImageResource(R.drawable.icon_listmenu);
        // Tapping the icon toggles the menu by scrolling the horizontal view rather than by
        // showing or hiding it.
        categoryButton.setOnClickListener(new ClickListenerForScrolling(scrollView, menuView));

        tvNoItems = ((TextView) scoresView.findViewById(R.id.tvNoItems));

        // The All subjects row becomes the list's header, so it occupies position 0 and every
        // adapter item sits one position later.
        allSubjectsRow = inflater.inflate(R.layout.scores_category_row, null);
        ((ImageView) allSubjectsRow.findViewById(R.id.packIcon)).setImageResource(R.drawable.icon_all_packs);
        ((TextView) allSubjectsRow.findViewById(R.id.text1)).setText("All subjects");
        ((ImageView) allSubjectsRow.findViewById(R.id.ivIndicator)).setVisibility(View.VISIBLE);
        lvCategories.addHeaderView(allSubjectsRow);

        categories = new ArrayList<ScoreCategory>();
        adapterCategories = new ScoresCategoryArrayAdapter(getApplicationContext(),
                R.layout.scores_category_row, categories);
        lvCategories.setAdapter(adapterCategories);
        // Fills categories from the cached file, or starts a download; the menu can stay empty
        // until that download finishes.
        setCatogeries();

        final View[] children = new View[] { menuView, scoresView };

        // Scroll to view specified by index
        int infoIdx = 1;

        int scrollToViewIdx = infoIdx;
        // Starts scrolled to child 1, the scores panel, so the menu begins hidden; the size
        // callback narrows the menu by the button's width.
        scrollView.initViews(children, scrollToViewIdx, new SizeCallbackForMenu(categoryButton));
        // menuOut is static, so it is reset here to match the hidden starting state.
        menuOut = false;

        myScoresHeaderView = inflater.inflate(R.layout.scores_crammer_row, null);
        LinearLayout l = (LinearLayout) myScoresHeaderView.findViewById(R.id.scoresCrammerRow);

        lvRecentPacks = (ListView) scoresView.findViewById(R.id.recentPacksList);
        // Three headers go first: position 0 is the title, 1 is the user's own row and 2 is the
        // recent packs title, so recent pack items start at position 3; the click listener below
        // depends on the user row being at position 1.
        lvRecentPacks.addHeaderView(getTitleBarView("My Scores"));
        lvRecentPacks.addHeaderView(myScoresHeaderView);
        lvRecentPacks.addHeaderView(getTitleBarView(getString(R.string.recent_packs)));
        recentPacksArrayList = new ArrayList<RecentPackItem>();
        adapterRecentPacks = new ScoresRecentPackListAdapter(getApplicationContext(), recentPacksArrayList);
        lvRecentPacks.setAdapter(adapterRecentPacks);

        lvAllScores = (ListView) scoresView.findViewById(R.id.lvAllScores);
        allScoresHeaderView = getTitleBarView("All scores");
        // The label is set before the header is attached, so it already shows the current
        // durationType.
        setAllScoresHeaderLabel();
        lvAllScores.addHeaderView(allScoresHeaderView);
        crammersArrayList = new ArrayList<ScoresCrammerItem>();
        adapterCrammersListView = new ScoresCrammerListAdapter(ScoreActivity.this, crammersArrayList);
        lvAllScores.setAdapter(adapterCrammersListView);

        // Selecting categories from the list
        lvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isChanged = false;

                // Position 0 is the All subjects header, and any other position maps to adapter
                // item position - 1; for example, tapping position 3 reads the key of item 2.
                if (position != 0) {
                    int key = adapterCategories.getItem(position - 1).key;
                    if (categoryKey != key) {
                        categoryKey = key;
                        isChanged = true;
                    }

                } else {
                    if (categoryKey != -1) {
                        categoryKey = -1;
                        isChanged = true;
                    }
                }

                // Scrolling to the menu's width hides the menu, and menuOut is flipped because the
                // menu was open when the tap happened.
                scrollView.smoothScrollTo(menuView.getMeasuredWidth(), 0);
                menuOut = !menuOut;

                // Data reloads only when the subject actually changed, so tapping the current
                // subject just closes the menu.
                if (isChanged) {
                    // Set the indicator
                    if (position > 0) {
                        // The header's indicator is cleared only when All subjects was the
                        // previous selection; for the other rows the adapter draws the indicator
                        // once notified.
                        if (adapterCategories.getSelected() == ALL_SUBJECTS_KEY) {
                            ((ImageView) allSubjectsRow.findViewById(R.id.ivIndicator)).setVisibility(View.GONE);
                        }
                        adapterCategories.setSelected(position - 1);
                        adapterCategories.notifyDataSetChanged();
                    } else {
                        adapterCategories.setSelected(ALL_SUBJECTS_KEY);
                        ((ImageView) allSubjectsRow.findViewById(R.id.ivIndicator)).setVisibility(View.VISIBLE);
                        adapterCategories.notifyDataSetChanged();
                    }
                    // Reloads the visible tab with the new subject, keeping the current duration
                    // for All Scores.
                    if (isActive) {
                        getMyScoreInfo(categoryKey);
                    } else {
                        getAllScoresInfo(categoryKey, durationType);
                    }
                }
            }
        });

        lvRecentPacks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
                // Only the user's own row at position 1 opens a profile, and it always requests
                // the all-time view.
                if (position == 1) {
                    Intent intent = new Intent(getApplicationContext(), ScoresProfileActivity.class);
                    intent.putExtra("crammerKey", crammerItem.crammersKey);
                    intent.putExtra("nickName", crammerItem.nickName);
                    intent.putExtra("type", SCORES_ALL_TIME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    startActivity(intent);
                }
            }
        });

        lvAllScores.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
                // Position 0 is the header, so the crammer is at position - 1; the profile opens
                // with the duration currently in use.
                if (position > 0) {
                    Intent intent = new Intent(getApplicationContext(), ScoresProfileActivity.class);
                    intent.putExtra("crammerKey", crammersArrayList.get(position - 1).crammersKey);
                    intent.putExtra("nickName", crammersArrayList.get(position - 1).nickName);
                    CustomLog.d("Score Activity", "Sending type: " + durationType);
                    intent.putExtra("type", durationType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    startActivity(intent);
                }
            }
        });

        btnMyScores.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping My Scores while it is already active does nothing.
                if (!isActive) {
                    isActive = true;
                    btnMyScores.setTextColor(Color.BLACK);
                    btnAllScores.setTextColor(getResources().getColor(R.color.darkgrey));
                    btnAllScores.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    lvAllScores.setVisibility(View.GONE);
                    getMyScoreInfo(categoryKey);
                }
            }
        });

        btnAllScores.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A second tap on an active All Scores tab opens the duration filter; the first
                // tap switches tabs and adds the down arrow that hints at that filter.
                if (!isActive) {
                    showFilterDialog();
                } else {
                    isActive = false;
                    btnAllScores.setTextColor(Color.BLACK);
                    btnMyScores.setTextColor(getResources().getColor(R.color.darkgrey));
                    btnAllScores.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                            R.drawable.arrow_down), null);
                    // Recent packs are hidden now, and the all-scores list is shown only when the
                    // callback gets a usable result.
                    lvRecentPacks.setVisibility(View.GONE);
                    getAllScoresInfo(categoryKey, durationType);
                }
            }
        });

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean firstRun = prefs.getBoolean("isScoreFirstRun", true);

        // The first-run overlay appears once. The flag is saved right away, so on later launches
        // the overlay is removed whether or not it was ever tapped.
        if (firstRun) {
            final RelativeLayout rlFirstRun = (RelativeLayout) scoresView.findViewById(R.id.rlFirstRun);
            rlFirstRun.setVisibility(View.VISIBLE);
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Fortheloveofhate.ttf");

            ((TextView) scoresView.findViewById(R.id.tvSketchFilter)).setTypeface(typeFace);
            ((TextView) scoresView.findViewById(R.id.tvSubHeaderLabel)).setTypeface(typeFace);
            ((TextView) scoresView.findViewById(R.id.tvTapLabel)).setTypeface(typeFace);
            rlFirstRun.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((RelativeLayout) scoresView.findViewById(R.id.parent)).removeView(rlFirstRun);
                }
            });

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putBoolean("isScoreFirstRun", false);
            editor.commit();
        } else {
            ((RelativeLayout) scoresView.findViewById(R.id.parent)).removeView(scoresView.findViewById(R.id.rlFirstRun));
        }

        // Initial load of the user's scores for all subjects, since categoryKey starts at -1.
        getMyScoreInfo(categoryKey);
    }

    @Override
    public void onBackPressed() {
        // While the menu is open, back closes the menu instead of leaving the screen.
        if (!menuOut) {
            super.onBackPressed();
        } else {
            scrollView.smoothScrollTo(menuView.getMeasuredWidth(), 0);
            menuOut = !menuOut ? true : false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing this makes any callback still pending skip its view updates.
        mInstance = null;
    }

    /**
     * When the cached file exists it is parsed into categories. Otherwise a download starts, and
     * its callback writes the file and calls this method again, which then takes the parse branch.
     */
    private void setCatogeries() {
        File file = new File(ThemeProvider.CONTENT_DIR + "/" + ALL_SUBJECTS_FILE);

        if (!file.exists()) {
            CustomLog.d("Scores Activity", "File doesnt exists");
            getCategoriesfromServer();
        } else {
            categories =
                XMLParser.parseAllSubjectsXML(ThemeProvider.CONTENT_DIR + "/" + ALL_SUBJECTS_FILE, categories,
                    "SUBJECT_KEY", "SUBJECT_NAME");
            adapterCategories.notifyDataSetChanged();
        }
    }

    private void getCategoriesfromServer() {
        scoresView.findViewById(R.id.progress).setVisibility(View.VISIBLE);

        ServerCallWithXMLReturnTask.OnTaskFinishedListener taskFinishedListener =
                new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

            public void onTaskFinished(String result) {

                // The progress spinner is hidden only while the activity still exists.
                if (mInstance != null) {
                    scoresView.findViewById(R.id.progress).setVisibility(View.GONE);
                }

                // -256 and -257 are error codes returned by the server call
                if (result == null || result.equals(String.valueOf(DelphiClient.NOT_CONNECTED))
                        || result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {

                } else {
                    // The response is saved so later launches read it locally, and setCatogeries
                    // is called again to parse the new file into the menu.
                    try {
                        File file = new File(ThemeProvider.CONTENT_DIR + "/" + ALL_SUBJECTS_FILE);

                        // Creates the content directory the first time a download is saved.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        DelphiClient.getInstance().saveToFile(result, file);
                        setCatogeries();
                    } catch (IOException e) {

                    }
                }
            }
        };

        ServerCallWithXMLReturnTask serverCallTask = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.ALL_SUBJECTS_XML,
                this, taskFinishedListener);
        serverCallTask.execute();
    }

    /** 
     * Loads the user's own scores and recent packs and displays them on the screen.
     */
    private void getMyScoreInfo(int subjectKey) {
        // Shows the loading text and hides the list until the callback decides what to show.
        tvNoItems.setVisibility(View.VISIBLE);
        tvNoItems.setText(R.string.loading);
        lvRecentPacks.setVisibility(View.GONE);
        ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);

        ScoresXMLTask.OnTaskFinishedListener taskFinishedListener = new ScoresXMLTask.OnTaskFinishedListener() {
            public void onTaskFinished(String[] result) {

                // The result is ignored if the activity was destroyed or if the user switched to
                // All Scores meanwhile, so a late reply cannot overwrite the other tab.
                if (mInstance != null) {
                    if (isActive) {
                        ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.GONE);

                        // A null result means the call failed; otherwise result[0] carries the
                        // user's own score XML and result[1] the recent packs XML.
                        if (result == null) {
                            tvNoItems.setText(R.string.connection_error);
                        } else {
                            // Setting my score system
                            setMyScoresHeaderView(result[0]);

                            // Setting Recent pack items
                            recentPacksArrayList = XMLParser
                                    .parseRecentPackItems(recentPacksArrayList, result[1], "SUBJECT_KEY",
                                        "SUBJECT_NAME", "UNIT_NAME", "QP_NAME", "NO_OF_CORRECT", "NO_OF_QUESTIONS",
                                        "SCORE_VALUE", "NO_OF_WRONG", "NO_OF_PASS");

                            // With no recent packs, the list stays hidden and the text view shows
                            // the no-recent-packs message instead.
                            if (recentPacksArrayList.size() > 0) {
                                tvNoItems.setVisibility(View.GONE);
                                lvRecentPacks.setVisibility(View.VISIBLE);
                                adapterRecentPacks.notifyDataSetChanged();
                                lvRecentPacks.setSelection(0);
                            } else {
                                tvNoItems.setText(R.string.no_recent_packs);
                                adapterRecentPacks.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        };

        // The task runs asynchronously, and the listener above receives its result later.
        ScoresXMLTask scoresXMLTask = new ScoresXMLTask(getApplicationContext(), taskFinishedListener);
        scoresXMLTask.execute(categoryKey);

    }

    /**
     * Does for the All Scores tab what getMyScoreInfo does for My Scores: it shows the loading
     * state, then fills crammersArrayList when the server replies.
     */
    private void getAllScoresInfo(int subjectType, int durationType) {
        tvNoItems.setVisibility(View.VISIBLE);
        tvNoItems.setText(R.string.loading);
        lvAllScores.setVisibility(View.GONE);
        ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);

        ServerCallWithXMLReturnTask.OnTaskFinishedListener taskFinishedListener =
                new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

            public void onTaskFinished(String result) {

                if (mInstance != null) {
                    // Dropped when My Scores became active meanwhile, so this reply cannot replace
                    // what that tab shows.
                    if (!isActive) {
                        ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.GONE);

                        // The task returns text, so the numeric error codes are compared as
                        // strings.
                        if (result == null || result.equals(String.valueOf(DelphiClient.NOT_CONNECTED))
                                || result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {

                            tvNoItems.setText(R.string.connection_error);

                        } else {
                            tvNoItems.setVisibility(View.GONE);
                            lvAllScores.setVisibility(View.VISIBLE);

                            try {
                                // The parsed rows end up in crammersArrayList, and the adapter is
                                // notified just below so the list redraws.
                                crammersArrayList =
                                    XMLParser.parseScoresXML(crammersArrayList, result, "CRAMMERS_AVTAR_ID",
                                        "CRAMMERS_KEY", "REWARDS", "SCORE_VALUE", "CRAMMERS_FNAME", "CRAMMERS_LNAME",
                                        "CRAMMERS_USER_NAME", "CRAMMERS_STR_JOIN_DATE");
                            } catch (Exception ignore) {
                            }

                            adapterCrammersListView.notifyDataSetChanged();
                            // Jumps back to the top so a new filter or subject starts at the first
                            // row.
                            lvAllScores.setSelection(0);
                        }
                    }
                }
            }
        };

        ServerCallWithXMLReturnTask serverCallTask = new ServerCallWithXMLReturnTask(
                ServerCallWithXMLReturnTask.SCORES_XML, this, taskFinishedListener);

        // Sends three string arguments in this order: the user's crammer key, the duration code
        // and the subject key (-1 for all subjects).
        serverCallTask.execute(String.valueOf(DelphiClient.getCrammersKey(getApplicationContext())),
            String.valueOf(durationType), String.valueOf(subjectType));

    }

    /**
     * Inflates a new sub-header on every call, because a view can have only one parent and each
     * list needs its own header view.
     */
    private View getTitleBarView(String s) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.score_sub_header, null);
        TextView tvLabel = (TextView) headerView.findViewById(R.id.textview);
        tvLabel.setText(s);

        return headerView;
    }

    /**
     * If parsing throws, crammerItem is not replaced, and the fields already held are the ones
     * displayed below.
     */
    private void setMyScoresHeaderView(String myScoreXML) {
        try {
            crammerItem = XMLParser.parseScoresXML(crammerItem, myScoreXML, "CRAMMERS_AVTAR_ID", "CRAMMERS_KEY",
                "REWARDS", "SCORE_VALUE", "CRAMMERS_FNAME", "CRAMMERS_LNAME", "CRAMMERS_USER_NAME",
                "CRAMMERS_STR_JOIN_DATE");
        } catch (Exception ignore) {
        }

        ((TextView) myScoresHeaderView.findViewById(R.id.title)).setText(crammerItem.fullName);
        ((TextView) myScoresHeaderView.findViewById(R.id.subtitle)).setText(crammerItem.nickName);
        ((TextView) myScoresHeaderView.findViewById(R.id.subtitle2)).setText("Joined on: " + crammerItem.joinDate);
        ((TextView) myScoresHeaderView.findViewById(R.id.text1)).setText("Rewards: " + crammerItem.rewardPoint);
        ((TextView) myScoresHeaderView.findViewById(R.id.text2)).setText("Score: " + crammerItem.score);

        ImageView ivAvatar = (ImageView) myScoresHeaderView.findViewById(R.id.avatar);

        // The avatar is loaded from a local PNG named after avatarId; when that file is absent the
        // default buddy icon is used.
        String localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/" + crammerItem.avatarId + ".png";
        BitmapLoader bitmapLoader = new BitmapLoader(getApplicationContext());

        if (new File(localURL).exists()) {
            bitmapLoader.setImageBitmap(localURL, ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.buddy_default_icon);
        }

    }

    private void setAllScoresHeaderLabel() {
        TextView tvLabel = (TextView) allScoresHeaderView.findViewById(R.id.textview);

        // Maps durations 1 to 4 to label indexes 0 to 3; any other value leaves the current text
        // unchanged.
        switch (durationType) {
            case SCORES_ALL_TIME:
                tvLabel.setText(scoresDurationLabel[0]);
                break;
            case SCORES_THIS_MONTH:
                tvLabel.setText(scoresDurationLabel[1]);
                break;
            case SCORES_THIS_WEEK:
                tvLabel.setText(scoresDurationLabel[2]);
                break;
            case SCORES_TODAY:
                tvLabel.setText(scoresDurationLabel[3]);
                break;
        }
    }

    /**
     * Shows the duration filter dialog for the all-scores list.
     */

    public void showFilterDialog() {
        // Only the current duration's row is pre-checked; for example, durationType 3 checks
        // checkedList[2].
        boolean checkedList[] = new boolean[scoresDurationLabel.length];

        for (int i = 0; i < checkedList.length; i++) {
            if (i == durationType - 1) {
                checkedList[i] = true;
            } else {
                checkedList[i] = false;
            }
        }

        // The dialog is built and shown only while the activity is alive.
        if (mInstance != null) {
            DialogInterface.OnMultiChoiceClickListener filterDialog = new DialogInterface.OnMultiChoiceClickListener() {
                public void onClick(DialogInterface dialog, int rowId, boolean isChecked) {
                    // Any tap, whether it checks or unchecks, selects that row's duration, then
                    // updates the label, reloads the list and dismisses the dialog, so the
                    // multi-choice list behaves as a single choice; for example, row 1 sets
                    // SCORES_THIS_MONTH and shows label 1.
                    switch (rowId) {
                        case 0:
                            durationType = SCORES_ALL_TIME;
                            break;
                        case 1:
                            durationType = SCORES_THIS_MONTH;
                            break;
                        case 2:
                            durationType = SCORES_THIS_WEEK;
                            break;
                        case 3:
                            durationType = SCORES_TODAY;
                            break;

                    }
                    setAllScoresHeaderLabel();
                    getAllScoresInfo(categoryKey, durationType);
                    dialog.dismiss();
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Duration");
            builder.setMultiChoiceItems(scoresDurationLabel, checkedList, filterDialog);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Scrolls the horizontal scroll view by the menu view's width to show or
     * hide the menu.
     */
    static class ClickListenerForScrolling implements View.OnClickListener {
        HorizontalScrollView scrollView;
        View menu;

        /**
         * Menu must NOT be out/shown to start with.
         */
        public ClickListenerForScrolling(HorizontalScrollView scrollView, View menu) {
            this.scrollView = scrollView;
            this.menu = menu;
        }

        public void onClick(View v) {
            // The width is measured at click time, after layout, so it reflects the menu's real
            // size.
            int menuWidth = menu.getMeasuredWidth();

            // Ensure menu is visible
            menu.setVisibility(View.VISIBLE);

            // Scroll position 0 shows the menu at the left edge; scrolling to menuWidth shows the
            // scores panel instead.
            if (!menuOut) {
                // Scroll to 0 to reveal menu
                int left = 0;
                scrollView.smoothScrollTo(left, 0);
            } else {
                // Scroll to menuWidth so menu isn't on screen.
                int left = menuWidth;
                scrollView.smoothScrollTo(left, 0);
            }
            // Flips the flag to match the scroll that was just started.
            menuOut = !menuOut ? true : false;
        }
    }

    /**
     * Helper that remembers the width of the 'slide' button, so that the
     * 'slide' button remains in view, even when the menu is showing.
     */
    static class SizeCallbackForMenu implements CustomHorizontalScrollView.SizeCallback {
        int btnWidth;
        View btnSlide;

        public SizeCallbackForMenu(View btnSlide) {
            super();
            this.btnSlide = btnSlide;
        }

        /**
         * Stores the button's measured width so getViewSize can subtract it from the menu's width.
         */
        public void onGlobalLayout() {
            btnWidth = btnSlide.getMeasuredWidth();
            System.out.println("btnWidth=" + btnWidth);
        }

        /**
         * Fills dims with the width and height for child idx. The menu, at index 0, is narrowed by
         * the button's width so the button stays visible; for example, w 480 and btnWidth 60 give
         * a menu 420 wide. Every other child keeps its full size.
         */
        public void getViewSize(int idx, int w, int h, int[] dims) {
            dims[0] = w;
            dims[1] = h;
            final int menuIdx = 0;

            if (idx == menuIdx) {
                dims[0] = w - btnWidth;
            }
        }
    }

    /**
     * The user's own profile as parsed for the My Scores header row; crammersKey and nickName are
     * also passed to the profile screen.
     */
    public static class CrammerItem {

        String fullName, nickName, joinDate;
        int avatarId, crammersKey;
        long rewardPoint, score;
    }

    /**
     * One row of the recent packs list, filled by the recent pack parser from the second XML
     * result.
     */
    public static class RecentPackItem {

        String subjectName, packName, unitName;
        int subjectKey, correctAns, skippedAns, incorrectAns, totalQues;
        long scores;
    }

}
