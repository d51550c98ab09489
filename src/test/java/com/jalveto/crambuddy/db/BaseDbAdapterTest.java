/*
 * Robolectric test that puts one subject row in through the adapter's raw database handle, calls
 * the helper's clearDatabase, reopens the adapter, and checks that subjects and nine other tables
 * all count zero rows.
 */
package com.jalveto.crambuddy.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDbAdapterTest {

    /**
     * Runs select count(*), which returns exactly one row, so moveToFirst followed by column 0
     * gives the count; the cursor is closed before returning.
     */
    private static int count(BaseDbAdapter adapter, String table) {
        Cursor c = adapter.mDb.rawQuery("select count(*) from " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    // Logout and a new first launch rest on clearDatabase: every table comes back, empty.
    @Test
    public void clearDatabaseEmptiesAndRecreatesTables() {
        BaseDbAdapter adapter = new BaseDbAdapter(RuntimeEnvironment.getApplication()).open();
        ContentValues subject = new ContentValues();
        subject.put("_id", 7);
        subject.put("name", "Physics");
        // insertOrThrow makes a failed insert fail the test instead of returning -1, so the count
        // of 1 below shows the row was stored.
        adapter.mDb.insertOrThrow("subjects", null, subject);
        assertEquals(1, count(adapter, "subjects"));

        adapter.mDbHelper.clearDatabase();
        adapter.open();
        assertEquals(0, count(adapter, "subjects"));
        for (String table : new String[]{"events", "shouts", "activities", "buddylist", "units",
                "packs_quiz", "packs_learn", "pack_data", "pack_activities"})
            assertEquals(0, count(adapter, table));
        adapter.close();
    }
}
