/*
 * Holds the state and network calls for a content detail screen: the FeedItem handed in through
 * the construction Bundle, plus calls that fetch the detail page and paged comments and post
 * favorite and export actions. Each call builds a FeedService from RetrofitStore's default
 * instance, runs the request on the io scheduler, delivers the result on the Android main thread
 * and hands it to the caller's BaseObserver. The returned Disposable is not stored, so the caller
 * owns disposing it. feedDetailLiveData is never set in this class, and feedItemLiveData is set
 * only during construction.
 */
package com.quaveza.chirpnews.business.content

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.gardavex.base.RecyclerViewModel
import com.google.gson.JsonObject
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.FeedService
import com.quaveza.chirpnews.entity.ContentComment
import com.quaveza.chirpnews.entity.FeedDetail
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.store.RetrofitStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The Bundle goes to RecyclerViewModel, which exposes it as mBundle for the init block below.
 */
class ContentDetailViewModel(bundle: Bundle?) : RecyclerViewModel<ContentComment>(bundle) {

    companion object {
        /**
         * Key the opening screen must use when it puts the FeedItem into the Bundle.
         */
        const val CONTENT_FEED = "CONTENT_FEED"
    }

    /**
     * Null when there is no Bundle or when the key is missing, since getParcelable then returns
     * null.
     */
    val feedItemLiveData = MutableLiveData<FeedItem>()

    val feedDetailLiveData = MutableLiveData<FeedDetail>()

    /**
     * Runs after the superclass constructor, so mBundle is already set; assigning value directly
     * needs the main thread.
     */
    init {
        mBundle?.let {
            feedItemLiveData.value = it.getParcelable(CONTENT_FEED)
        }
    }

    /**
     * Page size is fixed at 10 and page is passed through unchanged, so the caller keeps track of
     * which page comes next.
     */
    fun commentList(contentId: String, sourceId: Int, page: Int, baseObserver: BaseObserver<MutableList<ContentComment>>): Disposable {
        return RetrofitStore.getDefault().create(FeedService::class.java)
            .commentList(contentId, sourceId, page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    /**
     * Only baseObserver receives the FeedDetail; nothing here copies it into feedDetailLiveData.
     */
    fun loadingPage(contentId: String, baseObserver: BaseObserver<FeedDetail>): Disposable {
        return RetrofitStore.getDefault().create(FeedService::class.java).loadingPage(contentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    /**
     * The request body is a hand-built JsonObject with content_id and action, e.g. isCollect false
     * sends action 0.
     */
    fun favorite(contentId: String, isCollect: Boolean, baseObserver: BaseObserver<JsonObject>): Disposable {
        val jsonObject = JsonObject()
        jsonObject.addProperty("content_id",contentId)
        // 1收藏，0取消收藏
        jsonObject.addProperty("action",if (isCollect) 1 else 0)
        return RetrofitStore.getDefault().create(FeedService::class.java).favorite(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    /**
     * body参数需要传递下面的信息：
        content_id	内容id
        from 	该参数用来限定分享的来源，默认为feed。
        source_id	内容的source_id,代表内容的保存仓库
        front_event_time int类型，页面点击触发的事件，记录的是，秒级时间戳
     */
    fun exportContent(contentId: String, sourceId: Int, baseObserver: BaseObserver<JsonObject>): Disposable {
        // front_event_time is truncated to whole seconds, e.g. 1,234,567 ms is sent as 1234.
        val jsonObject = JsonObject()
        // 内容id
        jsonObject.addProperty("content_id",contentId)
        // 分享的来源
        jsonObject.addProperty("from","feed")
        // 内容的来源id
        jsonObject.addProperty("source_id",sourceId)
        // 触发分享的事件，时间戳，秒级
        jsonObject.addProperty("front_event_time",TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis))

        // The timestamp is read when this method runs, before subscription, not when the io thread
        // sends the request.
        return RetrofitStore.getDefault().create(FeedService::class.java).exportContent(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

}
