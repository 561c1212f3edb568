package com.quaveza.chirpnews;

import android.provider.Settings;

import com.quaveza.chirpnews.stub.server.ChirpNewsServer;

/**
 * The app's Application for tests (robolectric.properties): points the app's hosts at the server
 * stand-in, clears what the previous test's Application left in statics, then starts as the app does.
 */
public class TestChirpNewsApp extends ChirpNewsApp {
    @Override
    public void onCreate() {
        try {
            ChirpNewsServer.shared();
            // A device always has an Android ID; Robolectric's starts empty.
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
            AppTestSupport.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
