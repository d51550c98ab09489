/*
 * Defines the app's SQLite schema and a base class whose subclasses open a connection per
 * operation and serialise access with one process-wide read/write lock. DatabaseHelper creates the
 * ten tables on first use. On an upgrade it drops them and rebuilds from scratch, so stored rows
 * are lost. Callers take a lock, call open or openReadable, use mDb, then call close and release
 * the lock.
 */
package com.jalveto.crambuddy.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalveto.crambuddy.CustomLog;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@SuppressLint({"LongLogTag", "UseValueOf"})
public class BaseDbAdapter {

    private static final String DB_NAME = "Crambuddy";
    // Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which recreates every
    // table empty.
    private static final int DB_VERSION = 9;
    private static final String EVENTS_TABLE_CREATE = "create table events ("
            + "_id long primary key, " + "summary text not null, "
            + "description text null,type integer not null,date datetime not null,"
            + "dateposted datetime not null, imagename text not null);";
    private static final String SHOUTS_TABLE_CREATE = "create table shouts ("
            + "message text not null, shout_key long not null,"
            + "shout_type integer not null, information_id integer not null, from_key integer not null, "
            + "crammers_nickname text null, avatar text not null, shout_ans_value integer null,"
            + "shout_ans_is_true boolean  null, timestamp datetime not null);";
    // The adapters' column constants must match these names, e.g. ActivitiesTableAdapter's come
    // from this statement.
    private static final String ACTIVITY_TABLE_CREATE = "create table activities("
            + "activity_key long not null,activity_message text not null, activity_type integer not null, avatar text not null, "
            + "information_key integer not null, activity_timestamp datetime not null);";
    private static final String BUDDIES_TABLE_CREATE = "create table buddylist ("
            + "_id long,nickname text not null, firstname text not null,"
            + "lastname text not null,school text null,search_field text null,"
            + "avatar integer not null,version long null);";
    private static final String SUBJECT_TABLE_CREATE = "create table subjects ("
            + "_id long primary key, name text, data_version integer , "
            + " display_flag integer, board_key integer, order_value integer, image_url text null, ads_url text null);";
    private static final String UNIT_TABLE_CREATE = "create table units ("
            + "_id long primary key, subject_key long, name text, description text null, data_version integer , "
            + " display_flag integer, standard integer, order_value integer, ads_url text null);";
    private static final String QUIZ_PACK_TABLE_CREATE = "create table packs_quiz ("
            + "_id long primary key, unit_key long, subject_key long, author_key long, type integer, "
            + " name text, description text, data_version integer, "
            + " display_flag boolean, download_flag boolean, standard integer, order_value integer, rating_count integer, rating float, avg_rating float, ads_url text null, " +
            "language text, download_count int NOT NULL DEFAULT 0 );";

    private static final String LEARN_PACK_TABLE_CREATE = "create table packs_learn ("
            + "_id long primary key, unit_key long, subject_key long, author_key long, type integer, "
            + " name text, description text, data_version integer, "
            + " display_flag boolean, download_flag boolean, standard integer, order_value integer, rating_count integer, rating float, avg_rating float, ads_url text null," +
            "language text, download_count int NOT NULL DEFAULT 0 );";

    // AUTOINCREMENT lets SQLite assign _id and never reuse an id from a deleted row.
    private static final String PACK_DATA_TABLE_CREATE = "create table pack_data ("
            + "_id integer primary key autoincrement, key long, pack_data text, type integer);";
    private static final String PACK_ACTIVITIES_TABLE_CREATE = "create table pack_activities( _id integer primary key autoincrement, ype integer not null, " +
            "pack_type integer not null, pack_key integer not null, avatar_id integer not null, crammer_key integer not null, pack_name text, " +
            "unit_name text, sub_name text, message text,  data text, timestamp datetime not null );";
    // Static, so every adapter instance and subclass shares one lock; fair mode grants waiting
    // threads roughly in arrival order. Many readers may hold it together, but a writer holds it
    // alone.
    private static final ReadWriteLock rwLock = new ReentrantReadWriteLock(true);
    protected final Context mcontext;
    // Replaced by each open or openReadable; usable only until the next close.
    protected SQLiteDatabase mDb;
    protected DatabaseHelper mDbHelper;

