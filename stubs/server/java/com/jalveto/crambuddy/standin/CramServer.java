/*
 * Stand-in for the app's server, written for this project: a small HTTP server on a loopback port
 * that answers the commands of the connector replacement (stubs/main/java/com/lanronia/javaandroid,
 * see DSRESTConnection for the wire format) from an in-memory store, seeded from standin/seed.json.
 * Data answers are ClientDataSet-style XML (ROWDATA/ROW with the attributes the app parses).
 */
package com.jalveto.crambuddy.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CramServer {

	private static final String PREFIX = "TServerMethods1.";
	/** Delphi's zero date, 1899-12-30: a date of birth that isn't known. */
	private static final long NO_DATE = -2209161600000L;
	private static final String[] PROFILE_STRINGS = { "sNickName", "sFirstName", "sLastName", "sAddress",
			"sPinCode", "sSchool", "sMobileNo", "sState", "sCity", "sEmailID", "sStateName", "sCityName" };
	/** Rows a page of SearchBuddyVer2, and the gangs one crammer may own. */
	private static final int SEARCH_PAGE = 50, MAX_GANGS = 5;
	private static final String[] PROFILE_INTS = { "iCity", "iState", "iClass", "iBoard", "iAvtarId",
			"iGetOnlyMyPacks", "iRewards", "iIsEmailVerified", "iScoreValue" };

	private final Map<Integer, JSONObject> crammers = new TreeMap<Integer, JSONObject>();
	private final Map<Integer, List<Integer>> buddies = new HashMap<Integer, List<Integer>>();
	private final List<JSONObject> subjects, units, learnPacks, quizPacks, learnCards, quizCards;
	private final List<JSONObject> gangs = new ArrayList<JSONObject>();
	private final List<JSONObject> shouts = new ArrayList<JSONObject>();
	private final Map<Integer, List<String>> devices = new HashMap<Integer, List<String>>();
	private final List<String> sentMails = new ArrayList<String>();
	/**
	 * What crammers did, oldest first, for the calls computed from it (scores, pack lists, ratings,
	 * activities, pack activities): each pack data sync row as the app sends it (crammer_key, type 1
	 * learn start, 2 quiz start, 3 learn end, 4 quiz end, date, pack_key, instance_data on ends), with
	 * "time" (ms) added; and the server's own, with crammer_key and time: 5 learn / 6 quiz download
	 * (pack_key), 7 learn / 8 quiz rating (pack_key, rating), 9 sign-up, 10 new buddies (buddy_key),
	 * 11 new gang (gang_name).
	 */
	private final List<JSONObject> events = new ArrayList<JSONObject>();
	/** The seed's announcements; "eventDays" and "postedDays" place them in days from today. */
	private final List<JSONObject> screams;
	/** The seed's game formats (GetGameInfo rows, GAME_IMAGE a file under /images/games/). */
	private final List<JSONObject> gameFormats;
	/**
	 * Game sessions, oldest first: key, format, subject, standard, name, message, p1 (who asked), p2,
	 * state (1 asked, 2 in play, 3 over), cards1 and cards2 (each player's attack cards) and, once
	 * accepted, rounds: p1's cards to p2, then p2's cards to p1, each {key, card, to, and once answered
	 * ans (0 passed) and correct}.
	 */
	private final List<JSONObject> games = new ArrayList<JSONObject>();
	private int appVersion = 12;
	private int nextKey = 1000;

	private HttpServer http;
	private boolean printCalls;
	private File imageDir;
	private String ftpUser = "", ftpPassword = "";
	private int ftpPort;

	public CramServer() {
		try (InputStream in = CramServer.class.getResourceAsStream("/standin/seed.json")) {
			JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			restore(seed);
			subjects = rows(seed, "subjects");
			units = rows(seed, "units");
			learnPacks = rows(seed, "learnPacks");
			quizPacks = rows(seed, "quizPacks");
			learnCards = rows(seed, "learnCards");
			quizCards = rows(seed, "quizCards");
			screams = rows(seed, "screams");
			gameFormats = rows(seed, "gameFormats");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("Seed data unreadable", e);
		}
	}

	// ---- running

	/** Starts on 127.0.0.1; port 0 takes any free port (see port()). */
	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/datasnap/rest", this::handle);
		http.createContext("/images/", this::image);
		http.start();
	}

	public void stop() {
		if (http != null)
			http.stop(0);
		http = null;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** What GetFTPDetailsVer3 hands out, and where /images/ is served from. */
	void setContent(int ftpPort, String user, String password, File imageDir) {
		this.ftpPort = ftpPort;
		this.ftpUser = user;
		this.ftpPassword = password;
		this.imageDir = imageDir;
	}

	// ---- state kept between runs of the start

	/** Writes the accounts and what they did (crammers, buddies, gangs, shouts, devices, mails). */
	public synchronized void save(File file) throws IOException {
		try {
			JSONArray pairs = new JSONArray();
			for (Map.Entry<Integer, List<Integer>> entry : buddies.entrySet())
				for (int buddy : entry.getValue())
					if (entry.getKey() < buddy)
						pairs.put(new JSONArray().put(entry.getKey()).put(buddy));
			JSONObject devicesByKey = new JSONObject();
			for (Map.Entry<Integer, List<String>> entry : devices.entrySet())
				devicesByKey.put(String.valueOf(entry.getKey()), new JSONArray(entry.getValue()));
			JSONObject state = obj("crammers", new JSONArray(crammers.values()), "buddies", pairs, "gangs",
					new JSONArray(gangs), "shouts", new JSONArray(shouts), "devices", devicesByKey, "sentMails",
					new JSONArray(sentMails), "events", new JSONArray(events), "appVersion", appVersion, "nextKey", nextKey);
			state.put("games", new JSONArray(games));
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), state.toString(1).getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** Reads what save wrote, in place of the seed crammers; a missing file changes nothing. */
	public synchronized void load(File file) throws IOException {
		if (!file.isFile())
			return;
		try {
			restore(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void restore(JSONObject state) throws JSONException {
		crammers.clear();
		JSONArray list = state.getJSONArray("crammers");
		for (int i = 0; i < list.length(); i++)
			crammers.put(list.getJSONObject(i).getInt("key"), list.getJSONObject(i));
		buddies.clear();
		list = state.getJSONArray("buddies");
		for (int i = 0; i < list.length(); i++)
			befriend(list.getJSONArray(i).getInt(0), list.getJSONArray(i).getInt(1));
		gangs.clear();
		gangs.addAll(rows(state, "gangs"));
		shouts.clear();
		if (state.has("shouts"))
			shouts.addAll(rows(state, "shouts"));
		devices.clear();
		JSONObject devicesByKey = state.optJSONObject("devices");
		JSONArray keys = devicesByKey == null ? null : devicesByKey.names();
		for (int k = 0; keys != null && k < keys.length(); k++) {
			list = devicesByKey.getJSONArray(keys.getString(k));
			List<String> ids = new ArrayList<String>();
			for (int i = 0; i < list.length(); i++)
				ids.add(list.getString(i));
			devices.put(Integer.valueOf(keys.getString(k)), ids);
		}
		sentMails.clear();
		list = state.optJSONArray("sentMails");
		for (int i = 0; list != null && i < list.length(); i++)
			sentMails.add(list.getString(i));
		events.clear();
		if (state.has("events"))
			events.addAll(rows(state, "events"));
		games.clear();
		if (state.has("games"))
			games.addAll(rows(state, "games"));
		appVersion = state.optInt("appVersion", appVersion);
		nextKey = state.optInt("nextKey", nextKey);
	}

	// ---- what tests read and set

	/** Prints each command it answers (the start shows them beside the screens). */
	public void printCalls(boolean print) {
		printCalls = print;
	}

	public synchronized void setAppVersion(int version) {
		appVersion = version;
	}

	/** The stored crammer (the live record) with this nickname or e-mail, or null. */
	public synchronized JSONObject crammer(String login) {
		return byLogin(login);
	}

	/** Mails the server would have sent, each "To: ..\nSubject: ..\n\nbody". */
	public synchronized List<String> sentMails() {
		return new ArrayList<String>(sentMails);
	}

	/** The buddies of a crammer, by key. */
	public synchronized List<Integer> buddies(int crammerKey) {
		return new ArrayList<Integer>(buddiesOf(crammerKey));
	}

	/** The stored gang (the live record, "members" the keys besides the owner) by name, or null. */
	public synchronized JSONObject gang(String name) {
		for (JSONObject gang : gangs)
			if (gang.optString("BG_NAME").equalsIgnoreCase(name))
				return gang;
		return null;
	}

	/** The crammers with a pending invitation to the gang. */
	public synchronized List<Integer> invited(int gangKey) {
		List<Integer> keys = new ArrayList<Integer>();
		for (JSONObject shout : shouts)
			if (shout.optInt("SHOUTS_TYPE") == 50 && shout.optInt("SHOUTS_INFO_VALUE") == gangKey)
				keys.add(shout.optInt("to"));
		return keys;
	}

	/** Device registrations of a crammer. */
	public synchronized List<String> devices(int crammerKey) {
		List<String> list = devices.get(crammerKey);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	/** What crammers did (see events), oldest first. */
	public synchronized List<JSONObject> events() {
		return new ArrayList<JSONObject>(events);
	}

	/** The quiz card keys on a crammer's attack list (its record's "attackList"), oldest first. */
	public synchronized List<Integer> attackList(int crammerKey) {
		List<Integer> cards = new ArrayList<Integer>();
		JSONObject crammer = crammers.get(crammerKey);
		JSONArray list = crammer == null ? null : crammer.optJSONArray("attackList");
		for (int i = 0; list != null && i < list.length(); i++)
			cards.add(list.optInt(i));
		return cards;
	}

	/** Adds a shout for crammer toKey (fromKey 0 = the system) and returns its key. */
	public synchronized int addShout(int toKey, int fromKey, int type, int infoValue, String note) {
		JSONObject shout = obj("SHOUTS_KEY", ++nextKey, "SHOUTS_TYPE", type, "SHOUTS_INFO_VALUE", infoValue,
				"FROM_CRAMMERS_KEY", fromKey, "SHOUTS_NOTE", note, "SHOUTS_STR_DATE", utc(new Date()),
				"SHOUTS_ANS_VALUE", 0, "SHOUTS_ANS_IS_CORRECT", 0, "to", toKey, "seen", false);
		shouts.add(shout);
		return nextKey;
	}

	/** Images of each pack, by FTP folder ("cram/packs/000101"), for the FTP stand-in. */
	synchronized Map<String, List<String>> packImages() {
		Map<String, List<String>> folders = new LinkedHashMap<String, List<String>>();
		for (JSONObject pack : learnPacks) {
			List<String> images = new ArrayList<String>();
			for (JSONObject card : where(learnCards, "LEARN_PACKS_KEY", pack.optInt("LEARN_PACKS_KEY")))
				if (card.optInt("FLASH_CARD_TYPE") == 2)
					images.add(card.optString("KEY_WORD_DEFN"));
			folders.put(String.format("cram/packs/%06d", pack.optInt("LEARN_PACKS_KEY")), images);
		}
		for (JSONObject pack : quizPacks) {
			List<String> images = new ArrayList<String>();
			for (JSONObject card : where(quizCards, "QUIZ_PACKS_KEY", pack.optInt("QUIZ_PACKS_KEY"))) {
				String question = card.optString("QUIZ_QUESTION");
				if (card.optInt("QUIZ_CARD_TYPE") == 4)
					images.add(question);
				else if (question.matches(".*\\|[^|]+\\.(png|jpg|jpeg|gif)"))
					images.add(question.substring(question.lastIndexOf('|') + 1));
			}
			folders.put(String.format("quiz/packs/%06d", pack.optInt("QUIZ_PACKS_KEY")), images);
		}
		return folders;
	}

	synchronized List<String> subjectIcons() {
		List<String> icons = new ArrayList<String>();
		for (JSONObject subject : subjects)
			icons.add(subject.optString("SUBJECT_ICON_NAME"));
		return icons;
	}

	// ---- HTTP

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		JSONObject answer;
		try {
			// Here the command name and every input value come from the JSON request body, unlike
			// a DataSnap REST server, which takes the class, method and parameters from the URL
			// path (/datasnap/rest/<class>/<method>/<values>).
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8));
			Call call = new Call(request.getJSONArray("params"));
			Object result;
			synchronized (this) {
				result = dispatch(request.getString("command"), call);
			}
			// Results and InOut values go back as a single "result" plus a "params" object keyed
			// by name. A DataSnap REST server, unlike this one, answers {"result": [..]}, with the
			// return value and the out and var values listed in order in one array.
			answer = obj("result", result == null ? JSONObject.NULL : result, "params", call.out);
			if (printCalls && !(result instanceof String && "cb".equals(result)))
				System.out.println("SERVER: " + request.getString("command").replace(PREFIX, "") + " -> "
						+ (String.valueOf(result).startsWith("<?xml")
								? (String.valueOf(result).split("<ROW ", -1).length - 1) + " rows" : result));
		} catch (Exception e) {
			status = 500;
			answer = obj("error", String.valueOf(e.getMessage()));
			if (printCalls)
				System.out.println("SERVER: error " + e.getMessage());
		}
		send(exchange, status, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/images/".length());
		File file = imageDir == null ? null : new File(imageDir, name);
		if (file == null || name.contains("..") || !file.isFile())
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
		else
			send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The input values of one command by name, and the InOut values of its answer. */
	private static class Call {
		final Map<String, Object> in = new HashMap<String, Object>();
		final JSONObject out = new JSONObject();

		Call(JSONArray params) throws JSONException {
			for (int i = 0; i < params.length(); i++)
				in.put(params.getJSONObject(i).getString("name"), params.getJSONObject(i).get("value"));
		}

		Object get(String name) {
			if (!in.containsKey(name))
				throw new IllegalArgumentException("Missing parameter " + name);
			return in.get(name);
		}

		int i(String name) {
			Object v = get(name);
			return v instanceof Number ? ((Number) v).intValue() : 0;
		}

		String s(String name) {
			Object v = get(name);
			return v == JSONObject.NULL ? "" : String.valueOf(v).trim();
		}

		JSONObject json(String name) {
			Object v = get(name);
			return v instanceof JSONObject ? (JSONObject) v : new JSONObject();
		}

		void set(String name, Object value) {
			try {
				out.put(name, value);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	// ---- commands

	private Object dispatch(String command, Call c) throws JSONException {
		String name = command.startsWith(PREFIX) ? command.substring(PREFIX.length()) : "";
		switch (name) {
		case "EchoString":
			return c.s("Value");
		case "GetAppVersion":
			return appVersion;

		// content
		case "GetDataVersionVer2": {
			int me = c.i("iMyCrammerKey");
			return maxVersion(subjects(me)) + "," + maxVersion(units(me)) + "," + maxVersion(packs(true, me)) + ","
					+ maxVersion(packs(false, me));
		}
		case "GetSubjectsXMLVer2":
			return rowData(subjects(c.i("iMyCrammerKey")));
		case "GetChaptersXMLVer2":
			return rowData(units(c.i("iMyCrammerKey")));
		case "GetPacksXMLVer2":
			return rowData(packs(false, c.i("iMyCrammerKey")));
		case "GetQuizPacksXMLVer2":
			return rowData(packs(true, c.i("iMyCrammerKey")));
		case "GetCardsXMLVer2":
			return downloadCards(false, c.i("iMyCrammerKey"), c.i("iPackKey"));
		case "GetQuizCardsXMLVer2":
			return downloadCards(true, c.i("iMyCrammerKey"), c.i("iPackKey"));
		case "GetCardDetailsVer4":
			return cardDetails(c);
		case "GetFTPDetailsVer3":
			c.set("sFTPIP", "127.0.0.1");
			c.set("iPort", ftpPort);
			c.set("sUserName", ftpUser);
			c.set("sPassword", ftpPassword);
			c.set("sRootDir", "");
			c.set("iConnectionTimeOut", 10000);
			c.set("sImageURL", "http://127.0.0.1:" + port() + "/images");
			return 0;

		// account
		case "ValidateUserWithVer2": {
			JSONObject crammer = byLogin(c.s("sUserId"));
			if (crammer == null)
				return -1;
			String password = crammer.optString("password");
			return password.isEmpty() || !password.equals(c.s("sPassword")) ? -2 : crammer.getInt("key");
		}
		case "SignUpVer2": {
			if (find("sEmailID", c.s("sEmailID")) != null)
				return -1;
			if (find("sNickName", c.s("sUserId")) != null)
				return -2;
			return addCrammer(obj("sNickName", c.s("sUserId"), "sEmailID", c.s("sEmailID"), "password",
					c.s("sPassword")));
		}
		case "SendForgotPwdMailVer2": {
			JSONObject crammer = find("sEmailID", c.s("sEmail"));
			if (crammer == null)
				return -1;
			sentMails.add("To: " + crammer.getString("sEmailID") + "\nSubject: Your password\n\nNickname: "
					+ crammer.getString("sNickName") + "\nPassword: " + crammer.optString("password"));
			return 0;
		}
		case "ConnectToFBVer2":
			return connectSocial(c, 1);
		case "ConnectToGoogle":
			return connectSocial(c, 2);

		// home
		case "GetProfileInfoVer2":
		case "GetProfileInfoVer3":
			return profile(c);
		case "GetBuddyListVer2": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int key : buddiesOf(c.i("fBuddyKey")))
				rows.add(crammerRow(crammers.get(key)));
			// By name, as the buddy lists' letter index expects.
			rows.sort((a, b) -> (a.optString("CRAMMERS_FNAME") + " " + a.optString("CRAMMERS_LNAME"))
					.compareToIgnoreCase(b.optString("CRAMMERS_FNAME") + " " + b.optString("CRAMMERS_LNAME")));
			return rowData(rows);
		}
		case "GetBuddyProfileVer2": {
			// The crammer by nickname when one is given, else by key.
			JSONObject b = c.s("sNickName").isEmpty() ? crammers.get(c.i("iMyCrammerKey"))
					: find("sNickName", c.s("sNickName"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			if (b != null)
				rows.add(crammerRow(b));
			return rowData(rows);
		}
		case "GetGangListVer2": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject gang : gangsOf(c.i("iMyCrammerKey")))
				rows.add(obj("BG_KEY", gang.getInt("BG_KEY"), "BG_NAME", gang.getString("BG_NAME"), "CRAMMERS_KEY",
						gang.getInt("CRAMMERS_KEY"), "CRAMMERS_USER_NAME", nick(gang.getInt("CRAMMERS_KEY")),
						"BG_IMG_ID", gang.optInt("BG_IMG_ID")));
			return rowData(rows);
		}
		case "RegisterCrammerDeviceVer2": {
			int me = c.i("iMyCrammerKey");
			if (!crammers.containsKey(me) || c.s("sCrammerDeviceID").isEmpty())
				return -1;
			List<String> list = devices.get(me);
			if (list == null)
				devices.put(me, list = new ArrayList<String>());
			list.remove(c.s("sOldCrammerDeviceID"));
			if (!list.contains(c.s("sCrammerDeviceID")))
				list.add(c.s("sCrammerDeviceID"));
			return 0;
		}
		case "UnRegisterCrammerDeviceVer2": {
			List<String> list = devices.get(c.i("iMyCrammerKey"));
			return list != null && list.remove(c.s("sCrammerDeviceID")) ? 0 : -1;
		}
		case "GetPendingCount": {
			int me = c.i("iMyCrammerKey");
			c.set("iBuddyCount", shoutsTo(me, 20).size());
			c.set("iGangCount", shoutsTo(me, 50).size());
			return 0;
		}
		case "GetNewShoutsCountVer2": {
			int count = 0;
			for (JSONObject shout : shoutsTo(c.i("iMyCrammerKey"), -1))
				if (!shout.optBoolean("seen"))
					count++;
			return count;
		}
		case "GetShoutsXMLVer2":
			return shoutsXML(c.i("iMyCrammerKey"), c.i("iFromRowKey"), c.i("iShoutType"));

		// pack data sync: what the score, activity and pack list calls are computed from
		case "SubmitJSONObjArrayVer2": {
			JSONArray rows = c.get("MyObject") instanceof JSONArray ? (JSONArray) c.get("MyObject") : new JSONArray();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				row.put("time", syncTime(row.optString("date")));
				events.add(row);
			}
			return 0;
		}

		// catalogue: search, recent, trending, related packs
		case "GetSearchedLearnPacksXML":
			return rowData(searched(false, c.i("iMyCrammerKey"), c.s("sSearhStr")));
		case "GetSearchedQuizPacksXML":
			return rowData(searched(true, c.i("iMyCrammerKey"), c.s("sSearchStr")));
		case "GetRecentLearnPacksXML":
			return rowData(ranked(false, c.i("iMyCrammerKey"), false));
		case "GetRecentQuizPacksXML":
			return rowData(ranked(true, c.i("iMyCrammerKey"), false));
		case "GetTrendingLearnPacksXML":
			return rowData(ranked(false, c.i("iMyCrammerKey"), true));
		case "GetTrendingQuizPacksXML":
			return rowData(ranked(true, c.i("iMyCrammerKey"), true));
		case "GetLearnRelatedQuizPacksXML":
			return rowData(related(true, c.i("iMyCrammerKey"), c.i("iLearnPackKey")));
		case "GetQuizRelatedLearnPacksXML":
			return rowData(related(false, c.i("iMyCrammerKey"), c.i("iQuizPackKey")));

		// study: ratings, shooting a question, the attack list
		case "SetPackRating":
			// A rating event: 7 learn, 8 quiz; the pack rows are computed from these.
			events.add(obj("crammer_key", c.i("iMyCrammerKey"), "type", c.i("iPackType") == 1 ? 7 : 8, "pack_key",
					c.i("iPackKey"), "time", System.currentTimeMillis(), "rating",
					((Number) c.get("fRating")).doubleValue()));
			return 0;
		case "ShootQuestionVer2":
			return shootQuestion(c.i("iFromCrammerKey"), c.s("sToCrammerKeys"), c.s("sToGangKeys"), c.i("iCardKey"),
					c.s("sPerMsg"));
		case "AddCardToCrammerAttackList": {
			JSONObject crammer = crammers.get(c.i("iMyCrammerKey"));
			int card = c.i("iQuizCardKey");
			if (crammer == null || !first(quizCards, "QUIZ_CARD_KEY", card).has("QUIZ_PACKS_KEY"))
				return -1;
			if (!attackList(c.i("iMyCrammerKey")).contains(card))
				crammer.append("attackList", card);
			return 0;
		}

		// shouts and activities
		case "ShoutQuestionAnsweredVer3":
			return answerShot(c.i("iFromCrammersKey"), c.i("iShoutKey"), c.i("iAnsIndex"), c.i("iAnsIsCorrect"),
					c.s("sPerMsg"));
		case "GetActivitiesXMLVer2": {
			List<Integer> keys = new ArrayList<Integer>(buddiesOf(c.i("iMyCrammerKey")));
			keys.add(c.i("iMyCrammerKey"));
			return activitiesXML(keys, c.i("iFromRowKey"), 20);
		}
		case "GetCrammersActXMLVer2":
			return activitiesXML(Arrays.asList(c.i("iBuddyCrammerKey")), c.i("iFromRowKey"), 100);

		// buddies and gangs
		case "SearchBuddyVer2":
			return searchCrammers(c.s("sBuddyName"), c.i("iMyCrammersKey"));
		case "InviteBuddyVer2": {
			JSONObject me = crammers.get(c.i("iMyCrammerKey"));
			if (me == null || c.s("sBuddyEmailId").isEmpty())
				return -1;
			sentMails.add("To: " + c.s("sBuddyEmailId") + "\nSubject: " + me.optString("sNickName")
					+ " invites you to CramBuddy\n\nSign up and add " + me.optString("sNickName") + " as your buddy.");
			return 0;
		}
		case "AddBuddyVer3":
			return requestBuddy(c.i("iToCrammerKey"), c.i("iMyCrammerKey"), c.s("sPerMsg"));
		case "ShoutAcceptBuddyVer2": {
			int me = c.i("iFromCrammerKey"), requester = c.i("iToCrammerKey");
			JSONObject request = request(me, 20, requester);
			if (request == null)
				return -1;
			shouts.remove(request);
			if (c.i("iCrammersAnsValue") == 1 && !buddiesOf(me).contains(requester)) {
				befriend(me, requester);
				events.add(obj("crammer_key", me, "type", 10, "buddy_key", requester, "time",
						System.currentTimeMillis()));
				addShout(requester, me, 30, me, "<b>" + nick(me) + "</b> accepted your buddy request.");
			}
			return 0;
		}
		case "RemoveBuddyVer2": {
			int me = c.i("iMyCrammerKey");
			JSONObject buddy = find("sNickName", c.s("sNickName"));
			if (buddy == null || !buddiesOf(me).remove(Integer.valueOf(buddy.getInt("key"))))
				return -1;
			buddiesOf(buddy.getInt("key")).remove(Integer.valueOf(me));
			return 0;
		}
		case "CreateGangVer2":
			return createGang(c.i("iMyCrammerKey"), c.s("sGangName"), c.i("iGangAvtarId"));
		case "GetGangInfoVer2": {
			JSONObject gang = first(gangs, "BG_KEY", c.i("iGangKey"));
			if (!gang.has("BG_NAME"))
				return -1;
			c.set("sGangName", gang.getString("BG_NAME"));
			c.set("sOwnersNickName", nick(gang.getInt("CRAMMERS_KEY")));
			c.set("iAvtarId", gang.optInt("BG_IMG_ID"));
			c.set("iMemberCount", members(gang).size());
			return gang.getInt("CRAMMERS_KEY") == c.i("iMyCrammerKey") ? gang.getInt("BG_KEY") : 0;
		}
		case "GetGangMembersVer2": {
			JSONObject gang = gang(c.s("sGangName"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int key : gang == null ? new ArrayList<Integer>() : members(gang))
				rows.add(crammerRow(crammers.get(key)));
			return rowData(rows);
		}
		case "GetInvitedGangMembersVer2": {
			StringBuilder keys = new StringBuilder();
			for (int key : invited(c.i("iGangKey")))
				keys.append(keys.length() == 0 ? "" : ",").append(key);
			return keys.toString();
		}
		case "AddManyToGangVer2":
			return inviteToGang(c.i("iMyCrammerKey"), gang(c.s("sGangName")), c.s("sBuddyKeys"));
		case "ShoutAcceptBuddyToGangVer2": {
			int me = c.i("iFromCrammerKey");
			JSONObject invitation = request(me, 50, c.i("iGangKey"));
			JSONObject gang = first(gangs, "BG_KEY", c.i("iGangKey"));
			if (invitation == null)
				return -1;
			shouts.remove(invitation);
			if (c.i("iCrammersAnsValue") == 1 && gang.has("members")) {
				gang.getJSONArray("members").put(me);
				addShout(gang.getInt("CRAMMERS_KEY"), me, 60, gang.getInt("BG_KEY"), "<b>" + nick(me)
						+ "</b> joined your gang <b>" + gang.getString("BG_NAME") + "</b>.");
			}
			return 0;
		}
		case "RemoveFromGangVer2": {
			JSONObject gang = gang(c.s("sGangName"));
			int key = c.i("iBuddyKey");
			if (gang == null || gang.getInt("CRAMMERS_KEY") != c.i("iMyCrammerKey"))
				return -1;
			JSONObject invitation = request(key, 50, gang.getInt("BG_KEY"));
			shouts.remove(invitation);
			return dropMember(gang, key) || invitation != null ? 0 : -1;
		}
		case "ChangeGangAvatarVer2": {
			JSONObject gang = first(gangs, "BG_KEY", c.i("iGangKey"));
			if (gang.optInt("CRAMMERS_KEY") != c.i("iMyCrammerKey"))
				return -1;
			gang.put("BG_IMG_ID", c.i("iGangAvatarID"));
			return gang.getInt("BG_KEY");
		}
		case "LeaveGangVer2": {
			JSONObject gang = gang(c.s("sGangName"));
			int me = c.i("iMyCrammerKey");
			if (gang == null || gang.getInt("CRAMMERS_KEY") != me)
				return gang != null && dropMember(gang, me) ? 0 : -1;
			// The owner leaving ends the gang, with its invitations.
			gangs.remove(gang);
			for (int key : invited(gang.getInt("BG_KEY")))
				shouts.remove(request(key, 50, gang.getInt("BG_KEY")));
			return 0;
		}

		// scores and screams
		case "GetAllSubjectsVer2":
			return rowData(subjects);
		case "GetMyScoresXMLVer2": {
			JSONObject me = crammers.get(c.i("iMyCrammerKey"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			if (me != null)
				rows.add(scoreRow(me, quizResults(me.getInt("key"), c.i("iSubjectKey"), Long.MIN_VALUE)));
			return rowData(rows);
		}
		case "GetPackScoresXMLVer2": {
			List<JSONObject> rows = quizResults(c.i("iMyCrammerKey"), c.i("iSubjectKey"), Long.MIN_VALUE);
			return rowData(rows.subList(0, Math.min(rows.size(), Math.max(c.i("iNoOfRows"), 0))));
		}
		case "GetScoresXMLVer3":
			return rowData(board(c.i("iSubjectKey"), since(c.i("iCallType"), c.i("iOffsetMin"))));
		case "GetSubjectScoresXMLVer3":
			return rowData(subjectScores(c.i("iMyCrammerKey"), since(c.i("iCallType"), c.i("iOffsetMin"))));
		case "GetScreamsXMLVer2": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject scream : screams)
				if (scream.getInt("SCREAM_KEY") > c.i("iFromScreamKey")) {
					JSONObject row = new JSONObject(scream.toString());
					row.put("SCREAM_STR_EVENTDATE", daysFromToday(scream.getInt("eventDays")));
					row.put("SCREAM_STR_DATE", daysFromToday(scream.getInt("postedDays")));
					rows.add(row);
				}
			return rowData(rows);
		}

		// me: profile, password, e-mail, Facebook link, pack activities
		case "SetProfileInfoVer2":
			return setProfile(c);
		case "ChangePasswordVer2": {
			JSONObject crammer = crammers.get(c.i("iMyCrammersKey"));
			if (crammer == null)
				return -1;
			if (crammer.optString("password").isEmpty() || !crammer.optString("password").equals(c.s("sOldPwd")))
				return -2;
			crammer.put("password", c.s("sNewPwd"));
			return 0;
		}
		case "ResendSysPwdVer2": {
			// The crammer's verification code, made once and mailed each time.
			JSONObject crammer = crammers.get(c.i("iMyCrammersKey"));
			if (crammer == null || crammer.optString("sEmailID").isEmpty())
				return -1;
			if (!crammer.has("sysPwd"))
				crammer.put("sysPwd", String.valueOf(100000 + new Random().nextInt(900000)));
			sentMails.add("To: " + crammer.getString("sEmailID") + "\nSubject: Your verification code\n\nCode: "
					+ crammer.getString("sysPwd"));
			return 0;
		}
		case "ValidateEmailIdVer2": {
			JSONObject crammer = crammers.get(c.i("iMyCrammersKey"));
			if (crammer == null)
				return -1;
			if (!crammer.optString("sysPwd").equals(c.s("sSysPass")) || c.s("sSysPass").isEmpty()
					|| !crammer.optString("sEmailID").equalsIgnoreCase(c.s("sEmailID")))
				return -2;
			crammer.put("iIsEmailVerified", 1);
			return 0;
		}
		case "LinkToFBVer2": {
			JSONObject crammer = crammers.get(c.i("iMyCrammersKey"));
			String id = "1:" + c.json("MyObject").optString("id");
			JSONObject holder = find("socialId", id);
			if (crammer == null || id.equals("1:"))
				return -1;
			if (holder != null && holder != crammer)
				return -2;
			crammer.put("socialId", id);
			crammer.put("iState", 1);
			return 0;
		}
		case "GetCrammerPackActivities":
			return rowData(packActivities(c.i("iMyCrammerKey"), c.i("iPackType") != 1, c.i("iPackKey")));

		// games
		case "GetGameInfo": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject format : gameFormats)
				rows.add(new JSONObject(format.toString()).put("GAME_IMAGE", gameImageUrl(format)));
			return rowData(rows);
		}
		case "GetSubjectStdInfo":
			return subjectStandards(c.i("iSubjectKey"));
		case "GetAttackListChoices": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int card : attackList(c.i("iMyCrammerKey")))
				rows.add(attackCard(card));
			return rowData(ofSubjectStandard(rows, c.i("iSubjectKey"), c.i("iStandardNo")));
		}
		case "GetRandomAttackListChoices": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject card : quizCards)
				rows.add(attackCard(card.getInt("QUIZ_CARD_KEY")));
			// n of the cards of that subject and standard picked at random, listed in the store's order
			rows = ofSubjectStandard(rows, c.i("iSubjectKey"), c.i("iStandardNo"));
			List<JSONObject> picked = new ArrayList<JSONObject>(rows);
			Collections.shuffle(picked);
			rows.retainAll(picked.subList(0, Math.max(0, Math.min(c.i("iNoOfCards"), picked.size()))));
			return rowData(rows);
		}
		case "InitiateGame":
			return initiateGame(c);
		case "AcceptGameRequest":
			return acceptGame(c.i("iMyCrammerKey"), c.i("iGameSessionKey"), c.i("iResponse"), c.s("sQuizCardKeys"));
		case "GetMyGamesField": {
			int me = c.i("iMyCrammerKey");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject game : games)
				if (game.getInt("p1") == me || game.getInt("p2") == me)
					rows.add(0, gameRow(game, me));
			return rowData(rows);
		}
		case "GetGameSessionInfo": {
			JSONObject game = game(c.i("iMyCrammerKey"), c.i("iMyGameSessionKey"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			if (game != null)
				rows.add(gameRow(game, c.i("iMyCrammerKey")));
			return rowData(rows);
		}
		case "GetMyGameDetails":
			return gameDetails(c.i("iMyCrammerKey"), c.i("iGameSessionId"));
		case "AttackQuestionAnswered":
			return answerAttack(c.i("iMyCrammersKey"), c.i("iCardKey"), c.i("iAnsIndex"), c.i("iGameSessionCardKey"));
		case "GetMyGameScores":
			return gameScores(c.i("iMyCrammerKey"), c.i("iGameMasterKey"));
		case "RemoveCardFromCrammerAttackList": {
			List<Integer> cards = attackList(c.i("iMyCrammerKey"));
			if (!cards.remove(Integer.valueOf(c.i("iQuizCardKey"))))
				return -1;
			crammers.get(c.i("iMyCrammerKey")).put("attackList", new JSONArray(cards));
			return 0;
		}
		case "ClearAttackList": {
			JSONObject crammer = crammers.get(c.i("iMyCrammerKey"));
			if (crammer == null)
				return -1;
			crammer.remove("attackList");
			return 0;
		}
		default:
			throw new IllegalArgumentException("Unknown command " + command);
		}
	}

	/** A crammer as buddy lists and profiles show one. */
	private JSONObject crammerRow(JSONObject b) throws JSONException {
		return obj("CRAMMERS_KEY", b.getInt("key"), "CRAMMERS_USER_NAME", b.optString("sNickName"), "CRAMMERS_FNAME",
				b.optString("sFirstName"), "CRAMMERS_LNAME", b.optString("sLastName"), "CRAMMERS_AVTAR_ID",
				b.optInt("iAvtarId"), "CRAMMERS_DATA_VER", b.optInt("dataVer", 1), "CRAMMERS_SCHOOL",
				b.optString("sSchool"));
	}

	// ---- content

	private boolean onlyMine(int me) {
		JSONObject crammer = crammers.get(me);
		return crammer != null && crammer.optInt("iGetOnlyMyPacks") == 1;
	}

	/** Packs visible to crammer me, joined with their unit and subject. */
	private List<JSONObject> packs(boolean quiz, int me) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject pack : quiz ? quizPacks : learnPacks) {
			if (onlyMine(me) && pack.optInt(quiz ? "QUIZ_PACK_AUTHOR" : "LEARN_PACK_AUTHOR") != me)
				continue;
			JSONObject unit = first(units, "UNIT_KEY", pack.optInt("UNIT_KEY"));
			JSONObject subject = first(subjects, "SUBJECT_KEY", unit.optInt("SUBJECT_KEY"));
			JSONObject row = new JSONObject(pack.toString());
			row.put("SUBJECT_KEY", subject.optInt("SUBJECT_KEY"));
			row.put("UNIT_NAME", unit.optString("UNIT_NAME"));
			row.put("SUBJECT_NAME", subject.optString("SUBJECT_NAME"));
			row.put("SUBJECT_ICON_NAME", subject.optString("SUBJECT_ICON_NAME"));
			putRatings(row, quiz ? 8 : 7, pack.optInt(quiz ? "QUIZ_PACKS_KEY" : "LEARN_PACKS_KEY"), me);
			row.put(quiz ? "QP_DOWNLOAD_COUNT" : "LP_DOWNLOAD_COUNT",
					packEvents(quiz, pack.optInt(quiz ? "QUIZ_PACKS_KEY" : "LEARN_PACKS_KEY"), false).size());
			rows.add(row);
		}
		return rows;
	}

	/** Units holding a visible pack (all units unless the crammer sees only his own packs). */
	private List<JSONObject> units(int me) throws JSONException {
		if (!onlyMine(me))
			return units;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject unit : units)
			if (!where(packs(true, me), "UNIT_KEY", unit.optInt("UNIT_KEY")).isEmpty()
					|| !where(packs(false, me), "UNIT_KEY", unit.optInt("UNIT_KEY")).isEmpty())
				rows.add(unit);
		return rows;
	}

	private List<JSONObject> subjects(int me) throws JSONException {
		if (!onlyMine(me))
			return subjects;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject subject : subjects)
			if (!where(units(me), "SUBJECT_KEY", subject.optInt("SUBJECT_KEY")).isEmpty())
				rows.add(subject);
		return rows;
	}

	/** A pack's cards; serving them records a download event (5 learn, 6 quiz). */
	private String downloadCards(boolean quiz, int me, int packKey) throws JSONException {
		JSONObject pack = first(quiz ? quizPacks : learnPacks, quiz ? "QUIZ_PACKS_KEY" : "LEARN_PACKS_KEY", packKey);
		if (pack.has("UNIT_KEY"))
			events.add(obj("crammer_key", me, "type", quiz ? 6 : 5, "pack_key", packKey, "time",
					System.currentTimeMillis()));
		return rowData(where(quiz ? quizCards : learnCards, quiz ? "QUIZ_PACKS_KEY" : "LEARN_PACKS_KEY", packKey));
	}

	private int cardDetails(Call c) throws JSONException {
		JSONObject card = first(quizCards, "QUIZ_CARD_KEY", c.i("iCardKey"));
		if (!card.has("QUIZ_PACKS_KEY"))
			return -1;
		JSONObject pack = first(quizPacks, "QUIZ_PACKS_KEY", card.getInt("QUIZ_PACKS_KEY"));
		JSONObject unit = first(units, "UNIT_KEY", pack.optInt("UNIT_KEY"));
		JSONObject subject = first(subjects, "SUBJECT_KEY", unit.optInt("SUBJECT_KEY"));
		c.set("iSubjectKey", subject.optInt("SUBJECT_KEY"));
		c.set("iPackKey", pack.optInt("QUIZ_PACKS_KEY"));
		c.set("sSubjectName", subject.optString("SUBJECT_NAME"));
		c.set("sChapterName", unit.optString("UNIT_NAME"));
		c.set("sPackName", pack.optString("QP_NAME"));
		c.set("iCardType", card.optInt("QUIZ_CARD_TYPE"));
		c.set("iComplexity", 1);
		c.set("iMarks", 1);
		c.set("iAnsOption", card.optInt("QUIZ_ANS"));
		c.set("sQuizOptions", card.optString("QUIZ_OPTIONS"));
		c.set("sQuizQuestion", card.optString("QUIZ_QUESTION"));
		c.set("sAdImages", pack.optString("AD_IMAGES_URL"));
		c.set("iTimeToAns", card.optInt("QUIZ_TIME_TO_ANS"));
		return 0;
	}

	private static int maxVersion(List<JSONObject> rows) {
		int max = 0;
		for (JSONObject row : rows)
			max = Math.max(max, row.optInt("DATA_VER"));
		return max;
	}

	// ---- crammers

	private JSONObject find(String field, String value) {
		for (JSONObject crammer : crammers.values())
			if (!value.isEmpty() && value.equalsIgnoreCase(crammer.optString(field)))
				return crammer;
		return null;
	}

	private JSONObject byLogin(String login) {
		JSONObject crammer = find("sNickName", login);
		return crammer != null ? crammer : find("sEmailID", login);
	}

	private String nick(int key) {
		JSONObject crammer = crammers.get(key);
		return crammer == null ? "" : crammer.optString("sNickName");
	}

	private int addCrammer(JSONObject crammer) throws JSONException {
		crammer.put("key", ++nextKey);
		crammer.put("joined", utc(new Date()).substring(0, 10));
		crammers.put(nextKey, crammer);
		events.add(obj("crammer_key", nextKey, "type", 9, "time", System.currentTimeMillis()));
		return nextKey;
	}

	/** A crammer from a social account (1 Facebook, 2 Google): found by account id or e-mail, else made. */
	private int connectSocial(Call c, int account) throws JSONException {
		JSONObject who = c.json("MyObject");
		String id = account + ":" + who.optString("id");
		String email = who.optString("email").trim();
		if (who.optString("id").isEmpty() && email.isEmpty())
			return -1;
		JSONObject crammer = who.optString("id").isEmpty() ? null : find("socialId", id);
		if (crammer == null)
			crammer = find("sEmailID", email);
		boolean isNew = crammer == null;
		if (isNew) {
			JSONObject name = who.optJSONObject("name");
			// A Google+ person without name parts has its displayName: first word, then the rest.
			String[] shown = (who.optString("displayName").trim() + " ").split(" ", 2);
			String base = email.isEmpty() ? "crammer" : email.substring(0, Math.max(email.indexOf('@'), 1));
			String nick = base;
			for (int n = 2; find("sNickName", nick) != null; n++)
				nick = base + n;
			String gender = who.optString("gender");
			crammer = obj("sNickName", nick, "sEmailID", email, "iIsEmailVerified", email.isEmpty() ? 0 : 1,
					"sFirstName", who.optString("first_name", name == null ? shown[0] : name.optString("givenName")),
					"sLastName", who.optString("last_name", name == null ? shown[1].trim() : name.optString("familyName")),
					"iGender", "male".equals(gender) || "0".equals(gender) ? 0
							: "female".equals(gender) || "1".equals(gender) ? 1 : -1);
			addCrammer(crammer);
		}
		crammer.put("socialId", id);
		crammer.put("iState", account);
		c.set("iIsNewUser", isNew ? 1 : 0);
		return crammer.getInt("key");
	}

	private int profile(Call c) throws JSONException {
		int me = c.i("iMyCrammerKey");
		int key = c.i("iBudCrammerKey") == 0 ? me : c.i("iBudCrammerKey");
		JSONObject crammer = crammers.get(key);
		if (crammer == null)
			return -1;
		for (String name : PROFILE_STRINGS)
			c.set(name, crammer.optString(name));
		for (String name : PROFILE_INTS)
			c.set(name, crammer.optInt(name));
		c.set("iGender", crammer.optInt("iGender", -1));
		c.set("dtDateOfBirth", crammer.optLong("dtDateOfBirth", NO_DATE));
		c.set("iBuddyCount", buddiesOf(key).size());
		c.set("iGangCount", gangsOf(key).size());
		c.set("iBuddyStatusFlag", key != me && buddiesOf(me).contains(key) ? 1 : 0);
		return 0;
	}

	private void befriend(int a, int b) {
		buddiesOf(a).add(b);
		buddiesOf(b).add(a);
	}

	private List<Integer> buddiesOf(int key) {
		List<Integer> list = buddies.get(key);
		if (list == null)
			buddies.put(key, list = new ArrayList<Integer>());
		return list;
	}

	private List<JSONObject> gangsOf(int key) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject gang : gangs) {
			JSONArray members = gang.optJSONArray("members");
			boolean member = gang.optInt("CRAMMERS_KEY") == key;
			for (int i = 0; !member && members != null && i < members.length(); i++)
				member = members.getInt(i) == key;
			if (member)
				list.add(gang);
		}
		return list;
	}

	// ---- shouts

	/** Shouts for crammer key of a type (-1 all), newest first. */
	private List<JSONObject> shoutsTo(int key, int type) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject shout : shouts)
			if (shout.optInt("to") == key && (type == -1 || shout.optInt("SHOUTS_TYPE") == type)
					&& !shout.optBoolean("answered"))
				list.add(0, shout);
		return list;
	}

	/** fromRowKey -1: the newest 100; k > 0: the 20 before key k. */
	private String shoutsXML(int me, int fromRowKey, int type) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject shout : shoutsTo(me, type)) {
			if (rows.size() == (fromRowKey > 0 ? 20 : 100))
				break;
			if (fromRowKey > 0 && shout.getInt("SHOUTS_KEY") >= fromRowKey)
				continue;
			shout.put("seen", true);
			JSONObject row = new JSONObject(shout.toString());
			int from = shout.getInt("FROM_CRAMMERS_KEY");
			JSONObject sender = crammers.get(from);
			row.put("CRAMMERS_USER_NAME", sender == null ? "system" : sender.optString("sNickName"));
			row.put("CRAMMERS_AVTAR_ID", sender == null ? -1 : sender.optInt("iAvtarId"));
			rows.add(row);
		}
		return rowData(rows);
	}

	// ---- catalogue

	/** Visible packs whose name or description holds the query, in any case. */
	private List<JSONObject> searched(boolean quiz, int me, String query) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject pack : packs(quiz, me))
			if ((pack.optString(quiz ? "QP_NAME" : "LP_NAME") + "\n" + pack.optString(quiz ? "QP_DESC" : "LP_DESC"))
					.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))
				rows.add(pack);
		return rows;
	}

	/**
	 * Visible packs, trending: the most downloaded or played (started) first; else recent: the most
	 * recently added (the seed's "added", dd-MM-yyyy kk:mm:ss UTC) or downloaded first.
	 */
	private List<JSONObject> ranked(boolean quiz, int me, boolean trending) throws JSONException {
		List<JSONObject> rows = packs(quiz, me);
		for (JSONObject row : rows) {
			List<JSONObject> used = packEvents(quiz, row.optInt(quiz ? "QUIZ_PACKS_KEY" : "LEARN_PACKS_KEY"), trending);
			long rank = trending ? used.size() : syncTime(row.optString("added"));
			if (!trending)
				for (JSONObject event : used)
					rank = Math.max(rank, event.optLong("time"));
			row.put("rank", rank);
		}
		rows.sort((a, b) -> Long.compare(b.optLong("rank"), a.optLong("rank")));
		return rows;
	}

	/** Visible packs of one kind related to a pack of the other: those of its unit, then of its subject. */
	private List<JSONObject> related(boolean quiz, int me, int otherKey) throws JSONException {
		JSONObject other = first(quiz ? learnPacks : quizPacks, quiz ? "LEARN_PACKS_KEY" : "QUIZ_PACKS_KEY", otherKey);
		JSONObject unit = first(units, "UNIT_KEY", other.optInt("UNIT_KEY"));
		List<JSONObject> rows = where(packs(quiz, me), "SUBJECT_KEY", unit.optInt("SUBJECT_KEY"));
		rows.sort(Comparator.comparing((JSONObject row) -> row.optInt("UNIT_KEY") != unit.optInt("UNIT_KEY")));
		return rows;
	}

	/** Events of a pack: its downloads (5 learn, 6 quiz) and, when played, its starts (1 learn, 2 quiz). */
	private List<JSONObject> packEvents(boolean quiz, int packKey, boolean played) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject event : events) {
			int type = event.optInt("type");
			if (event.optInt("pack_key") == packKey && (type == (quiz ? 6 : 5) || played && type == (quiz ? 2 : 1)))
				list.add(event);
		}
		return list;
	}

	// ---- study

	/** RATING (crammer me's own), AVG_RATING (x100) and NO_OF_RATINGS: each crammer's latest rating counts. */
	private void putRatings(JSONObject row, int type, int packKey, int me) throws JSONException {
		Map<Integer, Double> latest = new HashMap<Integer, Double>();
		for (JSONObject event : where(where(events, "type", type), "pack_key", packKey))
			latest.put(event.getInt("crammer_key"), event.getDouble("rating"));
		double sum = 0;
		for (double rating : latest.values())
			sum += rating;
		row.put("RATING", Math.round(latest.containsKey(me) ? latest.get(me) * 100 : 0));
		row.put("AVG_RATING", latest.isEmpty() ? 0 : Math.round(sum * 100 / latest.size()));
		row.put("NO_OF_RATINGS", latest.size());
	}

	/**
	 * A type-10 shout of the card, from crammer me, to each buddy named and each member of each gang
	 * named (me left out, each once); its note is "text|subject|unit|pack".
	 */
	private int shootQuestion(int me, String buddyKeys, String gangKeys, int cardKey, String message)
			throws JSONException {
		JSONObject card = first(quizCards, "QUIZ_CARD_KEY", cardKey);
		if (!crammers.containsKey(me) || !card.has("QUIZ_PACKS_KEY"))
			return -1;
		JSONObject pack = first(quizPacks, "QUIZ_PACKS_KEY", card.getInt("QUIZ_PACKS_KEY"));
		JSONObject unit = first(units, "UNIT_KEY", pack.optInt("UNIT_KEY"));
		String note = nick(me) + " shot you a question" + (message.isEmpty() ? "" : ": " + message.replace('|', '/'))
				+ "|" + first(subjects, "SUBJECT_KEY", unit.optInt("SUBJECT_KEY")).optString("SUBJECT_NAME") + "|"
				+ unit.optString("UNIT_NAME") + "|" + pack.optString("QP_NAME");
		for (int key : crammersNamed(me, buddyKeys, gangKeys))
			addShout(key, me, 10, cardKey, note);
		return 0;
	}

	/** The crammers named in buddyKeys ("4,9") and the members of each gang in gangKeys, me left out, each once. */
	private Set<Integer> crammersNamed(int me, String buddyKeys, String gangKeys) throws JSONException {
		Set<Integer> to = new LinkedHashSet<Integer>();
		for (String key : buddyKeys.split(","))
			if (!key.trim().isEmpty())
				to.add(Integer.valueOf(key.trim()));
		for (String key : gangKeys.split(",")) {
			JSONObject gang = first(gangs, "BG_KEY", key.trim().isEmpty() ? 0 : Integer.parseInt(key.trim()));
			JSONArray members = gang.optJSONArray("members");
			to.add(gang.optInt("CRAMMERS_KEY"));
			for (int i = 0; members != null && i < members.length(); i++)
				to.add(members.getInt(i));
		}
		to.remove(me);
		to.retainAll(crammers.keySet());
		return to;
	}

	// ---- activities

	/**
	 * ShoutQuestionAnsweredVer3: the answer (1-based, 0 passed) goes on crammer me's shot shout, which
	 * leaves the inbox, and a type-70 shout of it goes back to the shooter.
	 */
	private int answerShot(int me, int shoutKey, int answer, int correct, String message) throws JSONException {
		JSONObject shot = first(shoutsTo(me, 10), "SHOUTS_KEY", shoutKey);
		if (!shot.has("SHOUTS_KEY"))
			return -1;
		shot.put("SHOUTS_ANS_VALUE", answer).put("SHOUTS_ANS_IS_CORRECT", correct).put("answered", true);
		int key = addShout(shot.getInt("FROM_CRAMMERS_KEY"), me, 70, shot.getInt("SHOUTS_INFO_VALUE"), "<b>" + nick(me)
				+ "</b> " + (answer > 0 ? "answered" : "passed on") + " your question"
				+ (message.isEmpty() ? "." : ": " + message.replace('|', '/')));
		first(shouts, "SHOUTS_KEY", key).put("SHOUTS_ANS_VALUE", answer).put("SHOUTS_ANS_IS_CORRECT", correct);
		return 0;
	}

	/**
	 * Activities of the crammers named, newest first, computed from the events (keyed by their place
	 * in it): fromRowKey -1 the newest 100, k > 0 the page of that size before key k.
	 */
	private String activitiesXML(List<Integer> who, int fromRowKey, int page) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = Math.min(events.size(), fromRowKey > 0 ? fromRowKey - 1 : events.size()) - 1; i >= 0
				&& rows.size() < (fromRowKey > 0 ? page : 100); i--) {
			JSONObject event = events.get(i);
			int crammer = event.optInt("crammer_key");
			String note = activityNote(event);
			if (note != null && who.contains(crammer) && crammers.containsKey(crammer))
				rows.add(obj("ACTIVITIES_KEY", i + 1, "ACTIVITY_NOTE", "<b>" + nick(crammer) + "</b> " + note,
						"ACTIVITY_TYPE", event.getInt("type"), "CRAMMERS_KEY", crammer, "CRAMMERS_AVTAR_ID",
						crammers.get(crammer).optInt("iAvtarId"), "ACTIVITY_STR_DATE",
						utc(new Date(event.optLong("time")))));
		}
		return rowData(rows);
	}

	/**
	 * What an event shows in the feed: finished packs (3, 4) and the server's own sign-ups (9), new
	 * buddies (10) and new gangs (11); null for the rest.
	 */
	private String activityNote(JSONObject event) {
		switch (event.optInt("type")) {
		case 3:
			return "finished the learn pack <b>" + first(learnPacks, "LEARN_PACKS_KEY", event.optInt("pack_key"))
					.optString("LP_NAME") + "</b>.";
		case 4:
			return "finished the quiz pack <b>" + first(quizPacks, "QUIZ_PACKS_KEY", event.optInt("pack_key"))
					.optString("QP_NAME") + "</b>.";
		case 9:
			return "joined CramBuddy.";
		case 10:
			return "and <b>" + nick(event.optInt("buddy_key")) + "</b> are buddies now.";
		case 11:
			return "made the gang <b>" + event.optString("gang_name") + "</b>.";
		default:
			return null;
		}
	}

	// ---- buddies and gangs

	/**
	 * Crammers other than me and my buddies whose "first last nick" holds the text, in that order,
	 * 50 a page; "text|||first last nick" of the last one shown continues after it.
	 */
	private String searchCrammers(String query, int me) throws JSONException {
		int cut = query.indexOf("|||");
		String text = (cut < 0 ? query : query.substring(0, cut)).trim().toLowerCase();
		String after = cut < 0 ? "" : query.substring(cut + 3).toLowerCase();
		TreeMap<String, JSONObject> found = new TreeMap<String, JSONObject>();
		for (JSONObject b : crammers.values()) {
			String name = (b.optString("sFirstName") + " " + b.optString("sLastName") + " " + b.optString("sNickName"))
					.toLowerCase();
			if (b.getInt("key") != me && !buddiesOf(me).contains(b.getInt("key")) && name.contains(text)
					&& name.compareTo(after) > 0)
				found.put(name, b);
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject b : found.values())
			if (rows.size() < SEARCH_PAGE)
				rows.add(crammerRow(b));
		return rowData(rows);
	}

	/** AddBuddyVer3: a buddy request shout (type 20) for crammer to, or why not. */
	private int requestBuddy(int to, int me, String message) {
		if (to <= 0)
			return -5;
		if (!crammers.containsKey(to))
			return -1;
		if (to == me)
			return -3;
		if (buddiesOf(me).contains(to))
			return -2;
		if (request(to, 20, me) != null)
			return -6;
		if (request(me, 20, to) != null)
			return -8;
		addShout(to, me, 20, me, "<b>" + nick(me) + "</b> wants to be your buddy." + (message.isEmpty() ? "" : " " + message));
		return 0;
	}

	/** The request shout (type 20 buddy, 50 gang) for crammer to about info, or null. */
	private JSONObject request(int to, int type, int info) {
		for (JSONObject shout : shoutsTo(to, type))
			if (shout.optInt("SHOUTS_INFO_VALUE") == info)
				return shout;
		return null;
	}

	private int createGang(int me, String name, int avatarId) {
		if (gang(name) != null)
			return -1;
		if (where(gangs, "CRAMMERS_KEY", me).size() >= MAX_GANGS)
			return -2;
		gangs.add(obj("BG_KEY", ++nextKey, "BG_NAME", name, "CRAMMERS_KEY", me, "BG_IMG_ID", avatarId, "members",
				new JSONArray()));
		events.add(obj("crammer_key", me, "type", 11, "gang_name", name, "time", System.currentTimeMillis()));
		return nextKey;
	}

	/** The owner first, then the members. */
	private List<Integer> members(JSONObject gang) throws JSONException {
		List<Integer> keys = new ArrayList<Integer>();
		keys.add(gang.getInt("CRAMMERS_KEY"));
		JSONArray members = gang.getJSONArray("members");
		for (int i = 0; i < members.length(); i++)
			keys.add(members.getInt(i));
		return keys;
	}

	private boolean dropMember(JSONObject gang, int key) throws JSONException {
		JSONArray members = gang.getJSONArray("members");
		for (int i = 0; i < members.length(); i++)
			if (members.getInt(i) == key) {
				members.remove(i);
				return true;
			}
		return false;
	}

	/** AddManyToGangVer2: a gang request shout (type 50) for each of the keys not in or asked yet. */
	private int inviteToGang(int me, JSONObject gang, String keys) throws JSONException {
		if (gang == null || gang.getInt("CRAMMERS_KEY") != me)
			return -1;
		int count = 0;
		for (String key : keys.split(",")) {
			int to = key.trim().matches("\\d+") ? Integer.parseInt(key.trim()) : 0;
			if (crammers.containsKey(to) && !members(gang).contains(to) && request(to, 50, gang.getInt("BG_KEY")) == null) {
				addShout(to, me, 50, gang.getInt("BG_KEY"), "<b>" + nick(me) + "</b> invites you to the gang <b>"
						+ gang.getString("BG_NAME") + "</b>.");
				count++;
			}
		}
		return count;
	}

	// ---- scores and screams

	/**
	 * A crammer's finished quizzes (quiz end rows, type 4) in a subject (-1 all) since a time, newest
	 * first, each a row of GetPackScoresXMLVer2: its cards counted by answer state as the quiz's
	 * completion page counts them, its score the number answered correctly.
	 */
	private List<JSONObject> quizResults(int crammerKey, int subjectKey, long since) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject event : events) {
			JSONObject pack = first(quizPacks, "QUIZ_PACKS_KEY", event.optInt("pack_key"));
			JSONObject unit = first(units, "UNIT_KEY", pack.optInt("UNIT_KEY"));
			JSONObject subject = first(subjects, "SUBJECT_KEY", unit.optInt("SUBJECT_KEY"));
			if (event.optInt("type") != 4 || event.optInt("crammer_key") != crammerKey || event.optLong("time") < since
					|| subjectKey != -1 && subject.optInt("SUBJECT_KEY") != subjectKey)
				continue;
			Map<String, Integer> states = new HashMap<String, Integer>();
			JSONArray cards = event.optJSONArray("instance_data");
			for (int i = 0; cards != null && i < cards.length(); i++)
				states.merge(cards.getJSONObject(i).optString("answerState"), 1, Integer::sum);
			int correct = states.getOrDefault("CORRECTLY_ANSWERED", 0);
			rows.add(0, obj("SUBJECT_KEY", subject.optInt("SUBJECT_KEY"), "SUBJECT_NAME", subject.optString("SUBJECT_NAME"),
					"UNIT_NAME", unit.optString("UNIT_NAME"), "QP_NAME", pack.optString("QP_NAME"), "NO_OF_CORRECT", correct,
					"NO_OF_QUESTIONS", cards == null ? 0 : cards.length(), "SCORE_VALUE", correct, "NO_OF_WRONG",
					states.getOrDefault("INCORRECTLY_ANSWERED", 0), "NO_OF_PASS", states.getOrDefault("SKIPPED", 0)));
		}
		return rows;
	}

	/** A crammer's score row: the crammer, rewards and the score of these quizzes. */
	private JSONObject scoreRow(JSONObject crammer, List<JSONObject> results) throws JSONException {
		JSONObject row = crammerRow(crammer);
		row.put("REWARDS", crammer.optInt("iRewards"));
		row.put("SCORE_VALUE", sum(results, "SCORE_VALUE"));
		row.put("CRAMMERS_STR_JOIN_DATE", crammer.optString("joined"));
		return row;
	}

	/** Each crammer with quizzes finished in a subject (-1 all) since a time, the highest score first. */
	private List<JSONObject> board(int subjectKey, long since) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject crammer : crammers.values()) {
			List<JSONObject> results = quizResults(crammer.getInt("key"), subjectKey, since);
			if (!results.isEmpty())
				rows.add(scoreRow(crammer, results));
		}
		rows.sort((a, b) -> b.optInt("SCORE_VALUE") - a.optInt("SCORE_VALUE"));
		return rows;
	}

	/** A crammer's score, questions and correct answers in each subject quizzed since a time, highest first. */
	private List<JSONObject> subjectScores(int crammerKey, long since) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject subject : subjects) {
			List<JSONObject> results = quizResults(crammerKey, subject.getInt("SUBJECT_KEY"), since);
			if (!results.isEmpty())
				rows.add(obj("SUBJECT_KEY", subject.getInt("SUBJECT_KEY"), "SUBJECT_NAME", subject.getString("SUBJECT_NAME"),
						"SCORE_VALUE", sum(results, "SCORE_VALUE"), "TOTALQUESTIONS", sum(results, "NO_OF_QUESTIONS"),
						"CORRECTANS", sum(results, "NO_OF_CORRECT")));
		}
		rows.sort((a, b) -> b.optInt("SCORE_VALUE") - a.optInt("SCORE_VALUE"));
		return rows;
	}

	private static int sum(List<JSONObject> rows, String field) {
		int sum = 0;
		for (JSONObject row : rows)
			sum += row.optInt(field);
		return sum;
	}

	/**
	 * Start of a score period (1 all time, 2 this month, 3 this week from Monday, 4 today) in the
	 * client's time zone, UTC+offsetMin, in ms.
	 */
	private static long since(int period, int offsetMin) {
		ZoneOffset zone = ZoneOffset.ofTotalSeconds(offsetMin * 60);
		LocalDate today = LocalDate.now(zone);
		LocalDate first = period == 2 ? today.withDayOfMonth(1) : period == 3 ? today.with(DayOfWeek.MONDAY) : today;
		return period < 2 || period > 4 ? Long.MIN_VALUE : first.atStartOfDay().toInstant(zone).toEpochMilli();
	}

	/** Image files of the screams, for the FTP stand-in's screams/ folder. */
	synchronized List<String> screamImages() {
		List<String> images = new ArrayList<String>();
		for (JSONObject scream : screams)
			images.add(scream.optString("SCREAM_IMG"));
		return images;
	}

	/** 10:00 UTC of the day so many days from today, "yyyy-MM-dd HH:mm:ss". */
	private static String daysFromToday(int days) {
		return LocalDate.now(ZoneOffset.UTC).plusDays(days) + " 10:00:00";
	}

	// ---- me

	/** Per event type 1-8: the ACT_ACTIVITY_ACTION it shows as (0: none, as for ends) and its words. */
	private static final int[] PACK_ACTIONS = { 0, 1, 2, 0, 0, 8, 7, 12, 13 };
	private static final String[] PACK_VERBS = { "", "opened", "opened", "", "", "downloaded", "downloaded",
			"rated", "rated" };

	/** 0 saved, -3 saved with a new e-mail (unverified), -2 nickname taken, -1 no crammer or e-mail taken. */
	private int setProfile(Call c) throws JSONException {
		JSONObject crammer = crammers.get(c.i("iMyCrammersKey"));
		JSONObject named = find("sNickName", c.s("sNickName")), mailed = find("sEmailID", c.s("sEmailID"));
		if (crammer == null || mailed != null && mailed != crammer)
			return -1;
		if (named != null && named != crammer)
			return -2;
		boolean newMail = !c.s("sEmailID").equalsIgnoreCase(crammer.optString("sEmailID"));
		for (String name : new String[] { "sFirstName", "sLastName", "sNickName", "sAddress", "sPinCode", "sSchool",
				"sMobileNo", "sEmailID" })
			crammer.put(name, c.s(name));
		crammer.put("sStateName", c.s("sState"));
		crammer.put("sCityName", c.s("sCity"));
		for (String name : new String[] { "iGender", "iClass", "iBoard", "iAvtarId", "iGetOnlyMyPacks" })
			crammer.put(name, c.i(name));
		Object born = c.get("dtDateOfBirth");
		crammer.put("dtDateOfBirth", born instanceof Number ? ((Number) born).longValue() : NO_DATE);
		if (!newMail)
			return 0;
		crammer.put("iIsEmailVerified", 0);
		crammer.remove("sysPwd");
		return -3;
	}

	/**
	 * What was done with a learn or quiz pack (packKey -1: with each pack that crammer author wrote),
	 * newest first, from events.
	 */
	private List<JSONObject> packActivities(int author, boolean quiz, int packKey) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject event : events) {
			int type = event.optInt("type"), key = event.optInt("crammer_key");
			JSONObject pack = first(quiz ? quizPacks : learnPacks, quiz ? "QUIZ_PACKS_KEY" : "LEARN_PACKS_KEY",
					event.optInt("pack_key"));
			if (type < 1 || type > 8 || PACK_ACTIONS[type] == 0 || (type % 2 == 0) != quiz || (packKey == -1
					? pack.optInt(quiz ? "QUIZ_PACK_AUTHOR" : "LEARN_PACK_AUTHOR") != author
					: event.optInt("pack_key") != packKey))
				continue;
			JSONObject unit = first(units, "UNIT_KEY", pack.optInt("UNIT_KEY"));
			String name = pack.optString(quiz ? "QP_NAME" : "LP_NAME");
			rows.add(0, obj("ACT_PACK_TYPE", quiz ? 2 : 1, "ACT_CRAMMERS_KEY", key, "ACT_CRAMMERS_USER_NAME", nick(key),
					"ACT_CRAMMERS_AVTAR_ID", crammers.containsKey(key) ? crammers.get(key).optInt("iAvtarId") : 1,
					"ACT_ACTIVITY_STR_DATE", utc(new Date(event.optLong("time"))), "ACT_ACTIVITY_ACTION",
					PACK_ACTIONS[type], "ACT_LEARN_PACKS_KEY", event.optInt("pack_key"), "ACT_ACTIVITY_PACK_RATING",
					event.optDouble("rating", 0), "ACT_LP_NAME", name, "ACT_SUBJECT_NAME",
					first(subjects, "SUBJECT_KEY", unit.optInt("SUBJECT_KEY")).optString("SUBJECT_NAME"),
					"ACT_UNIT_NAME", unit.optString("UNIT_NAME"), "ACT_ACTIVITY_DESC",
					"<b>" + nick(key) + "</b> " + PACK_VERBS[type] + " " + name));
		}
		return rows;
	}

	// ---- games

	/** Image files of the game formats, for the FTP stand-in's images/games/ folder (served under /images/). */
	synchronized List<String> gameImages() {
		List<String> images = new ArrayList<String>();
		for (JSONObject format : gameFormats)
			images.add(format.optString("GAME_IMAGE"));
		return images;
	}

	/** The URL at which /images/ serves a game format's image. */
	private String gameImageUrl(JSONObject format) {
		return "http://127.0.0.1:" + port() + "/images/games/" + format.optString("GAME_IMAGE");
	}

	private static String standardName(int standard) {
		return "Standard " + standard;
	}

	/** A quiz card as attack lists show it, with its pack's standard, unit and subject. */
	private JSONObject attackCard(int cardKey) throws JSONException {
		JSONObject card = first(quizCards, "QUIZ_CARD_KEY", cardKey);
		JSONObject pack = first(quizPacks, "QUIZ_PACKS_KEY", card.optInt("QUIZ_PACKS_KEY"));
		JSONObject unit = first(units, "UNIT_KEY", pack.optInt("UNIT_KEY"));
		JSONObject subject = first(subjects, "SUBJECT_KEY", unit.optInt("SUBJECT_KEY"));
		return obj("QUIZ_CARD_KEY", cardKey, "QUIZ_QUESTION", card.optString("QUIZ_QUESTION"), "QUIZ_CARD_TYPE",
				card.optInt("QUIZ_CARD_TYPE"), "QUIZ_PACK_KEY", pack.optInt("QUIZ_PACKS_KEY"), "STANDARD_NO",
				pack.optInt("STANDARD"), "SUBJECT_KEY", subject.optInt("SUBJECT_KEY"), "SUBJECT_NAME",
				subject.optString("SUBJECT_NAME"), "UNIT_NAME", unit.optString("UNIT_NAME"));
	}

	/** The rows of that subject and standard; -999 stands for any. */
	private static List<JSONObject> ofSubjectStandard(List<JSONObject> rows, int subject, int standard) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject row : rows)
			if ((subject == -999 || row.optInt("SUBJECT_KEY") == subject)
					&& (standard == -999 || row.optInt("STANDARD_NO") == standard))
				list.add(row);
		return list;
	}

	/** Each subject (of that key, -999 all) and standard that quiz cards cover, once, as the cards come. */
	private String subjectStandards(int subjectKey) throws JSONException {
		Map<String, JSONObject> rows = new LinkedHashMap<String, JSONObject>();
		for (JSONObject card : quizCards) {
			JSONObject row = attackCard(card.getInt("QUIZ_CARD_KEY"));
			int subject = row.getInt("SUBJECT_KEY"), standard = row.getInt("STANDARD_NO");
			if ((subjectKey == -999 || subjectKey == subject) && !rows.containsKey(subject + "/" + standard))
				rows.put(subject + "/" + standard, new JSONObject(first(subjects, "SUBJECT_KEY", subject).toString())
						.put("STANDARD", standard).put("STANDARD_NAME", standardName(standard)));
		}
		return rowData(new ArrayList<JSONObject>(rows.values()));
	}

	/** The quiz cards named ("12,40"), as many as the format's questions, else null. */
	private JSONArray attackCards(String keys, JSONObject format) {
		JSONArray cards = new JSONArray();
		for (String key : keys.split(","))
			if (!key.trim().isEmpty()) {
				if (!first(quizCards, "QUIZ_CARD_KEY", Integer.parseInt(key.trim())).has("QUIZ_PACKS_KEY"))
					return null;
				cards.put(Integer.parseInt(key.trim()));
			}
		return cards.length() == format.optInt("MAX_QUESTIONS", -1) ? cards : null;
	}

	/** A game asked of each crammer and gang member named, with the asker's cards. */
	private int initiateGame(Call c) throws JSONException {
		int me = c.i("iMyCrammerKey");
		JSONObject format = first(gameFormats, "GAME_MASTER_KEY", c.i("iGameMasterKey"));
		JSONArray cards = attackCards(c.s("sQuizCardKeys"), format);
		Set<Integer> opponents = crammersNamed(me, c.s("sToCrammerKeys"), c.s("sToGangKey"));
		if (!crammers.containsKey(me) || cards == null || opponents.isEmpty())
			return -1;
		for (int opponent : opponents)
			games.add(obj("key", ++nextKey, "format", format.getInt("GAME_MASTER_KEY"), "subject", c.i("iSubjectKey"),
					"standard", c.i("iStandardNo"), "name", c.s("sSessionName"), "message", c.s("sPerMsg"), "p1", me,
					"p2", opponent, "state", 1, "cards1", cards));
		return 0;
	}

	/** The game of that key that crammer me plays in, or null. */
	private JSONObject game(int me, int key) throws JSONException {
		for (JSONObject game : games)
			if (game.getInt("key") == key && (game.getInt("p1") == me || game.getInt("p2") == me))
				return game;
		return null;
	}

	/** Declining drops the game; accepting with cards puts it in play. */
	private int acceptGame(int me, int key, int response, String cardKeys) throws JSONException {
		JSONObject game = game(me, key);
		if (game == null || game.getInt("p2") != me || game.getInt("state") != 1)
			return -1;
		if (response == 0)
			return games.remove(game) ? 0 : -1;
		JSONArray cards = attackCards(cardKeys, first(gameFormats, "GAME_MASTER_KEY", game.getInt("format")));
		if (cards == null)
			return -1;
		game.put("cards2", cards);
		JSONArray rounds = new JSONArray();
		for (int p = 1; p <= 2; p++)
			for (int i = 0; i < cards.length(); i++)
				rounds.put(obj("key", ++nextKey, "card", game.getJSONArray("cards" + p).getInt(i), "to",
						game.getInt(p == 1 ? "p2" : "p1")));
		game.put("rounds", rounds);
		game.put("state", 2);
		return 0;
	}

	/** The first round not answered yet, or null. */
	private static JSONObject nextRound(JSONObject game) throws JSONException {
		JSONArray rounds = game.optJSONArray("rounds");
		for (int i = 0; rounds != null && i < rounds.length(); i++)
			if (!rounds.getJSONObject(i).has("ans"))
				return rounds.getJSONObject(i);
		return null;
	}

	/** The answer to the round in play, by the crammer it asks; the last one ends the game. */
	private int answerAttack(int me, int cardKey, int ans, int roundKey) throws JSONException {
		for (JSONObject game : games) {
			JSONObject round = nextRound(game);
			if (round == null || round.getInt("key") != roundKey)
				continue;
			if (round.getInt("to") != me || round.getInt("card") != cardKey)
				return -1;
			round.put("ans", ans);
			round.put("correct", ans == first(quizCards, "QUIZ_CARD_KEY", cardKey).optInt("QUIZ_ANS"));
			if (nextRound(game) == null)
				game.put("state", 3);
			return 0;
		}
		return -1;
	}

	/** Rounds crammer key answered right. */
	private static int score(JSONObject game, int key) throws JSONException {
		int score = 0;
		JSONArray rounds = game.optJSONArray("rounds");
		for (int i = 0; rounds != null && i < rounds.length(); i++)
			if (rounds.getJSONObject(i).getInt("to") == key && rounds.getJSONObject(i).optBoolean("correct"))
				score++;
		return score;
	}

	/** A game as crammer me sees it in his field (SESSION_STATUS 1: asked of me). */
	private JSONObject gameRow(JSONObject game, int me) throws JSONException {
		JSONObject format = first(gameFormats, "GAME_MASTER_KEY", game.getInt("format"));
		int state = game.getInt("state"), p1 = game.getInt("p1"), p2 = game.getInt("p2");
		int mine = score(game, me), theirs = score(game, me == p1 ? p2 : p1);
		JSONObject next = nextRound(game);
		String name = game.optString("name");
		JSONObject row = obj("GAME_SESSIONS_KEY", game.getInt("key"), "GAME_MASTER_KEY", game.getInt("format"),
				"SESSION_STATUS", state == 1 && me == p2 ? 1 : Math.max(state, 2), "PLAYER_1_CRAMMER_KEY", p1,
				"PLAYER_2_CRAMMER_KEY", p2, "PLAYER_TURN", next == null ? 0 : next.getInt("to") == p1 ? 1 : 2,
				"MAX_QUESTIONS", format.optInt("MAX_QUESTIONS"), "SUBJECT_KEY", game.getInt("subject"), "STANDARD_NO",
				game.getInt("standard"), "SUBJECT_NAME",
				first(subjects, "SUBJECT_KEY", game.getInt("subject")).optString("SUBJECT_NAME"), "STANDARD_DESC",
				standardName(game.getInt("standard")), "PLAYER_1_COLOUR", "#1E88E5", "PLAYER_2_COLOUR", "#8E24AA",
				"GAME_COLOUR", format.optString("GAME_COLOUR"), "ALLOW_PASS", format.optInt("ALLOW_PASS"),
				"GAME_SESSION_NAME", name.isEmpty() ? format.optString("GAME_NAME") : name, "PER_MSG",
				game.optString("message"), "GAME_NAME", format.optString("GAME_NAME"), "GAME_IMAGE",
				gameImageUrl(format), "NO_OF_PLAYERS", 2);
		row.put("STATUS_TEXT", state == 1 ? (me == p2 ? nick(p1) + " challenges you" : "Waiting for " + nick(p2))
				: state == 2 ? "In play" : mine > theirs ? "You won" : mine < theirs ? "You lost" : "Draw");
		row.put("STATUS_COLOUR", state == 1 ? "#FB8C00" : state == 2 || mine == theirs ? "#1E88E5"
				: mine > theirs ? "#43A047" : "#E53935");
		for (int p = 1; p <= 2; p++) {
			JSONObject player = crammers.get(game.getInt("p" + p));
			row.put("P" + p + "_CRAMMERS_AVATAR_ID", player.optInt("iAvtarId"));
			row.put("P" + p + "_CRAMMERS_USR_ID", player.optString("sNickName"));
			row.put("P" + p + "_CRAMMERS_FNAME", player.optString("sFirstName"));
			row.put("P" + p + "_CRAMMERS_LNAME", player.optString("sLastName"));
			row.put("P" + p + "_SCORE_TXT", score(game, player.getInt("key")) + "/" + format.optInt("MAX_QUESTIONS"));
			// {a:<question>,b:<status>} per card the player faces: 2 right, 1 wrong, 3 passed, 0 not yet
			StringBuilder answers = new StringBuilder();
			JSONArray rounds = game.optJSONArray("rounds");
			for (int i = 0, n = 0; rounds != null && i < rounds.length(); i++) {
				JSONObject round = rounds.getJSONObject(i);
				if (round.getInt("to") == player.getInt("key"))
					answers.append("{a:").append(++n).append(",b:").append(!round.has("ans") ? 0
							: round.optBoolean("correct") ? 2 : round.getInt("ans") == 0 ? 3 : 1).append('}');
			}
			row.put("P" + p + "_ANS_DETAILS", answers.toString());
		}
		return row;
	}

	/** The rounds of a game answered so far and the one in play, in play order. */
	private String gameDetails(int me, int key) throws JSONException {
		JSONObject game = game(me, key);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray rounds = game == null ? null : game.optJSONArray("rounds");
		Map<Integer, Integer> faced = new HashMap<Integer, Integer>(), right = new HashMap<Integer, Integer>();
		for (int i = 0; rounds != null && i < rounds.length(); i++) {
			JSONObject round = rounds.getJSONObject(i);
			int to = round.getInt("to"), from = to == game.getInt("p1") ? game.getInt("p2") : game.getInt("p1");
			JSONObject card = first(quizCards, "QUIZ_CARD_KEY", round.getInt("card"));
			boolean answered = round.has("ans");
			int ans = round.optInt("ans");
			if (answered) {
				faced.merge(to, 1, Integer::sum);
				right.merge(to, round.optBoolean("correct") ? 1 : 0, Integer::sum);
			}
			rows.add(obj("ATTACK_MASTER_KEY", round.getInt("key"), "CRAMMER_KEY", to, "CARD_STATUS", answered ? 3 : 1,
					"PLAYER_LEFT_NAME", nick(from), "PLAYER_RIGHT_NAME", nick(to), "LEFT_IMAGE_NAME", "",
					"RIGHT_IMAGE_NAME", "", "LEFT_TEXT", card.optInt("QUIZ_CARD_TYPE") == 4 ? "Picture card"
							: card.optString("QUIZ_QUESTION").split("\\|")[0],
					"RIGHT_TEXT", !answered ? "Waiting" : ans == 0 ? "Passed"
							: card.optString("QUIZ_OPTIONS").split("\\|")[ans - 1],
					"CURRENT_SCORE", right.getOrDefault(game.getInt("p1"), 0) + " - "
							+ right.getOrDefault(game.getInt("p2"), 0),
					"LEFT_AVTAR_ID", crammers.get(from).optInt("iAvtarId"), "RIGHT_AVTAR_ID",
					crammers.get(to).optInt("iAvtarId"), "QUIZ_CARD_KEY", round.getInt("card"), "ANS_INDEX", ans,
					"QUIZ_PACK_KEY", card.optInt("QUIZ_PACKS_KEY"), "ANS_STATUS", !answered ? 2 : ans == 0 ? -1
							: round.optBoolean("correct") ? 1 : 0,
					"LEFT_BALLS_FACED", faced.getOrDefault(from, 0), "RIGHT_BALLS_FACED", faced.getOrDefault(to, 0)));
			if (!answered)
				break;
		}
		return rowData(rows);
	}

	/**
	 * Me, my buddies and my opponents, ranked by rounds won (an attack answered right is won by who
	 * answered it, else by the attacker), then by rounds lost; formatKey 999 counts every format.
	 */
	private String gameScores(int me, int formatKey) throws JSONException {
		Set<Integer> board = new LinkedHashSet<Integer>(Arrays.asList(me));
		board.addAll(buddiesOf(me));
		Map<Integer, int[]> record = new HashMap<Integer, int[]>();
		for (JSONObject game : games) {
			int p1 = game.getInt("p1"), p2 = game.getInt("p2");
			if (p1 == me || p2 == me)
				board.addAll(Arrays.asList(p1, p2));
			JSONArray rounds = formatKey == 999 || game.getInt("format") == formatKey ? game.optJSONArray("rounds") : null;
			for (int i = 0; rounds != null && i < rounds.length(); i++) {
				JSONObject round = rounds.getJSONObject(i);
				int to = round.getInt("to"), from = to == p1 ? p2 : p1;
				if (round.has("ans")) {
					record.computeIfAbsent(round.optBoolean("correct") ? to : from, k -> new int[2])[0]++;
					record.computeIfAbsent(round.optBoolean("correct") ? from : to, k -> new int[2])[1]++;
				}
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int key : board) {
			JSONObject crammer = crammers.get(key);
			int[] wonLost = record.getOrDefault(key, new int[2]);
			if (crammer != null)
				rows.add(obj("CRAMMERS_USR_ID", crammer.optString("sNickName"), "CRAMMER_NAME",
						(crammer.optString("sFirstName") + " " + crammer.optString("sLastName")).trim(), "WINS",
						wonLost[0], "LOSS", wonLost[1], "CRAMMER_KEY", key, "CRAMMER_AVATAR_ID",
						crammer.optInt("iAvtarId")));
		}
		rows.sort(Comparator.comparingInt((JSONObject row) -> -row.optInt("WINS"))
				.thenComparingInt(row -> row.optInt("LOSS")).thenComparing(row -> row.optString("CRAMMERS_USR_ID")));
		return rowData(rows);
	}

	// ---- rows and XML

	private static List<JSONObject> rows(JSONObject seed, String name) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray array = seed.getJSONArray(name);
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	private static List<JSONObject> where(List<JSONObject> rows, String field, int value) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject row : rows)
			if (row.optInt(field) == value)
				list.add(row);
		return list;
	}

	private static JSONObject first(List<JSONObject> rows, String field, int value) {
		List<JSONObject> list = where(rows, field, value);
		return list.isEmpty() ? new JSONObject() : list.get(0);
	}

	private static JSONObject obj(Object... keysAndValues) {
		try {
			JSONObject o = new JSONObject();
			for (int i = 0; i < keysAndValues.length; i += 2)
				o.put((String) keysAndValues[i], keysAndValues[i + 1]);
			return o;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** A sync row's date, "dd-MM-yyyy kk:mm:ss" UTC, in ms; now when it can't be read. */
	private static long syncTime(String date) {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(date).getTime();
		} catch (ParseException e) {
			return System.currentTimeMillis();
		}
	}

	private static String utc(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	/** A data packet of the rows' upper-case fields (lower-case ones are the store's own), ASCII only. */
	static String rowData(List<JSONObject> rows) {
		// The METADATA element is always left empty. A ClientDataSet XML packet, unlike this one,
		// lists its FIELDS there with their types, so a reader of these packets gets only the ROW
		// attributes and must know each field's meaning by name.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" standalone=\"yes\"?>"
				+ "<DATAPACKET Version=\"2.0\"><METADATA/>");
		xml.append(rows.isEmpty() ? "<ROWDATA/>" : "<ROWDATA>");
		for (JSONObject row : rows) {
			xml.append("<ROW");
			for (Iterator<String> keys = row.keys(); keys.hasNext();) {
				String key = keys.next();
				if (Character.isUpperCase(key.charAt(0)))
					xml.append(' ').append(key).append("=\"").append(escape(row.opt(key).toString())).append('"');
			}
			xml.append("/>");
		}
		return xml.append(rows.isEmpty() ? "" : "</ROWDATA>").append("</DATAPACKET>").toString();
	}

	private static String escape(String text) {
		StringBuilder out = new StringBuilder();
		text.codePoints().forEach(c -> {
			if (c == '&' || c == '<' || c == '>' || c == '"' || c < 32 || c > 126)
				out.append("&#").append(c).append(';');
			else
				out.append((char) c);
		});
		return out.toString();
	}
}
