/*
 * Stores and reads pack records in two SQLite tables with the same columns, one for learn packs
 * and one for quiz packs, picked in each method from a Pack.Type value. Every method follows the
 * same sequence: take a write or read lock from the base adapter, open the database, run the
 * statement, close it, then release the lock, so callers never manage the connection themselves.
 * getContentValue maps a Pack onto the column names declared here, and the read methods turn
 * cursors back into Pack lists through ArrayListHelper.buildPacks. Most list reads return only
 * rows whose display flag is 1, while the count and download-sum methods include hidden rows as
 * well.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.models.Pack;

import java.util.ArrayList;
import java.util.List;

public class PackTableAdapter extends BaseDbAdapter {
    private static final String TAG = PackTableAdapter.class.getSimpleName();
    public static final String TABLE_NAME_LEARN = "packs_learn";
    public static final String TABLE_NAME_QUIZ  = "packs_quiz";
    /**
     * Primary key column holding pack.key; getPack and the key-list lookup match on it.
     */
    public static final String KEY              = "_id";
    public static final String TYPE             = "type";
    public static final String UNIT_KEY         = "unit_key";
    public static final String SUBJECT_KEY      = "subject_key";
    public static final String AUTHOR_KEY       = "author_key";
    public static final String DATA_VERSION     = "data_version";
    public static final String DISPLAY_FLAG     = "display_flag";
    public static final String DOWNLOAD_FLAG    = "download_flag";
    public static final String STANDARD         = "standard";
    /**
     * Sort column for getPack and getPacks(type), both of which order ascending by it.
     */
    public static final String ORDER            = "order_value";
    public static final String RATING_COUNT     = "rating_count";
    public static final String RATING           = "rating";
    public static final String AVG_RATING       = "avg_rating";
    public static final String NAME             = "name";
    public static final String DESCRIPTION      = "description";
    public static final String ADS_URL          = "ads_url";
    public static final String LANGUAGE         = "language";
    public static final String DOWNLOAD_COUNT   = "download_count";

    public PackTableAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * The type is stored as its enum ordinal, so the stored number depends on the declaration
     * order of Pack.Type constants. Only the locale's language code is kept, which means
     * pack.locale must be non-null here.
     */
    public ContentValues getContentValue(Pack pack) {
        ContentValues cv = new ContentValues();
        cv.put(TYPE, pack.type.ordinal());
        cv.put(KEY, pack.key);
        cv.put(UNIT_KEY, pack.unitKey);
        cv.put(SUBJECT_KEY, pack.subjectKey);
        cv.put(AUTHOR_KEY, pack.authorKey);
        cv.put(DATA_VERSION, pack.dataVersion);
        // The boolean flags are stored by SQLite as 1 or 0, which is why every displayable filter
        // below compares DISPLAY_FLAG with the value 1.
        cv.put(DISPLAY_FLAG, pack.isDisplayable);
        cv.put(DOWNLOAD_FLAG, pack.isDownloadable);
        cv.put(STANDARD, pack.standard);
        cv.put(ORDER, pack.order);
        cv.put(RATING_COUNT, pack.ratingCount);
        cv.put(RATING, pack.rating);
        cv.put(AVG_RATING, pack.avgRating);
        cv.put(NAME, pack.name);
        cv.put(DESCRIPTION, pack.description);
        cv.put(ADS_URL, pack.adsUrl);
        cv.put(LANGUAGE, pack.locale.getLanguage());
        cv.put(DOWNLOAD_COUNT, pack.downloadCount);
        return cv;
    }

    /**
     * The table is chosen from the pack's own type field, whereas insertPacks chooses it from its
     * separate type argument.
     */
    public void insert(Pack pack) {
        beginWriteLock();
        open();
        if (pack.type == Pack.Type.LEARN) {
            mDb.insert(TABLE_NAME_LEARN, null, getContentValue(pack));
        } else {
            mDb.insert(TABLE_NAME_QUIZ, null, getContentValue(pack));
        }
        close();
        endWriteLock();
    }

    /**
     * Replaces the whole table for the given type with the list. A null or empty list returns
     * before any locking, so the existing rows are kept. The delete and the inserts share one
     * transaction: if an exception is thrown before setTransactionSuccessful, endTransaction rolls
     * back the delete as well, and the old rows remain.
     */
    public void insertPacks(List<Pack> arrayList, Pack.Type type) {
        if(arrayList == null || arrayList.isEmpty()) {
            return;
        }
        beginWriteLock();
        open();
        mDb.beginTransaction();
        try {
            // Delete packs first
            if (type == Pack.Type.LEARN) {
                mDb.execSQL("DELETE FROM " + TABLE_NAME_LEARN);
            } else {
                mDb.execSQL("DELETE FROM " + TABLE_NAME_QUIZ);
            }
            for (Pack pack : arrayList) {
                // Every pack goes to the table named by the type argument, even if its own type
                // differs; the TYPE column still records pack.type.
                if (type == Pack.Type.LEARN) {
                    mDb.insert(TABLE_NAME_LEARN, null, getContentValue(pack));
                } else {
                    mDb.insert(TABLE_NAME_QUIZ, null, getContentValue(pack));
                }
            }
            mDb.setTransactionSuccessful();
        } catch(Exception ex) {}
        mDb.endTransaction();
        close();
        endWriteLock();
    }

    /**
     * Returns the displayable pack with this key, or null when no displayable row has it. If
     * several rows match, the one with the lowest order_value comes first and get(0) takes it.
     */
    public Pack getPack(long key, Pack.Type type) {
        beginReadLock();
        openReadable();
        Pack pack = null;
        String tableName = TABLE_NAME_QUIZ;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        }
        Cursor cursor = mDb.query(tableName, null, DISPLAY_FLAG + "=? AND " + KEY
                        + "=?", new String[]{String.valueOf(1), String.valueOf(key)},
                null, null, ORDER + " ASC");
        if (cursor != null && cursor.getCount() > 0) {
            CustomLog.d(TAG, "Pack Rows count: " + cursor.getCount());
            cursor.moveToFirst();
            pack = ArrayListHelper.buildPacks(cursor).get(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return pack;
    }

    public ArrayList<Pack> getPacks(Pack.Type type) {
        beginReadLock();
        openReadable();
        String tableName = TABLE_NAME_QUIZ;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        }
        Cursor cursor = mDb.query(tableName, null, DISPLAY_FLAG + "=?",
                new String[]{String.valueOf(1)}, null, null, ORDER + " ASC");
        if (cursor != null) {
            CustomLog.d(TAG, "Pack Rows count: " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Pack> arrayList = ArrayListHelper.buildPacks(cursor);
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return arrayList;
    }

    /**
     * Overload resolution separates this method from the subject version: getPacks(5, type) with
     * an int argument filters by author, while getPacks(5L, type) filters by subject. No ORDER BY
     * is given, so rows come in whatever order SQLite returns.
     */
    public List<Pack> getPacks(int crammerKey, Pack.Type type) {
        beginReadLock();
        openReadable();
        String tableName = TABLE_NAME_QUIZ;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        }
        Cursor cursor = mDb.query(tableName, null, AUTHOR_KEY + "=? AND " +
                        DISPLAY_FLAG + "=?", new String[]{String.valueOf(crammerKey),
                String.valueOf(1)}, null, null, null);
        if (cursor != null) {
            CustomLog.d(TAG, "Pack Rows count: " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Pack> packs = ArrayListHelper.buildPacks(cursor);
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return packs;
    }

    /**
     * Displayable packs for one subject, unsorted; a long argument selects this overload rather
     * than the author one.
     */
    public ArrayList<Pack> getPacks(long subjectKey, Pack.Type type) {
        beginReadLock();
        openReadable();
        String tableName = TABLE_NAME_QUIZ;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        }
        Cursor cursor = mDb.query(tableName, null, SUBJECT_KEY + "=? AND " +
                        DISPLAY_FLAG + "=?", new String[]{String.valueOf(subjectKey),
                String.valueOf(1)}, null, null, null);
        if (cursor != null) {
            CustomLog.d(TAG, "Pack Rows count for subject key " + subjectKey + ": " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Pack> arrayList = ArrayListHelper.buildPacks(cursor);
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return arrayList;
    }

    /**
     * Returns displayable packs at the highest data_version. The subquery takes the maximum over
     * all rows, hidden ones included. For example, if version 3 rows are displayed and the only
     * version 4 row is hidden, the maximum is 4, the display filter then drops that row, and the
     * result is empty.
     */
    public ArrayList<Pack> getNewestPacks(Pack.Type type) {
        beginReadLock();
        openReadable();
        String tableName;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        } else {
            tableName = TABLE_NAME_QUIZ;
        }
        String query = "select * from " + tableName + " where data_version = ( select max(data_version) from " +
                tableName + ")" + " AND " + DISPLAY_FLAG + " = " + String.valueOf(1);
        Cursor cursor = mDb.rawQuery(query, null);
        if (cursor != null) {
            CustomLog.d(TAG, "Rows count for max data version: " + cursor.getCount());
            cursor.moveToFirst();
        }
        ArrayList<Pack> arrayList = ArrayListHelper.buildPacks(cursor);
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return arrayList;
    }

    /**
     * Same selection as getNewestPacks, but only the subject keys are collected; if several newest
     * packs share a subject, its key appears more than once.
     */
    public ArrayList<Long> getNewestSubjectKeys(Pack.Type type) {
        beginReadLock();
        openReadable();
        ArrayList<Long> arrayList = new ArrayList<Long>();
        String tableName;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        } else {
            tableName = TABLE_NAME_QUIZ;
        }
        String query = "select " + SUBJECT_KEY + " from " + tableName + " where data_version = ( select max(data_version) from " +
                tableName + ")" + " AND " + DISPLAY_FLAG + " = " + String.valueOf(1);
        Cursor cursor = mDb.rawQuery(query, null);
        if (cursor != null) {
            CustomLog.d(TAG, "Rows count for max data version: " + cursor.getCount());
            // Moving to position -1 lets the first moveToNext land on row 0, so the loop visits
            // every row.
            cursor.moveToPosition(-1);
            while(cursor.moveToNext()) {
                long subjectKey = cursor.getLong(cursor.getColumnIndex(SUBJECT_KEY));
                arrayList.add(subjectKey);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return arrayList;
    }

    /**
     * Unlike getNewestPacks, the display filter applies before MAX. In the version 3/4 example,
     * this returns 3. With no displayable rows, MAX yields SQL NULL, which getInt reads as 0, the
     * same as the initial value.
     */
    public int getNewPackVersion(Pack.Type type) {
        int dataVersion = 0;
        beginReadLock();
        openReadable();
        String tableName = TABLE_NAME_QUIZ;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        }
        Cursor cursor = mDb.query(tableName, new String[]{"MAX(" + DATA_VERSION + ")"}, DISPLAY_FLAG + "=?",
                new String[]{String.valueOf(1)}, null, null, null);
        if(cursor != null) {
            cursor.moveToFirst();
            dataVersion = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        CustomLog.d(TAG, "Returning new pack version: " + dataVersion);
        return dataVersion;
    }

    /**
     * @return null if keys is null or returns empty array list if keys is empty
     */
    public ArrayList<Pack> getPacks(ArrayList<Long> keys, Pack.Type type) {
        ArrayList<Pack> packs = null;
        if(keys != null) {
            if(keys.isEmpty()) {
                packs = new ArrayList<Pack>();
            } else {
                beginReadLock();
                openReadable();
                // A null type selects the learn table here, but it selects the quiz table in most
                // of the other methods.
                String tableName = TABLE_NAME_LEARN;
                if(type == Pack.Type.QUIZ) {
                    tableName = TABLE_NAME_QUIZ;
                }
                // ArrayList.toString gives text such as "[1, 2, 3]"; swapping the brackets turns
                // it into "(1, 2, 3)" for the IN clause. The keys are Longs, so the text holds
                // only numbers and separators. This query applies no display filter and no
                // ordering.
                String strKeys = keys.toString();
                strKeys = strKeys.replace('[', '(');
                strKeys = strKeys.replace(']', ')');
                String query = "SELECT * FROM " + tableName + " WHERE " + KEY + " IN " + strKeys;
                Cursor c = mDb.rawQuery(query, null);
                packs = ArrayListHelper.buildPacks(c);
                if(c != null) c.close();
                close();
                endReadLock();
            }
        }
        return packs;
    }

    /**
     * Counts every row of the table, hidden packs included, by taking the row count of a
     * single-column cursor.
     */
    public int getPacksCount(Pack.Type type) {
        int count = 0;
        beginReadLock();
        openReadable();
        String tableName = (type == Pack.Type.QUIZ) ? TABLE_NAME_QUIZ : TABLE_NAME_LEARN;
        Cursor cursor = mDb.query(tableName, new String[]{KEY}, null, null,
                null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        close();
        endReadLock();
        return count;
    }

    /**
     * Counts one author's packs, including hidden ones, unlike getPacks(int, type), which returns
     * only displayable rows.
     */
    public int getPacksCount(int authorKey, Pack.Type type) {
        int count = 0;
        beginReadLock();
        openReadable();
        String tableName = (type == Pack.Type.QUIZ) ? TABLE_NAME_QUIZ : TABLE_NAME_LEARN;
        final String WHERE_AUTHOR_KEY = AUTHOR_KEY + "=?";
        Cursor cursor = mDb.query(tableName, new String[]{KEY}, WHERE_AUTHOR_KEY,
                new String[]{String.valueOf(authorKey)}, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        close();
        endReadLock();
        return count;
    }

    /**
     * Sums the download counts over all of the author's rows. When the author has no rows, SUM
     * returns NULL, which getInt reads as 0.
     */
    public int getPacksDownloadCount(int crammerKey, Pack.Type type) {
        int count = 0;
        beginReadLock();
        openReadable();
        String tableName = type == Pack.Type.LEARN ? TABLE_NAME_LEARN : TABLE_NAME_QUIZ;
        String sql = "SELECT SUM(" + DOWNLOAD_COUNT + ") FROM " + tableName + " WHERE " + AUTHOR_KEY + "=?";
        Cursor c = mDb.rawQuery(sql, new String[]{String.valueOf(crammerKey)});
        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }
        close();
        endReadLock();
        return count;
    }

    /**
     * Sets the rating for the row with this key whatever its display flag; the float is written
     * into the SQL text, so 4.5f becomes "rating=4.5". If no row matches, nothing changes.
     */
    public void updateRating(long key, Pack.Type type, float rating) {
        beginWriteLock();
        open();
        String tableName;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        } else {
            tableName = TABLE_NAME_QUIZ;
        }
        mDb.execSQL("UPDATE " + tableName + " SET " + RATING + "=" + rating + " WHERE " + KEY + "=" + key);
        close();
        endWriteLock();
    }

    /**
     * Empties the table for the given type inside the write lock, without using a transaction.
     */
    public void deleteRows(Pack.Type type) {
        beginWriteLock();
        open();
        String tableName;
        if(type == Pack.Type.LEARN) {
            tableName = TABLE_NAME_LEARN;
        } else {
            tableName = TABLE_NAME_QUIZ;
        }
        String query = "DELETE FROM " + tableName;
        mDb.execSQL(query);
        close();
        endWriteLock();
    }
}
