/*
 * Loads stock lists, trending stocks and bulk-add results from PraiseSharesService and publishes
 * them through LiveData fields for the UI to observe. praiseSharesList routes each response by its
 * stockType key into one of four list LiveData fields. getSelfStocksLiveData returns the same
 * field for the same key, so a screen can observe through the getter and refresh through
 * praiseSharesList. Each request also forwards its callbacks to an optional BaseObserver after the
 * LiveData is updated.
 */
package com.quaveza.chirpnews.business.stock

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.gardavex.base.BundleViewModel
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.PraiseSharesService
import com.quaveza.chirpnews.entity.PraiseShareBase
import com.quaveza.chirpnews.entity.PraiseSharesSearch
import com.quaveza.chirpnews.entity.PraiseSharesSelect
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.observer.EmptyObserver
import com.quaveza.chirpnews.store.RetrofitStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SelfStockViewModel constructor(bundle: Bundle) : BundleViewModel(bundle) {
    /**
     * Each of these four list fields is keyed by one stockType string; praiseSharesList and
     * getSelfStocksLiveData must keep the same mapping.
     */
    val allTypeStockMutableLiveData = MutableLiveData<List<PraiseSharesSelect>>()
    val hsTypeStockMutableLiveData = MutableLiveData<List<PraiseSharesSelect>>()
    val hkTypeStockMutableLiveData = MutableLiveData<List<PraiseSharesSelect>>()
    val usTypeStockMutableLiveData = MutableLiveData<List<PraiseSharesSelect>>()
    val showRecommandLiveData = MutableLiveData<Boolean>()
    val recommandStockMutableLiveData = MutableLiveData<List<PraiseSharesSearch>>()
    /**
     * True only when a oneKeyAddShares response has code 0; false on any other code or on a failed
     * request.
     */
    val addTrendResult = MutableLiveData<Boolean>()

    /**
     * 更新stock列表数据
     * stockType: String
     * 分类："深沪(sh,sz)"/"港股(hk)"/"美股(us)"/"all"
     */
    fun praiseSharesList(stockType: String, baseObserver: BaseObserver<List<PraiseSharesSelect>>? = null) {
        // Both subscription and callbacks run on io threads, so the LiveData updates below use
        // postValue, since setValue must be called on the main thread; the subscription is not
        // returned to the caller.
        RetrofitStore.getDefault().create(PraiseSharesService::class.java)
                .praiseSharesList(stockType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : BaseObserver<List<PraiseSharesSelect>>() {

                    override fun onNext(t: Result<List<PraiseSharesSelect>>) {
                        super.onNext(t)
                        // A key outside the four listed ones updates no LiveData, but the result
                        // is still forwarded to baseObserver.
                        when (stockType) {
                            "sh,sz" -> {
                                hsTypeStockMutableLiveData.postValue(t.data)
                            }
                            "all" -> {
                                allTypeStockMutableLiveData.postValue(t.data)
                            }
                            "us" -> {
                                usTypeStockMutableLiveData.postValue(t.data)
                            }
                            "hk" -> {
                                hkTypeStockMutableLiveData.postValue(t.data)
                            }
                        }
                        // Forwarded after postValue, so the caller's callback runs with the
                        // LiveData update already queued for the main thread.
                        baseObserver?.onNext(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Posting null on failure lets observers of the matching list tell a
                        // failed load apart from an empty list.
                        when (stockType) {
                            "sh,sz" -> {
                                hsTypeStockMutableLiveData.postValue(null)
                            }
                            "all" -> {
                                allTypeStockMutableLiveData.postValue(null)
                            }
                            "us" -> {
                                usTypeStockMutableLiveData.postValue(null)
                            }
                            "hk" -> {
                                hkTypeStockMutableLiveData.postValue(null)
                            }
                        }
                        baseObserver?.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        baseObserver?.onComplete()
                    }

                })
    }

    /**
     * Returns the same field that praiseSharesList updates for this key, e.g. "hk" gives
     * hkTypeStockMutableLiveData; any other string, including "sh" alone, throws
     * IllegalArgumentException.
     */
    fun getSelfStocksLiveData(stockType: String):MutableLiveData<List<PraiseSharesSelect>> {
        return when (stockType) {
            "sh,sz" -> {
                hsTypeStockMutableLiveData
            }
            "all" -> {
                allTypeStockMutableLiveData
            }
            "us" -> {
                usTypeStockMutableLiveData
            }
            "hk" -> {
                hkTypeStockMutableLiveData
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Unlike praiseSharesList, this returns the Disposable from subscribeWith so the caller can
     * cancel the request; results go to recommandStockMutableLiveData, and errors leave it
     * unchanged.
     */
    fun trendingStockList(baseObserver: BaseObserver<List<PraiseSharesSearch>>? = null): Disposable {
        return RetrofitStore.getDefault().create(PraiseSharesService::class.java)
                .trendingStockList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<PraiseSharesSearch>>() {
                    override fun onNext(t: Result<List<PraiseSharesSearch>>) {
                        super.onNext(t)
                        recommandStockMutableLiveData.postValue(t.data)
                        baseObserver?.onNext(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        baseObserver?.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        baseObserver?.onComplete()
                    }
                })
    }

    fun oneKeyAddShares(stocks: List<PraiseShareBase>) {
        // Sends all the given stocks in one request; the outcome is reported only through
        // addTrendResult.
        RetrofitStore.getDefault().create(PraiseSharesService::class.java).oneKeyAddStock(stocks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : EmptyObserver<Result<Any>>() {

                    override fun onNext(objectResult: Result<Any>) {
                        super.onNext(objectResult)
                        // A response with code 0 counts as success; e.g. code 1 posts false even
                        // though the request itself completed.
                        addTrendResult.postValue(objectResult.code == 0)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        addTrendResult.postValue(false)
                    }
                })
    }

}
