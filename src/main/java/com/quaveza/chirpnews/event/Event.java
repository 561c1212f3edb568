package com.quaveza.chirpnews.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page request handed to the home screen with its "event" extra; the id names the page
 * (see MainPraisePersonFragment.onEvent).
 */
public class Event implements Parcelable {
    public final int id;

    public Event(int id) {
        this.id = id;
    }

    protected Event(Parcel in) {
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
