package com.norvarel.qukan.lifecycle;

/**
 * Told when the app starts, comes back to the foreground and goes to the background.
 */
public interface AppLifeListener {
    void onColdStart();

    void onMoveForeground();

    void onMoveBackground();
}
