/*
 * Stores shouts in the shouts table and reads them back as lists of string maps, counts, single
 * keys, the smallest key and the latest timestamp. insertShouts replaces the whole table inside
 * one transaction, while insertShout adds a single row. Most reads filter by shout type, where -1
 * means no filter. insertShouts expects each map to be keyed by these same column-name constants.
 * Every method brackets its work in a lock and open/close pair from BaseDbAdapter, taking the lock
 * first and releasing it last.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Environment;

import com.jalveto.crambuddy.ArrayListHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Class processing Shouts database
 */

public class ShoutsTableAdapter extends BaseDbAdapter {
	/**
	 * Directory under external storage for shout avatar files, built once when the class loads.
	 */
	public static final String SHOUT_AVATAR_PATH = Environment
			.getExternalStorageDirectory() + "/Crambuddy/Avatars/buddies/";
	public static final String SHOUT_TABLE_NAME = "shouts";
    public static final String SHOUT_KEY = "shout_key";
    public static final String SHOUT_MESSAGE = "message";
    public static final String SHOUT_TYPE = "shout_type";
    public static final String SHOUT_INFORMATION_ID = "information_id";
    public static final String SHOUT_FROM_KEY = "from_key";
    public static final String SHOUT_USER_NICKNAME = "crammers_nickname";
    public static final String SHOUT_AVATAR = "avatar";
    public static final String SHOUT_TIMESTAMP = "timestamp";
    public static final String SHOUT_ANS_VALUE = "shout_ans_value";
    public static final String SHOUT_IS_ANS_TRUE = "shout_ans_is_true";


	public ShoutsTableAdapter(Context context) {
		super(context.getApplicationContext());
	}

    /**
     * Adds one row and leaves existing rows alone; every value, including shout_key, comes
     * straight from the caller.
     */
    public void insertShout(int shout_key, String message, int shout_type, int information_id, int from_key, String crammers_nickname, String avatar, String timestamp, int shout_ans_value, boolean shout_ans_is_true) {
        beginWriteLock();
        open();
        ContentValues cv = new ContentValues();
        cv.put(SHOUT_KEY, shout_key);
        cv.put(SHOUT_MESSAGE, message);
        cv.put(SHOUT_TYPE, shout_type);
        cv.put(SHOUT_INFORMATION_ID, information_id);
        cv.put(SHOUT_USER_NICKNAME, crammers_nickname);
        cv.put(SHOUT_FROM_KEY, from_key);
        cv.put(SHOUT_AVATAR, avatar);
        cv.put(SHOUT_TIMESTAMP, timestamp);
        cv.put(SHOUT_ANS_VALUE, shout_ans_value);
        cv.put(SHOUT_IS_ANS_TRUE, shout_ans_is_true);
        mDb.insert(SHOUT_TABLE_NAME, null, cv);
        close();
        endWriteLock();
    }

	/**
	 * Replaces the table contents with shoutList. A null or empty list returns before locking, so
	 * the old rows stay. Each map must hold every key below as text: the numeric ones go through
	 * Integer.parseInt, and the answer flag goes through Boolean.parseBoolean, which gives false
	 * for anything but "true" in any letter case.
	 */
	public void insertShouts(ArrayList<HashMap<String, String>> shoutList) {

        if (shoutList == null || shoutList.size() == 0) return;
        beginWriteLock();
        open();
        mDb.beginTransaction();
        try {
            // Because the delete runs inside the transaction, a failure later on rolls the delete
            // back too.
            mDb.execSQL("DELETE FROM " + SHOUT_TABLE_NAME);


            for (HashMap<String, String> shout : shoutList) {
                ContentValues cv = new ContentValues();
                cv.put(SHOUT_KEY, Integer.parseInt(shout.get(SHOUT_KEY)));
                cv.put(SHOUT_MESSAGE, shout.get(SHOUT_MESSAGE));
                cv.put(SHOUT_TYPE, Integer.parseInt(shout.get(SHOUT_TYPE)));
                cv.put(SHOUT_INFORMATION_ID, Integer.parseInt(shout.get(SHOUT_INFORMATION_ID)));
                cv.put(SHOUT_USER_NICKNAME, shout.get(SHOUT_USER_NICKNAME));
                cv.put(SHOUT_FROM_KEY, Integer.parseInt(shout.get(SHOUT_FROM_KEY)));
                cv.put(SHOUT_AVATAR, shout.get(SHOUT_AVATAR));
                cv.put(SHOUT_TIMESTAMP, shout.get(SHOUT_TIMESTAMP));
                cv.put(SHOUT_ANS_VALUE, Integer.parseInt(shout.get(SHOUT_ANS_VALUE)));
                cv.put(SHOUT_IS_ANS_TRUE, Boolean.parseBoolean(shout.get(SHOUT_IS_ANS_TRUE)));
                mDb.insert(SHOUT_TABLE_NAME, null, cv);
            }

            // Reached only if every insert ran without throwing. Any exception, such as a missing
            // key making parseInt fail, skips this line, so endTransaction rolls back the delete
            // and every insert.
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
        }
        // Runs on both paths, before close, to commit or roll back the transaction.
        mDb.endTransaction();
        close();
        endWriteLock();
	}

