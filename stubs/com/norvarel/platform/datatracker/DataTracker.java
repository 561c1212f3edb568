// Stands in for the data-tracker analytics SDK (com.norvarel.platform.datatracker); minimal: only the builder members averse calls. Events are dropped.
package com.norvarel.platform.datatracker;

import java.util.Map;

public class DataTracker {

    public static DataTrackerRequest newEvent() {
        return new DataTrackerRequest();
    }

    public static class DataTrackerRequest {
        public DataTrackerRequest page(String page) {
            return this;
        }

        public DataTrackerRequest event(String event) {
            return this;
        }

        public DataTrackerRequest action(String action) {
            return this;
        }

        public DataTrackerRequest app(String app) {
            return this;
        }

        public DataTrackerRequest referer(String referer) {
            return this;
        }

        public DataTrackerRequest topic(String topic) {
            return this;
        }

        public DataTrackerRequest platform(String platform) {
            return this;
        }

        public DataTrackerRequest extendInfo(Map extendInfo) {
            return this;
        }

        public void track() {
        }
    }
}