    public BaseDbAdapter(Context context) {
        mcontext = context;
    }

    // Builds a new helper on every call and opens the database for writing, creating or upgrading
    // it on first access; failure surfaces as SQLException.
    public BaseDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mcontext);
        mDb = mDbHelper.getWritableDatabase();
        return this;

    }

    // Like open but asks for a readable handle; the adapters pair it with the read lock.
    public BaseDbAdapter openReadable() throws SQLException {
        mDbHelper = new DatabaseHelper(mcontext);
        mDb = mDbHelper.getReadableDatabase();
        return this;
    }

    // Closes the helper from the latest open, which closes its database; calling it before any
    // open throws because mDbHelper is still null.
    public void close() {
        mDbHelper.close();

    }

    // Each begin must be matched by its end on the same thread; releasing a lock the thread does
    // not hold throws IllegalMonitorStateException.
    protected static void beginReadLock() {
        rwLock.readLock().lock();
    }

    protected static void endReadLock() {
        rwLock.readLock().unlock();
    }

    // A thread holding only the read lock cannot take this write lock; it would wait forever, so a
    // write must not be nested inside a read.
    protected static void beginWriteLock() {
        rwLock.writeLock().lock();
    }

    protected static void endWriteLock() {
        rwLock.writeLock().unlock();
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);

        }

        /**
         * Called only when the file has no schema yet; the tables reference no other table, so
         * their order doesn't matter.
         */
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(EVENTS_TABLE_CREATE);
            db.execSQL(SHOUTS_TABLE_CREATE);
            db.execSQL(ACTIVITY_TABLE_CREATE);
            db.execSQL(BUDDIES_TABLE_CREATE);
            db.execSQL(SUBJECT_TABLE_CREATE);
            db.execSQL(UNIT_TABLE_CREATE);
            db.execSQL(QUIZ_PACK_TABLE_CREATE);
            db.execSQL(LEARN_PACK_TABLE_CREATE);
            db.execSQL(PACK_DATA_TABLE_CREATE);
            db.execSQL(PACK_ACTIVITIES_TABLE_CREATE);

        }

        /**
         * The version numbers are only logged: every upgrade drops each known table, plus ads if
         * present, and rebuilds through onCreate.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            CustomLog.w("UPGRADING DATABASE", "Upgrading database drom version "
                    + oldVersion + " to new version " + newVersion);

            db.execSQL("DROP TABLE IF EXISTS Events ");
            db.execSQL("DROP TABLE IF EXISTS shouts");
            db.execSQL("DROP TABLE IF EXISTS buddylist ");
            db.execSQL("DROP TABLE IF EXISTS activities ");
            db.execSQL("DROP TABLE IF EXISTS ads");
            db.execSQL("DROP TABLE IF EXISTS subjects");
            db.execSQL("DROP TABLE IF EXISTS units");
            db.execSQL("DROP TABLE IF EXISTS packs_quiz");
            db.execSQL("DROP TABLE IF EXISTS packs_learn");
            db.execSQL("DROP TABLE IF EXISTS pack_data");
            db.execSQL("DROP TABLE IF EXISTS pack_activities");
            onCreate(db);
        }

        /**
         * Does the same drop and rebuild on demand, then closes the database it opened; it takes
         * none of the adapter locks.
         */
        public void clearDatabase() {
            SQLiteDatabase db = getWritableDatabase();

            db.execSQL("DROP TABLE IF EXISTS events ");
            db.execSQL("DROP TABLE IF EXISTS shouts");
            db.execSQL("DROP TABLE IF EXISTS activities");
            db.execSQL("DROP TABLE IF EXISTS buddylist ");
            db.execSQL("DROP TABLE IF EXISTS ads");
            db.execSQL("DROP TABLE IF EXISTS subjects");
            db.execSQL("DROP TABLE IF EXISTS units");
            db.execSQL("DROP TABLE IF EXISTS packs_quiz");
            db.execSQL("DROP TABLE IF EXISTS packs_learn");
            db.execSQL("DROP TABLE IF EXISTS pack_data");
            db.execSQL("DROP TABLE IF EXISTS pack_activities");
            onCreate(db);

            db.close();

        }
    }


}
