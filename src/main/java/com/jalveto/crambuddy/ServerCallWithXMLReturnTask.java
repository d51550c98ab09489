/*
 * Runs one read-style server query off the UI thread and hands the caller the raw response string,
 * usually XML. The type constant chosen at construction selects the query in doInBackground, which
 * connects through the DelphiClient singleton. For some types, when a flag param asks for it, the
 * response is also written into the local database. Failures do not throw to the caller: a failed
 * connection or any exception becomes the numeric DelphiClient code in text form. onPostExecute
 * then either delivers the string to a result listener or only signals completion to a no-result
 * listener.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;

import com.jalveto.crambuddy.db.PackActivitiesTableAdapter;
import com.jalveto.crambuddy.db.PopulateDatabase;
import com.jalveto.crambuddy.models.Activities;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.PackActivity;

import java.util.Date;
import java.util.List;

public class ServerCallWithXMLReturnTask extends AsyncTask<String, Integer, String> {
	/**
	 * Query selectors switched on in doInBackground; a type with no matching case leaves the
	 * result null.
	 */
	public static final int SEARCH_FROM_SERVER 		= 1;
	public static final int ACTIVITIES_XML_FROM_KEY	= 2;
	public static final int SHOUTS_XML_FROM_KEY 	= 3;
	public static final int GANG_LIST 				= 4;
	public static final int SCORES_XML 				= 5;
	public static final int ALL_SUBJECTS_XML 		= 6;
	public static final int SCORES_SUBJECTS_XML		= 7;
	public static final int MY_SCORES_XML 			= 8;
	public static final int PACK_SCORES_XML			= 9;
	public static final int BUDDIES_LIST 			= 10;
	public static final int ACTIVITIES_XML 			= 11;
	public static final int CRAMMER_ACTIVITIES_XML 	= 12;
	public static final int SCREAMS_XML 			= 13;
	public static final int MY_PACK_ACTIVITIES_XML 	= 14;
	public static final int SEARCH_QUIZ_PACKS_XML 	= 15;
	public static final int SEARCH_LEARN_PACKS_XML 	= 16;
	public static final int RECENT_LEARN_PACKS_XML 	= 17;
	public static final int RECENT_QUIZ_PACKS_XML 	= 18;
	public static final int TRENDING_LEARN_PACKS_XML= 19;
	public static final int TRENDING_QUIZ_PACKS_XML = 20;
	public static final int RELATED_LEARN_PACKS_XML = 21;
	public static final int RELATED_QUIZ_PACKS_XML 	= 22;
    public static final int GAME_FORMAT_XML         = 23;
    public static final int SUBJECT_STANDARD_XML    = 24;
    public static final int ATTACK_LIST             = 25;
    public static final int RANDOM_ATTACK_LIST      = 26;
    public static final int MY_FIELD_XML            = 27;
    public static final int MY_GAME_DETAILS_XML     = 28;
    public static final int MY_GAME_SESSION_XML     = 29;
    public static final int LEADER_BOARD_XML        = 30;
    
	private int type = -1;
	/**
	 * Must be non-null, because doInBackground calls getApplicationContext on it before any query.
	 */
	private Context context = null;
	/**
	 * Each constructor sets exactly one of these two listeners and leaves the other null.
	 */
	private OnTaskFinishedListener onTaskFinishedListener;
	private OnNoResultTaskFinishedListener onNoResultTaskFinishedListener;

	/**
	 * For callers that need the response string.
	 */
	public ServerCallWithXMLReturnTask(int type, Context context, OnTaskFinishedListener onTaskFinishedListener) {
		super();	
		this.type = type;
		this.context = context;
		this.onTaskFinishedListener = onTaskFinishedListener;
	}
	
	/**
	 * For callers that only need to know the task ended, for example after the response was stored
	 * in the database.
	 */
	public ServerCallWithXMLReturnTask(int type, Context context, 
			OnNoResultTaskFinishedListener onNoResultTaskFinishedListener) {
		super();
		this.type = type;
		this.context = context;
		this.onNoResultTaskFinishedListener = onNoResultTaskFinishedListener;
	}
	
	@Override
	protected String doInBackground(String... params) {

		String result = null;
		// Connects before every query; if that fails, nothing is queried and the NOT_CONNECTED
		// code is returned as text.
		boolean connectionEstablished = DelphiClient.getInstance().connect(context.getApplicationContext());
		if (connectionEstablished) {
			try {
				switch (type) {
					// Params: [0] is a since-time in epoch milliseconds or null, and [1] is a
					// store flag. Two params are required because [1] is read unconditionally.
					case ACTIVITIES_XML:
						Date date;
						// A null since-time falls back to a fixed default date built with the
						// deprecated year-offset constructor; otherwise the millis are converted
						// through Utils.getUTCDate.
						if (params[0] == null)
							date = new Date(112, 1, 1);
						else
							date = Utils.getUTCDate(new Date(Long.parseLong(params[0])));
						
						result = DelphiClient.getInstance().getActivitiesXML(DelphiClient.getCrammersKey(context), date,
								Activities.KEY_NO_ROW);
						// When the flag is true, the XML is stored and the caller gets an empty
						// string, so it must read the data from the database instead.
						if (params[1] != null && Boolean.valueOf(params[1])) {
							PopulateDatabase populateDb = new PopulateDatabase(context);
							populateDb.populateActivitiesTable(result);
							result = "";
						}
						break;

					case ACTIVITIES_XML_FROM_KEY:
						// Uses the current time and the key in params[0] in place of KEY_NO_ROW.
						result = DelphiClient.getInstance().getActivitiesXML(DelphiClient.getCrammersKey(context), 
																	Utils.getUTCDate(new Date()), Integer.parseInt(params[0]));
						break;

					case ALL_SUBJECTS_XML:
						result = DelphiClient.getInstance().getAllSubjects();
						break;

					case BUDDIES_LIST:
						// Only this case checks params.length, so a call with a single param just
						// returns the XML. For {"42","true"}, the buddies for 42 are fetched and
						// stored, and "" is returned.
						if (params.length >= 2 && params[1] != null && Boolean.parseBoolean(params[1])) {
							//get the XML and populate the database
							PopulateDatabase populateDb = new PopulateDatabase(context);
							populateDb.populateBuddiesTable(DelphiClient.getInstance().getBuddiesXML(Integer.parseInt(params[0])));
							result = "";
						} else {
							result = DelphiClient.getInstance().getBuddiesXML(Integer.parseInt(params[0]));
						}
						break;

					case CRAMMER_ACTIVITIES_XML:
						// Always queries from the fixed default date rather than from a
						// caller-given time.
						result = DelphiClient.getInstance().getCrammmerActivitiesXML(Integer.parseInt(params[0]), new Date(112, 1, 1),
								Integer.parseInt(params[1]), Integer.parseInt(params[2]));
						break;

					case GANG_LIST:
						result = DelphiClient.getInstance().getGangList(DelphiClient.getCrammersKey(context));
						break;

					case MY_SCORES_XML:
						result = DelphiClient.getInstance().getMyScoresXML(context.getApplicationContext(), Integer.parseInt(params[0]));
						break;

					case PACK_SCORES_XML:
						result = DelphiClient.getInstance().getRecentPackScoresXML(context.getApplicationContext(), 
								Integer.parseInt(params[0]));
						break;

					case SCORES_SUBJECTS_XML:
						result = DelphiClient.getInstance().getSubjectsScoresXML(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
						break;

					case SCREAMS_XML:
						// params[2] is read even for logging, so three params are required; with
						// fewer, the index exception is caught below and becomes SERVER_EXCEPTION.
						CustomLog.d("Server XML Task", "All Params: " + params[0] + " :: " + params[1] + " :: " + params[2]);
						result = DelphiClient.getInstance().getScreamsXML(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
						if (params[2] == null) {
							CustomLog.d("Server XML Task", "Params 2: NULL");
						} else {
							CustomLog.d("Server XML Task", "Params 2: " + Boolean.parseBoolean(params[2]));
						}
						// Follows the same store-and-blank rule as ACTIVITIES_XML: a true flag
						// stores the screams and returns an empty string.
						if (params[2] != null && Boolean.parseBoolean(params[2])) {
							PopulateDatabase populateDb = new PopulateDatabase(context);
							populateDb.populateScreamsTable(result);
							result = "";
						}
						break;

					case SCORES_XML:
						result = DelphiClient.getInstance().getScoresXML(Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]));
						break;
	
					case SEARCH_FROM_SERVER:
						result = DelphiClient.getInstance().searchBuddy(context.getApplicationContext(), params[0]);
						break;

					case SHOUTS_XML_FROM_KEY:
						// Params: [0] and [1] are ints, [2] is a since-time in millis or null, and
						// [3] is a store flag; a null time uses the same fixed default date.
						Date xmlDate;
						if (params[2] == null)
							xmlDate = new Date(112, 1, 1);
						else 
							xmlDate = Utils.getUTCDate(new Date(Long.parseLong(params[2])));
						
						CustomLog.d("Server Call XML Task", "Date = " + xmlDate.toString());
						
						result = DelphiClient.getInstance().getShoutsXML(context.getApplicationContext(), DelphiClient.getCrammersKey(context), 
								xmlDate, Integer.parseInt(params[0]), Integer.parseInt(params[1]));
						
						CustomLog.d("Server XML Task", "Result: " + result);
						// Unlike the other storing cases, the XML is still returned after storing,
						// and a null or empty response is never stored.
						if (Boolean.parseBoolean(params[3]) && result != null && !result.equals("")) {
							// Insert in the database
							PopulateDatabase populateDb = new PopulateDatabase(context);
							populateDb.populateShoutsTable(result);
						}
						break;
					case MY_PACK_ACTIVITIES_XML:
						// params[0] == PackID, params[1] = PackType.id, params[2] = lastUpdated.getTime(),
						// params[3] == isNewPack
						result = DelphiClient.getInstance().getPackActivities(context, Integer.parseInt(params[0]), 
								Pack.Type.fromType(Integer.parseInt(params[1])), 
								Long.parseLong(params[2]));
						// The fourth param is optional; without it, nothing is stored.
						boolean isNewPack = params.length > 3 ? Boolean.parseBoolean(params[3]) : false;
						if (result != null && isNewPack) {
							// Here the XML is parsed into PackActivity rows and inserted through
							// the table adapter rather than PopulateDatabase, and the XML is still
							// returned.
							List<PackActivity> packActivities = XMLParser.parsePackActivityXML(result);
							PackActivitiesTableAdapter taAdapter = new PackActivitiesTableAdapter(context);
							taAdapter.insertPackActivities(packActivities);
						}
						break;
					case SEARCH_QUIZ_PACKS_XML:
						result = DelphiClient.getInstance().getQuizSearchPackXML(context, DelphiClient.getCrammersKey(context), 
								params[0]);
						break;
					case SEARCH_LEARN_PACKS_XML:
						result = DelphiClient.getInstance().getLearnSearchPackXML(context, DelphiClient.getCrammersKey(context), 
								params[0]);
						break;
					case RECENT_LEARN_PACKS_XML: 
						result = DelphiClient.getInstance().getRecentLearnPackXML(context);
						break;
					case RECENT_QUIZ_PACKS_XML: 
						result = DelphiClient.getInstance().getRecentQuizPackXML(context);
						break;
					case TRENDING_LEARN_PACKS_XML: 
						result = DelphiClient.getInstance().getTrendingLearnPackXML(context);
						break;
					case TRENDING_QUIZ_PACKS_XML: 
						result = DelphiClient.getInstance().getTrendingQuizPackXML(context);
						break;
					case RELATED_LEARN_PACKS_XML: 
						result = DelphiClient.getInstance().getRelatedLearnPacksXML(context, Integer.parseInt(params[0]));
						break;
					case RELATED_QUIZ_PACKS_XML: 
						result = DelphiClient.getInstance().getRelatedQuizPacksXML(context, Integer.parseInt(params[0]));
						break;
					case GAME_FORMAT_XML:
					    result = DelphiClient.getInstance().getGameFormatXML(context);
					    break;
					case SUBJECT_STANDARD_XML:
					    result = DelphiClient.getInstance().getSubjectStandardInfo(context, Integer.parseInt(params[0]), 
					            Integer.parseInt(params[1]));
					    break;
					case ATTACK_LIST:
                        // Needs three int params, while RANDOM_ATTACK_LIST below needs four.
                        result = DelphiClient.getInstance().getAttackList(context, Integer.parseInt(params[0]), 
                                Integer.parseInt(params[1]), Integer.parseInt(params[2]));
					    break;
					case RANDOM_ATTACK_LIST:
                        result = DelphiClient.getInstance().getRandomCards(context, Integer.parseInt(params[0]), 
                                Integer.parseInt(params[1]), Integer.parseInt(params[2]), Integer.parseInt(params[3]));
					    break;
					case MY_FIELD_XML:
					    result = DelphiClient.getInstance().getMyFieldXML(context);
					    break;
					case MY_GAME_DETAILS_XML:
					    result = DelphiClient.getInstance().getMyGameDetailsXML(context, Integer.parseInt(params[0]));
					    break;
					case MY_GAME_SESSION_XML:
					    result = DelphiClient.getInstance().getGameSessionInfo(context, Integer.parseInt(params[0]));
					    break;
					case LEADER_BOARD_XML:
					    result = DelphiClient.getInstance().getMyGameScores(context, 
					            Integer.parseInt(params[0]), Integer.parseInt(params[1]));
					    break;
				}
			} catch (Exception dbxe) {
				// Catches every exception, including number-parsing and index errors from params,
				// so the caller sees the SERVER_EXCEPTION code as text instead of a crash.
				CustomLog.d("Server XML Task", "Exception: " + dbxe.getMessage());
				result = String.valueOf(DelphiClient.SERVER_EXCEPTION);
			}
		} else {
			result = String.valueOf(DelphiClient.NOT_CONNECTED);
		}
		
		return result;
	}
	

	@Override
	public void onPostExecute(String result) {

		// The result listener takes priority when set. The no-result listener is told only that
		// the task finished, so the response string, including any error code, is dropped.
		if (onTaskFinishedListener != null)
			onTaskFinishedListener.onTaskFinished(result);
		else if (onNoResultTaskFinishedListener != null)
			onNoResultTaskFinishedListener.onTaskFinished();
	}
	
	/**
	 * Receives one of: the response text, an empty string after a storing query, a numeric error
	 * code as text, or null for an unmatched type.
	 */
	public interface OnTaskFinishedListener {
		void onTaskFinished(String result);
	}

	public interface OnNoResultTaskFinishedListener {
		void onTaskFinished();
	}
}
