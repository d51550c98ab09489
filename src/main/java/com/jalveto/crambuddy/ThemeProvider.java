/*
 * Resolves the app's on-disk directory layout and loads themed images, avatars and key/value
 * settings for the UI. A theme name is read from the "themelist" preference when the object is
 * built, and again only when refreshThemeName is called; the theme-level getters use it to pick a
 * file under THEME_DIR or, for the default theme or a missing file, a bundled resource. Pack-level
 * getters also need setThemeId to be called first, because they build paths from the theme's
 * "subjects" folder plus that id. Avatar getters use fixed directories, and setBorder and getValue
 * work on whatever bitmap or file path they are given.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.StateSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * 
 * A Helper class to get theme drawables, avatars and app directory paths
 * 
 */
public class ThemeProvider {

	public static final String DEFAULT_THEME_NAME = "default";
	/**
	 * Built from the platform data directory, then "/data/", then this class's package name; every
	 * other directory constant except VIDEO_DIR is derived from it, so changing it moves all of
	 * them.
	 */
	public static final String ROOT_DIR = Environment.getDataDirectory()
			+ "/data/" + ThemeProvider.class.getPackage().getName();

	/**
	 * Holds the preference value as of the constructor or the last refreshThemeName call, so a
	 * theme change made later is not seen until a refresh.
	 */
	private String themeName;

	public static final String CACHE_DIR = ROOT_DIR + "/cache";
	public static final String CONTENT_DIR = ROOT_DIR + "/content";
	public static final String LOG_DIR = ROOT_DIR + "/logs";
	public static final String IMAGES_DIR = CONTENT_DIR + "/images";
	public static final String SUB_IMG_DIR = IMAGES_DIR + "/subjects";
	public static final String BUDDY_AVATARS_DIR = ROOT_DIR + "/avatars"
			+ "/buddies";
	public static final String GANG_AVATARS_DIR = ROOT_DIR + "/avatars"
			+ "/gangs";
	public static final String SYS_AVATARS_DIR = ROOT_DIR + "/avatars"
			+ "/system";
	public static final String THEME_DIR = ROOT_DIR + "/themes";
	public static final String SCREAMS_DIR = ROOT_DIR + "/screams/images";
	/**
	 * Points at the external storage root itself, not at a folder under ROOT_DIR.
	 */
	public static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Static, so an id set through any instance is seen by every instance in the process.
	 */
	private static String themeId;
	private static final String CORRECT = "ans_right.png";
	private static final String INCORRECT = "ans_wrong.png";
	private static final String BAG_IT = "bagit";
	private static final String PASS = "pass";
	private static final String UNSELECTED = "_unselected.png";
	private static final String SELECTED = "_selected.png";
	private static final String PACK_ICON = "pack_icon.png";
	private static final String SIMPLE_BACKGROUND = "plain_back.png";
	private static final String TITLE_BACKGROUND = "title.png";
	private static final String DESIGN = "design.png";

	private Context mContext;

	public ThemeProvider(Context context) {
		super();
		this.mContext = context;
		// Falls back to DEFAULT_THEME_NAME when the preference has never been written.
		themeName = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("themelist", DEFAULT_THEME_NAME);
	}

	public String getThemeName() {
		return themeName;
	}

	public String getAbsoluteThemePath() {
		return THEME_DIR + "/" + themeName;
	}

	public String getSubjectThemeDir() {
		return ThemeProvider.THEME_DIR + "/" + themeName + "/subjects";
	}

	public Drawable getThemeBackground() {
		// The theme name is compared ignoring case, so "Default" also selects the bundled
		// resource; any other name is tried as a folder under THEME_DIR, and a missing
		// background.png falls back to the same bundled image.
		if (themeName.equalsIgnoreCase(DEFAULT_THEME_NAME)) {
			return mContext.getResources().getDrawable(R.drawable.background);
		} else {
			File file = new File(THEME_DIR + "/" + themeName + "/background.png");
			if (file.exists())
				return (Drawable.createFromPath(THEME_DIR + "/" + themeName + "/background.png"));
			else
				return mContext.getResources().getDrawable(R.drawable.background);
		}
	}

	/**
	 * Same lookup as getThemeBackground but for title.png and the bundled title drawable.
	 */
	public Drawable getTitleBackground() {
		if (themeName.equalsIgnoreCase(DEFAULT_THEME_NAME)) {
			return mContext.getResources().getDrawable(R.drawable.title);
		} else {
			File file = new File(THEME_DIR + "/" + themeName + "/title.png");
			if (file.exists())
				return (Drawable.createFromPath(THEME_DIR + "/" + themeName + "/title.png"));
			else
				return mContext.getResources().getDrawable(R.drawable.title);
		}
	}

