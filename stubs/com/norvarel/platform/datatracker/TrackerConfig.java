// Stand-in for the data tracker SDK's configuration (com.norvarel.platform.datatracker): where
// each kind of event goes. This stand-in writes events to the log (see DataTracker), so both
// kinds name the log as their server; the default topic is the stand-in's own, the version-3
// ("inno") topic is the app's (IDataTrackerProvider.getInnoTopic). Without the app's tracker
// provider the tracker is not set up and getProvider() is null.
package com.norvarel.platform.datatracker;

import com.norvarel.framework.core.service.QKServiceManager;

public class TrackerConfig {
    public static final String DEFAULT_TOPIC = "default";
    public static final String LOG_ADDRESS = "log";
    private static final TrackerConfig INSTANCE = new TrackerConfig();

    public static TrackerConfig get() {
        return INSTANCE;
    }

    public Provider getProvider() {
        IDataTrackerProvider provider = QKServiceManager.get(IDataTrackerProvider.class);
        return provider == null ? null : new Provider(provider);
    }

    public static class Provider {
        private final IDataTrackerProvider provider;

        Provider(IDataTrackerProvider provider) {
            this.provider = provider;
        }

        public String getDefaultTopic() {
            return DEFAULT_TOPIC;
        }

        public String getServerAddress() {
            return LOG_ADDRESS;
        }

        public String getInnoTopic() {
            return provider.getInnoTopic();
        }

        public String getInnoServerAddress() {
            return LOG_ADDRESS;
        }
    }
}
