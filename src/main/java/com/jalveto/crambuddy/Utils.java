/*
 * Static helpers for an Android app, with no instance state. They cover string hashing and
 * validation, recursive work over view trees and directories, SharedPreferences getters and
 * setters for server settings and pending request counts, date and duration formatting, bitmap
 * scaling and a rounded gradient drawable. Each preference setter and its getter share one key in
 * the default preferences, and the getter returns a class constant or zero until the setter has
 * committed a value. No other method depends on a call order.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	public final static int BUFFER_SIZE = 8192;
	public final static int MAX_IMAGE_SIZE = 720;
	public final static int DELAY_IN_SCROLL = 3000;
	
	public final static String TAG = "Utils";	

	//Returns the SHA-1 hex digest of the string provided in x parameter.
	public static String encrypt(String x) {
		// getBytes uses the platform default charset, so the digest of non-ASCII input depends on
		// that charset.
		byte[] plainText = x.getBytes();

		MessageDigest md;
		try {
			//SHA-1
			md = MessageDigest.getInstance("SHA-1");
			md.reset();

			md.update(plainText);
			byte[] encodedPassword = md.digest();

			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < encodedPassword.length; i++) {
				// Masking with 0xff turns the signed byte into 0..255. Values below 0x10 print as
				// one hex digit, so a zero is prepended to keep every byte two characters wide
				// (0x0a becomes "0a") and the result 40 characters long.
				if ((encodedPassword[i] & 0xff) < 0x10) {
					sb.append("0");
				}

				sb.append(Long.toString(encodedPassword[i] & 0xff, 16));
			}
			x = sb.toString();
		} catch (NoSuchAlgorithmException e) {

		}

		// If SHA-1 is unavailable the catch leaves x untouched, so the input string itself is
		// returned.
		return x;
	}

	//Checks if string is numeric.
	public static boolean isNumeric(String input) {
		try {
			// Only text that parses as a long returns true: an optional sign and decimal digits
			// within long range. "12.5", "", null and values past Long.MAX_VALUE all return false.
			Long.parseLong(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean validateEmail(String email) {
		Pattern pattern;
		Matcher matcher;

		final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		pattern = Pattern.compile(EMAIL_PATTERN);

		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static boolean deleteDir(File dir) {
		// Depth-first, because File.delete removes only empty directories, so children must go
		// before their parent. The first failure returns false and leaves the remaining entries in
		// place.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		return dir.delete();
	}


	public static void setViewState(View view, boolean isEnabled) {
		// EditText also clears focusableInTouchMode so a touch cannot focus it. Spinner is a
		// ViewGroup subclass, so its branch must come before the ViewGroup one, or its children
		// would be visited instead. Views matching no branch, such as a plain TextView, are left
		// unchanged.
		if (view instanceof EditText) {

			view.setEnabled(isEnabled);
			view.setFocusable(isEnabled);
			view.setFocusableInTouchMode(isEnabled);
			view.setClickable(isEnabled);
		} else if (view instanceof Button) {
			view.setEnabled(isEnabled);
			view.setFocusable(isEnabled);
			view.setClickable(isEnabled);
		} else if (view instanceof Spinner) {
			view.setEnabled(isEnabled);
			view.setFocusable(isEnabled);
			view.setClickable(isEnabled);
		} else if (view instanceof RadioButton) {
			view.setEnabled(isEnabled);
			view.setFocusable(isEnabled);
			view.setClickable(isEnabled);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				setViewState(((ViewGroup) view).getChildAt(i), isEnabled);
			}
		}
	}

	public static String getDensity(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();

		// Null or non-Activity contexts cannot be measured and keep "hdpi". Any density above
		// medium also maps to "hdpi": 120 dpi gives "ldpi", 160 gives "mdpi", 240 and 320 both
		// give "hdpi".
		String density = "hdpi";

		if (context != null && context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay()
			.getMetrics(metrics);

			if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
				density = "ldpi";
			} else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
				density = "mdpi";
			} else {
				density = "hdpi";
			}
		}

		return density;
	}
	
	/**
	 * Defaults returned by the FTP getters below until the matching setter stores a value.
	 */
	private static final String FTP_ROOT_DIR = "";
	private static final String FTP_USERNAME = "ftp_user";
	private static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
	private static final String FTP_HOST = "203.0.113.10";
	private static final int FTP_PORT = 8001;	
	
	/**
	 * Only the connect timeout has a preference-backed getter and setter below; the data timeout
	 * is read only from this constant.
	 */
	public static final int FTP_CONNECT_TIMEOUT = 10 * 1000;
	public static final int FTP_DATA_TIMEOUT = 20 * 1000;
	
	public static String getFTPDpiDir(Context context) {
		String density = getDensity(context);
		// The result depends only on getDensity, for example "/device/mdpi"; a non-Activity
		// context always yields "/device/hdpi".
		return "/device/" + density;
	}
	
	public static String getFTPHOST(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		// The key "FTPHost" must match the one in setFTPHOST, or stored hosts would never be read
		// back.
		String host = pref.getString("FTPHost", FTP_HOST);
		CustomLog.d(TAG, "returning host: " + host);
		return host;
	}

	public static void setFTPHOST(Context context, String host) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putString("FTPHost", host);

		// commit writes to disk synchronously before returning, so it blocks the calling thread
		// for the write.
		editor.commit();
	}

	public static int getFTPPort(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		// getInt throws ClassCastException if the key was ever stored with a non-int type, so only
		// setFTPPort should write it.
		return pref.getInt("FTPPort", FTP_PORT);
	}

	public static void setFTPPort(Context context, int port) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putInt("FTPPort", port);

		editor.commit();
	}

	// username
	public static String getFTPUsername(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		return pref.getString("FTPUsername", FTP_USERNAME);
	}

	public static void setFTPUsername(Context context, String username) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putString("FTPUsername", username);

		editor.commit();
	}

	// password
	public static String getFTPPassword(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		return pref.getString("FTPPassword", FTP_PASSWORD);
	}

	public static void setFTPPassword(Context context, String password) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putString("FTPPassword", password);

		editor.commit();
	}

	public static String getFTPRootDir(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		return pref.getString("FTPRootDir", FTP_ROOT_DIR);
	}

	public static void setFTPRootDir(Context context, String rootDir) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putString("FTPRootDir", rootDir);

		editor.commit();
	}

	public static int getFTPConntectionTimeout(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		// The key string is "FTPConnectionTimeOut" in both this getter and its setter, though the
		// method names are spelled differently.
		return pref.getInt("FTPConnectionTimeOut", FTP_CONNECT_TIMEOUT);
	}

	public static void setFTPConnectionTimeout(Context context, int timeout) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putInt("FTPConnectionTimeOut", timeout);

		editor.commit();
	}
	
	public static final String VERSION_PREF_FILE = "version";
	public static final String CRAMBUDDY_DEFAULT_IMAGE_URL = "http://cards.example/images";
	public static final String CRAMBUDDY_CB_SUBJECT_IMAGE_DIRECTORY = "/cb_subjects";
	public static final String CRAMBUDDY_SUBJECT_IMAGE_DIRECTORY = "/subjects";
	public static final String CRAMBUDDY_ADS_DIRECTORY = "/cb_adimages";

	public static String getCrambuddyURL(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		return pref.getString("CRAMBUDDY_URL", CRAMBUDDY_DEFAULT_IMAGE_URL);
	}

	public static void setCrambuddyURL(Context context, String crambuddyUrl) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putString("CRAMBUDDY_URL", crambuddyUrl);

		editor.commit();
	}

	public static final String PACKAGE_NAME = "com.jalveto.crambuddy";
	public static final String FONT_DIALOG = "fonts/Amaranth-Bold.otf";
	public static final String FONT_CONTENT = "fonts/mentone-semibol.otf";
	public static final String FONT_WALKTHROUGH = "fonts/Fortheloveofhate.ttf";
	public static final String GANG_PREFERNCES = "Gangs";
	private static final String PENDING_BUDDY_REQ_PREF = "PendingBuddyReq";
	private static final String PENDING_GANG_REQ_PREF = "PendingGangReq";

	public static final String IGNORE_STRING = "_ignore";
	public static final String[] VALID_IMAGE_EXTENSIONS = {".png", ".jpg", ".jpeg", ".gif"};
	
	/**
	 * "kk" is hour-of-day 1..24, so midnight formats as 24 rather than 00. FORMAT1 is used by the
	 * UTC helpers below and FORMAT2 by addOffset.
	 */
	public static final String DATETIME_FORMAT1 = "dd:MM:yy kk:mm:ss";
	public static final String DATETIME_FORMAT2 = "yyyy-MM-dd kk:mm:ss";
	public static final String DATETIME_FORMAT3 = "dd-MM-yyyy kk:mm:ss";
	public static final String DATE_FORMAT = "dd/MM/yyyy";
	public static final int IGNORE_THRESHOLD = 10 * 1000;

	public static final String LINK_CB_LOGO = "http://www.cards.example/images/cb_logo.png";
	public static final String LINK_GOOGLE_PLAY = "http://goo.gl/AbC12";
	public static final String LINK_CRAMBUDDY_WEBSITE = "www.cards.example";
	

	/**
	 * Stores the number of buddy and gang requests pending for approval.
	 * @param context
	 * @param buddyReqCount
	 * @param gangReqCount
	 */
	public static void setPendingReqCount(Context context, int buddyReqCount,  int gangReqCount) {
		// Both counts go through one editor and one commit, so they are written together. The
		// getters below return 0 until this method runs.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		Editor editor = pref.edit();

		editor.putInt(PENDING_BUDDY_REQ_PREF, buddyReqCount);
		editor.putInt(PENDING_GANG_REQ_PREF, gangReqCount);

		editor.commit();
	}
	
	public static int getPendingBuddyReqCount(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		return pref.getInt(PENDING_BUDDY_REQ_PREF, 0);
	}
	
	public static int getPendingGangReqCount(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		return pref.getInt(PENDING_GANG_REQ_PREF, 0);
	}
	
	public static final int RESULT_FAILED = -1;
	
	public static final int[] hintResIds = new int[] {
		R.drawable.hint_buddies,
		R.drawable.hint_saved_packs,
		R.drawable.hint_rewards,
		R.drawable.hint_avatar,
		R.drawable.hint_shouts,
		R.drawable.hint_shoot,
		R.drawable.hint_gangs,
		R.drawable.hint_screams,
		R.drawable.hint_connect_buddies,
		R.drawable.hint_submit_packs
	};
	/**
	 * This must equal hintResIds.length, ten entries; it is a separate literal, so adding or
	 * removing a hint requires updating both.
	 */
	public static final int COUNT_HINTS = 10;	
	
	public static int getRandom(int maxValue) {
		// Math.random lies in [0,1), so the result is 0..maxValue-1 for positive maxValue. For
		// example, getRandom(COUNT_HINTS) gives 0..9, and maxValue 0 gives 0.
		return (int) Math.floor(Math.random() * maxValue);
	}
	
	public static int getAvatarId(String avatarString) {
		int avatarId = 0;
		// Only the text before the first dot is parsed, so "12.png" gives 12. Inputs such as
		// ".png", "" or "abc.png" fail to parse and return 0.
		String[] tokens = avatarString.split("\\.");
		try {
			avatarId = Integer.parseInt(tokens[0]);
		} catch (NumberFormatException e) {
		}
		return avatarId;
	}
	
	public static String padLeft(Object o) {
		// %06d accepts only integral objects (Integer, Long, BigInteger); any other type throws
		// IllegalFormatConversionException. For example, 42 becomes "000042", -42 becomes
		// "-00042", and numbers longer than six digits print in full.
		return String.format("%06d", o);
	}	
	
	public static JSONArray sortJSONArray(JSONArray jsonArray, String sortKey) throws JSONException {
		JSONObject currentJson = null;
		ArrayList<int[]> data = null;
		JSONArray sortedJSONArray = null;
		// Null arguments or arrays shorter than two are returned as the same instance. Otherwise
		// (original index, key value) pairs are sorted and the objects are copied into a new array
		// in that order. For example, keys [3,1,2] give the index order [1,2,0]. Collections.sort
		// is stable, so equal keys keep their original order.
		if (jsonArray != null && sortKey != null && jsonArray.length() >= 2) {
			data = new ArrayList<int[]>();
			for (int i = 0; i < jsonArray.length(); i++) {
				currentJson = jsonArray.optJSONObject(i);
				if (currentJson != null) {
					// Non-object entries are skipped and so are absent from the result. Objects
					// lacking the key, or holding a non-numeric value, sort as 0 through optInt's
					// default.
					data.add(new int[] {i, currentJson.optInt(sortKey)});
				}
			}
			Collections.sort(data, new Comparator<int[]>() {
				@Override
				public int compare(int[] lhs, int[] rhs) {
					return Integer.compare(lhs[1], rhs[1]);
				}
			});
			sortedJSONArray = new JSONArray();
			for (int i = 0; i < data.size(); i++) {
				sortedJSONArray.put(i, jsonArray.optJSONObject(data.get(i)[0]));
			}
		} else {
			sortedJSONArray = jsonArray;
		}
		return sortedJSONArray;
	}	
	
	public static final int AD_IMAGE_SIZE = 640;
	public static final String AD_IMAGE_CACHE_DIR = "ads";
	
	/**
	 * The result is dp times metrics.density, truncated to an int: 10dp at density 1.5 gives 15px,
	 * and 3dp gives 4.5, which truncates to 4.
	 */
	public static int getPXValue(int dp, DisplayMetrics metrics) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, metrics);
	}	
	
	public static void CopyStream(InputStream is, OutputStream os) {
		// Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed, so the
		// caller owns both. Any exception ends the loop, possibly leaving the output partly
		// written.
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			while (true) {
				// Read bytes from input stream

				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;

				// Write bytes to output stream
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	public static String getTimeDiff(Date date1, Date date2, long timeOffsetInSecs) {

		// The span runs from date1 to date2, plus the offset in seconds. Zero units are omitted
		// and each unit keeps a trailing space. For example, 90061 s gives "1 day 1 hr 1 min 1 sec
		// ", and 0 gives "".
		long diffInSeconds = getTimeDiffInSeconds(date1, date2)
				+ timeOffsetInSecs;


		// Slots are days, hours, minutes and seconds. Below each unit's limit the value already
		// equals its remainder, so each slot ends up as the remainder. diffInSeconds is reassigned
		// in place to the quotient before the next larger unit.
		long diff[] = new long[] { 0, 0, 0, 0 };
		/* sec */diff[3] = (diffInSeconds >= 60 ? diffInSeconds % 60
				: diffInSeconds);
		/* min */diff[2] = (diffInSeconds = (diffInSeconds / 60)) >= 60 ? diffInSeconds % 60
				: diffInSeconds;
		/* hours */diff[1] = (diffInSeconds = (diffInSeconds / 60)) >= 24 ? diffInSeconds % 24
				: diffInSeconds;
		/* days */diff[0] = (diffInSeconds = (diffInSeconds / 24));

		StringBuilder result = new StringBuilder();
		result.append(diff[0] > 0 ? diff[0]
				+ (diff[0] > 1 ? " days " : " day ") : "");
		result.append(diff[1] > 0 ? diff[1] + (diff[1] > 1 ? " hrs " : " hr ")
				: "");
		result.append(diff[2] > 0 ? diff[2] + (diff[2] > 1 ? " mins " : " min ")
				: "");
		result.append(diff[3] > 0 ? diff[3] + (diff[3] > 1 ? " secs " : " sec ")
				: "");
		return result.toString();
	}

	public static long getTimeDiffInSeconds(Date date1, Date date2) {

		// The Calendar round trip yields the same milliseconds as Date.getTime. The result is
		// positive when date2 is later, and division truncates toward zero, so 1999 ms gives 1.
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar1.setTime(date1);
		calendar2.setTime(date2);
		long start = calendar1.getTimeInMillis();
		long end = calendar2.getTimeInMillis();

		long diffInSeconds = (end - start) / 1000;
		return diffInSeconds;
	}

	public static String convertMillisToDuration(long milliseconds) {
		// Units come from successive divisions, and zero units are skipped. For example, 3723000
		// ms is 3723 s, which gives "1h 2m 3s ". Anything under 1000 ms falls through to the
		// fallback text.
		long seconds = milliseconds / 1000;
		long sec = seconds % 60;
		long minutes = seconds / 60;
		long min = minutes % 60;
		long hours = minutes / 60;
		long hrs = hours % 24;
		long days = hours / 24;
		StringBuilder duration = new StringBuilder();
		if (days > 0) {
			duration.append(days + "d ");
		}
		if (hrs > 0) {
			duration.append(hrs + "h ");
		}
		if (min > 0) {
			duration.append(min + "m ");
		}
		if (sec > 0) {
			duration.append(sec + "s ");
		}
		if ((days == 0) && (hrs == 0) && (min == 0) && (sec == 0)) {
			duration.append("Less then a second");
		}
		return duration.toString();
	}

	public static void removeLineFromFile(String file, String lineToRemove) {

		try {

			File inFile = new File(file);

			// Directories and missing paths are logged and the method returns without changing
			// anything.
			if (!inFile.isFile()) {
				CustomLog.e(TAG, "Parameter is not an existing file");
				return;
			}

			// Construct the new file that will later be renamed to the original
			// filename.
			File tempFile = new File(inFile.getAbsolutePath() + ".tmp");

			// FileReader and FileWriter use the default charset, so the rewritten file keeps that
			// encoding.
			BufferedReader br = new BufferedReader(new FileReader(file));
			PrintWriter pw = null;
			try {
				pw = new PrintWriter(new FileWriter(tempFile));

				String line = null;

				// Read from the original file and write to the new
				// unless content matches data to be removed.
				while ((line = br.readLine()) != null) {

					// Each file line is trimmed before comparison but lineToRemove is not, so a
					// match needs lineToRemove without surrounding spaces. Every matching line is
					// dropped, not just the first.
					if (!line.trim().equals(lineToRemove)) {

						pw.println(line);
						pw.flush();
					}
				}
			} finally {
				if (pw != null) {
					pw.close();
				}
				br.close();
			}

			// Delete the original file
			if (!inFile.delete()) {
				CustomLog.e(TAG, "Could not delete file");
				return;
			}

			// Rename the new file to the filename the original file had.
			if (!tempFile.renameTo(inFile))
				CustomLog.e(TAG, "Could not rename file");

		} catch (IOException ex) {
			CustomLog.e(TAG, "Error in deleting line from file:" + ex.getMessage());
		}
	}

	/**
	 * The three key builders share the form mode_kind_board_class; for example, (true, 3, 10) here
	 * gives "quiz_subject_list_3_10".
	 */
	public static String getSubjectsVersionPrefKey(boolean isQuizMode, int boardId, int classId) {
		String mode = "cram";
		if (isQuizMode) {
			mode = "quiz";
		}
		String key = mode + "_" + "subject_list_"
				+ boardId + "_" + classId;
		return key;
	}

	public static String getChaptersVersionPrefKey(boolean isQuizMode, int boardId, int classId) {
		String mode = "cram";
		if (isQuizMode) {
			mode = "quiz";
		}
		String key = mode + "_" + "chapter_list_"
				+ boardId + "_" + classId;
		return key;
	}

	public static String getPacksVersionPrefKey(boolean isQuizMode, int boardId, int classId) {
		String mode = "cram";
		if (isQuizMode) {
			mode = "quiz";
		}
		String key = mode + "_" + "pack_list_"
				+ boardId + "_" + classId;
		return key;
	}
	
	public static void unbindViewGroupReferences(ViewGroup viewGroup) {
		// Each child is cleared first and, if it is a group, its own children are cleared
		// depth-first. The parent's children are detached only after the whole subtree is done.
		final int nrOfChildren = viewGroup.getChildCount();
		for (int i=0; i < nrOfChildren; i++) {
			final View view = viewGroup.getChildAt(i);
			unbindViewReferences(view);
			if(view instanceof ViewGroup) {
				unbindViewGroupReferences((ViewGroup) view);
			}
		}
		try {
			viewGroup.removeAllViews();
		} catch(Throwable mayHappen){
			// AdapterViews, ListViews and potentially other ViewGroups don't support the removeAllViews operation
		}
	}

	public static void unbindViewReferences(View view) {
		// Each listener is cleared in its own try, so a view that throws on one setter
		// (AdapterView rejects setOnClickListener) still has the others cleared.
		try {
			view.setOnClickListener(null);
		} catch(Throwable ignored){
		}
		try {
			view.setOnCreateContextMenuListener(null);
		} catch(Throwable ignored){
		}
		try {
			view.setOnFocusChangeListener(null);
		} catch(Throwable ignored){
		}
		try {
			view.setOnKeyListener(null);
		} catch(Throwable ignored){
		}
		try {
			view.setOnLongClickListener(null);
		} catch(Throwable ignored){
		}
		try {
			view.setOnClickListener(null);
		} catch(Throwable ignored){
		}
		final Drawable d = view.getBackground();
		// Clearing the callback detaches the background drawable from this view, so the drawable
		// no longer holds a reference to it.
		if(d != null) {
			d.setCallback(null);
		}
		if(view instanceof ImageView) {
			final ImageView imageView = (ImageView) view; 
			final Drawable drawable = imageView.getDrawable(); 
			if(drawable != null) {
				drawable.setCallback(null);	
			}
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
		}
		// A destroyed WebView must not be used again, so this applies only to views being
		// discarded.
		if(view instanceof WebView) {
			((WebView) view).destroyDrawingCache();
			((WebView) view).destroy();
		}
	}
	
	public static void setFont (ViewGroup g, Typeface font){
		for(int i = 0, l = g.getChildCount(); i < l; i++){
			View v = g.getChildAt(i);
			// Button extends TextView, so the cast holds for both tests; EditText, as a TextView,
			// also gets the font. Only ViewGroups that are not text views are searched further.
			if(v instanceof TextView || v instanceof Button)
				((TextView) v).setTypeface(font);
			else if (v instanceof ViewGroup)
				setFont((ViewGroup) v,font);
		}
	}
	
	public static int getRandomInt(int maxLimit) {
		Random random = new Random();
		// The result is 0..maxLimit-1, and maxLimit of zero or less throws
		// IllegalArgumentException.
		return random.nextInt(maxLimit);
	}
	
	public static boolean isImage(String path){
		String imagePath = path.trim();
		// The test is case-sensitive and matches an extension anywhere in the path, so "a.png.txt"
		// returns true. getAttachmentType instead requires the path to end with one.
		return ((imagePath.contains(".jpeg")) || (imagePath.contains(".jpg")) || (imagePath.contains(".png")) || (imagePath.contains(".gif"))) ;
	}
	
	public static String getUTCDateTimeString(Date date) {
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat(DATETIME_FORMAT1);
		// The two-digit-year FORMAT1 pattern is rendered in UTC regardless of the device's zone.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String utcTime = sdf.format(date);
		return utcTime;
	}

	public static Date getUTCDate(Date date) {
		Date utcDate;
		try {
			String sUTCDateTime = getUTCDateTimeString(date);
			SimpleDateFormat sdf;
			sdf = new SimpleDateFormat(DATETIME_FORMAT1);
			// The UTC text is parsed back in the default zone, so the returned instant shifts by
			// the local offset: at 14:00 in a UTC+2 zone the result reads 12:00 local.
			// Milliseconds are dropped, and a parse failure returns the current time.
			utcDate = sdf.parse(sUTCDateTime);
		} catch (ParseException e) {
			utcDate = new Date();
		}
		return utcDate;

	}
	
	public static long getUTCOffset() {
		TimeZone tz = TimeZone.getDefault();
		Date date = new Date();
		long msFromEpochGmt = date.getTime();

		// gives you the current offset in ms from GMT at the current date
		long offsetFromUTC = tz.getOffset(msFromEpochGmt);
		
		return offsetFromUTC;
	}
	
	// offset is in milliseconds
	public static String addOffset(String date, long offset) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_FORMAT2);

		String newDate;
		try {
			Date shoutDate;
			// The text is parsed as FORMAT2 in the default zone, the offset is added, and the
			// result is reformatted. An offset of 3600000 moves the time one hour later, and
			// unparseable text yields the current time instead.
			shoutDate = simpleDateFormat.parse(date);
			long newDateInMillis = shoutDate.getTime() + offset;
			Date myDate = new Date(newDateInMillis);
			newDate = simpleDateFormat.format(myDate);
		} catch (NumberFormatException e) {
			newDate = simpleDateFormat.format(new Date());
		} catch (ParseException e) {
			newDate = simpleDateFormat.format(new Date());
		}
		
		return newDate;
	}	
	
	public static Bitmap resizeBitmapWithAspectRatio(Bitmap bm, int width, int height) {
		// Only the target box's shape chooses the fit; the other side follows the bitmap's ratio
		// and may overflow the box. For example, 1000x500 into 720x360 fits the height for
		// 720x360, while into 400x600 it fits the width for 400x200.
		if (width > height) {
			return scaleToFitHeight(bm, height);
		} else {
			return scaleToFitWidth(bm, width);
		}
	}

	public static Bitmap scaleToFitWidth(Bitmap b, int width) {
		// The float divisor avoids integer division; the scaled height is then truncated to an
		// int.
		float factor = width / (float) b.getWidth();
		return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
	}


	public static Bitmap scaleToFitHeight(Bitmap b, int height) {
		float factor = height / (float) b.getHeight();
		return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
	}
	
	public static String padLeftMillis(Object o) {
		// 5 becomes "05" while 123 stays "123", and non-integral objects throw as in padLeft.
		return String.format("%02d", o);
	}	
	
	public static Drawable getHeaderDawable(Resources res, float radius_in_dip) {
		ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
			
			@Override
			public Shader resize(int width, int height) {
				LinearGradient lg = new LinearGradient(0.2f*width, 0, 0.75f*width, 0.75f*height, 
						new int[]{0xff376A9A, 0xff75A4CB, 0xff7596CB, 0xff709BCC, 0xff6CA3D0},
			            new float[]{0,0.6f,0.8f,0.9f,1}, 
			            Shader.TileMode.CLAMP);
				return lg;
			}
		};
		// The same radius, converted from dip with the display density, is applied to all four
		// corners; the outer array holds x and y radii for each corner.
		float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius_in_dip, res.getDisplayMetrics());
		PaintDrawable paintDrawable = new PaintDrawable();
		paintDrawable.setShape(new RoundRectShape(new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, null, new float[] { radius, radius, radius, radius, radius, radius, radius, radius }));
		paintDrawable.setShaderFactory(shaderFactory);
		
		return paintDrawable;
	}


	
	// Returns 1 for an image attachment, 0 otherwise.
	public static int getAttachmentType(String path) {
		int attachmentType = 0;//by default text
		boolean isImage = false;
		// The match is case-sensitive, so "a.PNG" returns 0.
		for (String ext:VALID_IMAGE_EXTENSIONS) {
			//If file ends with the VALID IMAGE extension then file is an image.
			if (path.endsWith(ext)) {
				isImage = true;
				break;
			}
		}
		if (isImage) {
			attachmentType = 1;
		}
		return attachmentType;
	}
	
	
	public static ArrayList<String> getCountryList() {
		Locale[] locales = Locale.getAvailableLocales();
		ArrayList<String> countries = new ArrayList<String>();
		for (Locale locale : locales) {
			// Names are in the device's default language. Locales without a country give an empty
			// name and are skipped, and languages sharing a country, such as en_US and es_US, add
			// it once.
			String country = locale.getDisplayCountry();
			if (country.trim().length() > 0 && !countries.contains(country)) {
				countries.add(country);
			}
		}
		// Natural String order compares UTF-16 code units, so names starting with accented letters
		// sort after Z.
		Collections.sort(countries);

		return countries;

	}
}
