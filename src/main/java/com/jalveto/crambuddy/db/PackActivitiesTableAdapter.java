/*
 * Keeps a cached snapshot of pack activity entries in the pack_activities table.
 * insertPackActivities turns each PackActivity into a row through getContentValue and replaces the
 * whole table in one transaction. getPackActivities reads every column back, newest first, and
 * rebuilds the objects through ArrayListHelper. Both hold the inherited write or read lock between
 * open and close.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.models.PackActivity;

import java.util.ArrayList;
import java.util.List;

public class PackActivitiesTableAdapter extends BaseDbAdapter implements BaseColumns {

    private static final String TAG = PackActivitiesTableAdapter.class.getSimpleName();

    public static final String TABLE_NAME = "pack_activities";

    public static final String COL_TYPE = "ype";
    public static final String COL_PACK_TYPE = "pack_type";
    public static final String COL_CRAMMER_KEY = "crammer_key";
    public static final String COL_PACK_KEY = "pack_key";
    public static final String COL_MESSAGE = "message";
    public static final String COL_PACK_NAME = "pack_name";
    public static final String COL_SUBJECT_NAME = "sub_name";
    public static final String COL_UNIT_NAME = "unit_name";
    public static final String COL_AVATAR_ID = "avatar_id";
    public static final String COL_DATA = "data";
    public static final String COL_TIMESTAMP = "timestamp";

    public PackActivitiesTableAdapter(Context context) {
        super(context);
    }

    /**
     * Maps one PackActivity to a row, storing type and packType through their getActivityType and
     * getType values. data is written as its String.valueOf text, or as SQL NULL when absent, so a
     * missing value is not stored as the string "null".
     */
    private ContentValues getContentValue(PackActivity packActivity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_TYPE, packActivity.type.getActivityType());
        contentValues.put(COL_PACK_TYPE, packActivity.packType.getType());
        contentValues.put(COL_PACK_KEY, packActivity.packKey);
        contentValues.put(COL_CRAMMER_KEY, packActivity.crammerKey);
        contentValues.put(COL_AVATAR_ID, packActivity.avatarId);
        contentValues.put(COL_PACK_NAME, packActivity.packName);
        contentValues.put(COL_UNIT_NAME, packActivity.unitName);
        contentValues.put(COL_SUBJECT_NAME, packActivity.subjectName);

        contentValues.put(COL_MESSAGE, packActivity.message);
        if (packActivity.data != null) {
            String data = String.valueOf(packActivity.data);
            CustomLog.d(TAG, "Putting data: " + data);
            contentValues.put(COL_DATA, String.valueOf(packActivity.data));
        } else {
            contentValues.putNull(COL_DATA);
        }

        // dateTime fills the timestamp column that getPackActivities sorts on.
        contentValues.put(COL_TIMESTAMP, packActivity.dateTime);
        return contentValues;
    }

    /**
     * A null or empty list returns early, so the existing snapshot is kept rather than cleared.
     */
    public void insertPackActivities(List<PackActivity> packActivities) {
        if (packActivities == null || packActivities.isEmpty())
            return;
        beginWriteLock();
        open();
        mDb.beginTransaction();
        try {
            // The clear and the inserts share the transaction. If any conversion or insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving the
            // previous rows in place.
            mDb.execSQL("DELETE FROM " + TABLE_NAME);
            for (PackActivity packActivity : packActivities) {
                mDb.insert(TABLE_NAME, null, getContentValue(packActivity));
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {

        }
        mDb.endTransaction();
        close();
        endWriteLock();
    }

    public List<PackActivity> getPackActivities() {
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        List<PackActivity> packActivities;
        // A null column list selects all columns, and "timestamp DESC" puts the newest activity
        // first.
        cursor = mDb.query(TABLE_NAME, null, null, null, null, null, "timestamp DESC");
        if (cursor != null) {
            CustomLog.d(TAG, "cursor count: " + cursor.getCount());
            cursor.moveToFirst();
            // The cursor is placed on its first row before the helper reads it.
            packActivities = ArrayListHelper.createPackActivitiesFromCursor(cursor, null);
        } else {
            packActivities = new ArrayList<PackActivity>();
        }
        if (cursor != null) cursor.close();
        close();
        endReadLock();
        return packActivities;
    }
}
