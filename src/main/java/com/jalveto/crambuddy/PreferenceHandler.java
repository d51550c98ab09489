/*
 * Wraps the app's default SharedPreferences in typed get and update calls for boolean, string and
 * int values, keyed by the string constants declared here. Each call looks up the default
 * preferences again from the stored Context, so nothing is cached between calls. Writes use
 * commit(), which saves the value before it returns. When the Context is null, every update
 * returns false without writing. Reads then fall back to false, null or the supplied default,
 * depending on the type.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preference file handler for saving and retrieving value from preference
 * file
 * 
 * 
 */
public class PreferenceHandler {

    /**
     * The string values are the keys actually stored in the preferences file, so changing a value
     * makes data already saved under the old key unreachable.
     */
    public static final String VERSION_SUBJECT = "version_subject";
    public static final String VERSION_PACK_QUIZ = "version_pack_cram";
    public static final String VERSION_PACK_CRAM = "version_pack_quiz";
    public static final String VERSION_UNIT = "version_unit";
    public static final String PREFERENCE_CRAMBUDDY_URL = "CRAMBUDDY_URL";
    public static final String PREFERENCE_APP_VERSION = "app_version";
    public static final String PREFERENCE_QUIZ_TAKEN = "quiz_taken";
    public static final String PREFERENCE_FACEBOOK_POST = "facebookpostpreference";
    /**
     * These choices for the value stored under PREFERENCE_FACEBOOK_POST are strings, so they must
     * be stored and compared as strings, not as ints.
     */
    public static final String FB_POST_PREF_ITEM_AUTOMATICALLY = "1";
    public static final String FB_POST_PREF_ITEM_ALWAYS_ASK = "2";
    public static final String FB_POST_PREF_ITEM_NEVER = "3";
    public static final String PREFERENCE_NEW_SIGNUP_USING_FB = "isNewSignupUsingFb";
    public static final String PREFERENCE_NEW_SIGNUP_USING_GOOGLE = "isNewSignupUsingGoogle";
    public static final String PREFERENCE_ENABLE_SOUND = "soundenable";
    public static final String PREFERENCE_ENABLE_NOTIFICATION = "notificationenable";
    public static final String PREFERENCE_THEME = "themelist";
    public static final String PREFERENCE_CHECK_UPDATE = "checkupdate";
    public static final String ME_PREF_FILE = "Profile";
    public static final String ME_PREF_NAME = "details";
    public static final String PREFERENCE_HOST = "host";
    public static final String FTP_HOST_PREF = "FTPHost";
    public static final String FTP_PORT_PREF = "FTPPort";
    public static final String FTP_USERNAME_PREF = "FTPUsername";
    public static final String FTP_PASSWORD_PREF = "FTPPassword";
    public static final String FTP_ROOTDIR_PREF = "FTPRootDir";
    public static final String FTP_CONNECTION_TIMEOUT_PREF = "FTPConnectionTimeOut";

    public static final String PREFERENCE_FIRST_LAUNCH = "first_launch";
    public static final String PREFERENCE_LAUNCH_COUNT = "launch_count";
    public static final String PREFERENCE_SHOW_RATING_DIALOG = "show_rating_dialog";
    public static final String PREFERENCE_TAP_HINT_QUIZ = "show_quiz_tap_hint";
    public static final String PREFERENCE_TAP_HINT_SHOOT = "show_shoot_tap_hint";
    public static final String PREFERENCE_SUBJECT_FLING_HINT = "show_subject_fling_hint";
    public static final String PREFERENCE_WALKTHROUGH_QUIZ_POPUPCARD = "is_Quiz_PopupCard_FirstRun";
    public static final String PREFERENCE_WALKTHROUGH_CRAM_IMAGECARD = "is_Cram_ImageCard_FirstRun";

    /**
     * May be null; every method checks it before it touches preferences.
     */
    private Context mContext;

    public PreferenceHandler(Context context) {
        mContext = context;
    }

    /*
     * Updating shared preference file with boolean value key passed through @preference
     */
    public boolean updateBooleanPreference(String preferenceName, boolean preferenceObject) {
        // The result only reports whether a Context was present; the boolean returned by commit()
        // is not checked, so a failed save still returns true.
        boolean blnStatus = false;

        if (mContext == null) {
            blnStatus = false;
        } else {
            // All typed methods share this one default file, so a key written with one type and
            // read with a getter of another type makes SharedPreferences throw ClassCastException.
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(preferenceName, preferenceObject);
            editor.commit();
            blnStatus = true;
        }

        return blnStatus;
    }

    /*
     * Retrieving boolean value of preference key passed through @preference
     */
    public boolean getBooleanPreference(String preferenceName, boolean defaultObject) {
        // With a null Context this returns false even when defaultObject is true, so a flag that
        // defaults to true (such as PREFERENCE_SHOW_RATING_DIALOG) reads as off.
        boolean blnPreference = false;
        if (mContext == null) {
            blnPreference = false;
        } else {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            blnPreference = pref.getBoolean(preferenceName, defaultObject);
        }
        return blnPreference;
    }

    /*
     * Updating shared preference file with string value key passed through @preference
     */
    public boolean updateStringPreference(String preferenceName, String preferenceObject) {
        boolean blnStatus = false;
        if (mContext == null) {
            blnStatus = false;
        } else {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putString(preferenceName, preferenceObject);
            editor.commit();
            blnStatus = true;
        }
        return blnStatus;
    }

    /*
     * Retrieving string value of preference key passed through @preference
     */
    public String getStringPreference(String preferenceName, String defaultObject) {
        // A null Context yields null, not defaultObject, so callers must null-check even when they
        // pass a non-null default.
        String strPreferenceValue = null;
        if (mContext == null) {
            strPreferenceValue = null;
        } else {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            strPreferenceValue = pref.getString(preferenceName, defaultObject);
        }
        return strPreferenceValue;
    }

    /*
     * Updating shared preference file with integer value key passed through @preference
     */
    public boolean updateIntPreference(String preferenceName, int preferenceObject) {
        boolean blnStatus = false;
        if (mContext == null) {
            blnStatus = false;
        } else {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putInt(preferenceName, preferenceObject);
            editor.commit();
            blnStatus = true;
        }
        return blnStatus;
    }

    /*
     * Retrieving integer value of preference key passed through @preference
     */
    public int getIntPreference(String preferenceName, int defaultObject) {
        // Unlike the boolean and string getters, a null Context returns the caller's default here.
        int nRetValue = defaultObject;

        if (mContext == null) {
            nRetValue = defaultObject;
        } else {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            nRetValue = pref.getInt(preferenceName, defaultObject);
        }
        return nRetValue;
    }

}
