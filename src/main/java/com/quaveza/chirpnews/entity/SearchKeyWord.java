/*
 * Search keyword entry that Gson reads and that can be written to a Parcel. Its only constructor
 * takes a Parcel and is protected, so code outside the package and its subclasses creates
 * instances through CREATOR.
 */
package com.quaveza.chirpnews.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchKeyWord implements Parcelable {
    @SerializedName("title")
    public String title;

    @SerializedName("keywords")
    public String keywords;

    @SerializedName("type")
    public int type;

    @SerializedName("source_id")
    public int sourceId;

    /**
     * Reads title, keywords, type, sourceId in the exact order writeToParcel writes them; a
     * mismatch would misassign every later field.
     */
    protected SearchKeyWord(Parcel in) {
        title = in.readString();
        keywords = in.readString();
        type = in.readInt();
        sourceId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(keywords);
        dest.writeInt(type);
        dest.writeInt(sourceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchKeyWord> CREATOR = new Creator<SearchKeyWord>() {
        @Override
        public SearchKeyWord createFromParcel(Parcel in) {
            return new SearchKeyWord(in);
        }

        @Override
        public SearchKeyWord[] newArray(int size) {
            return new SearchKeyWord[size];
        }
    };
}
