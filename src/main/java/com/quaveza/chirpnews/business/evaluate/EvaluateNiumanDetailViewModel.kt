/*
 * Backs the evaluation detail screen by reading an evaluation id and a comment-on-open flag from
 * the bundle, then running network calls for the detail and its comments. evaluateDetail and
 * commentCount write their results into LiveData fields for the screen to observe, while
 * commentList, commentAdd and commentPraise pass results to an observer the caller supplies. Every
 * call subscribes on the IO scheduler, delivers on the main thread and returns its Disposable, so
 * the caller can cancel it. commentList and commentAdd build their bodies from a deep copy of
 * CommentService.commentRequestParams, so their per-call fields never get written into that shared
 * template.
 */
package com.quaveza.chirpnews.business.evaluate

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.node.BaseNode
import com.gardavex.base.RecyclerViewModel
import com.google.gson.JsonObject
import com.quaveza.chirpnews.BuildConfig
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.CommentService
import com.quaveza.chirpnews.api.EvaluateService
import com.quaveza.chirpnews.entity.CursorPage
import com.quaveza.chirpnews.entity.EvaluateComment
import com.quaveza.chirpnews.entity.EvaluateCommentCount
import com.quaveza.chirpnews.entity.EvaluateDetail
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.store.RetrofitStore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EvaluateNiumanDetailViewModel(bundle: Bundle?) : RecyclerViewModel<BaseNode>(bundle) {
    companion object {
        const val EVALUATE_DETAIL_ID = "EvaluateDetailId"
        /**
         * Bundle key for a flag that is read once into commentTheEvaluate and defaults to false
         * when absent.
         */
        const val COMMENT_THE_EVALUATE = "COMMENT_THE_EVALUATE"
    }

    val evaluationDetailIdLiveData = MutableLiveData<Long>()
    val evaluationDetailLiveData = MutableLiveData<EvaluateDetail>()
    val evaluateCommentCountLiveData = MutableLiveData<EvaluateCommentCount>()
    var commentTheEvaluate = false

    val cursorLiveData = MutableLiveData<String>()

    init {
        mBundle?.apply {
            // Bundle.getLong returns 0 for a missing key, so a bundle without EVALUATE_DETAIL_ID
            // still sets this LiveData, to 0.
            evaluationDetailIdLiveData.value = getLong(EVALUATE_DETAIL_ID)
            commentTheEvaluate = getBoolean(COMMENT_THE_EVALUATE, false)
        }
    }

    /**
     * Goes through RetrofitStore.getDefault(), while every comment call below builds its service
     * from BuildConfig.APP_HOST.
     */
    fun evaluateDetail(evaluateId: Long): Disposable {
        return RetrofitStore.getDefault()
            .create(EvaluateService::class.java)
            .evaluateDetail(evaluateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<EvaluateDetail>() {

                override fun onNext(result: Result<EvaluateDetail>) {
                    super.onNext(result)
                    // A response with null data leaves the previous detail in place rather than
                    // clearing it.
                    result.data?.also {
                        evaluationDetailLiveData.value = it
                    }
                }

            })
    }


    /**
     * With only bizId "42" and a null cursor, the body carries the template fields plus biz_id
     * "42", parent_id null, cascade_page_size 30, cursor null and count 5.
     */
    fun commentList(
        bizId: String,
        cursor: String?,
        parentId: Number? = null,
        cascadePageSize: Int = 30,
        count: Int = 5,
        baseObserver: BaseObserver<CursorPage<EvaluateComment>>
    ): Disposable {
        val body = CommentService.commentRequestParams.deepCopy().apply {
            addProperty("biz_id", bizId)
            // Gson stores a null Number or String as JsonNull, so a null parentId or cursor is
            // sent as an explicit JSON null rather than being left out.
            addProperty("parent_id", parentId)
            addProperty("cascade_page_size", cascadePageSize)
            addProperty("cursor", cursor)
            addProperty("count", count)
        }

        return RetrofitStore.create(BuildConfig.APP_HOST)
            .create(CommentService::class.java)
            .commentList(
                CommentService.commentHeaders,
                body
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    /**
     * parentId and replyId have no defaults, so a top-level comment must pass null for both
     * explicitly.
     */
    fun commentAdd(
        bizId: String,
        content: String,
        parentId: Number?,
        replyId: Number?,
        baseObserver: BaseObserver<EvaluateComment>
    ): Disposable {
        val body = CommentService.commentRequestParams.deepCopy().apply {
            addProperty("biz_id", bizId)
            addProperty("content", content)
            addProperty("parent_id", parentId)
            addProperty("reply_id", replyId)
        }
        return RetrofitStore.create(BuildConfig.APP_HOST)
            .create(CommentService::class.java)
            .commentAdd(
                CommentService.commentHeaders,
                body
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseObserver)
    }

    /**
     * The caller's jsonObject is sent as it is, with no copy of the comment template merged in.
     */
    fun commentCount(jsonObject: JsonObject): Disposable {
        return RetrofitStore.create(BuildConfig.APP_HOST)
            .create(CommentService::class.java)
            .commentCount(
                CommentService.commentHeaders,
                jsonObject
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<EvaluateCommentCount>() {

                override fun onNext(result: Result<EvaluateCommentCount>) {
                    super.onNext(result)
                    // Unlike evaluateDetail, this posts result.data even when it is null, so
                    // observers must handle a null count.
                    evaluateCommentCountLiveData.postValue(result.data)
                }
            })
    }

    /**
     * isPraise true sends a like and false sends an unlike, with the same headers, body and
     * observer either way.
     */
    fun commentPraise(
        isPraise: Boolean,
        jsonObject: JsonObject,
        baseObserver: BaseObserver<JsonObject>
    ): Disposable {
        val service = RetrofitStore.create(BuildConfig.APP_HOST)
            .create(CommentService::class.java)
        return if (isPraise) {
            service.commentLike(
                CommentService.commentHeaders,
                jsonObject
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver)
        } else {
            service.commentUnlike(
                CommentService.commentHeaders,
                jsonObject
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver)
        }
    }
}
