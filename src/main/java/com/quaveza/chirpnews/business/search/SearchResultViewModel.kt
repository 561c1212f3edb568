/*
 * Holds the search screen's state in LiveData and starts the two search requests. The initial
 * keyword comes from the screen bundle. searchAll posts its result into
 * searchResultTypeAllEntityLiveData unless the caller passes its own observer, while searchDepth
 * leaves all handling to the caller's observer. Both requests run on the IO scheduler, deliver on
 * the main thread and return a Disposable that the caller keeps to cancel them.
 */
package com.quaveza.chirpnews.business.search

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.gardavex.base.BaseTitleViewModel
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.SearchService
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory
import com.quaveza.chirpnews.entity.SearchResultTypeAllEntity
import com.quaveza.chirpnews.store.RetrofitStore

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchResultViewModel(bundle: Bundle?) : BaseTitleViewModel(bundle) {

    val searchTextLiveData = MutableLiveData<String>()
    /**
     * None of the deep-search fields are written in this class, and only the indicator starts with
     * a value, false.
     */
    val deepSearchTextLiveData = MutableLiveData<String>()
    val deepSearchCategoryLiveData = MutableLiveData<SearchPraisePersonCategory?>()
    val deepSearchAuthorsLiveData = MutableLiveData<List<Author>>()
    val deepSearchIndicatorLiveData = MutableLiveData(false)

    val searchResultTypeAllEntityLiveData = MutableLiveData<SearchResultTypeAllEntity>()

    init {
        // With no bundle the keyword stays unset, and a bundle without the key sets it to null.
        mBundle?.let {
            searchTextLiveData.value = it.getString("search_text")
        }
    }

    /**
     * 搜索全部结果
     */
    fun searchAll(
        keyword: String,
        observer: BaseObserver<SearchResultTypeAllEntity> =
            object : BaseObserver<SearchResultTypeAllEntity>() {
                override fun onNext(result: Result<SearchResultTypeAllEntity>) {
                    super.onNext(result)
                    searchResultTypeAllEntityLiveData.postValue(result.data)
                }
            }
    ): Disposable {
        return RetrofitStore.getDefault().create(SearchService::class.java)
            .searchAll(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
    }

    fun searchDepth(
        keyword: String,
        sourceId: Int,
        observer: BaseObserver<List<Author>>
    ): Disposable {
        return RetrofitStore.getDefault().create(SearchService::class.java)
            .searchDepth(keyword, sourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
    }
}
