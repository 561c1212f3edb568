/*
 * Requests one page of the user's favorites at the current page index, which defaults to 1, with a
 * page size of 20. It runs the call on the IO scheduler and delivers results to the given observer
 * on the main thread.
 */
package com.quaveza.chirpnews.business.main.mine

import android.os.Bundle
import com.gardavex.base.RecyclerViewModel
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.FeedService
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.store.RetrofitStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineFavoriteViewModel(bundle: Bundle?) : RecyclerViewModel<FeedItem>(bundle) {

  fun mineFavorite(observer: BaseObserver<List<FeedItem>>) {
    RetrofitStore.getDefault().create(FeedService::class.java)
      .favoriteList(pageIndexMutLiveData.value ?: 1, 20)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(observer)
  }
}
