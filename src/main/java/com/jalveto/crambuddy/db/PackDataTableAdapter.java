/*
 * Stores text payloads in the pack_data table, with each row tagged by a numeric key and an
 * integer type and looked up by that pair. The single-row methods insert, update, read or delete
 * the row for one key/type pair. getSyncData and clearSyncData act on every row whose type is in a
 * given set, either collecting the payloads into a JSONArray or deleting them. Every method holds
 * the inherited read or write lock between open and close.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalveto.crambuddy.ArrayListHelper;

import org.json.JSONArray;

public class PackDataTableAdapter extends BaseDbAdapter {

    private static final String TAG = PackDataTableAdapter.class.getSimpleName();

    public static final String TABLE_NAME = "pack_data";

    public static final String PACK_KEY = "key";
    public static final String _ID = "_id";
    public static final String PACK_DATA = "pack_data";
    public static final String TYPE = "type";

    public PackDataTableAdapter(Context context) {
        super(context);
    }

    /**
     * Adds a new row; update is the method that changes the payload of an existing key/type pair.
     */
    public void insert(long key, String data, int type) {
        beginWriteLock();
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PACK_KEY, key);
        contentValues.put(PACK_DATA, data);
        contentValues.put(TYPE, type);
        mDb.insert(TABLE_NAME, null, contentValues);
        close();
        endWriteLock();
    }

    public void update(long key, String data, int type) {
        beginWriteLock();
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PACK_DATA, data);
        // Only the payload changes. Key and type, passed as strings, select the rows, and nothing
        // is inserted when no row matches.
        mDb.update(TABLE_NAME, contentValues, PACK_KEY + "=? AND " + TYPE + "=?", new String[]{String.valueOf(key), String.valueOf(type)});
        close();
        endWriteLock();
    }

    public String getPackData(long key, int type) {
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        String packData = null;
        String cols[] = new String[]{
                PACK_DATA
        };
        // Reads column 0, the only selected column, from the first matching row; returns null when
        // no row matches.
        cursor = mDb.query(TABLE_NAME, cols, PACK_KEY + "=? AND " + TYPE + "=?", new String[]{String.valueOf(key), String.valueOf(type)}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            packData = cursor.getString(0);
        }

        if(cursor != null) cursor.close();
        close();
        endReadLock();
        return packData;
    }

    public void deletePackData(long packKey, int type) {
        beginWriteLock();
        open();
        // The numeric key and type are written straight into the statement text.
        mDb.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + PACK_KEY + "=" + packKey + " AND " + TYPE + "=" + type);
        close();
        endWriteLock();
    }

    public JSONArray getSyncData(int... types) {
        beginReadLock();
        openReadable();
        JSONArray jsonArray = new JSONArray();
        // With no types, no query runs and an empty JSONArray is returned.
        if (types.length > 0) {
            // For example, types 2 and 5 build SELECT pack_data from pack_data WHERE type IN
            // (2,5).
            StringBuilder queryBuilder = new StringBuilder("SELECT ").append(PACK_DATA).append(" from ").append(TABLE_NAME).append(" WHERE ").append(TYPE).append(" IN (");
            for (int i = 0; i < types.length; i++) {
                queryBuilder.append(types[i]);
                if (i != types.length - 1) {
                    queryBuilder.append(",");
                }
            }
            queryBuilder.append(")");
            Cursor cursor = mDb.rawQuery(queryBuilder.toString(), null);
            if (cursor != null && cursor.getCount() > 0) {
                // The helper receives the array to fill, and its return value replaces jsonArray.
                jsonArray = ArrayListHelper.createJSONArray(cursor, jsonArray);
            }
            if (cursor != null) cursor.close();
        }
        close();
        endReadLock();
        return jsonArray;
    }

    public void clearSyncData(int... types) {
        beginWriteLock();
        open();
        // Unlike getSyncData, there is no empty check here. With no types the clause becomes type
        // IN (), which SQLite accepts and which matches no rows.
        StringBuilder queryBuilder = new StringBuilder("DELETE FROM ").append(TABLE_NAME).append(" WHERE ").append(TYPE).append(" IN (");
        for (int i = 0; i < types.length; i++) {
            queryBuilder.append(types[i]);
            if (i != types.length - 1) {
                queryBuilder.append(",");
            }
        }
        queryBuilder.append(")");
        mDb.execSQL(queryBuilder.toString());
        close();
        endWriteLock();
    }

    /**
     * Removes rows of every type, not just the ones passed to clearSyncData.
     */
    public void deleteRows() {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + TABLE_NAME);
        close();
        endWriteLock();
    }
}
