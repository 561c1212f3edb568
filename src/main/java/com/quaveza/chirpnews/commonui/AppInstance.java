/*
 * Keeps one Application in a static field, and getApp returns null until init has been called.
 */
package com.quaveza.chirpnews.commonui;

import android.app.Application;

/**
 * app instance.
 */
public class AppInstance {

  private static Application instance;

  private AppInstance() {
  }

  public static void init(Application app) {
    instance = app;
  }

  public static Application getApp() {
    return instance;
  }

}