	/**
	 * Same lookup as getThemeBackground but for sb_pattern.png and the bundled sb_pattern
	 * drawable.
	 */
	public Drawable getSBPattern() {
		if (themeName.equalsIgnoreCase(DEFAULT_THEME_NAME)) {
			return mContext.getResources().getDrawable(R.drawable.sb_pattern);
		} else {
			File file = new File(THEME_DIR + "/" + themeName + "/sb_pattern.png");
			if (file.exists())
				return (Drawable.createFromPath(THEME_DIR + "/" + themeName + "/sb_pattern.png"));
			else
				return mContext.getResources().getDrawable(
						R.drawable.sb_pattern);
		}
	}

	/**
	 * method to set the id of the pack
	 * 
	 * @param id
	 */

	public void setThemeId(String id) {
		themeId = id;
	}

	/**
	 * method to get the id of the pack
	 * 
	 * @return the id of the pack
	 */
	public String getThemeId() {
		return themeId;
	}

	/**
	 * method to get the pack icon from pack-themes
	 * 
	 * @return icon
	 */
	public Drawable getPackIcon() {

		// Path is THEME_DIR/themeName/subjects/themeId/pack_icon.png; with no fallback here, a
		// file that cannot be decoded gives null, and an unset themeId puts "null" in the path.
		Drawable Icon = Drawable.createFromPath(getSubjectThemeDir() + "/"
				+ themeId + "/" + PACK_ICON);
		return Icon;
	}

	/**
	 * method to get the ans_right.png in pack theme
	 * 
	 * @return det(The drawable obtained)
	 */
	public Drawable getCorrectIcon() {
		Drawable Det;
		Det = Drawable.createFromPath(getSubjectThemeDir() + "/" + themeId
				+ "/" + CORRECT);
		return Det;
	}

	/**
	 * method to get the ans_wrong.png in pack theme
	 * 
	 * @return det(The drawable obtained)
	 */
	public Drawable getIncorrectIcon() {
		Drawable Det;
		Det = Drawable.createFromPath(getSubjectThemeDir() + "/" + themeId
				+ "/" + INCORRECT);

		return Det;
	}

	/**
	 * method to get the design.png in pack theme
	 * 
	 * @return el(The drawable obtained)
	 */
	public Drawable getDesign() {
		Drawable el;
		el = Drawable.createFromPath(getSubjectThemeDir() + "/" + themeId + "/"
				+ DESIGN);

		return el;
	}

	/**
	 * method to get the design.png in pack theme
	 * 
	 * @return el(The drawable obtained)
	 */
	public Bitmap getDsgn() {
		Bitmap el;
		// Decodes the same design.png as getDesign but returns the raw Bitmap, which is null when
		// the file is absent or not decodable.
		el = BitmapFactory.decodeFile(getSubjectThemeDir() + "/" + themeId
				+ "/" + DESIGN);

		return el;
	}

	/**
	 * method to get the title.png in pack theme
	 * 
	 * @return el(The drawable obtained)
	 */
	public Drawable getSubTitleBackground() {
		Drawable el;
		el = Drawable.createFromPath(getSubjectThemeDir() + "/" + themeId + "/"
				+ TITLE_BACKGROUND);

		return el;
	}

	/**
	 * method to get the title.png in pack theme
	 * 
	 * @return el(The drawable obtained)
	 */

	public Bitmap getSubTitleBg() {
		Bitmap el;
		// Bitmap counterpart of getSubTitleBackground, reading title.png from the pack folder
		// rather than the theme root.
		el = BitmapFactory.decodeFile(getSubjectThemeDir() + "/" + themeId + "/"
				+ TITLE_BACKGROUND);

		return el;
	}

	/**
	 * method to get the plain_back.png in pack theme
	 * 
	 * @return el(The drawable obtained)
	 */
	public Drawable getSimpleBackground() {
		Drawable el;
		el = Drawable.createFromPath(getSubjectThemeDir() + "/" + themeId + "/"
				+ SIMPLE_BACKGROUND);

		return el;
	}

