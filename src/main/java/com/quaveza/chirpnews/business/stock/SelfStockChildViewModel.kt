/*
 * View model for one market tab of the watch list, keyed by the stock type passed in its
 * constructor bundle. topStock and deleteStock each send a request for the current member id on
 * the IO scheduler and observe the result on the main thread. Each posts true to its own LiveData
 * when the response code is 0, and false otherwise or on error.
 */
package com.quaveza.chirpnews.business.stock

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.gardavex.base.RecyclerViewModel
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.api.PraiseSharesService
import com.quaveza.chirpnews.entity.PraiseSharesSelect
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.observer.EmptyObserver
import com.quaveza.chirpnews.store.RetrofitStore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelfStockChildViewModel(bundle: Bundle?) :
    RecyclerViewModel<PraiseSharesSelect>(bundle) {

    companion object {
        const val STOCK_TYPE = "stockType"
    }

    /**
     * Construction fails with IllegalArgumentException when the bundle is null or lacks
     * STOCK_TYPE, so every instance has a non-null type.
     */
    val stockType: String = bundle?.getString(STOCK_TYPE)
        ?: throw IllegalArgumentException()

    /**
     * One Boolean per request; since postValue is used, two results posted before the main thread
     * dispatches reach observers as only the latter.
     */
    var topResult = MutableLiveData<Boolean>()
    var deleteResult = MutableLiveData<Boolean>()

    fun topStock(stockCode: String) {
        // The service is created from the shared Retrofit instance on each call rather than
        // cached.
        val praiseSharesService =
            RetrofitStore.getDefault().create(PraiseSharesService::class.java)
        praiseSharesService.topStock(UserInfoManager.getMemberId(), stockCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<Any>>() {
                override fun onNext(t: Result<Any>) {
                    topResult.postValue(t.code == 0)
                }

                // The base handler runs first, then false is posted, so a failed request still
                // reports a result to observers instead of leaving the last value in place.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    topResult.postValue(false)
                }
            })
    }

    fun deleteStock(stockCode: String) {
        RetrofitStore.getDefault().create(PraiseSharesService::class.java)
            .deleteStock(UserInfoManager.getMemberId(), stockCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<Any>>() {
                override fun onNext(t: Result<Any>) {
                    deleteResult.postValue(t.code == 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    deleteResult.postValue(false)
                }
            })
    }
}
