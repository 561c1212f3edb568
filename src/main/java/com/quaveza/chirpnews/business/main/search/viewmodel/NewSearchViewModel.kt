/*
 * Holds search screen state: mSearchText is written by the caller, doSearch fetches authors for a
 * keyword into mAuthors, and doSearchRecommended fetches suggestions into mSearchRecommend. Both
 * requests run on the io scheduler and deliver on the main thread, where the LiveData values are
 * set directly.
 */
package com.quaveza.chirpnews.business.main.search.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quaveza.chirpnews.api.CubeService
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.entity.SearchRecommend
import com.quaveza.chirpnews.observer.EmptyObserver
import com.quaveza.chirpnews.store.RetrofitStore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewSearchViewModel(application: Application) : AndroidViewModel(application) {
    val mSearchText = MutableLiveData<String>()

    /**
     *  热门搜索数据
     */
    val mSearchRecommend = MutableLiveData<SearchRecommend>()

    /**
     * 列表结果
     */
    val mAuthors = MutableLiveData<List<Author>>()

    /**
     * Keyword of the most recent doSearch call; responses for any other keyword are ignored.
     */
    private var mLatestKeyWord: String? = null

    /**
     * 开始搜索
     */
    fun doSearch(keyWord: String) {
        // Recorded before the request starts, so a later call replaces it before an earlier
        // response can land.
        mLatestKeyWord = keyWord
        val service = RetrofitStore.getDefault().create(CubeService::class.java)
        service.doSearch(keyWord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<List<Author>>>() {
                override fun onNext(listResult: Result<List<Author>>) {
                    super.onNext(listResult)
                    // If the search box was cleared while the request was in flight, the result is
                    // dropped so the list does not refill. A result for an older keyword is dropped too.
                    val key = mSearchText.value
                    // Example: doSearch("ab") then doSearch("abc"). If the "ab" reply arrives
                    // last, "ab" differs from "abc" and mAuthors keeps the "abc" list.
                    if (key.isNullOrEmpty() || keyWord != mLatestKeyWord) {
                        //说明搜索被清空
                        return
                    }
                    mAuthors.value = listResult.data
                }
            })
    }

    /**
     * 搜索推荐
     */
    fun doSearchRecommended() {
        val service = RetrofitStore.getDefault().create(CubeService::class.java)
        service.doSearchRecommended()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<SearchRecommend>>() {
                override fun onNext(listResult: Result<SearchRecommend>) {
                    super.onNext(listResult)
                    // There is no keyword check here: each response overwrites the previous
                    // suggestions, so the last arrival wins.
                    mSearchRecommend.value = listResult.data
                }
            })
    }

}
