package com.quaveza.chirpnews.commonui.io;

/**
 * File streams of the app's storage; the camera a picture was taken with decides how
 * {@link FileManager#saveCameraBitmap} turns it upright.
 */
public class FileStreamManager {

    public enum CameraType {
        FrontCamera,
        BackgroundCamera
    }
}
