/*
 * Wraps a remote server's method proxy so the app can log users in, download study content as XML
 * and manage buddies, gangs, shouts, games and scores. One shared instance comes from getInstance.
 * connect must run before any method that uses the proxy: it builds the connection and the proxy,
 * then checks them with an echo round trip, and closeConnection clears them again. The server
 * address is kept in static fields and resolved once, from a preference, then a config file, then
 * a bundled asset copied to that file, and finally a fixed default. The current user's key is
 * cached statically and stored in the "Profile" preferences; most calls read it through
 * getCrammersKey and send VERSION_NO with each request.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;
import com.google.gson.Gson;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.models.Pack;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is the client to the Delphi webservices. It uses the generated proxy
 * classes from the connector execute and procedure calls.
 * 
 */
public class DelphiClient {
	/**
	 * Sent with most server requests, and twice (as a string and as an int) in the login calls, so
	 * changing it changes what the server receives on nearly every call.
	 */
	public static int VERSION_NO = 12;

	/**
	 * The value validateUser_new keeps when encryption or the server call throws.
	 */
	public static final int NOT_CONNECTED = -256;
	public static final int SERVER_EXCEPTION = -257;
	public static final int JSON_EXCEPTION = -258;

	/**
	 * Passed to each new connection in connect as its connect timeout and its communication
	 * timeout.
	 */
	public static final int CONNECTION_TIMEOUT = 12000;
	public static final int DATA_TIMEOUT = 20000;

	/**
	 * Static, so the resolved address is shared by every instance; connect resolves it only while
	 * hostIP is null or port is 0.
	 */
	private static String hostIP;
	private static int port;

	/**
	 * One connection string per config-file line, filled by readConfig; only the first entry is
	 * applied as the default address.
	 */
	private ArrayList<String> hosts;

	/**
	 * Both are replaced on each connect and nulled by closeConnection; every server method
	 * dereferences proxy, so connect must have run first.
	 */
	private DSRESTConnection mConnection;
	private DSProxy.TServerMethods1 proxy;

	private static final String TAG = "DelphiClient";

	/**
	 * Buffer size used both for reading the config file and for writing downloaded XML.
	 */
	private static final int BUFFER_SIZE = 8192;

	private static final int RESULT_TYPE_XML = 1;
	private static final int RESULT_TYPE_JSON = 2;

	/**
	 * Created lazily by getInstance; the constructor is public, but every instance shares the
	 * static address and user key.
	 */
	private static DelphiClient mInstance;
	/**
	 * Cached user key; -1 or any value of 0 or below means it is not loaded, and getCrammersKey
	 * then reloads it from preferences.
	 */
	private static int mCrammersKey = -1;

