/*
 * Shows Pack objects as pack_item rows. Each row's subject label is coloured by subject, and its
 * rating badge is tinted by score. Tapping a row opens a cover dialog. Before the dialog opens, a
 * per-type "meta" file under FileUtils.DATA_DIR is checked for the pack's key. A saved pack opens
 * straight into QuizActivity or CramActivity; an unsaved one is fetched with PackDownloadTask and
 * opened when the download completes. The Activity given to the constructor is kept for inflating
 * the dialog, building intents and starting activities. The optional OnPackDownloadEventListener
 * hears when a download starts, completes or fails.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.task.PackDownloadTask;
import com.jalveto.crambuddy.ui.widget.AugmentedImageView;
import com.jalveto.crambuddy.ui.widget.RoundRectTextView;
import com.jalveto.crambuddy.utils.FileUtils;
import com.jalveto.crambuddy.utils.ImageFetcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

public class PackListAdapter extends ArrayAdapter<Pack> {

    private static final String TAG = PackListAdapter.class.getSimpleName();

    /**
     * Null until setmPackDownloadEventListener is called, and every callback checks for null, so
     * the adapter works without a listener.
     */
    private OnPackDownloadEventListener mPackDownloadEventListener;

    private Activity mActivity;
    private ImageFetcher mImageFetcher;

    /**
     * Subject colour cycle: getView picks entry subjectKey % 4, so subjects 1 and 5 share a
     * colour.
     */
    private int[] mSubjectColors;

    /**
     * Red-channel bounds for the rating badge, with green fixed at 200 and blue at 0. A top rating
     * gives (100, 200, 0) and a rating of 1 or less gives (255, 200, 0).
     */
    private static final int VALUE_RED_MIN = 100;
    private static final int VALUE_RED_MAX = 255;
    private static final int VALUE_GREEN_DEFAULT = 200;
    private static final int VALUE_BLUE_DEFAULT = 0;

    public PackListAdapter(Activity activity, int resourceId, List<Pack> items, ImageFetcher imageFetcher) {
        super(activity, resourceId, items);

        mActivity = activity;
        mImageFetcher = imageFetcher;

        Resources res = activity.getResources();
        // The order of these four entries decides which subject gets which colour, since the index
        // comes from subjectKey modulo the array length.
        mSubjectColors = new int[] { res.getColor(R.color.material_deep_teal_500),
                res.getColor(R.color.bg_gplus), res.getColor(R.color.bg_facebook),
                res.getColor(R.color.mypack_color4) };
    }

    /**
     * Child views of one row, stored as the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        AugmentedImageView imageView;
        TextView tvText1;
        TextView tvText2;
        TextView tvSubject;
        RoundRectTextView tvRating;
        RoundRectTextView tvUnit;
    }

    /**
     * One decimal place with at least one integer digit, e.g. 4 becomes "4.0" and 12.34 becomes
     * "12.3".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#0.0");

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A row without a holder tag, or a null convertView, is inflated and given a holder.
        // Otherwise the cached views are reused, and every field below is set again so no earlier
        // pack's text shows through.
        ViewHolder holder = (v == null) ? null : (ViewHolder) v.getTag();
        if (holder == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.pack_item, parent, false);

            holder = new ViewHolder();
            holder.imageView = (AugmentedImageView) v.findViewById(R.id.imageview);
            holder.tvText1 = (TextView) v.findViewById(android.R.id.text1);
            holder.tvText2 = (TextView) v.findViewById(android.R.id.text2);
            holder.tvSubject = (TextView) v.findViewById(R.id.tvSubject);
            holder.tvRating = (RoundRectTextView) v.findViewById(R.id.tvRating);
            holder.tvUnit = (RoundRectTextView) v.findViewById(R.id.tvUnit);

            v.setTag(holder);
        }

        final Pack pack = getItem(position);

        // Example: subjectKey 6 with four colours gives index 2, the third colour.
        int color = mSubjectColors[(int) (pack.subjectKey % mSubjectColors.length)];

        holder.tvText1.setText(pack.name);
        holder.tvText2.setText(pack.description);
        holder.tvUnit.setText(pack.unitName);
        holder.tvSubject.setText(pack.subjectName);
        holder.tvRating.setText(decimalFormat.format(pack.avgRating));

        try {

            // The image URL is the server base from Utils.getCrambuddyURL, then "/cb_subjects",
            // the platform separator ("/" on Android) and the pack's image name.
            String url = Utils.getCrambuddyURL(getContext()) + "/cb_subjects" + File.separator
                    + pack.subjectImageUrl;
            URL imageURL = new URL(url);

            mImageFetcher.loadImage(imageURL, holder.imageView);

        } catch (MalformedURLException e) {
            // A malformed URL is only logged; loadImage is skipped, so the image view keeps what
            // it already held.
            CustomLog.d(TAG, "Malformed url: " + e.getMessage());
        }

        // Lower ratings get a stronger red component
        float per = 1.0f - ((pack.avgRating - 1.0f) / 4.0f);
        // per maps rating 5 to 0 and rating 1 to 1. Rating 3 gives per 0.5 and red 100 + 77 = 177.
        // Rating 0 gives per 1.25 and red 293, which Math.min caps at 255.
        int colorValue = Math.min(VALUE_RED_MAX,
                VALUE_RED_MIN + (int) (per * (VALUE_RED_MAX - VALUE_RED_MIN)));

        holder.tvRating.setBackgroundColor(Color.rgb(colorValue, VALUE_GREEN_DEFAULT,
                VALUE_BLUE_DEFAULT));

        holder.tvSubject.setTextColor(color);

        // Index 0 of getCompoundDrawables is the left drawable. It is tinted only when it is a
        // GradientDrawable; any other drawable keeps its own colour.
        Drawable left = holder.tvUnit.getCompoundDrawables()[0];
        if (left != null && left instanceof GradientDrawable) {
            ((GradientDrawable) left).setColor(color);
        }

        // A fresh listener is set on each bind and captures this position's pack, so a recycled
        // row opens the pack it now shows.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOpenPackDialog(pack);
            }
        });

        return v;
    }

    public void setmPackDownloadEventListener(OnPackDownloadEventListener packDownloadEventListener) {
        mPackDownloadEventListener = packDownloadEventListener;
    }

    private void showOpenPackDialog(final Pack pack) {

        // The saved check reads the meta file on the thread handling the tap, each time the dialog
        // opens.
        final boolean isSavedPack = isSavedPack(pack);

        View layout = mActivity.getLayoutInflater().inflate(R.layout.dialog_pack_cover, null);

        // The dialog is built before the button listener so that the listener can dismiss it. The
        // custom layout is attached with setView just before show.
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setCancelable(true)
                .create();

        TextView tvTitle = (TextView) layout.findViewById(R.id.title);
        tvTitle.setText(pack.name);

        TextView tvDesc = (TextView) layout.findViewById(R.id.desc);
        tvDesc.setText(pack.description);

        Button button = (Button) layout.findViewById(R.id.button);
        button.setText(isSavedPack ? R.string.alert_dialog_open : R.string.bring_it_on);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A saved pack is launched at once. Otherwise the listener hears
                // onPackDownloadStarted before the task is created. In both cases the dialog
                // closes right away, without waiting for the download.
                if (isSavedPack) {
                    launchPack(pack);
                } else {
                    if (mPackDownloadEventListener != null) {
                        mPackDownloadEventListener.onPackDownloadStarted();
                    }
                    downloadPack(pack);
                }

                alertDialog.dismiss();
            }
        });

        alertDialog.setView(layout);
        alertDialog.show();
    }

    /**
     * QUIZ packs open QuizActivity and every other type opens CramActivity. The pack's Subject and
     * Unit are loaded from their local tables by key and sent with the pack under the extras
     * "subject", "unit" and "pack".
     */
    private void launchPack(Pack pack) {
        Intent launchPackIntent;
        if (pack.type == Pack.Type.QUIZ) {
            launchPackIntent = new Intent(mActivity, QuizActivity.class);
        } else {
            launchPackIntent = new Intent(mActivity, CramActivity.class);
        }

        SubjectTableAdapter subjectTableAdapter = new SubjectTableAdapter(mActivity);
        Subject subject = subjectTableAdapter.getSubject(pack.subjectKey);

        UnitTableAdapter unitTableAdapter = new UnitTableAdapter(mActivity);
        Unit unit = unitTableAdapter.getUnit(pack.unitKey);

        CustomLog.d(TAG, "Subject and chapter load completed");

        launchPackIntent.putExtra("subject", subject);
        launchPackIntent.putExtra("unit", unit);
        launchPackIntent.putExtra("pack", pack);

        mActivity.startActivity(launchPackIntent);
    }

    /**
     * The task gets the pack and a flag that is true for quiz packs. On completion the pack is
     * launched before the listener is told. Failure only notifies the listener, and cancellation
     * does nothing.
     */
    private void downloadPack(final Pack pack) {
        PackDownloadTask packDownloadTask = new PackDownloadTask(mActivity, pack,
                new PackDownloadTask.OnPackDownloadListener() {

                    @Override
                    public void onPackDownloadFailed() {
                        if (mPackDownloadEventListener != null) {
                            mPackDownloadEventListener.onPackDownloadFailed();
                        }
                    }

                    @Override
                    public void onPackDownloadComplete() {
                        launchPack(pack);
                        if (mPackDownloadEventListener != null) {
                            mPackDownloadEventListener.onPackDownloadCompleted();
                        }
                    }

                    @Override
                    public void onPackDownloadCanceled() {
                        // Nothing to do here
                    }
                }, pack.type == Pack.Type.QUIZ);
        packDownloadTask.execute();
    }

    /**
     * The meta file, DATA_DIR/quiz/meta or DATA_DIR/cram/meta, is read as one pack key per line.
     * Lines that are not longs are skipped, and the scan stops at the first match. For lines "12",
     * "abc", "40" and pack.key 40, "abc" is skipped and the third line returns true. A missing
     * file or a read error gives false.
     */
    private boolean isSavedPack(Pack pack) {

        boolean isSaved = false;

        File packDataDir = new File(FileUtils.DATA_DIR, pack.type == Pack.Type.QUIZ ? "/quiz"
                : "/cram");
        File metaPacks = new File(packDataDir, "meta");

        if (!metaPacks.exists()) {
            return isSaved;
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(metaPacks));
            String line;
            while ((line = br.readLine()) != null) {
                try {
                    long packKey = Long.parseLong(line);
                    if (packKey == pack.key) {
                        isSaved = true;
                        break;
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
        } catch (FileNotFoundException e) {
            // Nothing to do here
        } catch (IOException e) {
            // Nothing to do here
        } finally {
            // The reader is closed whether the loop matched, ran out or threw. If the file was
            // missing, the method returned before any reader was opened.
            if (br != null)
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return isSaved;
    }

    /**
     * Callbacks for the screen hosting the list. Started fires from the dialog button, Completed
     * fires after launchPack, and Failed fires when the download task reports failure.
     */
    public interface OnPackDownloadEventListener {
        void onPackDownloadStarted();

        void onPackDownloadCompleted();

        void onPackDownloadFailed();
    }
}
