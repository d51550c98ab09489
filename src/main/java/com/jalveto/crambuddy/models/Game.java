/*
 * Game summary model that can be passed between Android components as a Parcelable. writeToParcel
 * and the private Parcel constructor must handle the fields in exactly the same order and with the
 * same types, because a Parcel carries no field names; CREATOR is the hook Android uses to rebuild
 * instances. Each player's answer map is written as a count followed by key and Status pairs, with
 * -1 standing for a null map so the reader restores null rather than an empty map. The nested
 * Status type parcels its text and status code the same way.
 */
package com.jalveto.crambuddy.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class Game implements Parcelable {
    /* Games status */
    public static final int STATUS_PENDING = 1;


    public int id;
    public String name;
    public String formatName;
    public String imageUrl;
    public String p1Name;
    public String p2Name;
    public String p1Score;
    public String p2Score;
    public String p1Username;
    public String p2Username;
    public int p1Color;
    public int p2Color;
    public int p1AvatarId;
    public int p2AvatarId;
    public int status;
    public String statusText;
    public int statusColor;
    public String message;
    public int gameFormatId;
    public int p1Key;
    public int p2Key;
    public int playersCount;
    public int maxQuestions;
    public int subjectKey;
    public int standardKey;
    public String subjectName;
    public String standardName;
    public int gameColor;
    public boolean passAllowed;
    public SparseArray<Status> p1AnswerStatus, p2AnswerStatus;
    public int turn;

    public static class Status implements Parcelable {
        public String text;
        public int status;

        public Status() { }

        /**
         * Reads text and then status, matching the order in Status.writeToParcel.
         */
        private Status(Parcel src) {
            text = src.readString();
            status = src.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(status);
        }

        /**
         * Lets readParcelable rebuild the Status entries stored in Game's answer maps.
         */
        public static final Creator<Status> CREATOR =
                new Creator<Status>() {

                    @Override
                    public Status createFromParcel(Parcel source) {
                        return new Status(source);
                    }

                    @Override
                    public Status[] newArray(int size) {
                        return new Status[size];
                    }
                };

    }

    public Game() { }

    /**
     * Reads fields in the order writeToParcel wrote them: 15 ints, then 13 strings, then the pass
     * flag, then the two answer maps, then the turn.
     */
    private Game(Parcel src) {
        id = src.readInt();
        gameFormatId = src.readInt();
        status = src.readInt();
        p1Key = src.readInt();
        p2Key = src.readInt();
        maxQuestions = src.readInt();
        subjectKey = src.readInt();
        standardKey = src.readInt();
        p1Color = src.readInt();
        p2Color = src.readInt();
        p1AvatarId = src.readInt();
        p2AvatarId = src.readInt();
        statusColor = src.readInt();
        playersCount = src.readInt();
        gameColor = src.readInt();
        name = src.readString();
        message = src.readString();
        formatName = src.readString();
        imageUrl = src.readString();
        p1Username = src.readString();
        p2Username = src.readString();
        p1Name = src.readString();
        p2Name = src.readString();
        p1Score = src.readString();
        p2Score = src.readString();
        statusText = src.readString();
        subjectName = src.readString();
        standardName = src.readString();

        // The pass flag travels as a one-element boolean array, so the reader must allocate
        // exactly one slot, because readBooleanArray rejects an array whose length differs from
        // the stored length.
        boolean[] passAllowedArray = new boolean[1];
        src.readBooleanArray(passAllowedArray);
        passAllowed = passAllowedArray[0];

        // A size of -1 leaves p1AnswerStatus null, 0 gives an empty map, and a size of 2 reads two
        // key and Status pairs.
        int p1AnswerListSize = src.readInt();
        if (p1AnswerListSize > -1) {
            p1AnswerStatus = new SparseArray<>();
            for (int i = 0; i < p1AnswerListSize; i++) {
                // Passing Status's class loader lets readParcelable find the Status CREATOR.
                p1AnswerStatus.put(src.readInt(), (Status)src.readParcelable(Status.class.getClassLoader()));
            }
        }
        int p2AnswerListSize = src.readInt();
        if (p2AnswerListSize > -1) {
            p2AnswerStatus = new SparseArray<>();
            for (int i = 0; i < p2AnswerListSize; i++) {
                p2AnswerStatus.put(src.readInt(), (Status)src.readParcelable(Status.class.getClassLoader()));
            }
        }
        turn = src.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(gameFormatId);
        dest.writeInt(status);
        dest.writeInt(p1Key);
        dest.writeInt(p2Key);
        dest.writeInt(maxQuestions);
        dest.writeInt(subjectKey);
        dest.writeInt(standardKey);
        dest.writeInt(p1Color);
        dest.writeInt(p2Color);
        dest.writeInt(p1AvatarId);
        dest.writeInt(p2AvatarId);
        dest.writeInt(statusColor);
        dest.writeInt(playersCount);
        dest.writeInt(gameColor);
        dest.writeString(name);
        dest.writeString(message);
        dest.writeString(formatName);
        dest.writeString(imageUrl);
        dest.writeString(p1Username);
        dest.writeString(p2Username);
        dest.writeString(p1Name);
        dest.writeString(p2Name);
        dest.writeString(p1Score);
        dest.writeString(p2Score);
        dest.writeString(statusText);
        dest.writeString(subjectName);
        dest.writeString(standardName);

        boolean[] passAllowedArray = new boolean[1];
        passAllowedArray[0] = passAllowed;
        dest.writeBooleanArray(passAllowedArray);

        // A null map is written as -1, and the loop then writes nothing because i < -1 is false
        // from the start. A map with keys 4 and 9 writes 2, then 4 and its Status, then 9 and its
        // Status.
        int p1AnswerListSize = p1AnswerStatus == null ? - 1 : p1AnswerStatus.size();
        dest.writeInt(p1AnswerListSize);
        for (int i = 0; i < p1AnswerListSize; i++) {
            dest.writeInt(p1AnswerStatus.keyAt(i));
            // writeParcelable also records the class name, which readParcelable uses to find the
            // CREATOR again.
            dest.writeParcelable(p1AnswerStatus.valueAt(i), 0);
        }
        int p2AnswerListSize = p2AnswerStatus == null ? - 1 : p2AnswerStatus.size();
        dest.writeInt(p2AnswerListSize);
        for (int i = 0; i < p2AnswerListSize; i++) {
            dest.writeInt(p2AnswerStatus.keyAt(i));
            dest.writeParcelable(p2AnswerStatus.valueAt(i), 0);
        }
        // turn is written last, so it must also stay the last value read in the constructor.
        dest.writeInt(turn);

    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel src) {
            return new Game(src);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

}
