package com.quaveza.chirpnews.provider;

import com.norvarel.open.qbase.tracker.BaseTrackerProvider;

/**
 * The app's settings for the data tracker; the app has no version-3 ("inno") topic of its own.
 */
public class DataTrackerProvider extends BaseTrackerProvider {

    @Override
    public String getInnoTopic() {
        return "";
    }
}