    /**
     * Returns rows of one shout_type, or of every type when shout_type is -1, highest shout_key
     * first; a missing cursor yields an empty list.
     */
    public ArrayList<HashMap<String, String>> getShoutsList(int shout_type) {

        ArrayList<HashMap<String, String>> shoutList = null;

        beginReadLock();
        openReadable();
        Cursor cursor = null;

        if (shout_type == -1) {
            cursor = mDb.query(SHOUT_TABLE_NAME, new String[]{SHOUT_KEY, SHOUT_MESSAGE, SHOUT_TYPE, SHOUT_INFORMATION_ID,
                    SHOUT_FROM_KEY, SHOUT_USER_NICKNAME, SHOUT_AVATAR, SHOUT_ANS_VALUE, SHOUT_IS_ANS_TRUE, SHOUT_TIMESTAMP},
                    null, null, null, null, SHOUT_KEY+ " DESC");
        } else {
            cursor = mDb.query(SHOUT_TABLE_NAME, new String[]{SHOUT_KEY, SHOUT_MESSAGE, SHOUT_TYPE, SHOUT_INFORMATION_ID,
                    SHOUT_FROM_KEY, SHOUT_USER_NICKNAME, SHOUT_AVATAR, SHOUT_ANS_VALUE, SHOUT_IS_ANS_TRUE, SHOUT_TIMESTAMP},
                    SHOUT_TYPE+"="+shout_type, null, null, null, SHOUT_KEY+ " DESC");
        }

        if (cursor != null)
            shoutList = ArrayListHelper.getShoutsArrayList(cursor);
        else
            shoutList = new ArrayList<HashMap<String, String>>();

        if (cursor != null)
            cursor.close();

        close();
        endReadLock();
        return shoutList;
    }

    /**
     * Like getShoutsList(int), but itemPresent is passed as the query limit; for example,
     * itemPresent 20 with shout_type -1 returns the 20 highest keys across all types.
     */
    public ArrayList<HashMap<String, String>> getShoutsList(int itemPresent, int shout_type) {

        ArrayList<HashMap<String, String>> shoutList = null;

        beginReadLock();
        openReadable();
        Cursor cursor = null;

        if (shout_type == -1) {
            cursor = mDb.query(SHOUT_TABLE_NAME, new String[]{SHOUT_KEY, SHOUT_MESSAGE, SHOUT_TYPE, SHOUT_INFORMATION_ID,
                    SHOUT_FROM_KEY, SHOUT_USER_NICKNAME, SHOUT_AVATAR, SHOUT_ANS_VALUE, SHOUT_IS_ANS_TRUE, SHOUT_TIMESTAMP},
                    null, null, null, null, SHOUT_KEY + " DESC", Integer.toString(itemPresent));
        } else
            cursor = mDb.query(SHOUT_TABLE_NAME, new String[]{SHOUT_KEY, SHOUT_MESSAGE, SHOUT_TYPE, SHOUT_INFORMATION_ID,
                    SHOUT_FROM_KEY, SHOUT_USER_NICKNAME, SHOUT_AVATAR, SHOUT_ANS_VALUE, SHOUT_IS_ANS_TRUE, SHOUT_TIMESTAMP},
                    SHOUT_TYPE + "=" + shout_type, null, null, null, SHOUT_KEY + " DESC", Integer.toString(itemPresent));

        if (cursor != null)
            shoutList = ArrayListHelper.getShoutsArrayList(cursor);
        else
            shoutList = new ArrayList<HashMap<String, String>>();


        if (cursor != null)
            cursor.close();

        close();
        endReadLock();
        return shoutList;
    }

