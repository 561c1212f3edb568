package com.gardavex.base;

/**
 * Binding variable ids of this library's layouts; 0 stands for every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int baseTitleViewModel = 1;
}
