/*
 * Reads and writes rows of the events table that back Scream items: it inserts and edits single
 * rows, deletes one or all, searches summary and description text, lists every row with the newest
 * dateposted first, and collects the ids of rows dated before today. Every method takes a lock
 * from BaseDbAdapter and opens the database, works on mDb, then closes and releases the lock in
 * reverse order, so callers need nothing beyond construction. List results are written into an
 * ArrayList the caller supplies, through ArrayListHelper, rather than returned.
 */
package com.jalveto.crambuddy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.jalveto.crambuddy.ArrayListHelper;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.models.Scream;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Class processing Screams database
 *
 */
public class ScreamsTableAdapter extends BaseDbAdapter {

	/**
	 * Callers share the column-name constants; only the table name stays private.
	 */
	private static final String TABLE_NAME = "events";
	public static final String EVENT_ID = "_id";
	public static final String EVENT_SUMMARY = "summary";
	public static final String EVENT_DESC = "description";
	public static final String EVENT_TYPE = "type";
	public static final String EVENT_DATE = "date";
	public static final String EVENT_POST_DATE = "dateposted";
	public static final String EVENT_IMAGE = "imagename";

	public ScreamsTableAdapter(Context context) {
		// Using the application context means the base adapter never receives an Activity or
		// another short-lived context.
		super(context.getApplicationContext());
	}

	/**
	 * The caller supplies the _id and both date strings, which are stored exactly as given.
	 */
	public void insertEvent(int _id, String summary, String description, int type,String date, String datePosted, String imagename) {

		// The write lock is taken before open and released after close, and every method here
		// keeps that nesting.
		beginWriteLock();
		open();
		ContentValues cv = new ContentValues();
		cv.put(EVENT_ID, _id);
		cv.put(EVENT_SUMMARY, summary);
		cv.put(EVENT_DESC, description);
		cv.put(EVENT_TYPE, type);
		cv.put(EVENT_DATE, date);
		cv.put(EVENT_POST_DATE, datePosted);
		cv.put(EVENT_IMAGE, imagename);

		mDb.insert(TABLE_NAME, null, cv);
		close();
		endWriteLock();
	}

	/**
	 * Only summary, description and date are replaced; type, post date and image keep their stored
	 * values, and an id matching no row changes nothing.
	 */
	public void modifyEvent(int rowid,String newSummary,String newDescription,String newDate){

		beginWriteLock();
		open();

		ContentValues cv = new ContentValues();
		cv.put(EVENT_SUMMARY, newSummary);
		cv.put(EVENT_DESC, newDescription);
		cv.put(EVENT_DATE, newDate);

		mDb.update(TABLE_NAME, cv, "_id="+ rowid, null);
		close();
		endWriteLock();
	}

	/**
	 * Stays -1 only when rawQuery yields no cursor; otherwise it is the value read from the single
	 * MAX row.
	 */
	public int getMaxScreamKey(){
		int maxKey = -1;
		beginReadLock();
		openReadable();

		String maxQuery = "SELECT MAX(_id) AS max_id FROM "+TABLE_NAME;

		Cursor cursor = mDb.rawQuery(maxQuery, null);
		if (cursor != null){
			// An aggregate query without GROUP BY returns exactly one row, so moving to the first
			// one is enough.
			cursor.moveToFirst();
			maxKey = cursor.getInt(0);
			cursor.close();
		}

		close();
		endReadLock();
	
		return maxKey;
	}
	
	
	public void deleteEvents() throws SQLException {
		beginWriteLock();
		open();
		mDb.execSQL("DELETE FROM " + TABLE_NAME);
		close();
		endWriteLock();
	}
	public void deleteCurrentEvent(int id) throws SQLException
	{
		beginWriteLock();
		open();
		mDb.execSQL("DELETE FROM "+TABLE_NAME+" WHERE "+EVENT_ID+"="+id);
		close();
		endWriteLock();
	}
	
