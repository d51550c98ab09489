/*
 * Reads and writes unit rows in the "units" table, turning Unit objects into column values through
 * getContentValue and turning cursors back into units through ArrayListHelper.buildUnits. Every
 * method wraps its database work the same way: take the inherited read or write lock, open the
 * handle, do the work, then close the handle and release the lock in reverse order. Reads come
 * back sorted by order_value ascending. insertUnits replaces the whole table inside one
 * transaction, while insert adds a single row, and getUnitsFromPacks fetches the distinct units
 * referenced by a list of packs.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Unit;

import java.util.ArrayList;

public class UnitTableAdapter extends BaseDbAdapter {
    private static final String TAG = UnitTableAdapter.class.getSimpleName();

    public static final String TABLE_NAME = "units";

    public static final String STANDARD = "standard";
    public static final String SUBJECT_KEY = "subject_key";
    public static final String KEY = "_id";
    public static final String DATA_VERSION = "data_version";
    public static final String DISPLAY_FLAG = "display_flag";
    public static final String ORDER = "order_value";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String ADS_URL = "ads_url";

    public UnitTableAdapter(Context context) {
        super(context);
    }

    /**
     * Maps each Unit field to its column name, storing the unit's own key in the "_id" column that
     * getUnit filters on.
     */
    public ContentValues getContentValue(Unit unit) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY, unit.key);
        contentValues.put(SUBJECT_KEY, unit.subjectKey);
        contentValues.put(DATA_VERSION, unit.dataVersion);
        contentValues.put(DISPLAY_FLAG, unit.displayFlag);
        contentValues.put(STANDARD, unit.standard);
        contentValues.put(ORDER, unit.order);
        contentValues.put(NAME, unit.name);
        contentValues.put(DESCRIPTION, unit.description);
        contentValues.put(ADS_URL, unit.adsUrl);

        return contentValues;
    }

    public void insert(Unit unit) {
        beginWriteLock();
        open();
        mDb.insert(TABLE_NAME, null, getContentValue(unit));
        close();
        endWriteLock();
    }

    /**
     * Replaces the table contents with the given list; a null or empty list returns before any
     * lock is taken, so existing rows stay as they are.
     */
    public void insertUnits(ArrayList<Unit> units) {
        if (units == null || units.isEmpty())
            return;
        beginWriteLock();
        open();
        // The delete and all inserts share one transaction; endTransaction commits only if
        // setTransactionSuccessful was reached, so an exception in any statement skips that call
        // and rolls back the delete along with the inserts.
        mDb.beginTransaction();
        try {
            // Delete old values
            mDb.execSQL("DELETE FROM " + TABLE_NAME);

            // Insert fresh data
            for (Unit unit : units) {
                mDb.insert(TABLE_NAME, null, getContentValue(unit));
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
        }
        mDb.endTransaction();
        close();
        endWriteLock();

    }

    /**
     * Returns every unit in ascending order_value; the cursor is moved to its first row before
     * buildUnits reads it and is closed afterwards.
     */
    public ArrayList<Unit> getAllUnits() {
        beginReadLock();
        openReadable();
        Cursor cursor = mDb.query(TABLE_NAME, null, null, null, null, null, ORDER + " ASC");
        if (cursor != null) {
            CustomLog.d(TAG, "Rows count: " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Unit> units = ArrayListHelper.buildUnits(cursor);
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return units;
    }

    /**
     * Looks up one unit by "_id" and returns null when no row matches, otherwise the first unit
     * built from the cursor.
     */
    public Unit getUnit(long unitKey) {
        beginReadLock();
        openReadable();
        Cursor cursor = mDb.query(TABLE_NAME, null, KEY + "=?", new String[]{String.valueOf(unitKey)}, null, null,
                ORDER + " ASC");
        Unit unit = null;
        // Only a cursor with at least one row reaches unitList.get(0).
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ArrayList<Unit> unitList = ArrayListHelper.buildUnits(cursor);
            unit = unitList.get(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return unit;
    }

    /**
     * Units of one subject, sorted by ascending order_value.
     */
    public ArrayList<Unit> getUnits(long subjectKey) {
        beginReadLock();
        openReadable();
        Cursor cursor = mDb.query(TABLE_NAME, null, SUBJECT_KEY + "=?", new String[]{String.valueOf(subjectKey)}, null,
                null, ORDER + " ASC");
        if (cursor != null) {
            CustomLog.d(TAG, "Rows count for subject key " + subjectKey + ": " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Unit> units = ArrayListHelper.buildUnits(cursor);
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return units;
    }

    /**
     * Adds a display_flag filter to the subject match: quiz callers match flag 2, others flag 1,
     * and rows with flag 3 match in both modes. For example subjectKey 5 with isQuiz true binds
     * the arguments "5", "2" and "3".
     */
    public ArrayList<Unit> getUnits(long subjectKey, boolean isQuiz) {
        beginReadLock();
        openReadable();
        int cardType = isQuiz ? 2 : 1;
        Cursor cursor = mDb.query(
                TABLE_NAME,
                null,
                SUBJECT_KEY + "=? AND (" + DISPLAY_FLAG + "=? OR " + DISPLAY_FLAG + "=?)",
                new String[]{String.valueOf(subjectKey), String.valueOf(cardType),
                        String.valueOf(3)}, null, null, ORDER + " ASC");
        if (cursor != null) {
            CustomLog.d(TAG, "Rows count for subject key " + subjectKey + ": " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Unit> units = ArrayListHelper.buildUnits(cursor);
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return units;
    }

    /**
     * Removes every row in a single statement, with no transaction and no replacement rows.
     */
    public void deleteUnits() {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + TABLE_NAME);
        close();
        endWriteLock();
    }

    /**
     * A null list returns null and an empty list returns a new empty list, both without touching
     * the database; otherwise all matching units are fetched with one IN query.
     */
    public ArrayList<Unit> getUnitsFromPacks(ArrayList<Pack> packs) {
        ArrayList<Unit> units = null;
        if (packs != null) {
            if (packs.isEmpty()) {
                units = new ArrayList<Unit>();
            } else {
                beginReadLock();
                openReadable();
                Cursor unitCursor = null;
                try {
                    mDb.beginTransaction();
                    ArrayList<Long> unitKeys = new ArrayList<Long>();
                    for (Pack pack : packs) {
                        // Keeps keys in first-seen order with each key once, so packs sharing a
                        // unit produce one entry in the IN list.
                        if (!unitKeys.contains(pack.unitKey))
                            unitKeys.add(pack.unitKey);
                    }
                    // List.toString gives text such as "[3, 7]"; swapping the brackets turns it
                    // into the SQL list "(3, 7)" that follows IN.
                    String keys = unitKeys.toString().replace('[', '(').replace(']', ')');
                    String queryString = "SELECT * from " + TABLE_NAME + " WHERE "
                            + KEY + " IN " + keys;
                    unitCursor = mDb.rawQuery(queryString, null);
                    units = ArrayListHelper.buildUnits(unitCursor);
                    mDb.setTransactionSuccessful();
                } finally {
                    // The finally block ends the transaction even if the query or the builder
                    // throws; the transaction is marked successful only after the units have been
                    // built.
                    mDb.endTransaction();
                }
                if (unitCursor != null) {
                    unitCursor.close();
                }
                close();
                endReadLock();
            }
        }
        return units;
    }

}