	public Bitmap getSimpleBg() {
		Bitmap el;
		// Bitmap counterpart of getSimpleBackground; null when plain_back.png is absent or not
		// decodable.
		el = BitmapFactory.decodeFile(getSubjectThemeDir() + "/" + themeId
				+ "/" + SIMPLE_BACKGROUND);

		return el;
	}

	/**
	 * method to get the bagit_unselected.png and bagit_selected.png in pack
	 * theme
	 * 
	 * @return the state drawable obtained
	 */
	public Drawable getBagItIcon() {
		// Loads bagit_unselected.png as the normal image and bagit_selected.png as the pressed
		// image.
		return getStateDrawable(BAG_IT + UNSELECTED, BAG_IT + SELECTED);
	}

	/**
	 * method to get the pass_unselected.png and pass_selected.png in pack theme
	 * 
	 * @return the state drawable obtained
	 */
	public Drawable getPassIcon() {
		// Loads pass_unselected.png as the normal image and pass_selected.png as the pressed
		// image.
		return getStateDrawable(PASS + UNSELECTED, PASS + SELECTED);
	}

	// Builds a drawable showing the pressed image while pressed and the default image otherwise
	private Drawable getStateDrawable(String defaultImageName, String pressedImageName) {
		Bitmap passDefault = BitmapFactory.decodeFile(getSubjectThemeDir()
				+ "/" + themeId + "/" + defaultImageName);
		Bitmap passSelected = BitmapFactory.decodeFile(getSubjectThemeDir()
				+ "/" + themeId + "/" + pressedImageName);
		StateListDrawable stateDrawable = new StateListDrawable();

		// A StateListDrawable uses the first state set that matches, so the pressed entry must be
		// added before WILD_CARD; in the other order the wildcard would match every state and the
		// pressed image would never show.
		stateDrawable.addState(new int[] { android.R.attr.state_pressed },
				new BitmapDrawable(passSelected));
		stateDrawable.addState(StateSet.WILD_CARD, new BitmapDrawable(passDefault));
		return stateDrawable;
	}

	

	public Drawable getBuddyAvatar(int buddyAvtarId) {
		// The unary plus makes the id an int before it is joined to ".png", so id 42 looks for
		// BUDDY_AVATARS_DIR/42.png; without that file the bundled buddy icon is returned.
		File file = new File(BUDDY_AVATARS_DIR, +buddyAvtarId + ".png");
		if (!file.exists()) {
			return mContext.getResources().getDrawable(
					R.drawable.buddy_default_icon);
		} else {
			return (Drawable.createFromPath(file.getAbsolutePath()));
		}
	}

	public Drawable getGangAvatar(int gangAvatarId) {
		String gangId = (gangAvatarId + ".png");
		// Ids of 10000 or more get "_ignore" added after the extension, so id 10000 looks for
		// "10000.png_ignore" and id 9999 for "9999.png"; if the chosen file is missing the bundled
		// gang icon is returned.
		if (gangAvatarId >= 10000) {
			gangId = gangId + "_ignore";
		}
		File file = new File(GANG_AVATARS_DIR, gangId);
		if (!file.exists()) {
			return mContext.getResources().getDrawable(
					R.drawable.gang_icon_default);
		} else {
			return (Drawable.createFromPath(file.getAbsolutePath()));
		}
	}

