/*
 * Callback contract pairing a boolean canLoadMore query with an onLoadMore action.
 */
package com.quaveza.chirpnews.commonui.adapter;

public interface ILoadMoreDelegate {

  boolean canLoadMore();

  void onLoadMore();
}