    /**
     * Counts matching rows by fetching them and reading the cursor size, where -1 again means all
     * types; the timestamp ordering has no effect on the result, which is 0 when nothing matches
     * or no cursor comes back.
     */
    public int getCount(int shoutType) {
        int count = 0;
        beginReadLock();
        openReadable();
        Cursor cursor = null;

        if (shoutType == -1) {
            cursor = mDb.query(SHOUT_TABLE_NAME, new String[]{SHOUT_KEY, SHOUT_MESSAGE, SHOUT_TYPE, SHOUT_INFORMATION_ID,
                    SHOUT_FROM_KEY, SHOUT_USER_NICKNAME,
                    SHOUT_AVATAR, SHOUT_ANS_VALUE, SHOUT_IS_ANS_TRUE, SHOUT_TIMESTAMP}, null, null, null, null,
                    SHOUT_TIMESTAMP+" DESC");
        } else
            cursor = mDb.query(SHOUT_TABLE_NAME, new String[]{SHOUT_KEY, SHOUT_MESSAGE, SHOUT_TYPE, SHOUT_INFORMATION_ID,
                    SHOUT_FROM_KEY, SHOUT_USER_NICKNAME,
                    SHOUT_AVATAR, SHOUT_ANS_VALUE, SHOUT_IS_ANS_TRUE, SHOUT_TIMESTAMP},
                    SHOUT_TYPE + "=" + shoutType, null, null, null, SHOUT_TIMESTAMP+" DESC");
        if (cursor != null) {
            if (cursor.getCount() > 0)
                count = cursor.getCount();
        }

        if (cursor != null)
            cursor.close();

        close();
        endReadLock();


        return count;
    }

    /**
     * Finds the key of the shout with this information id and type, or returns -1 when none
     * matches; with several matches the first row returned wins, since the query sets no order.
     */
    public int getShoutKey(int informationId, int shoutType) {
        int shoutKey = -1;
        beginReadLock();
        openReadable();

        Cursor cursor = mDb.query(SHOUT_TABLE_NAME,  new String[]{SHOUT_KEY},
                SHOUT_INFORMATION_ID+"="+informationId+" AND "+SHOUT_TYPE+"="+shoutType,null, null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                shoutKey = cursor.getInt(cursor.getColumnIndex(SHOUT_KEY));
            }
        }

        if (cursor != null)
            cursor.close();

        close();
        endReadLock();

        return shoutKey;
    }

    /**
     * Smallest shout_key, read from the single aggregate row; stays -1 only when the query gives
     * no cursor or no rows.
     */
    public int getMinShoutKey() {
        int minShoutKey = -1;
        beginReadLock();
        openReadable();

        Cursor cursor = mDb.query(SHOUT_TABLE_NAME,  new String[]{"MIN("+SHOUT_KEY+")"},
                null,null, null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                minShoutKey = cursor.getInt(0);
            }
        }

        if (cursor != null)
            cursor.close();

        close();
        endReadLock();

        return minShoutKey;
    }

    public void deleteShouts() throws SQLException {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + SHOUT_TABLE_NAME);
        close();
        endWriteLock();
    }

    /**
     * Removes only the rows whose shout_key equals shoutKey.
     */
    public void deleteShout(long shoutKey) throws SQLException {
        beginWriteLock();
        open();
        mDb.execSQL("DELETE FROM " + SHOUT_TABLE_NAME + " WHERE "+SHOUT_KEY+"= "+shoutKey);
        close();
        endWriteLock();
    }

    /**
     * Rows are sorted on the timestamp text, so the first row is the latest only while every
     * stored timestamp uses the same zero-padded yyyy-MM-dd kk:mm:ss form. An empty table and an
     * unparseable value both return the same fixed fallback date.
     */
    public Date getMaxDate(){
        beginReadLock();
        openReadable();

        Cursor maxDateCursor = mDb.query(SHOUT_TABLE_NAME,
                new String[] { SHOUT_TIMESTAMP }, null, null,
                null, null, SHOUT_TIMESTAMP + " DESC");

        Date datemax;
        if(maxDateCursor.getCount()==0)
            datemax = new Date(112, 1, 20);
        else {
            try {
                maxDateCursor.moveToFirst();

                int dateColumnIndex = maxDateCursor.getColumnIndex(SHOUT_TIMESTAMP);

                String maxDateString = maxDateCursor.getString(dateColumnIndex);

                // kk is the 1-24 hour field; stored text that does not fit this pattern leads to
                // the fallback date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                datemax = sdf.parse(maxDateString);

            } catch (ParseException e) {
                datemax = new Date(112, 1, 20);
            }
        }

        if (maxDateCursor != null)
            maxDateCursor.close();

        close();
        endReadLock();


        return datemax;
    }
}
