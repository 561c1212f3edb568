/*
 * Push settings response split into two nested objects: Push holds integer on/off flags and a
 * notice type, and Disturb holds a do-not-disturb window. Only Disturb is Parcelable, so it alone
 * can be written to a Parcel. Disturb's Parcel constructor reads enable, startTime, endTime in the
 * same order writeToParcel writes them.
 */
package com.quaveza.chirpnews.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushConfigBean {

    @SerializedName("push")
    public Push push;

    @SerializedName("disturb")
    public Disturb disturb;

    public static class Push {
        @SerializedName("disable")
        public int disable;

        @SerializedName("notice_type")
        public int noticeType;

        @SerializedName("disable_author_msg")
        public int disableAuthor;

        @SerializedName("disable_stock_msg")
        public int disableStock;
    }

    public static class Disturb implements Parcelable{

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * keeps new Disturb() available.
         */
        public Disturb(){

        }

        /**
         * Private, so rebuilding from a Parcel goes through CREATOR.
         */
        private Disturb(Parcel in) {
            enable = in.readInt();
            startTime = in.readString();
            endTime = in.readString();
        }

        @SerializedName("enable")
        public int enable;

        @SerializedName("start_time")
        public String startTime;

        @SerializedName("end_time")
        public String endTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(enable);
            dest.writeString(startTime);
            dest.writeString(endTime);

        }

        public static final Creator<Disturb> CREATOR = new Creator<Disturb>() {
            @Override
            public Disturb createFromParcel(Parcel in) {
                return new Disturb(in);
            }

            @Override
            public Disturb[] newArray(int size) {
                return new Disturb[size];
            }
        };
    }
}