	/**
	 * Returns the input unchanged when it is null; otherwise returns a new bitmap and leaves the
	 * original's pixels as they are.
	 */
	public Bitmap setBorder(Bitmap original, int BORDER_WIDTH) {
		if (original != null) {
			int width = original.getWidth();
			int height = original.getHeight();
			// The canvas grows by the border on every side; with BORDER_WIDTH 5 a 100x80 image
			// becomes 110x90.
			Bitmap result = Bitmap.createBitmap(width + BORDER_WIDTH * 2,
					height + BORDER_WIDTH * 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			// With BORDER_WIDTH 5 this is 3, so both rectangles run from (3,3) to (107,87) on a
			// 110x90 result; the stroke is centred on that edge, so part of it lies outside the
			// rectangle.
			int outerWidth = BORDER_WIDTH - 2;
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Color.parseColor reads #AARRGGBB, so the stroke is a translucent white and the later
			// fill a more opaque white.
			paint.setColor(Color.parseColor("#77ffffff"));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(outerWidth);
			canvas.drawRect(outerWidth, outerWidth, result.getWidth()
					- outerWidth, result.getHeight() - outerWidth, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#ddffffff"));
			canvas.drawRect(outerWidth, outerWidth, result.getWidth()
					- outerWidth, result.getHeight() - outerWidth, paint);
			// Drawn last and offset by the full border width, so the image sits on top of the
			// white fill with the border showing around it.
			canvas.drawBitmap(original, BORDER_WIDTH, BORDER_WIDTH, null);

			original = result;
		}
		return original;
	}

	/**
	 * 
	 * This code should reload the theme name
	 * 
	 * 
	 */
	public void refreshThemeName() {

		// Re-reads the same preference the constructor reads; callers must invoke this after the
		// theme preference changes, or the getters keep using the old name.
		themeName = PreferenceManager.getDefaultSharedPreferences(mContext)
				.getString("themelist", DEFAULT_THEME_NAME);

	}

	public Drawable[] getUnselectedDenIcons() {
		// Order fixes each icon's position in the returned array; getSelectedDenIcons and
		// getDenIcon list the same names in the same order, so an index means the same icon in all
		// three.
		String[] mThumbIds = { "shouts_unselected", "activities_unselected",
				"screams_unselected", "cram_unselected", "quiz_unselected",
				"scores_unselected", "gangs_unselected", "buddies_unselected",
				"me_unselected" };

		Drawable[] drawables = new Drawable[mThumbIds.length];

		for (int i = 0; i < mThumbIds.length; i++) {
			// getIdentifier resolves the name at run time, so each name must exist as a drawable
			// in this package or getDrawable fails.
			int resID = mContext.getResources().getIdentifier(mThumbIds[i],
					"drawable", mContext.getPackageName());
			drawables[i] = mContext.getResources().getDrawable(resID);
		}

		return drawables;
	}

	public Drawable[] getSelectedDenIcons() {

		String[] mSelectedThumbIds = { "shouts_selected",
				"activities_selected", "screams_selected", "cram_selected",
				"quiz_selected", "scores_selected", "gangs_selected",
				"buddies_selected", "me_selected" };

		Drawable[] drawables = new Drawable[mSelectedThumbIds.length];

		for (int i = 0; i < mSelectedThumbIds.length; i++) {
			int resID = mContext.getResources().getIdentifier(
					mSelectedThumbIds[i], "drawable", mContext.getPackageName());
			drawables[i] = mContext.getResources().getDrawable(resID);
		}

		return drawables;
	}

	public Drawable getDenIcon(int index) {

		// index must be 0 to 8; anything else throws ArrayIndexOutOfBoundsException.
		String[] mThumbIds = { "shouts_unselected", "activities_unselected",
				"screams_unselected", "cram_unselected", "quiz_unselected",
				"scores_unselected", "gangs_unselected", "buddies_unselected",
				"me_unselected" };

		int resID = mContext.getResources().getIdentifier(mThumbIds[index],
				"drawable", mContext.getPackageName());

		return mContext.getResources().getDrawable(resID);

	}

	/**
	 * Returns the text after searchText in the first ';'-separated entry that contains it, or null
	 * when no entry matches or the file cannot be read.
	 */
	public String getValue(String searchText, String pathToFile) {
		String value = null;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader(
					pathToFile));
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// Lines are joined with no separator, so entries are split only by ';' and a line
				// break alone does not end an entry.
				stringBuilder.append(line);
			}
			StringTokenizer stk = new StringTokenizer(stringBuilder.toString(),
					";");
			if (stk.countTokens() > 0) {
				CustomLog.d("Theme Provider", "Token Count: "
						+ stk.countTokens());
				while (stk.hasMoreTokens()) {
					String tempLine = stk.nextToken();
					CustomLog.d("Theme Provider", "TokenLine: " + tempLine);
					// The match is tested before spaces are removed; the value is then cut after
					// searchText with every space removed, e.g. the entry " color = red" searched
					// with "color=" fails, while " color=red " yields "red".
					if (tempLine.contains(searchText)) {
						tempLine = tempLine.replaceAll(" ", "");
						value = tempLine.substring(tempLine.indexOf(searchText)
								+ searchText.length());
						CustomLog.d("String found: ", "Value Returned = "
								+ value);
						return value;
					}
				}
			}

		} catch (FileNotFoundException ex) {
			CustomLog.d("Theme Provider", "File not found");
		} catch (IOException e) {
			CustomLog.d("Theme Provider", "IO Exception");
		} finally {
			// Runs on every path, including the early return, so the reader is closed once opened;
			// a failure to close is only logged.
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					CustomLog.d("Theme Provider", "IO Exception");
				}
			}
		}
		return value;
	}

}
