/*
 * Maps Subject objects to rows of the subjects table and back. getContentValue is the one place a
 * Subject becomes column values, and both single and bulk insert use it. Reads go through
 * ArrayListHelper.buildSubjects, ordered by order_value ascending. insertSubjects swaps the whole
 * table in one transaction, and every method brackets its work in the base adapter's lock and
 * open/close pair.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.models.Subject;

import java.util.ArrayList;

/**
 * handle subject db
 */

public class SubjectTableAdapter extends BaseDbAdapter {
    private static final  String TAG = SubjectTableAdapter.class.getSimpleName();
    public static final String TABLE_NAME = "subjects";
    public static final String KEY = "_id";
    public static final String DATA_VERSION = "data_version";
    public static final String DISPLAY_FLAG = "display_flag";
    public static final String BOARD_KEY = "board_key";
    public static final String ORDER = "order_value";
    public static final String NAME = "name";
    public static final String IMAGE_URL = "image_url";
    public static final String ADS_URL = "ads_url";

    public SubjectTableAdapter(Context context) {
        // Unlike the other adapters in this package, this one passes the given context through
        // unchanged.
        super(context);
    }

    /**
     * Public, so callers can build the same column values; subject.key goes into _id, so each row
     * keeps the Subject's own key.
     */
    public ContentValues getContentValue(Subject subject) {
        ContentValues cv = new ContentValues();
        cv.put(KEY, subject.key);
        cv.put(DATA_VERSION, subject.dataVersion);
        cv.put(DISPLAY_FLAG, subject.displayFlag);
        cv.put(BOARD_KEY, subject.boardKey);
        cv.put(ORDER, subject.order);
        cv.put(NAME, subject.name);
        cv.put(IMAGE_URL, subject.imageUrl);
        cv.put(ADS_URL, subject.adsUrl);
        return cv;
    }

    /**
     * Adds one row without clearing the table.
     */
    public void insert(Subject subject) {
        beginWriteLock();
        open();
        mDb.insert(TABLE_NAME, null, getContentValue(subject));
        close();
        endWriteLock();
    }

    /**
     * Null or empty input returns early and leaves the existing rows. Otherwise the delete and
     * every insert share one transaction, and any exception skips setTransactionSuccessful, so
     * endTransaction restores the earlier rows.
     */
    public void insertSubjects(ArrayList<Subject> subjects) {
        if (subjects == null || subjects.isEmpty()) return;
        beginWriteLock();
        open();
        mDb.beginTransaction();
        try {
            mDb.execSQL("DELETE FROM " + TABLE_NAME);

            for (Subject subject : subjects) {
                mDb.insert(TABLE_NAME, null, getContentValue(subject));
            }

            mDb.setTransactionSuccessful();
        } catch (Exception e) {
        }
        mDb.endTransaction();
        close();
        endWriteLock();
    }

    /**
     * Every column of every subject, in display order; the cursor is moved to the first row before
     * building, and a null cursor is handed to buildSubjects as is.
     */
    public ArrayList<Subject> getSubjects() {
        beginReadLock();
        openReadable();
        Cursor cursor = mDb.query(TABLE_NAME, null, null, null, null,
                null, ORDER + " ASC");
        if (cursor != null) {
            CustomLog.d(TAG, "Rows count: " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Subject> subjects = ArrayListHelper.buildSubjects(cursor);
        if (cursor!=null) cursor.close();
        close();
        endReadLock();

        return subjects;
    }

    /**
     * isQuiz true selects display_flag 2 or 3, and false selects 1 or 3, so a subject flagged 1
     * appears only in the non-quiz list.
     */
    public ArrayList<Subject> getSubjects(boolean isQuiz) {
        beginReadLock();
        openReadable();
        // Flag 3 marks subjects shown in both modes
        Cursor cursor = mDb.query(TABLE_NAME, null, DISPLAY_FLAG + "=? OR " + DISPLAY_FLAG + "=?",
                new String[]{String.valueOf(isQuiz ? 2 : 1),
                        String.valueOf(3)}, null,
                null, ORDER + " ASC");
        if (cursor != null) {
            CustomLog.d(TAG, "Rows count: " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Subject> subjects = ArrayListHelper.buildSubjects(cursor);
        if (cursor!=null) cursor.close();
        close();
        endReadLock();

        return subjects;
    }

    /**
     * Returns null when no row has this key; otherwise it returns the first Subject built from the
     * matching rows.
     */
    public Subject getSubject(long key) {
        Subject subject = null;
        beginReadLock();
        openReadable();
        Cursor cursor = mDb.query(TABLE_NAME, null, KEY + "=?", new String[] {
                        String.valueOf(key) }, null, null,
                ORDER + " ASC");
        if (cursor != null && cursor.getCount()>0) {
            CustomLog.d(TAG, "Rows count: " + cursor.getCount());
            cursor.moveToFirst();
            subject = ArrayListHelper.buildSubjects(cursor).get(0);
        }
        if (cursor!=null) cursor.close();

        close();
        endReadLock();
        return subject;
    }

    /**
     * Reads only the name column, and returns null when the key matches no row.
     */
    public String getSubjectName(long key) {
        String subjName = null;
        beginReadLock();
        openReadable();
        Cursor cursor = mDb.query(TABLE_NAME, new String[]{NAME}, KEY + "=?",
                new String[]{String.valueOf(key)}, null, null,
                ORDER + " ASC");
        if (cursor != null && cursor.getCount()>0) {
            CustomLog.d(TAG, "Rows count: " + cursor.getCount());
            cursor.moveToFirst();
            subjName = cursor.getString(cursor.getColumnIndex(NAME));
        }

        if (cursor != null) cursor.close();
        close();
        endReadLock();

        return subjName;
    }

    /**
     * Empties the table but keeps its schema.
     */
    public void deleteSubjects() {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + TABLE_NAME);
        close();
        endWriteLock();
    }
}
