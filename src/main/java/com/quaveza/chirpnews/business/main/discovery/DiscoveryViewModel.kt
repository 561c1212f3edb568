/*
 * Loads the discovery page data. Banners, daily recommended authors and new authors each come from
 * a Retrofit call run on the io scheduler and observed on the main thread. Each result reaches its
 * own LiveData only when it reports success. Hot recommendations are paged by the inherited page
 * index and handed to an observer the caller supplies. After a subscribe change, subscribeResult
 * patches the cached author lists in place and reposts them so the UI rebinds.
 */
package com.quaveza.chirpnews.business.main.discovery

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.gardavex.base.RecyclerViewModel
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.FamousService
import com.quaveza.chirpnews.api.provider.CommonParamsProvider
import com.quaveza.chirpnews.entity.Banner
import com.quaveza.chirpnews.entity.RecommendAuthor
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.store.RetrofitStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DiscoveryViewModel(bundle: Bundle?) : RecyclerViewModel<RecommendAuthor>(bundle) {
    val famousBannerLiveData = MutableLiveData<List<Banner>>()
    val famousDailyRecommendLiveData = MutableLiveData<List<RecommendAuthor>>()
    val famousNewAuthorLiveData = MutableLiveData<List<RecommendAuthor>>()

    /**
     * Each loader creates the service per call and returns the Disposable so the caller can
     * dispose it. A failed result leaves the LiveData unchanged.
     */
    fun famousBanner(): Disposable {
        val famousService =
            RetrofitStore.getDefault().create(FamousService::class.java)
        return famousService.famousBanner(CommonParamsProvider.get().os)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<List<Banner>>() {
                override fun onNext(
                    result: Result<List<Banner>>
                ) {
                    super.onNext(result)
                    if (result.isSuccess) {
                        famousBannerLiveData.postValue(result.data)
                    }
                }
            })
    }

    fun famousDailyRecommend(): Disposable {
        val famousService =
            RetrofitStore.getDefault().create(FamousService::class.java)
        return famousService.famousDailyRecommend()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<List<RecommendAuthor>>() {
                override fun onNext(result: Result<List<RecommendAuthor>>) {
                    super.onNext(result)
                    if (result.isSuccess) {
                        famousDailyRecommendLiveData.postValue(result.data)
                    }
                }
            })
    }

    fun famousNewAuthor(): Disposable {
        val famousService =
            RetrofitStore.getDefault().create(FamousService::class.java)
        return famousService.famousNewAuthor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<List<RecommendAuthor>>() {
                override fun onNext(result: Result<List<RecommendAuthor>>) {
                    super.onNext(result)
                    if (result.isSuccess) {
                        famousNewAuthorLiveData.postValue(result.data)
                    }
                }
            })
    }

    fun famousHotRecommend(baseObserver: BaseObserver<List<RecommendAuthor>>): Disposable {
        val famousService =
            RetrofitStore.getDefault().create(FamousService::class.java)
        // Uses the inherited page index, or page 1 when it holds no value. All result handling,
        // including errors, is left to the passed observer.
        return famousService.famousHotRecommend(pageIndexMutLiveData.value ?: 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    /**
     * Applies a subscribe change to both cached lists; a null list counts as empty.
     */
    fun subscribeResult(authorId: String, isSub: Int) {
        // Changes isSub only on matching authors whose value differs, so repeating a call with the
        // same state posts nothing. Example: with authorId "a1", isSub 1, and a new list holding
        // a1 with isSub 0, a1 becomes 1 and a copy of the list is posted.
        var isNewListChanged = false
        var isDailyListChanged = false
        val newAuthorList = famousNewAuthorLiveData.value ?: emptyList()
        for (newAuthors in newAuthorList) {
            if (TextUtils.equals(authorId, newAuthors.authorId) && newAuthors.isSub != isSub) {
                newAuthors.isSub = isSub
                isNewListChanged = true
            }
        }
        if (isNewListChanged) {
            // The copy is a new list object holding the same mutated authors. Observers therefore
            // receive a value that differs by reference from the one they last saw.
            val newData = ArrayList<RecommendAuthor>()
            newData.addAll(newAuthorList)
            famousNewAuthorLiveData.postValue(newData)
        }
        // When the daily list has no value, the method returns here. The new-author list has
        // already been handled above.
        val dailyList = famousDailyRecommendLiveData.value ?: return
        for (authors in dailyList) {
            if (TextUtils.equals(authorId, authors.authorId) && authors.isSub != isSub) {
                authors.isSub = isSub
                isDailyListChanged = true
            }
        }
        if (isDailyListChanged) {
            val newData = ArrayList<RecommendAuthor>()
            newData.addAll(dailyList)
            famousDailyRecommendLiveData.postValue(newData)
        }
    }
}
