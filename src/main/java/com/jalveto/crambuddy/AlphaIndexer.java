package com.jalveto.crambuddy;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SectionIndexer over a sorted list of names, the list-based counterpart of the framework's
 * Cursor-based AlphabetIndexer. The sections are the characters of the alphabet string; a name
 * belongs to the section of its first letter, or of the nearest letter before it (" " for names
 * that start with a digit or sign).
 */
public class AlphaIndexer implements SectionIndexer {

	private final ArrayList<HashMap<String, String>> mData;
	private final ArrayList<String> mNames;
	private final String[] mSections;

	/**
	 * @param data the rows, in the same order as names
	 * @param names the display name of each row
	 * @param alphabet one character a section, in ascending order
	 */
	public AlphaIndexer(ArrayList<HashMap<String, String>> data, ArrayList<String> names,
			String alphabet) {
		mData = data;
		mNames = names;
		mSections = new String[alphabet.length()];
		for (int i = 0; i < mSections.length; i++) {
			mSections[i] = Character.toString(alphabet.charAt(i));
		}
	}

	@Override
	public Object[] getSections() {
		return mSections;
	}

	/** The first row in the section or after it; the row count when there is none. */
	@Override
	public int getPositionForSection(int section) {
		int count = mData.size();
		for (int i = 0; i < count; i++) {
			if (getSectionForPosition(i) >= section) {
				return i;
			}
		}
		return count;
	}

	@Override
	public int getSectionForPosition(int position) {
		String name = position < mNames.size() ? mNames.get(position).trim() : "";
		char first = name.length() > 0 ? Character.toUpperCase(name.charAt(0)) : ' ';
		// The last letter not after the name's first letter; the first of equal letters wins.
		int best = 0;
		for (int i = 1; i < mSections.length; i++) {
			char letter = mSections[i].charAt(0);
			if (letter <= first && letter > mSections[best].charAt(0)) {
				best = i;
			}
		}
		return best;
	}
}
