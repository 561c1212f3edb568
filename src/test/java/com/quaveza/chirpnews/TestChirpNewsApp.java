package com.quaveza.chirpnews;

/**
 * The app's Application for tests (robolectric.properties): clears what the previous test's
 * Application left in statics, then starts as the app does.
 */
public class TestChirpNewsApp extends ChirpNewsApp {
    @Override
    public void onCreate() {
        try {
            AppTestSupport.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
