/*
 * Builds the screen for writing and publishing an evaluation of one author, and keeps a per-author
 * draft while the user edits. When the view model reports an author with a non-empty id, the saved
 * content, ratings, selected tags and custom tags are loaded from that author's MMKV store into
 * the view model. Listeners are then attached that write each later change back to the same store.
 * The publish button checks the tags and four ratings, posts them, and on success clears the draft
 * and opens the result page.
 */
package com.quaveza.chirpnews.business.evaluate

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardavex.base.BaseTitleActivity
import com.gardavex.base.BundleViewModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.ApiException
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanTitleBinding
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.EvaluateCategory
import com.quaveza.chirpnews.entity.EvaluateTag
import com.quaveza.chirpnews.entity.RatingOption
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.router.RouterConstant
import com.quaveza.chirpnews.util.LoginUtil
import com.quaveza.chirpnews.util.ToastUtil
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Registers the screen with ARouter so it can be opened through this route path.
 */
@Route(path = RouterConstant.ROUTER_PATH_NIUMAN_EVALUATE)
class EvaluateNiumanActivity : BaseTitleActivity() {

    lateinit var evaluateViewModel: EvaluateViewModel
    /**
     * Set only when an author with a non-empty id arrives, so every draft key lives in a store
     * named after that author and drafts for different authors stay apart.
     */
    lateinit var mmkv: MMKV
    private val pageName = "evaluate_create_page"

