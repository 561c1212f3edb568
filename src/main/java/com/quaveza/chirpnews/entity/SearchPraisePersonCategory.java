/*
 * Search category entry read by Gson and passed through Android Parcels. Flags isShowContent and
 * isShowStyle arrive as Strings, not numbers, while sourceId is an int. Its only constructor is
 * the protected Parcel one used by CREATOR.
 */
package com.quaveza.chirpnews.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchPraisePersonCategory implements Parcelable {

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("is_show_content")
    public String isShowContent;

    @SerializedName("is_show_style")
    public String isShowStyle;

    @SerializedName("source_id")
    public int sourceId;

    @SerializedName("title")
    public String title;

    /**
     * Order is string, string, string, int, string and must mirror writeToParcel; reading sourceId
     * as a String instead would consume the wrong bytes and misread both sourceId and title.
     */
    protected SearchPraisePersonCategory(Parcel in) {
        categoryId = in.readString();
        isShowContent = in.readString();
        isShowStyle = in.readString();
        sourceId = in.readInt();
        title = in.readString();
    }

    public static final Creator<SearchPraisePersonCategory> CREATOR = new Creator<SearchPraisePersonCategory>() {
        @Override
        public SearchPraisePersonCategory createFromParcel(Parcel in) {
            return new SearchPraisePersonCategory(in);
        }

        @Override
        public SearchPraisePersonCategory[] newArray(int size) {
            return new SearchPraisePersonCategory[size];
        }
    };

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(isShowContent);
        dest.writeString(isShowStyle);
        dest.writeInt(sourceId);
        dest.writeString(title);
    }
}