	/**
	 * Matches rows whose summary or description contains textToSearch anywhere, newest dateposted
	 * first; for example "exam" matches both "Final exam" and "exams". A missing cursor clears the
	 * list.
	 */
	public void setScreamsListFromSearchText(ArrayList<Scream> screamList,String textToSearch) {
		beginReadLock();
		openReadable();
		
		// The search text is bound as an argument wrapped in %, so it never becomes SQL text
		// itself, though any % or _ it contains still acts as a LIKE wildcard.
		Cursor cursor = mDb.query(TABLE_NAME, new String[] { EVENT_ID,
				EVENT_SUMMARY, EVENT_DESC ,EVENT_DATE,EVENT_IMAGE,EVENT_TYPE}, EVENT_SUMMARY+" LIKE ?"
						+" OR "+EVENT_DESC +" LIKE ?",
				new String[] { "%" + textToSearch + "%", "%" + textToSearch + "%" }, null, null,
				"dateposted DESC");

		if (cursor != null) {
			CustomLog.d("Screams Table Adapter","Scream Search Cursor Size: "+ cursor.getCount());
			cursor.moveToFirst();
			ArrayListHelper.getScreamsList(cursor, screamList);
			

		} else {
			
			screamList.clear();
		}
		CustomLog.d("Screams Table Adapter","Scream Search List Size: "+ screamList.size());
		if(cursor!=null)
			cursor.close();
		close();
		endReadLock();

	
	}
	
	/**
	 * Only collects ids and deletes nothing. Rows dated earlier today and future rows are left
	 * out: with now at 14:00 on the 10th, a row dated the 10th at 09:00 is skipped, while one
	 * dated the 9th at 08:00 is returned.
	 */
	public ArrayList<Integer> getPastEvents(){
		ArrayList<Integer> pastEventsList = new ArrayList<Integer>();
		beginReadLock();
		openReadable();

		Cursor cursor = mDb.query(TABLE_NAME, new String[] { EVENT_ID,
				EVENT_SUMMARY, EVENT_DESC, EVENT_DATE,EVENT_POST_DATE,EVENT_IMAGE }, null, null, null, null,
				"dateposted DESC");

		Date dateSystem = new Date();
		SimpleDateFormat simpleDateFormat;
		Date dateCurrentCursor;

		// Column indexes are looked up once, before the loop, and reused for every row.
		int dateColIndex = cursor.getColumnIndex(EVENT_DATE);
		int eventIDColIndex = cursor.getColumnIndex(EVENT_ID);
		cursor.moveToFirst();

		while (cursor.isAfterLast() == false) {
			
			try {
				simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				dateCurrentCursor = simpleDateFormat.parse(cursor
						.getString(dateColIndex));

				// Events dated earlier today still count as current
				if (dateCurrentCursor.before(dateSystem))
				{
					// The deprecated Date getters compare only day of month, month and year, so
					// time of day plays no part here.
					if (dateCurrentCursor.getDate()==dateSystem.getDate() && dateCurrentCursor.getMonth()==dateSystem.getMonth() && dateCurrentCursor.getYear()==dateSystem.getYear() ){
						CustomLog.d("EQUAL DATE"," CURRENT EVENT");
					}
					else{
						int eventID = cursor.getInt(eventIDColIndex);
						pastEventsList.add(eventID);
						CustomLog.d("DELETING EVENT","ID ="+eventID);
					}
				}

			} catch (ParseException e) {
				// A date that fails to parse drops only that row from the result.
				e.printStackTrace();
			}

			// Advancing outside the try keeps a row that fails to parse from stalling the loop.
			cursor.moveToNext();

		}
		
		if(cursor!=null)
			cursor.close();
		close();
		endReadLock();

		return pastEventsList;
	}

	/**
	 * Same pattern as the search but with no filter: every row, newest dateposted first, including
	 * the post date column.
	 */
	public void setScreamsList(ArrayList<Scream> screamList) {
		beginReadLock();
		openReadable();
		
		Cursor cursor = mDb.query(TABLE_NAME, 
				new String[] { EVENT_ID, EVENT_SUMMARY, EVENT_DESC , EVENT_DATE, EVENT_POST_DATE, EVENT_IMAGE, EVENT_TYPE }, 
				null, null, null, null,"dateposted DESC");

		if (cursor != null) {
			CustomLog.d("Screams Table Adapter","Scream Cursor Size: "+ cursor.getCount());
			cursor.moveToFirst();
			ArrayListHelper.getScreamsList(cursor, screamList);
			

		} else {
			
			screamList.clear();
		}
		CustomLog.d("Screams Table Adapter","Scream List Size: "+ screamList.size());
		if(cursor!=null)
			cursor.close();
		close();
		endReadLock();

	}
}
