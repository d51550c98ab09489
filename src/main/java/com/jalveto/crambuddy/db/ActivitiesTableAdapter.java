/*
 * Reads and writes rows of the activities table through BaseDbAdapter's connection and lock
 * helpers. Each method takes the shared static read or write lock, opens a fresh helper, runs one
 * query or statement, then closes the helper and releases the lock in reverse order. Rows are read
 * newest first by ordering on the timestamp column.
 */
package com.jalveto.crambuddy.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.models.Activities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivitiesTableAdapter extends BaseDbAdapter {

    // Column names must match the activities table created in BaseDbAdapter.java
    public static final String ACTIVITY_KEY = "activity_key";
    public static final String ACTIVITY_DESC = "activity_message";
    public static final String ACTIVITY_TYPE = "activity_type";
    /**
     * Maps to the schema's information_key column, so constant names and column names differ here.
     */
    public static final String ACTIVITY_CRAMMERSKEY = "information_key";
    public static final String ACTIVITY_AVATAR = "avatar";
    public static final String ACTIVITY_TIMESTAMP = "activity_timestamp";
    public static final String ACTIVIY_TABLE_NAME = "activities";
    public static final int SERVER_LIMIT_POSTS = 20;
    public static final int MAX_LIMIT_POSTS = 100;
    /**
     * Simply MAX_LIMIT_POSTS, i.e. 100.
     */
    public static final int LIMIT_POSTS = MAX_LIMIT_POSTS;

    public ActivitiesTableAdapter(Context ctx) {
        // Stores the application context, so a long-lived adapter does not hold on to an Activity.
        super(ctx.getApplicationContext());
    }

    /**
     * Runs under the exclusive write lock, so no read or other write from any adapter can overlap
     * it.
     */
    public void insertActivity(int activityKey, String activityMessage,
                               int activityType, String avatar,
                               int crammersKey,

                               String activityTimestamp) {
        beginWriteLock();

        open();

        ContentValues cv = new ContentValues();
        cv.put(ACTIVITY_KEY, activityKey);
        cv.put(ACTIVITY_DESC, activityMessage);
        cv.put(ACTIVITY_TYPE, activityType);
        cv.put(ACTIVITY_AVATAR, avatar);
        cv.put(ACTIVITY_CRAMMERSKEY, crammersKey);
        cv.put(ACTIVITY_TIMESTAMP, activityTimestamp);

        mDb.insert(ACTIVIY_TABLE_NAME, null, cv);

        close();
        endWriteLock();

    }

    /**
     * Counts rows by fetching only the timestamp column of every row; returns 0 for an empty table
     * or a null cursor.
     */
    public int getCount() {

        int count = 0;
        beginReadLock();

        openReadable();
        Cursor c = mDb.query(ACTIVIY_TABLE_NAME,
                new String[]{ACTIVITY_TIMESTAMP}, null, null, null, null,
                null);
        if (c != null && c.getCount() > 0)
            count = c.getCount();

        if (c != null)
            c.close();

        close();
        endReadLock();

        return count;
    }

    /**
     * MIN is an aggregate and yields one row; -1 comes back only if the query gives no cursor.
     */
    public int getMinActivityKey() {

        int minActivityKey = -1;
        beginReadLock();

        openReadable();
        Cursor c = mDb.query(ACTIVIY_TABLE_NAME,
                new String[]{"MIN(" + ACTIVITY_KEY + ")"}, null, null, null,
                null, null);
        if (c != null) {
            c.moveToFirst();
            minActivityKey = c.getInt(0);
            c.close();
        }

        close();
        endReadLock();

        return minActivityKey;
    }

    /**
     * Removes every row but keeps the table and its schema.
     */
    public void deleteActivities() {

        beginWriteLock();

        open();
        mDb.execSQL("DELETE FROM " + ACTIVIY_TABLE_NAME);

        close();
        endWriteLock();

    }

    @SuppressLint("SimpleDateFormat")
    @SuppressWarnings("deprecation")
    public Date getMaxDate() {
        Date returndate = null;
        Cursor c = null;
        beginReadLock();

        openReadable();

        c = mDb.query(ACTIVIY_TABLE_NAME,
                new String[]{ACTIVITY_TIMESTAMP}, null, null, null,
                null, ACTIVITY_TIMESTAMP + " DESC");

        // An empty table and an unparsable string both give the same fixed Date from the
        // deprecated year/month/day constructor.
        if (c.getCount() == 0) {
            returndate = new Date(112, 1, 20);
        } else {
            try {
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(ACTIVITY_TIMESTAMP);
                final String strdate = c.getString(columnIndex);
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd kk:mm:ss");
                returndate = format.parse(strdate);
            } catch (ParseException e) {
                returndate = new Date(112, 1, 20);
            }
        }
        c.close();
        close();
        endReadLock();

        return returndate;
    }

    /**
     * Fills localList from all rows, newest first, by passing the cursor, moved to its first row,
     * to ArrayListHelper.getActivitiesList while the read lock is held; a null cursor clears the
     * list instead.
     */
    public void setActivitiesList(ArrayList<Activities> localList) {

        beginReadLock();

        openReadable();

        Cursor c = mDb.query(ACTIVIY_TABLE_NAME,
                new String[]{ACTIVITY_KEY, ACTIVITY_DESC, ACTIVITY_TYPE,
                        ACTIVITY_AVATAR, ACTIVITY_CRAMMERSKEY,
                        ACTIVITY_TIMESTAMP}, null, null, null, null,
                ACTIVITY_TIMESTAMP + " DESC");

        if (c != null) {
            CustomLog.d("Activities Table Adapter", "Activities Cursor Size: "
                    + c.getCount());

            c.moveToFirst();
            ArrayListHelper.getActivitiesList(c, localList);

        } else {
            if (localList != null) {
                localList.clear();
            }
        }

        if (c != null) {
            c.close();
        }
        close();
        endReadLock();
    }

}
