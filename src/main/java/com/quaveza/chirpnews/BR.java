package com.quaveza.chirpnews;

/**
 * Binding variable ids of the app's layouts and of the libraries it binds with; 0 stands for every
 * property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int baseTitleViewModel = 1;

  public static final int evaluateViewModel = 2;
}
