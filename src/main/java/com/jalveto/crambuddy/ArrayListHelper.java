/*
 * Converts database cursors into model objects, string maps or JSON, and converts maps of card
 * study state into JSON arrays. Each cursor method rewinds to position -1 and walks forward with
 * moveToNext, looking up every column by name on each row. Some methods take an existing
 * container: the activity and scream lists are cleared and refilled in place, while the JSON
 * arrays and the pack activity list are appended to. An empty cursor adds no entries.
 */
package com.jalveto.crambuddy;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalveto.crambuddy.models.Activities;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.models.LearnCardState;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.PackActivity;
import com.jalveto.crambuddy.models.QuizCardState;
import com.jalveto.crambuddy.models.Scream;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayListHelper {
	
	/**
	 * Builds Crammer models from buddy rows; an empty cursor gives an empty list. The avatar and
	 * _id columns are read as text and parsed, so a null or non-numeric value throws
	 * NumberFormatException and no list is returned.
	 */
	public static ArrayList<Crammer> getBuddiesDataList(Cursor cursor) {
		ArrayList<Crammer> buddiesDataList = new ArrayList<Crammer>();
		if(!cursor.isBeforeFirst()) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				Crammer crammer = new Crammer();
				int index = cursor.getColumnIndex("firstname");
				crammer.setFirstName(cursor.getString(index));

				index = cursor.getColumnIndex("lastname");
				crammer.setLastName(cursor.getString(index));
				
				index = cursor.getColumnIndex("nickname");
				crammer.setNickName(cursor.getString(index));

				index = cursor.getColumnIndex("avatar");
				crammer.setAvatarId(Integer.parseInt(cursor.getString(index)));

				index = cursor.getColumnIndex("_id");
				crammer.setId(Integer.parseInt(cursor.getString(index)));
				
				buddiesDataList.add(crammer);
			}
		}
		return buddiesDataList;
	}

	
	/**
	 * Reads the same buddy columns, but every value stays as raw text in a map keyed by column
	 * name, so nothing is parsed and nulls are stored as null; each added buddy is logged.
	 */
	public static ArrayList<HashMap<String, String>> getBuddiesHashMapArray(Cursor cursor) {
		ArrayList<HashMap<String, String>> buddiesDataList = new ArrayList<HashMap<String, String>>();
		if(!cursor.isBeforeFirst()) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				HashMap<String, String> buddy = new HashMap<String, String>();
			    int index = cursor.getColumnIndex("firstname");
				String firstName = cursor.getString(index);
				buddy.put("firstname", cursor.getString(index));

				index = cursor.getColumnIndex("lastname");
				String lastName = cursor.getString(index);
				buddy.put("lastname", cursor.getString(index));

                index = cursor.getColumnIndex("nickname");
				buddy.put("nickname", cursor.getString(index));

				index = cursor.getColumnIndex("avatar");
				buddy.put("avatar", cursor.getString(index));

				index = cursor.getColumnIndex("_id");
				buddy.put("_id", cursor.getString(index));
				
				buddiesDataList.add(buddy);
				
				CustomLog.d("Added Buddy: ", firstName+lastName);
			}
		}
		return buddiesDataList;
	}
	
	/**
	 * Joins first and last name with one space per entry, keeping input order; a missing key is
	 * concatenated as the text null.
	 */
	public static ArrayList<String> getNameList(ArrayList<HashMap<String, String>> buddiesDataList) {
		ArrayList<String> nameList = new ArrayList<String>();
		for (int i = 0; i < buddiesDataList.size(); i++) {
			String firstName = buddiesDataList.get(i).get("firstname");
			String lastName = buddiesDataList.get(i).get("lastname");
			nameList.add(firstName+" "+lastName);
		}
		return nameList;
	}
	
	/**
	 * Refills the given list in place, so a caller holding it, such as an adapter's backing list,
	 * sees the new rows; a null list is replaced by a new one that the caller must take from the
	 * return value. The clear runs before the cursor check, so an empty cursor leaves the list
	 * empty.
	 */
	public static ArrayList<Activities> getActivitiesList(Cursor cursor, ArrayList<Activities> activitiesList) {
		if(null == activitiesList) {
			activitiesList = new ArrayList<Activities>();
		}
		activitiesList.clear();
		if(!cursor.isBeforeFirst()) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				Activities activities = new Activities();
				int index = cursor.getColumnIndex("avatar");
				activities.setAvatarId(Integer.parseInt(cursor.getString(index)));

				index = cursor.getColumnIndex("activity_message");
				activities.setMessage(cursor.getString(index));

				index = cursor.getColumnIndex("activity_timestamp");
				activities.setTimeStamp(cursor.getString(index));
                
				index = cursor.getColumnIndex("activity_key");
				// The key is parsed as a long and the type and information_key columns as ints; a
				// null or non-numeric value throws NumberFormatException, leaving the list partly
				// filled.
				activities.setKey(Long.parseLong(cursor.getString(index)));
                
                index = cursor.getColumnIndex("activity_type");
                activities.setType(Integer.parseInt(cursor.getString(index)));
                
                index = cursor.getColumnIndex("information_key");
                activities.setInfoValue(Integer.parseInt(cursor.getString(index)));
                
				activitiesList.add(activities);
			}
		}
		return activitiesList;
	}
    
    /**
     * Refills the given list in place like getActivitiesList, but reads numeric columns with the
     * cursor's typed getters instead of parsing text.
     */
    public static ArrayList<Scream> getScreamsList(Cursor cursor, ArrayList<Scream> screamsList) {
        if(null == screamsList) {
			screamsList = new ArrayList<Scream>();
		}
		screamsList.clear();
		if(!cursor.isBeforeFirst()) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				Scream screams = new Scream();
				int index = cursor.getColumnIndex("_id");
				screams.setId(cursor.getLong(index));

				index = cursor.getColumnIndex("type");
				screams.setType(cursor.getInt(index));

				index = cursor.getColumnIndex("summary");
				screams.setSummary(cursor.getString(index));

                index = cursor.getColumnIndex("description");
				screams.setDescription(cursor.getString(index));
                
				index = cursor.getColumnIndex("date");
				screams.setEventDate(cursor.getString(index));
                
				index = cursor.getColumnIndex("imagename");
				screams.setPostedOnDate(cursor.getString(index));
				
				index = cursor.getColumnIndex("imagename");
				screams.setImageName(cursor.getString(index));
				
				screamsList.add(screams);
			}
		}
		return screamsList;
    }

	/**
	 * Guards only against a null cursor; each shout becomes a map of raw column text, including
	 * flags such as shout_ans_is_true, which callers must parse themselves.
	 */
	public static ArrayList<HashMap<String, String>> getShoutsArrayList(Cursor cursor) {
		ArrayList<HashMap<String, String>> shoutsDataList = new ArrayList<HashMap<String, String>>();
		if (null != cursor) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				HashMap<String, String> shoutMap = new HashMap<String, String>();
				int index = cursor.getColumnIndex("avatar");
				shoutMap.put("avatar", cursor.getString(index));
				
				index = cursor.getColumnIndex("message");
				shoutMap.put("message", cursor.getString(index));
				
				index = cursor.getColumnIndex("timestamp");
				shoutMap.put("timestamp", cursor.getString(index));

				index = cursor.getColumnIndex("information_id");
				shoutMap.put("information_id", cursor.getString(index));

				index = cursor.getColumnIndex("shout_type");
				shoutMap.put("shout_type", cursor.getString(index));

				index = cursor.getColumnIndex("from_key");
				shoutMap.put("from_key", cursor.getString(index));
				
				index = cursor.getColumnIndex("shout_key");
				shoutMap.put("shout_key", cursor.getString(index));
				
				index = cursor.getColumnIndex("shout_ans_value");
				shoutMap.put("shout_ans_value", cursor.getString(index));
				
				index = cursor.getColumnIndex("shout_ans_is_true");
				shoutMap.put("shout_ans_is_true", cursor.getString(index));
				
				index = cursor.getColumnIndex("crammers_nickname");
				shoutMap.put("crammers_nickname", cursor.getString(index));
				
				shoutsDataList.add(shoutMap);
			}
		}
		
		return shoutsDataList;
	}
	
	/**
	 * Returns an empty list for a null or zero-row cursor; otherwise copies each row's columns
	 * straight into the Subject's public fields, reading numbers with getInt.
	 */
	public static ArrayList<Subject> buildSubjects(Cursor cursor) {
		
		ArrayList<Subject> subjects = new ArrayList<Subject>();

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToPosition(-1);
			int index;
			while (cursor.moveToNext()) {
				Subject mDTO = new Subject();

				index = cursor.getColumnIndex("_id");
				mDTO.key = cursor.getInt(index);

				index = cursor
						.getColumnIndex("data_version");
				mDTO.dataVersion = cursor.getInt(index);

				index = cursor.getColumnIndex("display_flag");
				mDTO.displayFlag = cursor.getInt(index);

				index = cursor.getColumnIndex("board_key");
				mDTO.boardKey = cursor.getInt(index);

				index = cursor.getColumnIndex("order_value");
				mDTO.order = cursor.getInt(index);

				index = cursor.getColumnIndex("name");
				mDTO.name = cursor.getString(index);

				index = cursor.getColumnIndex("image_url");
				mDTO.imageUrl = cursor.getString(index);

				index = cursor.getColumnIndex("ads_url");
				mDTO.adsUrl = cursor.getString(index);
				subjects.add(mDTO);
			}
		}
		return subjects;
	}

	/**
	 * Follows the buildSubjects pattern, with _id and subject_key read as longs.
	 */
	public static ArrayList<Unit> buildUnits(Cursor cursor) {
		
		ArrayList<Unit> units = new ArrayList<Unit>();

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToPosition(-1);

			while (cursor.moveToNext()) {
				Unit mDTO = new Unit();
				int index = cursor.getColumnIndex("_id");
				mDTO.key = cursor.getLong(index);

				index = cursor.getColumnIndex("subject_key");
				mDTO.subjectKey = cursor.getLong(index);

				index = cursor.getColumnIndex("data_version");
				mDTO.dataVersion = cursor.getInt(index);

				index = cursor.getColumnIndex("display_flag");
				mDTO.displayFlag = cursor.getInt(index);
				
				index = cursor.getColumnIndex("standard");
				mDTO.standard = cursor.getInt(index);

				index = cursor.getColumnIndex("order_value");
				mDTO.order = cursor.getInt(index);

				index = cursor.getColumnIndex("name");
				mDTO.name = cursor.getString(index);

				index = cursor.getColumnIndex("description");
				mDTO.description = cursor.getString(index);

				index = cursor.getColumnIndex("ads_url");
				mDTO.adsUrl = cursor.getString(index);
				units.add(mDTO);
			}
		}
		return units;
	}

	public static ArrayList<Pack> buildPacks(Cursor cursor) {
		
		ArrayList<Pack> packs = new ArrayList<Pack>();

		if (cursor != null && cursor.getCount() != 0) {

			cursor.moveToPosition(-1);

			while (cursor.moveToNext()) {

				Pack mDTO = new Pack();
				// The stored type is used as an ordinal into Pack.Type.values(), so it must lie
				// between zero and the constant count minus one; with three constants, 2 selects
				// the third and 3 throws ArrayIndexOutOfBoundsException.
				int index = cursor.getColumnIndex("type");
				mDTO.type = Pack.Type.values()[cursor.getInt(index)];

				index = cursor.getColumnIndex("_id");
				mDTO.key = cursor.getLong(index);

				index = cursor.getColumnIndex("unit_key");
				mDTO.unitKey = cursor.getLong(index);

				index = cursor.getColumnIndex("subject_key");
				mDTO.subjectKey = cursor.getLong(index);

				index = cursor.getColumnIndex("author_key");
				mDTO.authorKey = cursor.getLong(index);

				index = cursor.getColumnIndex("display_flag");
				// Any positive flag value counts as true; zero and negatives count as false.
				mDTO.isDisplayable = cursor.getInt(index) > 0;

				index = cursor.getColumnIndex("download_flag");
				mDTO.isDownloadable = cursor.getInt(index) > 0;

				index = cursor.getColumnIndex("data_version");
				mDTO.dataVersion = cursor.getInt(index);

				index = cursor.getColumnIndex("rating_count");
				mDTO.ratingCount = cursor.getInt(index);

				index = cursor.getColumnIndex("standard");
				mDTO.standard = cursor.getInt(index);

				index = cursor.getColumnIndex("order_value");
				mDTO.order = cursor.getInt(index);

				index = cursor.getColumnIndex("rating");
				mDTO.rating = cursor.getFloat(index);

				index = cursor.getColumnIndex("avg_rating");
				mDTO.avgRating = cursor.getFloat(index);

				index = cursor.getColumnIndex("name");
				mDTO.name = cursor.getString(index);

				index = cursor.getColumnIndex("description");
				mDTO.description = cursor.getString(index);

				index = cursor.getColumnIndex("ads_url");
				mDTO.adsUrl = cursor.getString(index);

				index = cursor.getColumnIndex("language");
				String lang = cursor.getString(index);

				index = cursor.getColumnIndex("download_count");
				mDTO.downloadCount = cursor.getInt(index);

				// A language code such as fr becomes new Locale("fr"); an empty or null code
				// leaves the locale unset, and an unset locale falls back to Locale.US.
				if (!TextUtils.isEmpty(lang)) {
					mDTO.locale = new Locale(lang);
				}

				if (mDTO.locale == null) {
					mDTO.locale = Locale.US;
				}

				packs.add(mDTO);
			}
		}
		return packs;
	}

	/**
	 * Treats column 0 of each row as the text of a JSON object and appends it to the given or a
	 * new array. Rows whose text does not parse are dropped without notice, and a null cursor
	 * returns the array unchanged.
	 */
	public static JSONArray createJSONArray(Cursor cursor, JSONArray jsonArray) {
		if (null == jsonArray) {
			jsonArray = new JSONArray();
		}

		if (null != cursor) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				try {
					jsonArray.put(new JSONObject(cursor.getString(0)));
				} catch (JSONException e) {
				}
			}
		}
		return jsonArray;
	}

	/**
	 * Serializes each card state with Gson, reparses it as a JSONObject and adds the map key under
	 * card_key, replacing any field of that name; for example key 42 yields the state's fields
	 * plus card_key 42. Entries are appended in the map's iteration order, and one that fails to
	 * convert is skipped.
	 */
	public static JSONArray createQuizJSONArray(
			Map<Long, QuizCardState> cardMap, JSONArray jsonArray) {
		if (null == jsonArray) {
			jsonArray = new JSONArray();
		}

		if (null != cardMap && !cardMap.isEmpty()) {
			Gson gson = new Gson();
			for (Iterator<Map.Entry<Long, QuizCardState>> iterator = cardMap
					.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<Long, QuizCardState> cardEntry = iterator.next();
				try {
					JSONObject cardJsonObject = new JSONObject(gson
							.toJson(cardEntry.getValue()));
					cardJsonObject.put("card_key",
							cardEntry.getKey());
					jsonArray.put(cardJsonObject);
				} catch (JSONException e) {

				}
			}
		}
		return jsonArray;
	}

	/**
	 * Performs the same conversion as createQuizJSONArray, for learn-mode card states.
	 */
	public static JSONArray createLearnJSONArray(
			Map<Long, LearnCardState> cardMap, JSONArray jsonArray) {
		if (null == jsonArray) {
			jsonArray = new JSONArray();
		}

		if (null != cardMap && !cardMap.isEmpty()) {
			Gson gson = new Gson();
			for (Iterator<Map.Entry<Long, LearnCardState>> iterator = cardMap
					.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<Long, LearnCardState> cardEntry = iterator.next();
				try {
					JSONObject cardJsonObject = new JSONObject(gson
							.toJson(cardEntry.getValue()));
					cardJsonObject.put("card_key",
							cardEntry.getKey());
					jsonArray.put(cardJsonObject);
				} catch (JSONException e) {

				}
			}
		}
		return jsonArray;
	}

	/**
	 * Appends to the given list without clearing it, so repeated calls with the same list
	 * accumulate entries; a null or zero-row cursor adds nothing. Type integers are mapped through
	 * the lookups on PackActivity.Type and Pack.Type.
	 */
	public static List<PackActivity> createPackActivitiesFromCursor(
			Cursor cursor, List<PackActivity> packActivities) {
		if (null == packActivities) {
			packActivities = new ArrayList<PackActivity>();
		}

		if (null != cursor && cursor.getCount() != 0) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				PackActivity activity = new PackActivity();
				int index = cursor
						.getColumnIndex("ype");
				activity.type = PackActivity.Type.getTypeFromActivityType(cursor.getInt(index));

				index = cursor
						.getColumnIndex("pack_type");
				activity.packType = Pack.Type.fromType(cursor.getInt(index));

				index = cursor
						.getColumnIndex("pack_key");
				activity.packKey = cursor.getLong(index);

				index = cursor.getColumnIndex("avatar_id");
				activity.avatarId = cursor.getInt(index);

				index = cursor
						.getColumnIndex("crammer_key");
				activity.crammerKey = cursor.getInt(index);

				index = cursor
						.getColumnIndex("pack_name");
				activity.packName = cursor.getString(index);

				index = cursor
						.getColumnIndex("unit_name");
				activity.unitName = cursor.getString(index);

				index = cursor
						.getColumnIndex("sub_name");
				activity.subjectName = cursor.getString(index);

				index = cursor
						.getColumnIndex("message");
				activity.message = cursor.getString(index);

				index = cursor
						.getColumnIndex("data");
				activity.data = cursor.getString(index);

				index = cursor
						.getColumnIndex("timestamp");
				// The timestamp stays as the raw stored text.
				activity.dateTime = cursor.getString(index);

				packActivities.add(activity);
			}
		}
		return packActivities;
	}
}
