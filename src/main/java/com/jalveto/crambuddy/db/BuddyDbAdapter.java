/*
 * Stores the local buddy list in the buddylist table and reads it back as Crammer objects, string
 * maps, a row count or single fields. Each query or write method follows the same bracket: it
 * takes the inherited read or write lock, opens the database (readable for queries), does its
 * work, then closes the database and releases the lock in reverse order. The bulk writers take
 * lists of string maps keyed by the column-name constants, parse the numeric values, and return
 * early on null or empty input. List reads sort by first name and hand the cursor, already on its
 * first row, to ArrayListHelper for conversion.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Environment;

import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.models.Crammer;

import java.util.ArrayList;
import java.util.HashMap;

public class BuddyDbAdapter extends BaseDbAdapter {

    private final static String TABLE_NAME = "buddylist";

    /**
     * Built once when the class loads by joining the external storage directory with a fixed
     * relative folder. It ends with a slash so a file name can be appended directly.
     */
    public final static String BUDDY_PATH = Environment.getExternalStorageDirectory() + "/crambuddy/avatars/buddies/";

    /**
     * insertBuddies reads each map by these constants, so callers must key their maps with the
     * same strings.
     */
    public final static String BUDDY_ID = "_id";
    public final static String BUDDY_NICKNAME = "nickname";
    public static final String BUDDY_SEARCH_FIELD = "search_field";
    public final static String BUDDY_FIRSTNAME = "firstname";
    public final static String BUDDY_LASTNAME = "lastname";
    public final static String BUDDY_SCHOOL = "school";
    public final static String AVATAR = "avatar";
    public final static String BUDDY_VERSION = "version";

    public BuddyDbAdapter(Context context) {
        // Keeps the application context rather than the caller's, so an adapter that outlives an
        // Activity does not keep that Activity reachable.
        super(context.getApplicationContext());
    }

    public void insertBuddy(int id, String nickName, String firstName, String lastName, int avatarId, long version) {
        beginWriteLock();
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BUDDY_ID, id);
        contentValues.put(BUDDY_NICKNAME, nickName);
        contentValues.put(BUDDY_FIRSTNAME, firstName);
        contentValues.put(BUDDY_LASTNAME, lastName);
        contentValues.put(AVATAR, avatarId);
        contentValues.put(BUDDY_VERSION, version);
        mDb.insert(TABLE_NAME, null, contentValues);
        close();
        endWriteLock();
    }

    public void insertBuddies(ArrayList<HashMap<String, String>> buddiesList, boolean clearBeforeInserting) {
        if (buddiesList == null || buddiesList.size() == 0)
            return;
        beginWriteLock();
        open();
        // The clear and all inserts share one transaction. If any map lacks a parseable id, avatar
        // or version, the exception skips setTransactionSuccessful, endTransaction rolls back, and
        // the table is left as it was, including any rows the clear would have removed.
        mDb.beginTransaction();
        try {
            if (clearBeforeInserting)
                mDb.execSQL("DELETE FROM " + TABLE_NAME);
            for (HashMap<String, String> buddy : buddiesList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(BUDDY_ID, Integer.parseInt(buddy.get(BUDDY_ID)));
                contentValues.put(BUDDY_NICKNAME, buddy.get(BUDDY_NICKNAME));
                contentValues.put(BUDDY_FIRSTNAME, buddy.get(BUDDY_FIRSTNAME));
                contentValues.put(BUDDY_LASTNAME, buddy.get(BUDDY_LASTNAME));
                contentValues.put(AVATAR, Integer.parseInt(buddy.get(AVATAR)));
                contentValues.put(BUDDY_VERSION, Long.parseLong(buddy.get(BUDDY_VERSION)));
                mDb.insert(TABLE_NAME, null, contentValues);
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {

        }
        // Runs whether or not the loop threw, and commits only when setTransactionSuccessful was
        // reached.
        mDb.endTransaction();
        close();
        endWriteLock();
    }

    public ArrayList<Crammer> getCrammersArrayList() {
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        ArrayList<Crammer> buddyList;
        String cols[] = new String[]{
                BUDDY_ID,
                BUDDY_NICKNAME,
                BUDDY_FIRSTNAME,
                BUDDY_LASTNAME,
                AVATAR
        };
        // Only these five columns are read, so the version column is not handed to the conversion
        // helper.
        cursor = mDb.query(TABLE_NAME, cols, null, null, null, null,
                BUDDY_FIRSTNAME);
        if (cursor != null) {
            cursor.moveToFirst();
            buddyList = ArrayListHelper.getBuddiesDataList(cursor);
        } else {
            // When the cursor is null, callers get an empty list here instead of null.
            buddyList = new ArrayList<Crammer>();
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return buddyList;
    }

    /**
     * Uses the same columns and ordering as getCrammersArrayList, but the helper converts each row
     * into a string map.
     */
    public ArrayList<HashMap<String, String>> getBuddiesList() {
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        ArrayList<HashMap<String, String>> buddyList;
        String cols[] = new String[]{
                BUDDY_ID,
                BUDDY_NICKNAME,
                BUDDY_FIRSTNAME,
                BUDDY_LASTNAME,
                AVATAR
        };
        cursor = mDb.query(TABLE_NAME, cols, null, null, null, null,
                BUDDY_FIRSTNAME);
        if (cursor != null) {
            cursor.moveToFirst();
            buddyList = ArrayListHelper.getBuddiesHashMapArray(cursor);
        } else {
            buddyList = new ArrayList<HashMap<String, String>>();
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return buddyList;
    }



    /**
     * Matches when the full name or nickname starts with the given text. For example, "Jo" becomes
     * the pattern "Jo%", which matches "John Smith" (first and last name joined by a space) or the
     * nickname "Joey". SQLite LIKE ignores ASCII case by default, and any % or _ in the text acts
     * as a wildcard.
     */
    public ArrayList<HashMap<String, String>> getBuddiesList(String where){
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        ArrayList<HashMap<String, String>> buddyList;
        String cols[] = new String[]{
                BUDDY_ID,
                BUDDY_NICKNAME,
                BUDDY_FIRSTNAME,
                BUDDY_LASTNAME,
                AVATAR
        };
        // Prefix match on "firstname lastname" or nickname; the search text is bound as an argument
        cursor = mDb.query(TABLE_NAME, cols, BUDDY_FIRSTNAME + "||\" \"||" + BUDDY_LASTNAME + " LIKE ? OR " + BUDDY_NICKNAME + " LIKE ?",
                new String[]{where + "%", where + "%"}, null, null,
                BUDDY_FIRSTNAME);
        if (cursor != null) {
            cursor.moveToFirst();
            buddyList = ArrayListHelper.getBuddiesHashMapArray(cursor);
        } else {
            buddyList = new ArrayList<HashMap<String, String>>();
        }
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return buddyList;
    }

    /**
     * Counts rows by running the full sorted query and reading the cursor's size. Returns 0 for an
     * empty table or a null cursor.
     */
    public int getCount() {
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        int buddyListSize = 0;
        String cols[] = new String[]{
                BUDDY_ID,
                BUDDY_NICKNAME,
                BUDDY_FIRSTNAME,
                BUDDY_LASTNAME,
                AVATAR
        };
        cursor = mDb.query(TABLE_NAME, cols, null, null, null, null,
                BUDDY_FIRSTNAME);
        if (cursor != null && cursor.getCount() != 0)
            buddyListSize = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        close();
        endReadLock();
        return buddyListSize;
    }

    /**
     * True when at least one row has this id.
     */
    public boolean isBuddy(int id) {
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        String cols[] = new String[]{
                BUDDY_ID
        };
        cursor = mDb.query(TABLE_NAME, cols, BUDDY_ID + "=" + id, null, null, null, null);
        boolean isBuddy = false;
        if (cursor != null && cursor.getCount() != 0) {
            isBuddy = true;
        }
        if (cursor != null)
            cursor.close();
        close();
        endReadLock();
        return isBuddy;
    }

    /**
     * Returns the nickname from the first matching row, or null when no row has this id.
     */
    public String getBuddyNick(int buddyId){
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        String buddyNick = null;
        String cols[] = new String[]{
                BUDDY_NICKNAME
        };
        cursor = mDb.query(TABLE_NAME, cols, BUDDY_ID + "=" + buddyId, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            buddyNick = cursor.getString(cursor.getColumnIndex(BUDDY_NICKNAME));
        }

        if(cursor != null) cursor.close();
        close();
        endReadLock();
        return buddyNick;
    }

    public long getVersion(int buddyId){
        beginReadLock();
        openReadable();
        Cursor cursor = null;
        // Returns -1 when no row has this id, so a stored version of -1 cannot be told apart from
        // a missing buddy.
        long version = -1;
        String cols[] = new String[]{
                BUDDY_VERSION
        };
        cursor = mDb.query(TABLE_NAME, cols, BUDDY_ID + "=" + buddyId, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            version = cursor.getLong(cursor.getColumnIndex(BUDDY_VERSION));
        }

        if(cursor != null) cursor.close();
        close();
        endReadLock();
        return version;
    }

    /**
     * Empties the whole table without a transaction.
     */
    public void deleteAllBuddies() throws SQLException {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + TABLE_NAME);
        close();
        endWriteLock();
    }

    public void deleteCurrentBuddy(int id) throws SQLException {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + BUDDY_ID + "=" + id);
        close();
        endWriteLock();
    }

    /**
     * The nickname is bound as an argument. String.valueOf turns a null nick into the text "null",
     * so only a buddy whose nickname is literally "null" would then be removed.
     */
    public void deleteCurrentBuddy(String nick) throws SQLException {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + BUDDY_NICKNAME + "= ?", new Object[]{String.valueOf(nick)});
        close();
        endWriteLock();
    }

    /**
     * Deletes one row per map by its _id, with no enclosing transaction. If a map's id fails to
     * parse, rows deleted before it stay deleted, while the nested finally blocks still close the
     * database and release the write lock.
     */
    public void deleteBuddies(ArrayList<HashMap<String, String>> buddiesList) {
        if (buddiesList == null || buddiesList.size() == 0)
            return;
        beginWriteLock();
        try {
            open();
            try {
                for (HashMap<String, String> buddy : buddiesList) {
                    mDb.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + BUDDY_ID + "=" + Integer.parseInt(buddy.get(BUDDY_ID)));
                }
            } finally {
                close();
            }
        } finally {
            endWriteLock();
        }
    }

    /**
     * Keeps only the listed ids and deletes every other row. For example, [3, 7] runs DELETE FROM
     * buddylist WHERE _id NOT IN (3,7). A null or empty list returns before locking, so the table
     * is not wiped.
     */
    public void deleteBuddiesUsingIdList(ArrayList<Integer> buddyIdsList) {
        if (buddyIdsList == null || buddyIdsList.size() == 0)
            return;
        beginWriteLock();
        open();
        StringBuilder strBuilder = new StringBuilder();
        // Joins the ids with commas, skipping the separator after the last index so there is no
        // trailing comma.
        for (int i = 0; i < buddyIdsList.size(); i++) {
            strBuilder.append(buddyIdsList.get(i));
            if (i != buddyIdsList.size() - 1)
                strBuilder.append(",");
        }
        mDb.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + BUDDY_ID + " NOT IN (" + strBuilder.toString() + ")");
        close();
        endWriteLock();
    }
}
