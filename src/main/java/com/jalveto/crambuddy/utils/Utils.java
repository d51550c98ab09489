package com.jalveto.crambuddy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;

/**
 * Version checks, sizes and colours shared by the screens. Network and display work is handed on
 * to DelphiClient and the root Utils.
 */
public final class Utils {

	/** Asset folder that holds the bundled avatars/buddies and avatars/gangs. */
	public static final String ASSET_FOLDER = "default";

	/** Colours picked by subject key, cyclically. */
	private static final int[] SUBJECT_COLORS = new int[] { R.color.mypack_color1,
			R.color.mypack_color2, R.color.mypack_color3, R.color.mypack_color4,
			R.color.mypack_color5, R.color.mypack_color6, R.color.mypack_color7,
			R.color.mypack_color8 };

	private Utils() {
	}

	public static boolean hasHoneyComb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean hasHoneyComb_MR1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean hasJellyBeanMR1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isConnected(Context context) {
		return DelphiClient.getInstance().isNetworkAvailable(context);
	}

	/**
	 * Height of the theme's action bar in pixels, 0 when the theme has none.
	 */
	public static int calculateActionBarSize(Context context) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
			return TypedValue.complexToDimensionPixelSize(value.data,
					context.getResources().getDisplayMetrics());
		}
		return 0;
	}

	/**
	 * A card fills the screen's width.
	 */
	public static int getCardWidth(Resources res) {
		return res.getDisplayMetrics().widthPixels;
	}

	/**
	 * A card fills the screen's height.
	 */
	public static int getCardHeight(Resources res) {
		return res.getDisplayMetrics().heightPixels;
	}

	/**
	 * The colour of a subject, e.g. key 9 gives mypack_color2.
	 */
	public static int getColor(Context context, long subjectKey) {
		int index = (int) (Math.abs(subjectKey) % SUBJECT_COLORS.length);
		return context.getResources().getColor(SUBJECT_COLORS[index]);
	}

	/**
	 * The same hue with a fifth less brightness.
	 */
	public static int getDarkerColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}

	public static int round(float value) {
		return Math.round(value);
	}

	/**
	 * The asset folder of the bundled avatars; one set serves every density.
	 */
	public static String getFolderName(Resources res) {
		return ASSET_FOLDER;
	}

	public static void hideIME(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