    /**
     * Accessing the lateinit mmkv before it is set throws, so code that can run before an author
     * arrives checks this first.
     */
    fun isMMKVInitialized() = ::mmkv.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory gets the intent extras, so the view model is built from the arguments the
        // screen was opened with.
        evaluateViewModel = ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(intent.extras))
                .get(EvaluateViewModel::class.java).also { evaluateViewModel ->
                    evaluateViewModel.evaluateAuthorLiveData.observe(this@EvaluateNiumanActivity, Observer { author ->
                        if (author != null && !TextUtils.isEmpty(author.authorId)) {
                            mmkv = MMKV.mmkvWithID(author.authorId)
                            // With no saved draft this yields an empty string, which then shows as
                            // empty content.
                            val lastContent = mmkv.getString("evaluateContent", "")
                            evaluateViewModel.evaluateContentLiveData.value = lastContent
                            // The default "{}" gives an empty map when no ratings were saved, so
                            // putAll below adds nothing.
                            val lastRatingOption: MutableMap<String, Float> = GsonUtils.fromJson(
                                    mmkv.getString("ratingOptions", "{}"),
                                    object : TypeToken<MutableMap<String, @JvmSuppressWildcards Float>>() {}.type
                            )
                            // The ratings are restored before the change callback is added further
                            // down, so restoring does not write straight back to the store.
                            evaluateViewModel.ratingOptionObservableArrayMap.putAll(lastRatingOption)
                            // Receives the full EvaluateTag objects that the selection callback
                            // below saved under "lastSelectedTags", not bare ids.
                            evaluateViewModel.lastSelectedTagIds.addAll(
                                    GsonUtils.fromJson(
                                            mmkv.getString("lastSelectedTags", "[]"),
                                            object : TypeToken<MutableSet<EvaluateTag>>() {}.type
                                    )
                            )
                            val lastCustomTags = GsonUtils.fromJson<MutableSet<EvaluateTag>>(
                                    mmkv.getString("lastCustomTags", "[]"),
                                    object : TypeToken<MutableSet<EvaluateTag>>() {}.type
                            )
                            // CUSTOM is a shared category object, so its list is cleared and
                            // rebuilt with EvaluateTag.CUSTOM first and then the saved custom
                            // tags; without the clear, earlier entries would stay in it.
                            EvaluateCategory.CUSTOM.list.clear()
                            EvaluateCategory.CUSTOM.list.add(EvaluateTag.CUSTOM)
                            EvaluateCategory.CUSTOM.list.addAll(lastCustomTags)
                            // The trimmed text is saved as it changes; a cleared field clears the
                            // draft too.
                            evaluateViewModel.evaluateContentLiveData.observe(this@EvaluateNiumanActivity, Observer {
                                // A null value is skipped and nothing is written; because LiveData
                                // replays its current value, this runs once at once and saves the
                                // restored content again in trimmed form.
                                val content = it?.toString()?.trim()?: return@Observer
                                if (isMMKVInitialized()) {
                                    mmkv.putString("evaluateContent", content).apply()
                                }
                            })
                            evaluateViewModel.ratingOptionObservableArrayMap.addOnMapChangedCallback(object : ObservableMap.OnMapChangedCallback<ObservableArrayMap<String, Float>, String, Float>() {

                                override fun onMapChanged(sender: ObservableArrayMap<String, Float>, key: String?) {
                                    // The whole map is saved again on every change, whatever the
                                    // key, so the store always holds the full set of ratings.
                                    mmkv.putString("ratingOptions", GsonUtils.toJson(sender)).apply()
                                }
                            })
                            evaluateViewModel.selectedTagsObservableArrayMap.addOnMapChangedCallback(object : ObservableMap.OnMapChangedCallback<ObservableArrayMap<EvaluateCategory, MutableSet<EvaluateTag>>, EvaluateCategory, MutableSet<EvaluateTag>>() {

                                override fun onMapChanged(sender: ObservableArrayMap<EvaluateCategory, MutableSet<EvaluateTag>>, key: EvaluateCategory?) {
                                    // Gathers only the tags marked isSelected across all
                                    // categories, so deselected tags drop out of the saved draft.
                                    val lastSelect: MutableSet<EvaluateTag> = mutableSetOf()
                                    for (set in sender.values) {
                                        lastSelect.addAll(set.filter {
                                            it.isSelected
                                        })
                                    }
                                    // Orders the saved tags by ascending id before they are turned
                                    // into JSON.
                                    val s = GsonUtils.toJson(lastSelect.toSortedSet{
                                        o1, o2 -> if (o1.id > o2.id) 1 else -1
                                    })
                                    LogUtils.json(s)
                                    mmkv.putString("lastSelectedTags", s).apply()
                                }
                            })
                        }
                    })
                }


        // The base title activity shows EvaluateNiumanFragment as its content; the title bar is
        // then rebuilt below.
        baseTitleViewModel.fragmentClassMutableLiveData.value = EvaluateNiumanFragment::class.java
        baseTitleBinding.tvTitle.visibility = View.GONE
        // Attached to clTitleLayout at once, so the ConstraintSet cloned next already includes the
        // new views.
        val evaluateNiumanTitleBinding = DataBindingUtil.inflate<LayoutItemEvaluateNiumanTitleBinding>(layoutInflater, R.layout.layout_item_evaluate_niuman_title, baseTitleBinding.clTitleLayout, true)
        ConstraintSet().apply {
            clone(baseTitleBinding.clTitleLayout)
            // With MATCH_CONSTRAINT width, the author container fills the space from the back
            // button's end to the parent end less a 12dp margin, and it is centred vertically by
            // the top and bottom links.
            constrainWidth(evaluateNiumanTitleBinding.llAuthorContainer.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(evaluateNiumanTitleBinding.llAuthorContainer.id, ConstraintSet.START, baseTitleBinding.ivBack.id, ConstraintSet.END)
            connect(evaluateNiumanTitleBinding.llAuthorContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2px(12f))
            connect(evaluateNiumanTitleBinding.llAuthorContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(evaluateNiumanTitleBinding.llAuthorContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }.applyTo(baseTitleBinding.clTitleLayout)
        // A second observer on the same author data; it only fills the nickname and avatar in the
        // title bar and ignores null.
        evaluateViewModel.evaluateAuthorLiveData.observe(this@EvaluateNiumanActivity, Observer {
            val author = it?: return@Observer
            evaluateNiumanTitleBinding.tvNickName.text = author.nickname
            AvatarLoader.get().loadAvatar(evaluateNiumanTitleBinding.mainAvatar, author.avatar)
        })
        evaluateNiumanTitleBinding.ivTips.setOnClickListener {
            // Opens the generic title page with the tips fragment as its content, then reports the
            // click under this page's name.
            ARouter.getInstance().build("/base/title")
                    .withString("title", "评价填写规范")
                    .withString("fragmentClass", EvaluateNiumanTipsFragment::class.java.canonicalName)
                    .navigation(this@EvaluateNiumanActivity)
            ReportUtils.onClick(pageName, "page_btn_click", hashMapOf("type" to "comment_tips"))
        }
        evaluateNiumanTitleBinding.btnPublish.setOnClickListener {
            // The publish steps run only once the user is logged in.
            LoginUtil.actionIfLogin(this@EvaluateNiumanActivity) {
                // Content is sent even when empty; only the tags and ratings are checked below.
                val content = evaluateViewModel.evaluateContentLiveData.value?.toString()?.trim()?: ""
                val authorId = evaluateViewModel.evaluateAuthorLiveData.value?.authorId?: ""
                // A rating that was never set reads as 0 and so fails its check below.
                val predicateAbility = evaluateViewModel.ratingOptionObservableArrayMap[RatingOption.RatingPredicateAbility.ratingName]?: 0F
                val solutionTransfer = evaluateViewModel.ratingOptionObservableArrayMap[RatingOption.RatingSolutionTransfer.ratingName]?: 0F
                val interactionAbility = evaluateViewModel.ratingOptionObservableArrayMap[RatingOption.RatingInteractionAbility.ratingName]?: 0F
                val readableAbility = evaluateViewModel.ratingOptionObservableArrayMap[RatingOption.RatingReadableAbility.ratingName]?: 0F
                // Adds every tag in each category's set; unlike the draft saving above, there is
                // no isSelected filter here.
                val list = arrayListOf<EvaluateTag>().also {
                    val entries = evaluateViewModel.selectedTagsObservableArrayMap
                    for (entry in entries) {
                        it.addAll(entry.value)
                    }
                }
                // Checks run in a fixed order and stop at the first failure with its own toast;
                // for example, with tags chosen, a prediction score of 3 and no teaching score,
                // the user sees only the teaching prompt and nothing is sent.
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtil.toast(this@EvaluateNiumanActivity, "请至少选择一个牛人标签")
                    return@actionIfLogin
                }

                if (predicateAbility <= 0) {
                    ToastUtil.toast(this@EvaluateNiumanActivity, "请对预测能力进行评分")
                    return@actionIfLogin
                }

                if (solutionTransfer <= 0) {
                    ToastUtil.toast(this@EvaluateNiumanActivity, "请对方法传授进行评分")
                    return@actionIfLogin
                }

                if (interactionAbility <= 0) {
                    ToastUtil.toast(this@EvaluateNiumanActivity, "请对互动性进行评分")
                    return@actionIfLogin
                }

                if (readableAbility <= 0) {
                    ToastUtil.toast(this@EvaluateNiumanActivity, "请对易读性进行评分")
                    return@actionIfLogin
                }

                val json = JsonObject().apply {
                    addProperty("author_id", authorId)
                    addProperty("content", content)
                    addProperty("score_ability", predicateAbility)
                    addProperty("score_way", solutionTransfer)
                    addProperty("score_interact", interactionAbility)
                    addProperty("score_readable", readableAbility)
                    // The tag list goes through a Gson round trip so it can be added to the body
                    // as a JSON array.
                    add("tags", GsonUtils.fromJson(GsonUtils.toJson(list), JsonElement::class.java))
                }
                evaluateViewModel.evaluateCreate(json, object : BaseObserver<JsonElement>() {

                    override fun onNext(t: Result<JsonElement>) {
                        super.onNext(t)
                        if (t.isSuccess) {
                            // A missing data object or evaluate_id gives -1, which falls to the
                            // failure toast, as does any id of 0 or less.
                            val id: Long = t.data?.asJsonObject?.getAsJsonPrimitive("evaluate_id")?.asLong?: -1L
                            if (id > 0) {
                                ToastUtil.toast(this@EvaluateNiumanActivity, "评价发布成功")
                                // Sends the author and the new id to the shared SubscriptionModel,
                                // where that author's page takes the publish result.
                                SubscriptionModel.get().mPublishResult.run { value = value!! + (authorId to id) }
                                // The draft is cleared and the page changes 500 ms later on the
                                // main thread, so it happens only after a successful publish; a
                                // failed publish keeps the draft.
                                AndroidSchedulers.mainThread().scheduleDirect({
                                    if (isMMKVInitialized()) {
                                        // clear() empties the author's whole store: content,
                                        // ratings, selected tags and custom tags.
                                        mmkv.clear().apply()
                                    }
                                    ARouter.getInstance().build("/base/title")
                                            .withString("title", null)
                                            .withLong("EvaluateDetailId", id)
                                            .withString("fragmentClass", EvaluateNiumanResultFragment::class.java.canonicalName)
                                            .navigation(this@EvaluateNiumanActivity)
                                    // Finishing after opening the result page takes this form off
                                    // the back stack.
                                    finish()
                                }, 500, TimeUnit.MILLISECONDS)
                            } else {
                                ToastUtil.toast(this@EvaluateNiumanActivity, "发布失败")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Server errors with code -1 show their own message; any other error goes
                        // to the base observer's handling.
                        if (e is ApiException && e.code == -1) {
                            ToastUtil.toast(this@EvaluateNiumanActivity, e.message)
                        } else {
                            super.onError(e)
                        }

                    }
                })
            }
        }


    }
}