	public DelphiClient() {

		CustomLog.d("Utils", "Delphi Client initialized. Crammers Key : "
				+ mCrammersKey);
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static DelphiClient getInstance() {

		if (null == mInstance) {
			mInstance = new DelphiClient();
		}

		return mInstance;
	}

	/**
	 * Updates the static cache and writes the key under "userKey" in "Profile" with a synchronous
	 * commit, so getCrammersKey can find it after the process restarts.
	 */
	public static void setCrammersKey(Context context, int key) {

		mCrammersKey = key;

		SharedPreferences pref = context.getSharedPreferences("Profile", 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("userKey", mCrammersKey);
		editor.commit();

		CustomLog.d("Utils", "Delphi Client crammers Key set to: "
				+ mCrammersKey);
	}

	public static int getCrammersKey(Context context) {

		// A key of 0 or below, including the initial -1, triggers a reload; if the preference was
		// never written, the default -1 is returned, so callers can receive -1.
		if (mCrammersKey <= 0) { // if not set, try to retrieve it again.

			mCrammersKey = context.getSharedPreferences("Profile", 0).getInt(
					"userKey", -1);
		}

		CustomLog.d("Delphi Client", "Returning crammerKey = " + mCrammersKey);
		return mCrammersKey;
	}

	/**
	 * Reads the Crammer JSON stored under "details"; when nothing is stored, the "{}" default
	 * makes Gson return a Crammer with no fields set from JSON rather than null.
	 */
	public static Crammer getCrammer(Context context) {

		SharedPreferences mPref = context.getSharedPreferences("Profile", 0);
		String details = mPref.getString("details", "{}");
		Crammer crammer = new Gson().fromJson(details, Crammer.class);
		return crammer;
	}

	/**
	 * Serializes the whole Crammer and overwrites "details", the value getCrammer reads back.
	 */
	public static void setCrammer(Context context, Crammer crammer) {
		SharedPreferences mPref = context.getSharedPreferences("Profile", 0);
		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("details", new Gson().toJson(crammer));
		editor.commit();
	}

	public static String getCrammersName(Context context) {

		String sUserName = "";
		Crammer crammer = getCrammer(context);
		// Uses "first last" only when both parts are non-empty; a first name with an empty last
		// name falls through to the stored "username", and a missing username yields "", so the
		// result is never null.
		if (!TextUtils.isEmpty(crammer.firstname)
				&& !TextUtils.isEmpty(crammer.lastname))
			sUserName = crammer.firstname + " " + crammer.lastname;
		else {

			sUserName = context.getSharedPreferences("Profile", 0).getString(
					"username", null);
			if (TextUtils.isEmpty(sUserName))
				sUserName = "";
		}
		return sUserName;
	}

	/**
	 * Sets the default parameters : ip and port of the web service
	 */
	private void setDefaultConnectionParams() {
		// Reached only when neither the preference, the existing config file nor the bundled asset
		// yields an address.
		hostIP = "1.1.1.1";
		port = 8080;
	}

	/**
	 * Resolution order: the "host" default preference, then the config file in
	 * ThemeProvider.ROOT_DIR, then the bundled asset copied over that file, then the fixed
	 * default. A null context leaves hostIP and port unchanged.
	 */
	private void setConnectionParams(Context context) {

		if (null != context) {

			SharedPreferences sPref = PreferenceManager
					.getDefaultSharedPreferences(context);
			String connString = sPref.getString("host", null);

			// A stored "host" value wins when it parses; one with a blank host part fails
			// parseConnectionString and falls through to the config file, which may overwrite the
			// fallback host that call set.
			if (null != connString && parseConnectionString(connString))
				CustomLog.d("Connection Paramters", "Host: " + hostIP
						+ " Port: " + port);
			else { // try to read config file if possible.
				try {

					// readConfig throws if the file cannot be opened, and useFirstHostAsDefault
					// throws if the first line does not parse; either failure leads to the asset
					// copy below. An existing but empty file throws nothing and leaves hostIP and
					// port unchanged.
					readConfig();
					useFirstHostAsDefault();

				} catch (Exception e) {

					CustomLog.d("Utils", "Error reading existing config: "
							+ e.getMessage());
					try {

						// Overwrites any existing config file with the bundled asset; mkdir
						// creates only the last directory level. Both streams are closed in
						// finally blocks even if the copy fails.
						InputStream is = context.getAssets().open("config");
						try {
							File rootDir = new File(ThemeProvider.ROOT_DIR);
							if (!rootDir.exists()) {
								rootDir.mkdir();
							}
							File config = new File(rootDir, "config");

							FileOutputStream fos = new FileOutputStream(config);
							try {
								Utils.CopyStream(is, fos);

								fos.flush();
							} finally {
								fos.close();
							}
						} finally {
							is.close();
						}
						// The freshly copied file is read and applied exactly as in the first
						// attempt.
						readConfig();
						useFirstHostAsDefault();

					} catch (Exception ex) {
						CustomLog.d("Utils",
								"Error reading new config: " + ex.getMessage());
						// Any failure on the asset path, such as a missing asset or a directory
						// that cannot be written, ends with the fixed default.
						setDefaultConnectionParams();
					}
				}

				CustomLog.d("Connection Paramters", "Host: " + hostIP
						+ " Port: " + port);
			}
		}
	}

	/**
	 * Clears the list and then adds each file line, blank lines included, so a second read does
	 * not append duplicates. The list is created before the file is opened, so an IOException
	 * leaves it empty but non-null.
	 */
	private void readConfig() throws IOException {

		// read the config file and store the host strings
		if (hosts == null) {
			hosts = new ArrayList<String>();
		} else {
			hosts.clear();
		}

		File config = new File(ThemeProvider.ROOT_DIR, "config");

		BufferedReader bufReader = new BufferedReader(
				new FileReader(config), BUFFER_SIZE);
		try {
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				hosts.add(line);
			}
		} finally {
			bufReader.close();
		}

	}

	/**
	 * Requires readConfig to have run, since hosts starts out null. An empty list is a no-op; an
	 * unparseable first line throws IllegalArgumentException, which setConnectionParams catches.
	 */
	public void useFirstHostAsDefault() throws IllegalArgumentException {
		if (hosts.size() > 0) {

			if (!parseConnectionString(hosts.get(0))) {

				throw new IllegalArgumentException(
						"Error in parsing the connection string " + hosts.get(0));
			}
		}
	}

	public boolean parseConnectionString(String conn) {

		boolean success = true;

		String[] serverInfo = conn.split(":");

		if (null != serverInfo && serverInfo.length >= 1) {

			if (serverInfo[0] != null && !serverInfo[0].trim().equals("")) {

				hostIP = serverInfo[0];

				if (serverInfo.length >= 2 && serverInfo[1] != null
						&& !serverInfo[1].trim().equals("")) {

					try {
						port = Integer.parseInt(serverInfo[1]);
					} catch (NumberFormatException e) {
						port = 9000;
					}
				} else {
					port = 9000;
				}
			} else {

				hostIP = "www.quizhost.example";
				success = false;
			}
		} else {

			success = false;
		}
		return success;
	}

	/**
	 * Loads the config lazily, ignoring read errors; because readConfig creates the list before
	 * opening the file, a failed read returns an empty array rather than null.
	 */
	public String[] getHosts() {

		if (hosts == null) {
			try {
				readConfig();
			} catch (IOException e) {
			}
		}

		String[] hostArray = new String[hosts.size()];

		return hosts.toArray(hostArray);

	}

	/**
	 * The resolve step passes a null context, which setConnectionParams ignores, so this reports
	 * only what an earlier connect or parseConnectionString set, and can read "null:0" before
	 * that.
	 */
	public String getConnectionString() {

		if (null == hostIP || port == 0) {
			setConnectionParams(null);
		}

		return hostIP + ":" + port;
	}

	/**
	 * The address is resolved only while it is unset, so a later change to the "host" preference
	 * is not reread; parseConnectionString updates the address directly. Every call builds a fresh
	 * connection and proxy, and returns true only if the echo round trip succeeds.
	 */
	public boolean connect(Context context) {

        if (null == hostIP || port == 0) {
            setConnectionParams(context);
        }

        CustomLog.d("Connection", "Connecting to HOST: " + hostIP + " PORT: " + port);

		mConnection = new DSRESTConnection();
		mConnection.setHost(hostIP);
		mConnection.setPort(port);
		mConnection.setConnectionTimeout(CONNECTION_TIMEOUT);
		mConnection.setCommunicationTimeout(DATA_TIMEOUT);

		proxy = new DSProxy.TServerMethods1(mConnection);
		return isConnected();
	}

	/**
	 * Needs a prior connect, because mConnection is dereferenced; after this, every proxy-based
	 * method needs connect again.
	 */
	public void closeConnection() {
		mConnection.CloseSession();
		mConnection = null;
		proxy = null;
	}

	/**
	 * Checks only the device's active network and never contacts the server; it returns false when
	 * there is no active network.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Succeeds only if "cb" comes back unchanged. A DBXException is logged and reported as false;
	 * other runtime exceptions propagate to connect's caller.
	 */
	private boolean isConnected() {

		try {

			String response = proxy.EchoString("cb");

			if (response != null && response.equals("cb"))
				return true;

		} catch (DBXException e) {
			CustomLog.d("Connection error", e.toString());
		}

		return false;
	}

	/**
	 * The password's UTF-8 bytes are passed through Crypt.encrypt and then Base64 encoded.
	 * Base64.DEFAULT inserts line breaks, and they are sent as part of the string. Any exception
	 * is swallowed and NOT_CONNECTED is returned.
	 */
	public int validateUser_new(String username, String password)
			throws DBXException {

		int res = NOT_CONNECTED;
		try {

			byte[] cipher = Crypt.encrypt(null, password.getBytes("UTF-8"));
			String cipherData = new String(Base64.encode(cipher, Base64.DEFAULT));

			// The version is sent both as a string and as an int.
			res = proxy.ValidateUserWithVer2(username, cipherData,
					String.valueOf(VERSION_NO), VERSION_NO);

		} catch (Exception e) {

			CustomLog.d("Delphi Client", "Exception: " + e.getMessage());
		}

		return res;
	}

	/**
	 * Sends the password exactly as given, unlike validateUser_new, which encrypts and encodes it
	 * first; server exceptions reach the caller.
	 */
	public int validateUser(String username, String password)
			throws DBXException {

		return proxy.ValidateUserWithVer2(username, password,
				String.valueOf(VERSION_NO), VERSION_NO);

	}

	public int signupUser(String nickname, String password, String email)
			throws DBXException {

		// The proxy takes the email first, so its argument order differs from this method's
		// signature.
		return proxy.SignUpVer2(email, nickname, password, VERSION_NO);
	}

	public int[] getBoardAndStandard(Context context) throws DBXException {

		// The two -1 arguments fill the request's board and class slots; the result is built from
		// the returned structure as {board key, standard key}.
		DSProxy.TServerMethods1.GetBoardAndClassVer2Returns response = proxy.GetBoardAndClassVer2(
				getCrammersKey(context), -1, -1, VERSION_NO);

		return new int[] { response.iBoardKey, response.iStandardKey };
	}

	public int updateBoardAndClass(Context context, int userBoard,
			int userClass) throws DBXException {

		return proxy.UpdateBoardAndClassVer2(getCrammersKey(context),
				userBoard, userClass, VERSION_NO);
	}

	/**
	 * Writes the XML to f only when the server returns non-null; a null response returns false and
	 * leaves f untouched. Write errors surface as IOException after the server call has already
	 * run.
	 */
	public boolean downloadSubjectsXML(Context context, File f)
			throws DBXException, IOException {

		boolean success = false;
		String response = proxy.GetSubjectsXMLVer2(getCrammersKey(context),
				VERSION_NO);

		if (null != response) {
			saveToFile(response, f);
			success = true;
		}

		return success;
	}

	public boolean downloadChaptersXML(Context context, File f)
			throws DBXException, IOException {

		boolean success = false;
		String response = proxy.GetChaptersXMLVer2(getCrammersKey(context),
				VERSION_NO);

		if (null != response) {
			saveToFile(response, f);
			success = true;
		}

		return success;
	}

	/**
	 * isQuiz selects the quiz-pack request or the learn-pack request; null handling and the file
	 * write are the same as for subjects.
	 */
	public boolean downloadPacksXML(Context context, boolean isQuiz, File f)
			throws DBXException, IOException {

		boolean success = false;

		String response = null;

		if (isQuiz) {
			response = proxy.GetQuizPacksXMLVer2(getCrammersKey(context),
					VERSION_NO);
		}

		else {
			response = proxy.GetPacksXMLVer2(getCrammersKey(context),
					VERSION_NO);
		}

		if (null != response) {
			saveToFile(response, f);
			success = true;
		}

		return success;
	}

	/**
	 * Same request as downloadSubjectsXML but without writing a file, so the result can be null.
	 */
	public String getSubjectXML(Context context) throws DBXException {

		return proxy.GetSubjectsXMLVer2(getCrammersKey(context), VERSION_NO);
	}

	public String getUnitXML(Context context) throws DBXException {

		return proxy.GetChaptersXMLVer2(getCrammersKey(context), VERSION_NO);
	}

	public String getPackXML(Context context, boolean isQuiz)
			throws DBXException {

		if (isQuiz) {

			return proxy.GetQuizPacksXMLVer2(getCrammersKey(context),
					VERSION_NO);

		} else {

			return proxy.GetPacksXMLVer2(getCrammersKey(context), VERSION_NO);
		}

	}

	/**
	 * Encodes with the platform default charset and replaces any existing content of the file; the
	 * stream is closed in finally even if the write fails.
	 */
	public void saveToFile(String message, File file) throws IOException {

		byte[] byteData = message.getBytes();
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file), BUFFER_SIZE);
		try {
			bos.write(byteData);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	/**
	 * The long pack key is narrowed to int, so values above Integer.MAX_VALUE wrap instead of
	 * failing.
	 */
	public String getCardsXML(Context context, long packKey)
			throws DBXException {

		return proxy.GetCardsXMLVer2(getCrammersKey(context), (int) packKey,
				VERSION_NO);
	}

	public String getQuizCardsXML(Context context, long packKey)
			throws DBXException {

		return proxy.GetQuizCardsXMLVer2(getCrammersKey(context),
				(int) packKey, VERSION_NO);
	}

	/**
	 * These methods use the key passed in rather than getCrammersKey, so they need no Context.
	 */
	public String getScreamsXML(int crammersKey, int maxScreamKey)
			throws DBXException {

		return proxy.GetScreamsXMLVer2(crammersKey, maxScreamKey, VERSION_NO);
	}

	public String getBuddiesXML(int crammersKey) throws DBXException {

		return proxy.GetBuddyListVer2(crammersKey, VERSION_NO);
	}

	public String getBuddyProfile(String buddyNick, int crammerKey)
			throws DBXException {

		return proxy.GetBuddyProfileVer2(buddyNick, crammerKey, VERSION_NO);
	}

	public int addBuddy(int toCrammersKey, int crammersKey, String message)
			throws DBXException {

		// Calls the version 3 server method while still sending VERSION_NO.
		return proxy.AddBuddyVer3(toCrammersKey, crammersKey, message,
				VERSION_NO);
	}

	public int removeBuddy(String buddyNick, int crammerKey)
			throws DBXException {

		return proxy.RemoveBuddyVer2(buddyNick, crammerKey, VERSION_NO);
	}

	public String getGangList(int crammersKey) throws DBXException {

		return proxy.GetGangListVer2(crammersKey, VERSION_NO);
	}

	public String getGangMembers(Context context, String gangName)
			throws DBXException {

		return proxy.GetGangMembersVer2(getCrammersKey(context), gangName,
				VERSION_NO);
	}

	public int createGang(Context context, String gangName, int avatarId)
			throws DBXException {

		return proxy.CreateGangVer2(getCrammersKey(context), gangName,
				avatarId, VERSION_NO);
	}

	public int leaveGang(Context context, String gangName) throws DBXException {

		return proxy.LeaveGangVer2(getCrammersKey(context), gangName,
				VERSION_NO);
	}

	public int addMembersToGang(Context context, String gangName,
			String buddyKeys) throws DBXException {

		return proxy.AddManyToGangVer2(getCrammersKey(context), gangName,
				buddyKeys, VERSION_NO);
	}

	public int deleteGangMember(Context context, String gangName, int buddyKey)
			throws DBXException {

		return proxy.RemoveFromGangVer2(getCrammersKey(context), gangName,
				buddyKey, VERSION_NO);
	}

	/**
	 * dateTime goes to the server as the given string; no formatting is applied here.
	 */
	public int startLearnActivity(Context context, String dateTime, int packKey)
			throws DBXException {

		return proxy.StartLearnActivityVer2(dateTime, getCrammersKey(context),
				packKey, VERSION_NO);
	}

	public int startQuizActivity(Context context, String dateTime, int packKey)
			throws DBXException {

		return proxy.StartQuizActivityVer2(dateTime, getCrammersKey(context),
				packKey, VERSION_NO);
	}

	public int endLearnActivity(Context context, String dateTime, int packKey)
			throws DBXException {

		return proxy.EndLearnActivityVer2(dateTime, getCrammersKey(context),
				packKey, VERSION_NO);
	}

	public int endQuizActivity(Context context, String dateTime, int packKey)
			throws DBXException {

		return proxy.EndQuizActivityVer2(dateTime, getCrammersKey(context),
				packKey, VERSION_NO);
	}

	public String getActivitiesXML(int crammersKey, Date date, int rowKey)
			throws DBXException {

		return proxy.GetActivitiesXMLVer2(crammersKey, date, rowKey, VERSION_NO);
	}

	public String getCrammmerActivitiesXML(int crammerKey, Date date,
			int rowKey, int buddyCrammerKey) throws DBXException {

		// The buddy key moves to second position in the proxy call, ahead of date and rowKey.
		return proxy.GetCrammersActXMLVer2(crammerKey, buddyCrammerKey, date,
				rowKey, VERSION_NO);
	}

	public int shootQuestion(Context context, String sToCrammerKeys,
			String sToGangKeys, int iCardKey, String sPerMsg)
			throws DBXException {

		// The logged date and the date sent come from two separate getUTCDate calls, so they can
		// differ by the time between them.
		Date date = Utils.getUTCDate(new Date());
		CustomLog.d("DelphiClient", "Shoot date: " + date);
		return proxy.ShootQuestionVer2(Utils.getUTCDate(new Date()),
				getCrammersKey(context), sToCrammerKeys, sToGangKeys,
				iCardKey, sPerMsg, VERSION_NO);
	}

	public int shoutQuestionAnswered(Context context, long iToCrammersKey,
			long iCardKey, int iAnsIndex, boolean iAnsIsCorrect,
			long iShoutKey, String sPerMsg, long millisToAnswer)
			throws DBXException {

		// The long keys are narrowed to int, the correctness flag is sent as 1 or 0, and the
		// answer is stamped with the current UTC date, while millisToAnswer stays a long.
		return proxy.ShoutQuestionAnsweredVer3((int) iToCrammersKey,
				getCrammersKey(context), (int) iCardKey, iAnsIndex,
				iAnsIsCorrect ? 1 : 0, Utils.getUTCDate(new Date()),
				(int) iShoutKey, sPerMsg, millisToAnswer, VERSION_NO);
	}

	public int addBuddyShout(Date date, int FromCrammerKey, int ToCrammerKey)
			throws DBXException {

		return proxy.ShoutAddBuddyVer2(date, FromCrammerKey, ToCrammerKey,
				VERSION_NO);
	}

	public String getShoutsXML(Context context, int crammersKey, Date date,
			int shoutsKey, int type) throws DBXException {

		// Refreshes the stored pending counts with an extra server call before fetching shouts; if
		// that call throws, no shouts are fetched.
		setPendingRequestPreference(context);
		return proxy
				.GetShoutsXMLVer2(crammersKey, date, shoutsKey, type, VERSION_NO);
	}

	public int acceptBuddyShout(Context context, int FromCrammerKey,
			int ToCrammerKey, int result) throws DBXException {

		// The accept is sent first and the counts are refreshed afterwards, so the stored counts
		// include it; if the refresh throws, the accept has still been sent but resultInt is not
		// returned.
		int resultInt = proxy.ShoutAcceptBuddyVer2(FromCrammerKey,
				ToCrammerKey, result, VERSION_NO);

		setPendingRequestPreference(context);
		return resultInt;
	}

	public int acceptGangShout(Context context, int FromCrammerKey,
			int GangKey, int result) throws DBXException {

		// Same order as acceptBuddyShout: server accept, then the pending-count refresh.
		int resultInt = proxy.ShoutAcceptBuddyToGangVer2(FromCrammerKey,
				GangKey, result, VERSION_NO);

		setPendingRequestPreference(context);
		return resultInt;
	}

	public String getCrammerNickName(int CrammerKey) throws DBXException {

		return proxy.GetCrammerNickNameVer2(CrammerKey, VERSION_NO);
	}

	public int getNewShoutsCount(int crammerKey) throws DBXException {
		return proxy.GetNewShoutsCountVer2(crammerKey, VERSION_NO);
	}

	public int setProfileInfoVer2(Context context, String sFirstName,
			String sLastName, String sNickName, String sEmail,
			String sMobile, String sDateOfBirth, String sAddress,
			String sPinCode, String sSchool, int iGender, String sCity,
			String sState, int iClass, int iBoard, int iAvtarId,
			int igetAllMyPacks) throws DBXException {

		// Parses dd/MM/yyyy, so "05/03/2001" gives 5 March 2001. Parsing is lenient by default, so
		// "31/02/2001" rolls over to 3 March 2001, and unparseable text is replaced by the current
		// date.
		Date dtDOB;
		try {
			dtDOB = new SimpleDateFormat("dd/MM/yyyy", Locale.US)
					.parse(sDateOfBirth);
		} catch (ParseException e) {

			dtDOB = new Date();
		}

		// The proxy expects address, pin code and school before mobile and email, and state before
		// city, unlike this method's parameter order.
		return proxy.SetProfileInfoVer2(getCrammersKey(context), sFirstName,
				sLastName, sNickName, sAddress, sPinCode, sSchool, sMobile,
				sEmail, sState, sCity, iGender, 0, 0, iClass, iBoard,
				iAvtarId, igetAllMyPacks, dtDOB, VERSION_NO);
	}

	/**
	 * Builds the same request from a Crammer. gender must be non-null for getType,
	 * shouldGetOnlyMyPacks is sent as 1 or 0, and a null date of birth is replaced by
	 * getDummyDate.
	 */
	public int setProfileInfoVer2(Context context, Crammer crammer)
			throws DBXException {

		return proxy.SetProfileInfoVer2(getCrammersKey(context),
				crammer.firstname, crammer.lastname, crammer.nickname,
				crammer.address, crammer.pinCode, crammer.institution,
				crammer.mobile, crammer.email, crammer.state, crammer.city,
				crammer.gender.getType(), 0, 0, crammer.standard,
				crammer.board, crammer.avatarId,
				crammer.shouldGetOnlyMyPacks ? 1 : 0,
				crammer.dateOfBirth == null ? getDummyDate()
						: crammer.dateOfBirth, VERSION_NO);
	}

	/**
	 * Month 0 is January, so this is 1 January 1899 in the default time zone; set(year, month,
	 * day) leaves the hour, minute and second at their current values.
	 */
	private Date getDummyDate() {

		Calendar calendar = Calendar.getInstance();
		calendar.set(1899, 0, 1);
		return calendar.getTime();
	}

	public DSProxy.TServerMethods1.GetProfileInfoVer2Returns getProfileInfoReturnsVer2(Context context,
			int iCrammersKey, int fromCrammersKey) throws DBXException {

		// An iCrammersKey of 0 means the current user.
		if (iCrammersKey == 0)
			iCrammersKey = getCrammersKey(context);

		// The remaining slots are filled with empty strings, zeros and the current date; the
		// profile is read from the returned structure.
		return proxy.GetProfileInfoVer2(fromCrammersKey,
				iCrammersKey, "", "", "", "", "", "", "", "", "", "", "",
				"", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, new Date(), 0,
				VERSION_NO);
	}

	public DSProxy.TServerMethods1.GetProfileInfoVer3Returns getProfileInfoReturnsVer3(
			Context context, int iCrammersKey, int fromCrammersKey)
			throws DBXException {

		if (iCrammersKey == 0)
			iCrammersKey = getCrammersKey(context);

		// Same as the Ver2 call but uses the version 3 server method, with one extra trailing 0.
		return proxy.GetProfileInfoVer3(fromCrammersKey, iCrammersKey,
				"", "", "", "", "", "", "", "", "", "", "", "", 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, new Date(), 0, VERSION_NO, 0);
	}

	public DSProxy.TServerMethods1.GetFTPDetailsVer3Returns getFTPDetailsReturns()
			throws DBXException {
		// The empty strings and zeros only fill argument slots; callers read the details from the
		// returned structure.
		return proxy.GetFTPDetailsVer3("", "", "", "", "", 0, 0,
				VERSION_NO);

	}

	public DSProxy.TServerMethods1.GetAdVersionVer2Returns getAdsDetails(Context context, int packType,
			int packKey) throws DBXException {

		return proxy.GetAdVersionVer2(getCrammersKey(context), packType,
				packKey, 0, 0, 0, VERSION_NO);

	}

	/**
	 * Returns a constant 1 without contacting the server, despite the throws clause.
	 */
	public int getStateListVersion() throws DBXException {

		return 1;
	}

	public int getCityListVersion() throws DBXException {

		return 1;
	}

	public String getStateNames(Context context) throws DBXException {

		return proxy.GetStateNamesVer2(getCrammersKey(context), VERSION_NO);
	}

	public String getCityNames(Context context) throws DBXException {

		return proxy.GetCityNamesVer2(getCrammersKey(context), VERSION_NO);
	}

	public DSProxy.TServerMethods1.GetCardDetailsVer4Returns getCardDetails(long iCardKey)
			throws DBXException {

		// The card key is narrowed to int; the other arguments are filler values, and the details
		// come back in the returned structure.
		return proxy.GetCardDetailsVer4((int) iCardKey, 0, 0, "", "", "", 0,
				0, 0, 0, "", "", "", VERSION_NO);

	}
	
	public DSProxy.TServerMethods1.GetGangInfoVer2Returns getGangInfo(Context context, int iGangKey) throws DBXException {
		
		return proxy.GetGangInfoVer2(getCrammersKey(context), iGangKey, "", "", 0, 0, VERSION_NO);
	}

    public String getInvitedGangMembers(int gangKey) throws DBXException {

        return proxy.GetInvitedGangMembersVer2(gangKey, VERSION_NO);
    }
	
	public String searchBuddy(Context context, String crammersName) throws DBXException {
		
		return proxy.SearchBuddyVer2(crammersName, getCrammersKey(context), VERSION_NO);
	}
	
	public int changeGangAvatar(Context context, int iGangKey, int iGangAvatarID) throws DBXException {
		return proxy.ChangeGangAvatarVer2(getCrammersKey(context), iGangKey, iGangAvatarID, VERSION_NO);
	}
	
	public int registerCrammerDevice(Context context, String deviceId, String previousDeviceId) throws DBXException {
		return proxy.RegisterCrammerDeviceVer2(getCrammersKey(context), deviceId, previousDeviceId, VERSION_NO);
	}
	
	public int unregisterCrammerDevice(Context context, String deviceId) throws DBXException {
		return proxy.UnRegisterCrammerDeviceVer2(getCrammersKey(context), deviceId, VERSION_NO);
	}
	
	public int getJSONObject(JSONObject jsonObj) throws DBXException {
		// Wraps the org.json object for the proxy; the server's int result is returned unchanged.
		TJSONObject tObj = new TJSONObject(jsonObj);
		return proxy.GetJSONObjectVer2(tObj, VERSION_NO);
	}

		
	public int SubmitJSONarray(JSONArray jsonArray) throws DBXException {
		TJSONArray tjsonArray = new TJSONArray(jsonArray);
		return proxy.SubmitJSONObjArrayVer2(tjsonArray, VERSION_NO);

	}

	// returns the version details for all downloadables
	public String getVersions(Context context, int board, int standard) throws DBXException {
		
        return proxy.GetDataVersionVer2(getCrammersKey(context), VERSION_NO);
	}

    public int verifyEmailId(Context context, String emailId, String verificationCode) throws DBXException {
        return proxy.ValidateEmailIdVer2(getCrammersKey(context), emailId, verificationCode, VERSION_NO);
    }

    public int resendVerificationCode(Context context) throws DBXException {
        return proxy.ResendSysPwdVer2(getCrammersKey(context), VERSION_NO);
    }

    public int sendForgotPwdMail(String email, String nickName) throws DBXException {
        // The proxy takes the nickname first, the reverse of this method's parameter order.
        return proxy.SendForgotPwdMailVer2(nickName, email, VERSION_NO);
    }

    public int changePassword(Context context, String oldPassowrd, String newPassword) throws DBXException {
        return proxy.ChangePasswordVer2(getCrammersKey(context), oldPassowrd, newPassword, VERSION_NO);
    }

    public int inviteBuddy(Context context, String emailId) throws DBXException {
        return proxy.InviteBuddyVer2(getCrammersKey(context), emailId, VERSION_NO);
    }

    public String getScoresXML(int crammerKey, int type, int subjectKey) throws DBXException {

        // The value from Utils.getUTCOffset is divided by 60,000 and truncated to int, so
        // 19,800,000 becomes 330. subjectKey is placed before type in the proxy call.
        return proxy.GetScoresXMLVer3(crammerKey, subjectKey, type, VERSION_NO, (int)(Utils.getUTCOffset() / (1000 * 60)));
    }

    public String getAllSubjects() throws DBXException {
        return proxy.GetAllSubjectsVer2(VERSION_NO);
    }

    public String getSubjectsScoresXML(int crammersKey, int type) throws DBXException {
        CustomLog.d(TAG, "type= " + type);
        // Applies the same conversion of the offset to minutes as getScoresXML.
        return proxy.GetSubjectScoresXMLVer3(crammersKey, type, VERSION_NO, (int)(Utils.getUTCOffset() / (1000 * 60)));
    }

    public String getMyScoresXML(Context context, int subjectKey) throws DBXException {
        String s = proxy.GetMyScoresXMLVer2(getCrammersKey(context), subjectKey, VERSION_NO);
        return s;
    }

    public String getRecentPackScoresXML(Context context, int subjectKey) throws DBXException {
        return proxy.GetPackScoresXMLVer2(getCrammersKey(context), subjectKey, 10, VERSION_NO);
    }

    public int getLatestVersion() throws DBXException {

        // Sends neither the user key nor VERSION_NO.
        return proxy.GetAppVersion();

    }

    public DSProxy.TServerMethods1.ConnectToFBVer2Returns connectUsingFacebook(JSONObject obj, boolean syncData) throws DBXException {
        TJSONObject serverObj = new TJSONObject(obj);
        // syncData is sent as 1 or 0, followed by a fixed trailing 0; the server's answer comes
        // back as a structure.
        return proxy.ConnectToFBVer2(serverObj, syncData ? 1 : 0, VERSION_NO, 0);
    }

    public int linkToFacebook(Context context, JSONObject obj, boolean syncData) throws DBXException {
        TJSONObject serverObj = new TJSONObject(obj);
        return proxy.LinkToFBVer2(getCrammersKey(context), serverObj, syncData ? 1 : 0, VERSION_NO);
    }

    public DSProxy.TServerMethods1.ConnectToGoogleReturns connectUsingGoogle(JSONObject obj, boolean syncData) throws DBXException {
        TJSONObject serverObj = new TJSONObject(obj);
        return proxy.ConnectToGoogle(serverObj, syncData ? 1 : 0, VERSION_NO, 0);
    }

    public DSProxy.TServerMethods1.GetPendingCountReturns getPendingRequestsCount(Context context) throws DBXException {
        // The zeros fill the two count slots; the counts are read from iBuddyCount and iGangCount
        // in the returned structure.
        return proxy.GetPendingCount(getCrammersKey(context), 0, 0, VERSION_NO);
    }

    // Stores the buddy and gang pending request counts fetched from the server
    public void setPendingRequestPreference(Context context) throws DBXException {
        // Makes its own server call and stores both counts through Utils.setPendingReqCount;
        // server exceptions propagate to callers such as getShoutsXML and the accept methods.
        DSProxy.TServerMethods1.GetPendingCountReturns pendingCountReturns = getPendingRequestsCount(context);
        CustomLog.d(TAG, "Set BuddyReqCount: " + pendingCountReturns.iBuddyCount + ", GangReqCount: " + pendingCountReturns.iGangCount);
        if(pendingCountReturns != null) {
            Utils.setPendingReqCount(context, pendingCountReturns.iBuddyCount, pendingCountReturns.iGangCount);
        }
    }

    public void setPackRating(Context context, long key, float rating, Pack.Type type) throws DBXException {
        // LEARN is sent as 1 and every other type as 2, whereas getPackActivities sends
        // type.getType(); the key is narrowed to int.
        proxy.SetPackRating(getCrammersKey(context), type == Pack.Type.LEARN ? 1 : 2, (int)key, rating, VERSION_NO);
    }

    public String getPackActivities(Context context, int crammerKey, Pack.Type type, long packKey) throws DBXException {
        String XML = proxy.GetCrammerPackActivities(crammerKey, type.getType(), (int)packKey, VERSION_NO);
        return XML;
    }

    public String getQuizSearchPackXML(Context context, int crammerKey, String query) throws DBXException {
        // The search text is sent as the last argument, after VERSION_NO.
        String XML = proxy.GetSearchedQuizPacksXML(crammerKey, VERSION_NO, query);
        return XML;
    }

    public String getLearnSearchPackXML(Context context, int crammerKey, String query) throws DBXException {
        String XML = proxy.GetSearchedLearnPacksXML(crammerKey, VERSION_NO, query);
        return XML;
    }

    public String getRecentLearnPackXML(Context context) throws DBXException {
        return proxy.GetRecentLearnPacksXML(getCrammersKey(context), VERSION_NO);
    }

    public String getRecentQuizPackXML(Context context) throws DBXException {
        return proxy.GetRecentQuizPacksXML(getCrammersKey(context), VERSION_NO);
    }

    public String getTrendingLearnPackXML(Context context) throws DBXException {
        return proxy.GetTrendingLearnPacksXML(getCrammersKey(context), VERSION_NO);
    }

    public String getTrendingQuizPackXML(Context context) throws DBXException {
        return proxy.GetTrendingQuizPacksXML(getCrammersKey(context), VERSION_NO);
    }

    public String getRelatedQuizPacksXML(Context context, int packKey) throws DBXException {
        // Quiz packs related to a learn pack come from GetLearnRelatedQuizPacksXML, and learn
        // packs related to a quiz pack come from GetQuizRelatedLearnPacksXML.
        return proxy.GetLearnRelatedQuizPacksXML(getCrammersKey(context), VERSION_NO, packKey);
    }

    public String getRelatedLearnPacksXML(Context context, int packKey) throws DBXException {
        return proxy.GetQuizRelatedLearnPacksXML(getCrammersKey(context), VERSION_NO, packKey);
    }

    public String getGameFormatXML(Context context) throws DBXException {
        return proxy.GetGameInfo(getCrammersKey(context), VERSION_NO, 1);
    }

    public String getSubjectStandardInfo(Context context, int gameFormatKey, int subjectKey) throws DBXException {
        return proxy.GetSubjectStdInfo(getCrammersKey(context), VERSION_NO, gameFormatKey, subjectKey, 1);
    }

    public int sendGameRequest(Context context, int gameFormatKey, int subjectKey, int standardKey,
                               String gameName, String message, String buddyKeys, String gangKey, String quizCardKeys) throws DBXException {
        // All arguments are forwarded in order; the buddy, gang and card key lists go to the
        // server as the strings given.
        return proxy.InitiateGame(getCrammersKey(context), VERSION_NO, gameFormatKey, subjectKey,
                                        standardKey, gameName, message, buddyKeys, gangKey, quizCardKeys);
    }

    public int addCardToAttackList(Context context, int cardKey) throws DBXException {
        return proxy.AddCardToCrammerAttackList(getCrammersKey(context), VERSION_NO, cardKey);
    }

    public int removeCardFromAttackList(Context context, int cardKey) throws DBXException {
        return proxy.RemoveCardFromCrammerAttackList(getCrammersKey(context), VERSION_NO, cardKey);
    }

    public String getRandomCards(Context context, int gameKey, int noOfCards, int subjectKey, int standardKey) throws DBXException {
        // Forwards the game, count, subject and standard, with fixed 0 and 1 values in the
        // remaining slots.
        return proxy.GetRandomAttackListChoices(getCrammersKey(context), VERSION_NO, gameKey, noOfCards, subjectKey, 0, standardKey, 1);
    }

    public String getAttackList(Context context, int gameKey, int subjectKey, int standardKey) throws DBXException {
        return proxy.GetAttackListChoices(getCrammersKey(context), VERSION_NO, gameKey, subjectKey, 0, standardKey, 1);
    }

    public String getMyFieldXML(Context context) throws DBXException {

        return proxy.GetMyGamesField(getCrammersKey(context), VERSION_NO, 1);
    }

    public int acceptGameRequest(Context context, int gameSessionKey, boolean hasAccepted, String quizCardKeys) throws DBXException {
        // hasAccepted is sent as 1 or 0, along with the chosen card key string.
        return proxy.AcceptGameRequest(getCrammersKey(context), gameSessionKey, VERSION_NO, hasAccepted ? 1 : 0, quizCardKeys);
    }

    public String getMyGameDetailsXML(Context context, int gameId) throws DBXException {

        return proxy.GetMyGameDetails(getCrammersKey(context), VERSION_NO, gameId, 1);
    }

    public int submitAttackResponse(Context context, int cardKey, int ansIndex, boolean isCorrect, int gameDetailKey, long millis) throws DBXException {
        // isCorrect is sent as 1 or 0 and stamped with the current UTC date; a fixed 0 and an
        // empty string fill the remaining slots.
        return proxy.AttackQuestionAnswered(getCrammersKey(context), cardKey, ansIndex, isCorrect ? 1 : 0,
                Utils.getUTCDate(new Date()), gameDetailKey, 0, "", millis, VERSION_NO);
    }

    public String getGameSessionInfo(Context context, int gameSessionKey) throws DBXException {
        return proxy.GetGameSessionInfo(gameSessionKey, getCrammersKey(context), VERSION_NO, 1);
    }

    public int clearAttackList(Context context) throws DBXException {
        return proxy.ClearAttackList(getCrammersKey(context), VERSION_NO);
    }

    public String getMyGameScores(Context context, int type, int gameKey) throws DBXException {
        // Divides using long arithmetic and then narrows to int, so -18,000,000 becomes -300.
        int offset = (int) (Utils.getUTCOffset() / (1000 * 60L));
        return proxy.GetMyGameScores(getCrammersKey(context), VERSION_NO, type, gameKey, offset, 1);
    }
}
