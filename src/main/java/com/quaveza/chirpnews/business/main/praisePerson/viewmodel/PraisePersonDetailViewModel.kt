/*
 * Backs the author detail screen by loading the author, the author's statistics, the evaluation
 * list, the feed list and the recommend index from Retrofit services, and by sending feedback and
 * praise actions. Each request subscribes on the IO scheduler and delivers on the main thread, so
 * observers of the LiveData fields are always updated from the main thread. The screen reads
 * results only through these fields. It keeps the paging counters here and resets them with
 * reInit. It also rebuilds the tab bar and opens the web view route for a link.
 */
package com.quaveza.chirpnews.business.main.praisePerson.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gardavex.base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quaveza.chirpnews.api.EvaluateService
import com.quaveza.chirpnews.api.FeedService
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.EvaluateList
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.entity.ItemInfo
import com.quaveza.chirpnews.entity.RecommendIndex
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.observer.EmptyObserver
import com.quaveza.chirpnews.store.RetrofitStore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PraisePersonDetailViewModel : BaseViewModel() {

    /**
     * 作者信息
     */
    val mAuthor = MutableLiveData<Author>()

    /**
     * 作者数据统计
     */
    val mItemInfo = SingleLiveEvent<ItemInfo>()
    /**
     * 评论列表
     */
    val mEvaluateList = MutableLiveData<EvaluateList>()

    /**
     * 动态列表
     */
    val feeds = MutableLiveData<List<FeedItem>?>()

    /**
     * Created on first access, so observers and the praise callback share the same instance.
     */
    val mRecommendIndex by lazy { MutableLiveData<RecommendIndex>() }

    val praiseNumPair by lazy { MutableLiveData<Pair<Int, Int>>() }

    /**
     * 作者信息
     *
     * @param authorId
     */
    fun doAuthor(authorId: String) {
        // A new service proxy is created from the default Retrofit instance on every call.
        val evaluateApi = RetrofitStore.getDefault().create(EvaluateService::class.java)
        evaluateApi.doAuthor(authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<Author>>() {
                override fun onNext(t: Result<Author>) {
                    super.onNext(t)
                    // A failed result and a network error both publish null, so an observer must
                    // treat null as a failure to load.
                    mAuthor.value = if (t.isSuccess) t.data else null
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mAuthor.value = null
                }
            })
    }

    /**
     * 评论列表
     */
    fun doEvaluateList(page: Int, limit: Int, authorId: String) {
        val evaluateApi = RetrofitStore.getDefault().create(EvaluateService::class.java)
        evaluateApi.doEvaluateList(page, limit, authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<EvaluateList>>() {
                override fun onNext(t: Result<EvaluateList>) {
                    super.onNext(t)
                    // Unlike doAuthor, the data is published without checking isSuccess, so a
                    // failed result may still publish null data.
                    mEvaluateList.value = t.data
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mEvaluateList.value = null
                }
            })
    }

    /**
     * 推荐评价指数
     */
    fun doRecommendIndex() {
        val evaluateApi = RetrofitStore.getDefault().create(EvaluateService::class.java)
        evaluateApi.doRecommendIndex().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<RecommendIndex>>() {
                override fun onNext(t: Result<RecommendIndex>) {
                    super.onNext(t)
                    // Null data leaves the previous value in place, and onError is not overridden
                    // here, so a failure never clears mRecommendIndex.
                    t.data?.let {
                        mRecommendIndex.value = t.data
                    }
                }
            })
    }

    /**
     * 推荐反馈
     */
    fun doRecommendFeedback(authorId: String, content: String? = null, is_right: Int) {
        val evaluateApi = RetrofitStore.getDefault().create(EvaluateService::class.java)
        evaluateApi.doRecommendFeedback(authorId, content, is_right)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<JsonElement>>() {
                override fun onNext(t: Result<JsonElement>) {
                    super.onNext(t)
                    // The toast shows for any emitted result, whether or not the server reports
                    // success.
                    ToastUtils.showShort("感谢你的反馈")
                }
            })
    }

    /**
     * 赞踩
     */
    fun doEvaluateUp(
        evaluateId: Long,
        is_praise: Int,
        authorId: String,
        position: Int = 0,
        praiseNum: Int = 0
    ) {
        // An is_praise of 1 sends action 2, and any other value sends action 1.
        val action = if (is_praise == 1) 2 else 1
        val evaluateApi = RetrofitStore.getDefault().create(EvaluateService::class.java)
        evaluateApi.doEvaluateUp(evaluateId, action, authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<JsonObject>>() {
                override fun onNext(t: Result<JsonObject>) {
                    super.onNext(t)
                    // Only a JSON "status" of true changes the count; a missing or false status
                    // re-emits the unchanged count so the item is enabled again.
                    if (t.data?.getAsJsonPrimitive("status")?.asBoolean == true) {
                        // The count moves against the current state; for example, praiseNum 5 at
                        // position 3 gives Pair(3, 4) when is_praise is 1, and Pair(3, 6)
                        // otherwise.
                        praiseNumPair.value =
                            Pair(position, if (is_praise == 1) praiseNum - 1 else praiseNum + 1)
                    } else {
                        praiseNumPair.value = Pair(position, praiseNum)
                    }
                }

                // This override does not call super, so only the unchanged count is published for
                // the item.
                override fun onError(e: Throwable) {
                    praiseNumPair.value = Pair(position, praiseNum)
                }
            })
    }

    /**
     * 获取作者的动态列表
     * @param type Int 类型
     * @param authorId String
     */
    fun doFeed(page: Int, limit: Int, type: Int, authorId: String?) {
        val feedApi = RetrofitStore.getDefault().create(FeedService::class.java)
        feedApi.doFeed(page, limit, type, authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Any>() {
                // The observer is typed Any, so this cast checks only that the value is a Result;
                // the list's element type is not checked because of erasure.
                override fun onNext(t: Any) {
                    onNext(t as Result<List<FeedItem>?>)
                }

                // This is an overload, not an override; super.onNext still runs the base handling
                // before the list is published.
                fun onNext(t: Result<List<FeedItem>?>) {
                    super.onNext(t)
                    feeds.value = t.data
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.e(e)
                    feeds.value = null
                }
            })
    }

    /**
     * No method in this class advances these counters; callers update them, and reInit returns
     * them to the first page.
     */
    var totalPage: Int = 0
    var evaluatePage: Int = 1
    var feedPage: Int = 1

    /**
     * 作者数据统计
     */
    fun doAuthorStatistics(authorId: String = "") {
        // authorId defaults to an empty string, and that value is passed to the service unchanged.
        val evaluateApi = RetrofitStore.getDefault().create(EvaluateService::class.java)
        evaluateApi.doAuthorStatistics(authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EmptyObserver<Result<ItemInfo>>() {
                override fun onNext(t: Result<ItemInfo>) {
                    super.onNext(t)
                    t.data?.let {
                        // mItemInfo is a SingleLiveEvent, so each statistics result reaches the
                        // screen's observer once.
                        mItemInfo.value = t.data
                    }
                }
            })
    }

    /**
     * Resets paging to page 1 for both lists and clears the known total so the next load starts
     * fresh.
     */
    fun reInit() {
        evaluatePage = 1
        feedPage = 1
        totalPage = 0
    }

    /**
     * 重新初始化tab
     */
    fun newTab(tab: TabLayout, hasDiscorv: Boolean = false) {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        tab.removeAllTabs()
        val discoverTab = tab.newTab()
        val movementTab = tab.newTab()
        val evalutionTab = tab.newTab()
        movementTab.text = "动态"
        evalutionTab.text = "评价"
        // Tab order decides what index 0 means: with hasDiscorv, 0 is "观点", 1 is "动态" and 2 is
        // "评价"; without it, 0 is "动态" and 1 is "评价".
        if (hasDiscorv) {
            discoverTab.text = "观点"
            tab.addTab(discoverTab)
            tab.addTab(movementTab)
            tab.addTab(evalutionTab)
        } else {
            tab.addTab(movementTab)
            tab.addTab(evalutionTab)
        }
        // Selects the first tab explicitly, so the selected position after a rebuild is always
        // index 0.
        tab.getTabAt(0)?.select()
    }

    fun goFamous(famousUrl: String?) {

        // A null or empty link opens nothing.
        if (!famousUrl.isNullOrEmpty()) {
            ARouter.getInstance().build("/common/webview").withString("url", famousUrl)
                .navigation()
        }
    }
}
