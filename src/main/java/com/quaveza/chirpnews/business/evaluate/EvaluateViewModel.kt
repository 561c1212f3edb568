/*
 * Holds the UI state for writing an evaluation and wraps the evaluation network calls. The state
 * sits in observable holders: the tag categories, the typed content, the author read from the
 * argument Bundle, the tags chosen in each category and a score for each rating option. Each
 * request method builds the evaluate service from the default Retrofit store and runs the call on
 * the IO scheduler. Results are delivered on the main thread to the caller's observer, and the
 * method returns the Disposable so the caller can cancel the request.
 */
package com.quaveza.chirpnews.business.evaluate

import android.os.Bundle
import androidx.databinding.ObservableArrayMap
import androidx.lifecycle.MutableLiveData
import com.gardavex.base.BundleViewModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.EvaluateService
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.EvaluateCategory
import com.quaveza.chirpnews.entity.EvaluateTag
import com.quaveza.chirpnews.entity.RatingOption
import com.quaveza.chirpnews.store.RetrofitStore
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EvaluateViewModel(args: Bundle?) : BundleViewModel(args) {
    val evaluateTagsLiveData = MutableLiveData<List<EvaluateCategory>>()
    val evaluateContentLiveData = MutableLiveData<CharSequence>()
    val evaluateAuthorLiveData = MutableLiveData<Author?>()
    /**
     * Maps each category to the tags picked in it; the values are mutable sets, so one category's
     * tags can be added or removed in place.
     */
    val selectedTagsObservableArrayMap = ObservableArrayMap<EvaluateCategory, MutableSet<EvaluateTag>>()
    /**
     * Keyed by each RatingOption's ratingName. Init fills every key with 0.0, so a read for any
     * option finds a value before the user rates it.
     */
    val ratingOptionObservableArrayMap = ObservableArrayMap<String, Float>()
    val lastSelectedTagIds = mutableSetOf<EvaluateTag>()

    init {
        for (value in RatingOption.values()) {
            ratingOptionObservableArrayMap[value.ratingName] = 0.0f
        }
        // mBundle holds the args given to the base class. When it is null, or when the AUTHOR
        // entry is not an Author, the safe cast leaves the author as null.
        mBundle?.run {
            evaluateAuthorLiveData.value = getSerializable(AUTHOR) as? Author
        }
    }

    fun evaluateCreate(
        jsonElement: JsonElement,
        baseObserver: BaseObserver<JsonElement>
    ): Disposable {
        // A new service proxy is built on each call. subscribeOn moves the request to the IO pool,
        // and observeOn runs the observer's callbacks on the main thread, where LiveData and views
        // may be updated.
        return RetrofitStore.getDefault().create(EvaluateService::class.java)
            .evaluateCreate(jsonElement)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    fun evaluateTags(
        baseObserver: BaseObserver<List<EvaluateCategory>>
    ): Disposable {
        return RetrofitStore.getDefault().create(EvaluateService::class.java)
            .evaluateTags()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    fun evaluateRecommend(
        baseObserver: BaseObserver<List<Author>>
    ): Disposable {
        return RetrofitStore.getDefault().create(EvaluateService::class.java)
            .evaluateRecommend()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    fun evaluateAddTags(
        tagName: String,
        baseObserver: BaseObserver<EvaluateTag>
    ): Disposable {
        return RetrofitStore.getDefault().create(EvaluateService::class.java)
            .evaluateAddTags(tagName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    fun evaluateUp(
        evluateId: Long,
        action: Int,
        authorId: String,
        baseObserver: BaseObserver<JsonObject>
    ): Disposable {
        return RetrofitStore.getDefault().create(EvaluateService::class.java)
            .doEvaluateUp(evluateId, action, authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    fun evaluateDelete(evaluateId: Long, baseObserver: BaseObserver<JsonObject>): Disposable {
        return RetrofitStore.getDefault().create(EvaluateService::class.java)
            .evaluateDelete(evaluateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    companion object {
        /**
         * The Bundle key that init reads the author from.
         */
        const val AUTHOR = "Author"
    }
}
