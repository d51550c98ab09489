/*
 * Game format description with an id, colour, question limit, title, image URL, format and
 * description, which Android can pass in a Parcel. The private Parcel constructor reads three ints
 * and then four strings in the same order that writeToParcel writes them, so adding a field means
 * changing both methods together. CREATOR rebuilds instances from a Parcel.
 */
package com.jalveto.crambuddy.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GameFormat implements Parcelable {
    public int id;
    public int color;
    public int maxQuestions;
    public String title;
    public String imageUrl;
    public String format;
    public String description;

    /**
     * The order must mirror writeToParcel: id, color and maxQuestions, then title, imageUrl,
     * format and description.
     */
    private GameFormat(Parcel in) {
        id = in.readInt();
        color = in.readInt();
        maxQuestions = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        format = in.readString();
        description = in.readString();
    }

    public GameFormat() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(color);
        dest.writeInt(maxQuestions);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(format);
        dest.writeString(description);
    }

    public static final Creator<GameFormat> CREATOR
            = new Creator<GameFormat>() {
        public GameFormat createFromParcel(Parcel in) {
            return new GameFormat(in);
        }

        public GameFormat[] newArray(int size) {
            return new GameFormat[size];
        }
    };
}
