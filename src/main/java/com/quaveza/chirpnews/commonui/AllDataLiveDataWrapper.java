/*
 * Pairs posted list data with the key it was fetched for. post sets the key at once, while
 * observers get the list later through postValue.
 */
package com.quaveza.chirpnews.commonui;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class AllDataLiveDataWrapper<K, T> {

  public final MutableLiveData<List<T>> mLiveData = new MutableLiveData<>();

  public K mSearchKey;


  public void post(K key, List<T> data) {
    mSearchKey = key;
    mLiveData.postValue(data);
  }

}
