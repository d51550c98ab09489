/*
 * A Parcelable quiz card: question, option list, answer as an int, time limit and an optional
 * attachment. The Parcel constructor reads the fields in the order writeToParcel writes them, so
 * the two must change together.
 */
package com.jalveto.crambuddy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuizCard implements Parcelable {

	/**
	 * Type codes 1..4 line up with the Type ordinals, where ordinal 0 is UNSUPPORTED and
	 * MCQ_NORMAL is 1.
	 */
	public static final int QUIZCARD_TYPE_MCQ = 1;
	public static final int QUIZCARD_TYPE_MCQ_FITB = 2;
	public static final int QUIZCARD_TYPE_MCQ_TF = 3;
	public static final int QUIZCARD_TYPE_MCQ_IMAGE = 4;
	
	public static final int NO_ATTACHMENT = 0;
	public static final int ATTACHMENT_IMAGE = 1;
	public static final int ATTACHMENT_VIDEO = 2;
	
	public enum Type {UNSUPPORTED, MCQ_NORMAL, MCQ_FITB, MCQ_TF, MCQ_IMAGE};
	
	public long key;
	public Type type;
	public String question;
	/**
	 * Starts as an empty list so that the Parcel constructor can fill it in place with
	 * readStringList.
	 */
	public List<String> options = new ArrayList<String>();
	public int answer;
	public int timeToAnswer;
	public int attachmentType; //NO_ATTACHMENT, ATTACHMENT_IMAGE, ATTACHMENT_VIDEO
	public String attachmentName;

	public static final Creator<QuizCard> CREATOR = new Creator<QuizCard>() {

		@Override
		public QuizCard createFromParcel(Parcel source) {
			return new QuizCard(source);
		}

		@Override
		public QuizCard[] newArray(int size) {
			return new QuizCard[size];
		}
	};

	public QuizCard() {
	}

	public QuizCard(Parcel source) {
		key = source.readLong();
		// Type comes back from its ordinal by array index; a value outside 0..4 throws.
		type = Type.values()[source.readInt()];
		question = source.readString();
		source.readStringList(options);
		answer = source.readInt();
		timeToAnswer = source.readInt();
		attachmentType = source.readInt();
		attachmentName = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeLong(key);
		// type must be non-null here, because ordinal() is called on it.
		dest.writeInt(type.ordinal());
		dest.writeString(question);
		dest.writeStringList(options);
		dest.writeInt(answer);
		dest.writeInt(timeToAnswer);
		dest.writeInt(attachmentType);
		dest.writeString(attachmentName);
	}
}
