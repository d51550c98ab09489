/*
 * Turns server data into app values: it copies a profile reply onto a Crammer, loads avatar images
 * from the buddy avatar folder as Drawables, converts class and board codes to and from spinner
 * positions, and maps pack language keys to Locales. The methods share no state. The static File
 * and name constants place the data and image folders under the theme provider's folders.
 */
package com.jalveto.crambuddy.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lanronia.javaandroid.DSProxy;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.models.Crammer;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ContentUtils {
	public static final File DATA_DIR = new File(ThemeProvider.CONTENT_DIR, "data");
	public static final File PACK_IMG_DIR = new File(ThemeProvider.IMAGES_DIR, "packs");
	public static final File UNIT_IMG_DIR = new File(ThemeProvider.IMAGES_DIR, "units");
	public static final File SUBJECT_IMG_DIR = new File(ThemeProvider.IMAGES_DIR, "subjects");
	/**
	 * Starts with a slash so it can be appended straight to a folder's path string.
	 */
	public static final String CRAM_DIRNAME = "/cram";
    public static final String QUIZ_DIRNAME = "/quiz";
    public static final int DISPLAY_FLAG_SAVED_PACKS = 0;
    public static final int DISPLAY_FLAG_CRAM = 1;
    public static final int DISPLAY_FLAG_QUIZ = 2;
    public static final int DISPLAY_FLAG_ALL = 3;

    /**
     * Fills the given Crammer in place, or a new one when null is passed, and returns it. Every
     * listed field is overwritten, so empty profile values replace what the object held. profile
     * must not be null.
     */
    public static Crammer getCrammerFromServerProfile(Crammer crammer,
            DSProxy.TServerMethods1.GetProfileInfoVer3Returns profile){
        if(crammer == null){
            crammer = new Crammer();
        }

        crammer.firstname = profile.sFirstName;
        crammer.lastname = profile.sLastName;
        crammer.email = profile.sEmailID;
        crammer.nickname = profile.sNickName;
        crammer.mobile = profile.sMobileNo;
        crammer.address = profile.sAddress;
        crammer.pinCode = profile.sPinCode;
        crammer.city = profile.sCityName;
        crammer.state = profile.sStateName;
        crammer.institution = profile.sSchool;
        crammer.standard = profile.iClass;
        crammer.board = profile.iBoard;
        crammer.avatarId = profile.iAvtarId;
        crammer.buddiesCount = profile.iBuddyCount;
        crammer.gangsCount = profile.iGangCount;
        crammer.dateOfBirth = profile.dtDateOfBirth;

        // Dates before 1 January 1900 at midnight local time count as unset: a server date of 31
        // December 1899 becomes null, while 2 January 1900 is kept. Calendar months are zero
        // based, so 0 is January.
        if(crammer.dateOfBirth != null) {
            Calendar cal = Calendar.getInstance();
            cal.set(1900, 0, 1, 0, 0, 0); // YYYY, MM, DD
            if(crammer.dateOfBirth.before(cal.getTime())) {
                crammer.dateOfBirth = null;
            }
        }

        crammer.gender = Crammer.Gender.fromType(profile.iGender);
        // Both login flags come from iState: 1 marks Facebook, 2 marks Google, and any other value
        // leaves both false, so at most one is true.
        crammer.isFacebookUser = profile.iState == 1;
        crammer.isGoogleUser = profile.iState == 2;
        crammer.isEmailVerified = profile.iIsEmailVerified == 1;
        crammer.shouldGetOnlyMyPacks = profile.iGetOnlyMyPacks == 1;
        crammer.scores = profile.iScoreValue;
        crammer.rewardPoints = profile.iRewards;
        return crammer;
    }

	/**
	 * Builds the file name from the id, so avatar 7 is read from 7.png in the buddy avatars
	 * folder.
	 */
	public static Drawable getAvatarWithFixedDimensions(Resources res,
                                          int avatarId,
                                          int requiredSize){
        String imageName = avatarId + ".png";
        return getAvatarWithFixedDimensions(res, imageName, requiredSize);
    }

    public static Drawable getAvatarWithFixedDimensions(Resources res,
            String imageName, int requiredSize){
        final StringBuilder localURL = new StringBuilder(ThemeProvider.BUDDY_AVATARS_DIR).append("/")
                .append(imageName);
        // decodeFile returns null when the file is missing or cannot be decoded, and the caller
        // then gets null instead of a Drawable.
        Bitmap tempBitmap = BitmapFactory.decodeFile(localURL.toString());
        if(tempBitmap == null){
            return null;
        }
        Bitmap bitmap = BitmapUtils.resizeBitmapWithAspectRatio(tempBitmap, requiredSize,
                requiredSize);
        return new BitmapDrawable(res, bitmap);
    }

    public static Drawable getAvatar(Resources res,
                                          int avatarId,
                                          int fixedSize){
        String imageName = avatarId + ".png";
        return getAvatar(res, imageName, fixedSize);
    }

    /**
     * Uses the same path lookup as getAvatarWithFixedDimensions but resizes through
     * resizeBitmapWithMaxBounds, with fixedSize as both limits.
     */
    public static Drawable getAvatar(Resources res,
                                     String imageName,
                                     int fixedSize){
        final StringBuilder localURL = new StringBuilder(ThemeProvider.BUDDY_AVATARS_DIR).append("/")
                .append(imageName);
        Bitmap tempBitmap = BitmapFactory.decodeFile(localURL.toString());
        if(tempBitmap == null){
            return null;
        }
        Bitmap bitmap = BitmapUtils.resizeBitmapWithMaxBounds(tempBitmap, fixedSize,
                fixedSize);
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * Maps class 8, 9 and 10 to spinner rows 0 to 2; any other value falls to row 3.
     */
    public static int getStandardSpinnerPosition(int standard){
        switch (standard){
            case 8:
                return 0;
            case 9:
                return 1;
            case 10:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Inverse of getStandardSpinnerPosition for rows 0 to 2. Row 3 or any other position gives -1,
     * so an unknown class read back from the spinner comes out as -1.
     */
    public static int getStandardFromSpinnerPosition(int position){
        switch (position){
            case 0:
                return 8;
            case 1:
                return 9;
            case 2:
                return 10;
            default:
                return -1;
        }
    }

    /**
     * Board 1 maps to row 0, board 2 to row 1, and anything else to row 2, which
     * getBoardFromSpinnerPosition turns back into -1.
     */
    public static int getBoardSpinnerPosition(int board){
        switch (board){
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    public static int getBoardFromSpinnerPosition(int position){
        switch (position){
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return -1;
        }
    }

    public static Locale getLocaleFromKey(int packKey){
        // Keys without a case, including 0 and negatives, fall back to US English.
        switch(packKey){
            case 1: // German
                return Locale.GERMAN;
            case 2: // French
                return Locale.FRENCH;
            case 3: // Spanish
                CustomLog.d(ContentUtils.class.getSimpleName(), "Returning spanish");
                // Locale has no Spanish constant, so this one is built from language es and
                // country ES.
                return new Locale("es", "ES");
            default: // English
                return Locale.US;
        }
    }
}
