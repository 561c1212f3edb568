/*
 * Shows an author's profile page: a collapsing header with avatar, tags, scores and a cube pager,
 * above a list that holds an optional header row, the author's recent moments, and then a paged
 * list of evaluations. onCreate builds the list and its click handling, starts the author and
 * moments requests, and then observes the view model. The moments result is what requests the
 * statistics and the first evaluation page, so evaluation rows are always appended after the
 * moments block. spacePosition marks the last row of that block and is shared by the item
 * decoration, the tab sync and the author observer, which shifts it when it inserts or removes the
 * header. Shared singletons report subscription changes, newly published evaluations and edits
 * made on the evaluation detail page, and these are applied to the list in place.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardavex.base.BundleViewModel
import com.gardavex.base.ui.ScaleCircleNavigator
import com.gardavex.base.util.clickWithTrigger
import com.gardavex.base.util.getTagColor
import com.google.android.material.appbar.AppBarLayout
import com.norvarel.open.biz.account.UserModel
import com.norvarel.open.qbase.account.UserInfoManager
import com.norvarel.platform.datatracker.DataTracker
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.content.ContentDetailFragment
import com.quaveza.chirpnews.business.evaluate.EvaluateNiumanDetailFragment
import com.quaveza.chirpnews.business.evaluate.EvaluateNiumanDetailViewModel
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.praisePerson.adapter.CompositePagerAdapter
import com.quaveza.chirpnews.business.main.praisePerson.adapter.PraisePersonAdapter
import com.quaveza.chirpnews.business.main.praisePerson.viewmodel.PraisePersonDetailViewModel
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity
import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate
import com.quaveza.chirpnews.commonui.adapter.LoadMoreScrollListener
import com.quaveza.chirpnews.databinding.ActivitySupermanDetailBinding
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.EvaluateInfo
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.entity.User
import com.quaveza.chirpnews.entity.source
import com.quaveza.chirpnews.util.ConvertUtil
import com.quaveza.chirpnews.router.RouterConstant
import com.quaveza.chirpnews.util.ScreenUtils
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import net.lucode.hackware.magicindicator.ViewPagerHelper
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Registered under a router path. Callers pass the author id under AUTHOR_ID; a missing or empty
 * id leaves the page without any data.
 */
@Route(path = RouterConstant.ROUTER_PATH_PRAISEMANDETAIL)
class PraisePersonDetailActivity : BaseLightImmersiveActivity() {

    /**
     * Elapsed-realtime stamp taken in onStart and reported together with the leave time in onStop.
     */
    private var entryTime: Long = 0
    var bind: ActivitySupermanDetailBinding? = null

    internal lateinit var mPraisePersonDetailViewModel: PraisePersonDetailViewModel
    internal lateinit var mAdapter: PraisePersonAdapter
    /**
     * Index of the last row of the moments block: the last moment, the no-more marker or the empty
     * marker. It stays -1 until the moments arrive, and evaluation rows follow it.
     */
    internal var spacePosition = -1
    /**
     * Adapter row of the evaluation opened on the detail page, so that changes reported back
     * through mEvaluateDetail can be matched to it; -1 when none has been opened.
     */
    private var asycPosition = -1
    /**
     * First moment of the list. It carries the first-of-list flag and the statistics total.
     */
    private var firstAct: FeedItem? = null
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Header row built from the author's famous data; when it is non-null, row 0 of the list is
     * this header.
     */
    internal var viewPoint: EvaluateInfo? = null
    /**
     * Copy of the author fields that subscribing needs; the subscribe and unsubscribe observers
     * keep its isSub flag current.
     */
    internal var authorGo: Author? = null
    /**
     * Marker rows are created once per activity on first use, so the instance passed to remove is
     * the same object that was added.
     */
    val actNoMore: Lazy<EvaluateInfo> = lazy { createActNoMore() }
    private val actEmpty: Lazy<EvaluateInfo> = lazy { createActEmpty() }
    internal val evalueteEmpty: Lazy<EvaluateInfo> = lazy { createEvalueteEmpty() }
    internal val evalueteSpace: Lazy<EvaluateInfo> = lazy { createEvalueteSpace() }
    /**
     * Created only on first access, which happens when a new evaluation is published for this
     * author. The observer is attached at creation, so the fetched detail reaches this page.
     */
    private val mEvaluateNiumanDetailViewModel: EvaluateNiumanDetailViewModel by lazy {
        ViewModelProvider(
            this,
            BundleViewModel.BundleViewModelFactory(null)
        ).get(EvaluateNiumanDetailViewModel::class.java)
            .apply {
                evaluationDetailLiveData.observe(this@PraisePersonDetailActivity, createEvaluationDetailObserver(this@PraisePersonDetailActivity))
            }
    }
    internal var authorIdStr: String? = null
    /** The author's evaluation kept at this page's load, which the server's list holds already. */
    private var publishedBefore: Long? = null

    // extra bottom spacing under the header item and under the last moment item
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // Adds 12dp under the spacePosition row. When a header exists it also adds 12dp under row
        // 0, which separates the header, the moments block and the evaluations.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)
            if (viewPoint == null) {
                if (position != -1 && position == spacePosition) {
                    outRect.bottom = SizeUtils.dp2px(12f)
                }
            } else if (position == 0) {
                outRect.bottom = SizeUtils.dp2px(12f)
            } else if (position == spacePosition) {
                LogUtils.e("spacePosition=" + spacePosition)
                outRect.bottom = SizeUtils.dp2px(12f)
            }
        }
    }

    // keeps the selected tab in sync with the first visible item
    val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Reacts only when scrolling settles. Rows at or past spacePosition select tab 2, row 0
        // selects tab 0 and anything between selects tab 1. While spacePosition is -1, every
        // settled scroll selects tab 2.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
                if (firstPosition >= spacePosition) {
                    bind?.superIndicator?.getTabAt(2)?.select()
                } else if (firstPosition == 0) {
                    bind?.superIndicator?.getTabAt(0)?.select()
                } else {
                    bind?.superIndicator?.getTabAt(1)?.select()
                }
            }
        }
    }

    /**
     * The adapter must exist before the observers attach, because they write into it. Starting the
     * requests before observing loses nothing, since LiveData hands its latest value to an
     * observer once the owner is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = DataBindingUtil.setContentView(this, R.layout.activity_superman_detail)
        mPraisePersonDetailViewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(PraisePersonDetailViewModel::class.java)
        initView()
        doData()
        addDataObsever()
    }

    /**
     * Reuses this page for the author in the new intent. It clears the positions, the header, the
     * view model paging and the list, expands the app bar, and then reloads; the observers
     * attached in onCreate stay in place.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        spacePosition = -1
        asycPosition = -1
        viewPoint = null
        mPraisePersonDetailViewModel.reInit()
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        bind?.appBarLayout?.setExpanded(true)
        doData()
    }

    /**
     * Reads the author id and keeps any pending published evaluation for it in publishedBefore. It
     * then requests the author and the moments; the evaluations request waits until the moments
     * result arrives.
     */
    private fun doData() {
        authorIdStr = intent.getStringExtra(AUTHOR_ID)
        LogUtils.e(" authorIdStr=" + authorIdStr)
        if (authorIdStr.isNullOrEmpty()) {
            return
        }
        publishedBefore = SubscriptionModel.get().mPublishResult.value!![authorIdStr]

        mPraisePersonDetailViewModel.doAuthor(authorIdStr!!)
        mPraisePersonDetailViewModel.doFeed(1, 4, 1, authorIdStr)

    }


    /**
     * Attaches every stream. Each handler edits mAdapter.data directly and sends its own adapter
     * notification.
     */
    private fun addDataObsever() {
        mPraisePersonDetailViewModel.mAuthor.observe(this) { author ->

            if (bind != null) {

                // A null author hides both subscribe buttons and leaves the rest of the header as
                // it was.
                if (author == null) {
                    bind!!.subscriptionBtn.visibility = View.INVISIBLE
                    bind!!.subscriptionBtnHead.visibility = View.INVISIBLE
                } else {
                    var go: String? = null
                    // An author with is_famous 1 gets a header row and the flagged tab variant. A
                    // newly famous author only gets the badge and its link, and any other author
                    // has the badge hidden. When famous is missing entirely, the default tabs are
                    // still built.
                    author.famous?.let { famous ->

                        if (famous.is_famous == 1) {
                            bind!!.ivGo.setImageResource(R.mipmap.ic_fo_go)
                            bind!!.ivFamous.setImageResource(R.mipmap.ic_famous)
                            mPraisePersonDetailViewModel.newTab(this.bind!!.superIndicator, true)
                            bind!!.llFamous.visibility = View.VISIBLE
                            if (viewPoint != null) {
                                // If the author result arrives again, the old header is taken out
                                // first and spacePosition moves back by one, so only one header
                                // stays in the list.
                                if (mAdapter.data.remove(viewPoint!!) && spacePosition > 0) {
                                    spacePosition -= 1
                                }
                            }
                            viewPoint =
                                EvaluateInfo(7, null, famous.famous_title, famous.famous_url, famous.famous_desc)
                            go = famous.famous_list_url
                            if (spacePosition >= 0) {
                                // The header goes in at 0, so the marked item shifts down by one.
                                // For example, 5 moments (last at 4) become 6 items with the last
                                // moment at 5.
                                spacePosition += 1
                            }
                            mAdapter.data.add(0, viewPoint!!) // 已成名
                        } else {
                            mPraisePersonDetailViewModel.newTab(this.bind!!.superIndicator)
                            if (famous.is_new_famous == 1) {
                                bind!!.llFamous.visibility = View.VISIBLE
                                bind!!.ivFamous.setImageResource(R.mipmap.ic_new_famous)
                                bind!!.ivGo.setImageResource(R.mipmap.ic_fo_go)
                                go = famous.new_famous_url
                            } else {
                                bind!!.ivGo.setImageDrawable(null)
                                bind!!.ivFamous.setImageDrawable(null)
                                bind!!.llFamous.visibility = View.GONE
                            }
                        }

                        // go is captured for each delivery; tapping the badge passes it on, and it
                        // is null when no link applies.
                        bind!!.llFamous.clickWithTrigger { famousClick(go) }
                    } ?: run {
                        mPraisePersonDetailViewModel.newTab(bind!!.superIndicator)
                    }


                    // The listeners are set after newTab has built the tabs. A tab index that does
                    // not exist gives null, and that call is skipped.
                    bind!!.superIndicator.getTabAt(0)?.view?.setOnClickListener(tabClickListener0(bind!!))
                    bind!!.superIndicator.getTabAt(1)?.view?.setOnClickListener(tabClickListener1(bind!!))
                    bind!!.superIndicator.getTabAt(2)?.view?.setOnClickListener(tabClickListener2(bind!!))
                    // Only the avatar, id, subscription flag, nickname and evaluate flag are
                    // copied; the subscribe taps and the dialog pass this copy.
                    val author1 = Author()
                    author1.avatar = (author.avatar)
                    author1.authorId = author.authorId
                    author1.isSub = author.isSub
                    author1.nickname=author.nickname
                    author1.is_evaluate=author.is_evaluate
                    authorGo = author1
                    bind!!.vBg.clickWithTrigger { vBgClick() }
                   // Looks up the platform icon for author.source; an unknown source leaves the
                   // icon unchanged.
                   source.value.get(author.source)?.let { bind!!.ivFrom.setImageResource(it) }
                    // A recommendation index of zero or below hides both index views.
                    if (author.recIndex <= 0) {
                        bind!!.praisePersonDesc.visibility = View.GONE
                        bind!!.praisePersonDesc2.visibility = View.GONE
                    } else {
                        bind!!.praisePersonDesc.visibility = View.VISIBLE
                        bind!!.praisePersonDesc2.visibility = View.VISIBLE
                        bind!!.praisePersonDesc2.text = author.recIndex.toString()
                        bind!!.praisePersonDesc.text = "用户推荐指数:"
                    }


                    val des = author.desc
                    if (!des.isNullOrEmpty()) {
                        bind!!.tvExDes.visibility = View.VISIBLE
                        bind!!.tvExDes.text = author.desc
                    } else {
                        bind!!.tvExDes.visibility = View.GONE
                    }



                    AvatarLoader.get().loadAvatar(bind!!.praisePersonAvatar, author.avatar)
                    AvatarLoader.get().loadAvatar(bind!!.personAvatarTop, author.avatar)
                    bind!!.praisePersonName.text = author.nickname
                    bind!!.praisePersonFans.text = ConvertUtil.convertCommonNumber(author.fansNum)
                    bind!!.praisePersonSubs.text = ConvertUtil.convertCommonNumber(author.subNum)

                    // tag
                    if (author.tags == null || author.tags.isEmpty()) {
                        bind!!.praisePersonTagLayout.visibility = View.GONE
                    } else {
                        bind!!.praisePersonTagLayout.visibility = View.VISIBLE
                        // The tags are copied into an array for the vararg setTags. initTag runs
                        // afterwards because it styles the TagView children that now exist in the
                        // layout.
                        val s = arrayOfNulls<String>(author.tags.size)
                        System.arraycopy(author.tags, 0, s, 0, s.size)
                        bind!!.praisePersonTagLayout.setTags(*s)
                        initTag(bind!!.praisePersonTagLayout)
                    }

                    // 关注按钮状态
                    val state = if (author.isSub()) "已订阅" else "+ 订阅"
                    // The toolbar button and the header button always show the same text and
                    // selected state, both taken from author.isSub().
                    bind!!.subscriptionBtn.visibility = View.VISIBLE
                    bind!!.subscriptionBtnHead.visibility = View.VISIBLE
                    bind!!.subscriptionBtn.isSelected = author.isSub()
                    bind!!.subscriptionBtnHead.isSelected = author.isSub()
                    bind!!.subscriptionBtnHead.text = state
                    bind!!.subscriptionBtn.text = state


                    // rate
                    bind!!.clRate.visibility = if (null != author.scores) {
                            when {
                            author.scores!!.avgScoreAbility<=5 && author.scores!!.avgScoreAbility>4.5 -> {
                                bind!!.tvFansDes.text="超强"
                                View.VISIBLE
                            }
                            4<=author.scores!!.avgScoreAbility && author.scores!!.avgScoreAbility<=4.5 -> {
                                bind!!.tvFansDes.text="不错"
                                View.VISIBLE
                            }else->{
                                View.INVISIBLE
                            }
                        }.also { bind!!.tvFansDes.visibility = it }




                        when {
                            author.scores!!.avgScoreWay<=5 && author.scores!!.avgScoreWay>4.5 -> {
                                bind!!.tvFansDes2.text="超强"
                                View.VISIBLE
                            }
                            4<=author.scores!!.avgScoreWay && author.scores!!.avgScoreWay<=4.5 -> {
                                bind!!.tvFansDes2.text="不错"
                                View.VISIBLE
                            }else->{
                                View.INVISIBLE
                            }
                        }.also { bind!!.tvFansDes2.visibility = it }


                        when {
                            author.scores!!.avgScoreInteract<=5 && author.scores!!.avgScoreInteract>4.5 -> {
                                bind!!.tvFansDes3.text="超强"
                                View.VISIBLE
                            }
                            4<=author.scores!!.avgScoreInteract && author.scores!!.avgScoreInteract<=4.5 -> {
                                bind!!.tvFansDes3.text="不错"
                                View.VISIBLE
                            }else->{
                            View.INVISIBLE
                        }
                        }.also { bind!!.tvFansDes3.visibility = it }


                        when {
                            author.scores!!.avgScoreReadable<=5 && author.scores!!.avgScoreReadable>4.5 -> {
                                bind!!.tvFansDes4.text="超强"
                                View.VISIBLE
                            }
                            4<=author.scores!!.avgScoreReadable && author.scores!!.avgScoreReadable<=4.5 -> {
                                bind!!.tvFansDes4.text="不错"
                                View.VISIBLE
                            }else->{
                            View.INVISIBLE
                        }
                        }.also { bind!!.tvFansDes4.visibility = it }

                        // The rating bars always get the raw averages, even when their labels are
                        // hidden.
                        bind!!.rate1.rating = author.scores!!.avgScoreAbility
                        bind!!.rate2.rating = author.scores!!.avgScoreWay
                        bind!!.rate3.rating = author.scores!!.avgScoreInteract
                        bind!!.rate4.rating = author.scores!!.avgScoreReadable
                        if (author.scores != null && (author.scores!!.avgScoreAbility
                                    + author.scores!!.avgScoreWay + author.scores!!.avgScoreInteract
                                    + author.scores!!.avgScoreReadable) > 0f
                        ) View.VISIBLE else View.GONE
                    } else {
                        View.GONE
                    }

// cub
                    if (author.cubes != null && author.cubes.size > 0) {
                        bind!!.clCube.visibility = View.VISIBLE
                        val circleNavigator = ScaleCircleNavigator(this)
                        circleNavigator.setNormalCircleColor(Color.parseColor("#cccccc"))
                        circleNavigator.setSelectedCircleColor(Color.parseColor("#006CFC"))
                        circleNavigator.setCircleCount(author.cubes.size)
                        circleNavigator.setCircleClickListener(cubeClick(bind!!))
                        bind!!.magicIndicator.navigator = (circleNavigator)
                        bind!!.vp2.adapter = CompositePagerAdapter(author.cubes, this)
                        // Keeps the dot selection following the pages of the pager.
                        ViewPagerHelper.bind(bind!!.magicIndicator, bind!!.vp2)
                        bind!!.magicIndicator.visibility = if (author.cubes.size <= 1) View.GONE else View.VISIBLE
                    } else {
                        bind!!.clCube.visibility = View.GONE
                        bind!!.magicIndicator.visibility = View.GONE
                    }
                }
            }
        }


        // With four or more moments, a no-more marker row follows them; with fewer, the last
        // moment gets a rounded bottom. An empty result adds the empty marker, at row 0 when there
        // is no header and after it otherwise.
        mPraisePersonDetailViewModel.feeds.observe(this) { list ->
            if (list != null && list.isNotEmpty()) {
                mAdapter.data.addAll(list)
                if (list.size >= 4) {
                    mAdapter.data.add(actNoMore.value)
                } else {
                    list[list.size - 1].bottomRadius = 1
                }
                // The first moment is flagged, and statistics for it are requested only when
                // moments exist.
                firstAct = list[0]
                firstAct?.isFirstYestoday = 1
                mPraisePersonDetailViewModel.doAuthorStatistics(authorIdStr!!)
            } else {
                if (viewPoint == null) {
                    mAdapter.data.add(0, actEmpty.value)
                } else {
                    mAdapter.data.add(actEmpty.value)
                }
            }
            // Example: a header, four moments and the no-more row make six rows, so spacePosition
            // is 5. The first evaluation page is requested after this.
            spacePosition = mAdapter.data.size - 1
            mAdapter.notifyDataSetChanged()
            mPraisePersonDetailViewModel.doEvaluateList(1, 10, authorIdStr!!)
        }
        // Each evaluation page is appended at the end. startPosition is the row just before the
        // new ones, and it is re-bound because rows now follow it.
        mPraisePersonDetailViewModel.mEvaluateList.observe(this) { list ->
            if (list != null && list.list != null && list.list.isNotEmpty()) {
                var startPosition = mAdapter.data.size - 1
                if (mPraisePersonDetailViewModel.evaluatePage == 1) {
                    mAdapter.evalueteTotal =list.total ?: 0
                    // Page count at ten per page: a total of 23 gives 23/10+1 = 3 pages, a total
                    // of 20 gives 2, and a null total gives 1.
                    mPraisePersonDetailViewModel.totalPage=if (list.total?.rem(10) != 0) list.total?.div(10)?.plus(1) ?: 1 else {
                        list.total!! / 10
                    }
                    list.list.first().firstOne = true
                }
                mAdapter.data.addAll(list.list)
                // On the last page, the final evaluation gets lastOne. With fewer than six
                // evaluations overall, a spacer row is added to pad the list, and the insert count
                // grows by one to include it.
                if (mPraisePersonDetailViewModel.evaluatePage >= mPraisePersonDetailViewModel.totalPage) {
                    val info = mAdapter.data.last() as? EvaluateInfo
                    info?.lastOne = true
                    if (mAdapter.evalueteTotal < 6) {
                        mAdapter.data.add(evalueteSpace.value)
                        // fill the space of the missing evaluations, each one a sixth of the free height
                        val space = ((ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2Px(164f)) / 6f * abs(6 - mAdapter.evalueteTotal)).toInt()
                        evalueteSpace.value.bgResId = space
                        // startPosition is -1 only when the list was empty before the append, and
                        // then no notification is sent here.
                        if (startPosition >= 0) {
                            mAdapter.notifyItemChanged(startPosition)
                            mAdapter.notifyItemRangeInserted(startPosition + 1, list.list.size + 1)
                        }
                        return@observe
                    }
                }

                if (startPosition >= 0) {
                    mAdapter.notifyItemChanged(startPosition)
                    mAdapter.notifyItemRangeInserted(startPosition + 1, list.list.size)
                }
            } else {
               // An empty or missing page adds the empty state, but only for page 1.
               addEmptyStatus()
            }
        }
        // The statistics total goes onto the first moment. Rows 0 and 1 are both re-bound because
        // that moment sits at 0 or at 1, depending on whether a header exists.
        mPraisePersonDetailViewModel.mItemInfo.observe(this) { item ->
            if (mAdapter.data.isNotEmpty()) {
                firstAct?.apply {
                    totalCnt = item?.total_cnt ?: 0
                    mAdapter.notifyItemRangeChanged(0, 2)
                }
            }

        }
        // The pair gives the adapter row first and the new count second, and a negative count
        // becomes 0. The row at that index has to still be an EvaluateInfo for the cast to hold.
        mPraisePersonDetailViewModel.praiseNumPair.observe(this) {

            val i = it!!.first
            val info = mAdapter.data[i] as EvaluateInfo
            val praiseNum = if (it.second >= 0) it.second else 0
            // The praised state is toggled locally when the count changed; an unchanged count (a
            // failed praise) keeps it.
            if (praiseNum != info.praise_num) {
                info.is_praise = if (info.is_praise == 1) 0 else 1
            }
            info.praise_num = praiseNum
            mAdapter.notifyItemChanged(i)


        }
        // Only a subscription to the shown author changes this page.
        SubscriptionModel.get().mSubscribeSuccessData.observe(this) { uid ->
            if (bind != null && uid?.second == authorIdStr) {
                // The pair's second element is matched against the shown author. authorGo is
                // updated as well, so later subscribe taps pass the new flag.
                bind!!.subscriptionBtn.isSelected = true
                bind!!.subscriptionBtnHead.isSelected = true
                bind!!.subscriptionBtnHead.text = "已订阅"
                bind!!.subscriptionBtn.text = "已订阅"
                authorGo?.isSub=(1)
            }


        }
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(this) { uid ->
            if (bind != null && uid?.second == authorIdStr) {
                // Does the same as the subscribe handler, for an unsubscribe of this author.
                bind!!.subscriptionBtn.isSelected = false
                bind!!.subscriptionBtnHead.isSelected = false
                authorGo?.isSub=0
                bind!!.subscriptionBtnHead.text = "+ 订阅"
                bind!!.subscriptionBtn.text = "+ 订阅"
            }

        }
        SubscriptionModel.get().mPublishResult.observe(this) { published ->
            LogUtils.e(" mPublishResult=" + published)
            // Only a page of the evaluated author open at the publish takes its evaluation and clears
            // it; a page loaded later lists it from the server, another author's page leaves it. The
            // author is reloaded so that scores and counts refresh.
            val id = published[authorIdStr]?.takeIf { it != publishedBefore } ?: return@observe
            // The key is dropped by writing a new map without it, so any later delivery of that
            // map stops at the takeIf check. The value is the evaluation id, which is fetched
            // through the detail view model.
            SubscriptionModel.get().mPublishResult.value = published - authorIdStr!!
            mPraisePersonDetailViewModel.doAuthor(authorIdStr!!)
            mEvaluateNiumanDetailViewModel.evaluateDetail(id)

        }

        // Applies changes from the evaluation detail page to the row at asycPosition. Nothing
        // happens unless that row still exists and its id matches.
        SubscriptionModel.get().mEvaluateDetail.observe(this) {
            if (it != null && asycPosition != -1 && mAdapter.data.size > asycPosition) {
                // For a deletion, the row is removed and the total drops by one; at zero, the
                // empty marker is added and the spacer removed. A firstOne flag moves to the row
                // that slid into its place, and a lastOne flag moves to the row before it.
                if (it.is_delete == true) {
                    val tmp = mAdapter.data[asycPosition]
                    if (tmp is EvaluateInfo && it.id == tmp.id) {
                        mAdapter.data.removeAt(asycPosition)
                        mAdapter.evalueteTotal-=1

                        if (mAdapter.evalueteTotal <= 0) {
                            mAdapter.data.add(evalueteEmpty.value)
                            mAdapter.data.remove(evalueteSpace.value)
                        }
                        if (tmp.firstOne){
                            if (asycPosition < mAdapter.data.size) {
                                (mAdapter.data[asycPosition] as? EvaluateInfo).apply {
                                    this?.firstOne=true
                                }
                            }
                        }else if (tmp.lastOne){
                            if (asycPosition <= mAdapter.data.size) {
                                (mAdapter.data[asycPosition -1] as? EvaluateInfo).apply {
                                    this?.lastOne =true
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    // For anything other than a deletion, only the praise count and praise state
                    // are copied, and the row is re-bound.
                    val tmp = mAdapter.data[asycPosition]
                    if (tmp is EvaluateInfo && it.id == tmp.id) {
                        tmp.praise_num = it.praiseNum
                        tmp.is_praise = it.isPraise
                        mAdapter.notifyItemChanged(asycPosition)
                    }
                }

            }
        }

    }

    /**
     * Adds the empty marker and a spacer as the last two rows, with the spacer height set to the
     * screen height minus 500dp; later pages add nothing.
     */
    private fun addEmptyStatus() {
        if (mPraisePersonDetailViewModel.evaluatePage == 1) {
            mAdapter.data.add(evalueteEmpty.value)
            mAdapter.data.add(evalueteSpace.value)
            val space = ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2Px(500f)
            evalueteSpace.value.bgResId = space
            mAdapter.notifyItemRangeInserted(mAdapter.data.size - 2, 2)
        }
    }

    /**
     * All animation durations are zero and change animations are off, so the frequent
     * notifyItemChanged calls redraw rows in place without a fade.
     */
    fun initView() {
        if (bind != null) {
            mAdapter = PraisePersonAdapter(ArrayList())
            initItemChildClick()
            val animator = bind!!.rvList.itemAnimator
            if (animator != null) {
                animator.addDuration = 0
                animator.changeDuration = 0
                animator.moveDuration = 0
                animator.removeDuration = 0
                (animator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
            bind!!.ivBack.setOnClickListener { finish() }
            bind!!.subscriptionBtn.setOnClickListener { dosubcrible(authorGo) }
            bind!!.subscriptionBtnHead.setOnClickListener { dosubcrible(authorGo) }

            // 添加沉浸式状态栏高度的高度
            val statusHeight = BarUtils.getStatusBarHeight()
            // Pads the toolbar by the status bar height so its content sits below the bar on this
            // immersive screen.
            this.bind!!.toolbar.setPadding(0, statusHeight, 0, 0)

            // More pages exist while evaluatePage is below totalPage. The page number is raised
            // before the request, so page 2 is requested after page 1.
            val loadMoreDelegate: ILoadMoreDelegate = object : ILoadMoreDelegate {
                override fun canLoadMore(): Boolean {
                    return mPraisePersonDetailViewModel.evaluatePage < mPraisePersonDetailViewModel.totalPage
                }

                override fun onLoadMore() {
                    mPraisePersonDetailViewModel.evaluatePage+=1
                    var page = mPraisePersonDetailViewModel.evaluatePage
                    mPraisePersonDetailViewModel.doEvaluateList(page, 10, authorIdStr!!)
                }
            }
            mLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            bind!!.rvList.layoutManager = mLinearLayoutManager
            // Two scroll listeners are attached: one for paging and one for the tab sync.
            bind!!.rvList.addOnScrollListener(LoadMoreScrollListener(loadMoreDelegate))
            bind!!.rvList.addItemDecoration(itemDecoration)
            bind!!.rvList.adapter = mAdapter
            bind!!.rvList.addOnScrollListener(mOnScrollListener)
            // An offset of 0 means fully expanded: the toolbar turns back to blue, and the small
            // avatar and head button are hidden and disabled. Any other offset fades them in by
            // |offset| divided by the toolbar height, capped at 1; for example, an offset of -60
            // with a 120px toolbar gives 0.5. The white style is applied once, on the switch to
            // collapsed.
            bind!!.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val SCROLL_STATE_IDLE = 0
                val SCROLL_STATE_COLLAPSED = 1
                var newState = SCROLL_STATE_IDLE
                if (verticalOffset == 0) {
                    newState = SCROLL_STATE_IDLE
                    if (mCurrentState != SCROLL_STATE_IDLE) {
                        this.bind!!.personAvatarTop.alpha=(0f)
                        this.bind!!.subscriptionBtnHead.alpha = (0f)
                        this.bind!!.vTopLine.visibility = View.INVISIBLE
                        this.bind!!.subscriptionBtnHead.isEnabled = false
                        this.bind!!.ivBack.setImageResource(R.drawable.ic_back_white)
                        this.bind!!.toolbar.setBackgroundColor(Color.parseColor("#006CFC"))
                    }
                } else if (abs(verticalOffset) > 0) {
                    newState = SCROLL_STATE_COLLAPSED
                    var percentFraction = abs(verticalOffset).toFloat() / this.bind!!.toolbar.height
                    val alphaFraction = if (percentFraction > 1.0f) 1.0f else percentFraction
                    // Once the alpha has reached 1, it is not updated again until the expanded
                    // state resets it to 0.
                    if (this.bind!!.personAvatarTop.alpha != 1.0f) {
                        this.bind!!.personAvatarTop.alpha = (alphaFraction)
                        this.bind!!.subscriptionBtnHead.alpha = (alphaFraction)
                        this.bind!!.subscriptionBtnHead.isEnabled = true
                    }

                    if (mCurrentState != newState) {
                        this.bind!!.toolbar.setBackgroundColor(Color.WHITE)
                        this.bind!!.vTopLine.visibility = View.VISIBLE
                        this.bind!!.ivBack.setImageResource(R.drawable.common_back)
                    }
                }
                mCurrentState = newState
            })
        }
    }

    /**
     * Last app bar state the listener saw: 0 when expanded, 1 otherwise.
     */
    private var mCurrentState = 0
    /**
     * Routes taps inside rows by view id. Each branch checks the row type and ignores rows of
     * another type.
     */
    private fun initItemChildClick() {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // A tap on a moment reports a click and opens the content detail screen, passing
                // the moment as a parcelable.
                R.id.clMoment, R.id.feed_content2 -> {
                    val act = adapter.data[position] as? FeedItem ?: return@setOnItemChildClickListener
                    ReportUtils.onClick(this@PraisePersonDetailActivity::class.java.simpleName, "content_click", hashMapOf("type" to "contents_list", "authorId" to authorIdStr.orEmpty(), "contentid" to act.contentId));
                    ARouter.getInstance().build("/base/title")
                            .withString("title", "牛人说详情")
                            .withString("fragmentClass", ContentDetailFragment::class.java.canonicalName)
                            .withParcelable("CONTENT_FEED", act)
                            .navigation(this)
                }
                R.id.rlIdea -> {
                    val info = adapter.data[position] as? EvaluateInfo ?: return@setOnItemChildClickListener
                    // Passes the row's avatar field to goFamous.
                    mPraisePersonDetailViewModel.goFamous(info.avatar)
                }

                R.id.tv_add -> {
                    val info = adapter.data[position] as? EvaluateInfo ?: return@setOnItemChildClickListener
                    // The tapped view is disabled, so repeated taps on it are ignored. The row
                    // position and current count are sent along, so the praiseNumPair result can
                    // name the row to update.
                    view.isEnabled = false
                    mPraisePersonDetailViewModel.doEvaluateUp(info.id
                            ?: 0, info.is_praise ?: 0, authorIdStr ?: "", position, info.praise_num
                            ?: 0)

                }

                R.id.tv_comment -> {
                    val info = (adapter.data[position] as? EvaluateInfo) ?: return@setOnItemChildClickListener
                    // asycPosition is recorded so that changes made on the detail page come back
                    // to this row. This entry also asks the detail page to open for commenting.
                    asycPosition = position
                    ARouter.getInstance().build("/base/title")
                            .withString("title", "评价详情")
                            .withLong("EvaluateDetailId", info.id ?: 0)
                            .withBoolean("COMMENT_THE_EVALUATE", true)
                            .withString("fragmentClass", EvaluateNiumanDetailFragment::class.java.canonicalName)
                            .navigation(this)
                }
                R.id.rlEvalue, R.id.feed_content -> {
                    // Opens only when more than FAST_CLICK_DELAY_TIME ms have passed since the
                    // previous tap. lastClickTime is updated on every tap, including ignored ones,
                    // and it lives in the companion object, so all instances share it.
                    if (System.currentTimeMillis() - lastClickTime > FAST_CLICK_DELAY_TIME) {
                        val info = (adapter.data[position] as? EvaluateInfo)
                        if (info != null) {
                            ReportUtils.onClick(this@PraisePersonDetailActivity::class.java.simpleName, "page_btn_click", hashMapOf("type" to "comment_list", "authorId" to authorIdStr.orEmpty(), "id" to info.id.toString()));
                            asycPosition = position
                            ARouter.getInstance().build("/base/title")
                                    .withString("title", "评价详情")
                                    .withLong("EvaluateDetailId", info.id ?: 0)
                                    .withString("fragmentClass", EvaluateNiumanDetailFragment::class.java.canonicalName)
                                    .navigation(this)
                        }
                    }
                    lastClickTime = System.currentTimeMillis()

                }

                R.id.tv_divide, R.id.tv_go -> {
                    // Both entries open the moments page for this author; the report records which
                    // of the two was tapped.
                    ReportUtils.onClick(this@PraisePersonDetailActivity::class.java.simpleName, "page_btn_click", hashMapOf("type" to if (R.id.tv_go == view.id) "contents_list02" else "contents_list01", "authorId" to authorIdStr.orEmpty()));
                    ARouter.getInstance().build("/niuman/moment")
                            .withString("authorId", authorIdStr)
                            .navigation(this@PraisePersonDetailActivity)
                }
            }

        }
    }


    /**
     * Returns null when authorGo is not set yet and Unit otherwise. Without a login, it starts the
     * WeChat login instead of subscribing.
     */
    fun dosubcrible(author: Author?): Unit? {
        if (null != author) {
            if (UserInfoManager.hasLogin()) {
                SubscriptionUtil.subscribeAuthor(author, this, supportFragmentManager)
            } else {
                UserModelWrapper.get().loginByWechat(this)
            }
            return Unit
        }
        return null
    }

    /**
     * Colors each tag by looking up its text in getTagColor, with a fixed fallback color. The
     * background uses the same color with an alpha byte in front, so it is a light tint of the
     * text color.
     */
    private fun initTag(mTagLayout: TagContainerLayout) {
        val tagColor = getTagColor()
        val tagCount = mTagLayout.childCount
        if (tagCount > 0) {
            for (i in 0 until tagCount) {
                val child = mTagLayout.getChildAt(i) as TagView
                val textColor: String = tagColor[child.text] ?: "81C1D3"
                child.setTagBackgroundColor(Color.parseColor("#26$textColor"))
                child.setTagTextColor(Color.parseColor("#$textColor"))
                child.setBorderRadius(6f)
                child.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

    /**
     * Builds a confirmation dialog with the close button and body hidden and the title taken from
     * a string resource. The left button only dismisses; the right one dismisses and then
     * subscribes through dosubcrible.
     */
    internal fun showTipsDialog(): BaseNiceDialog {
        return NiceDialog.init()
            .setLayoutId(R.layout.layout_item_subsicribe_dialog)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    holder.getView<View>(R.id.ivClose).visibility=View.GONE
                    holder.getView<View>(R.id.tvDialogContent).visibility=View.GONE
                    (holder.getView<View>(R.id.tvDialogTitle) as AppCompatTextView).text=getString(R.string.str_evaluete_tips)
                    (holder.getView<View>(R.id.btnLeft) as AppCompatButton).let {
                        it.text="取消"
                        it.setOnClickListener { dialog.dismissAllowingStateLoss() }
                    }
                    (holder.getView<View>(R.id.btnRight) as AppCompatButton).let {
                        it.text="确定"
                        it.setOnClickListener {
                            dialog.dismissAllowingStateLoss()
                            dosubcrible(authorGo)
                        }
                    }
                }
            }).setMargin(44)
            .setOutCancel(false)
            .show(supportFragmentManager)
    }

    /**
     * Created on first registration; addLoginStatusListener observes login results with it.
     */
    private val loginObserver: Observer<User<UserModel>> by lazy { createLoginObserver(this) }
    fun addLoginStatusListener() {
        UserModelWrapper.get().mWxUserData.observe(this, loginObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every observer this activity owns from the shared singleton models.
        SubscriptionModel.get().mSubscribeSuccessData.removeObservers(this)
        SubscriptionModel.get().mUnSubscribeSuccessData.removeObservers(this)
        SubscriptionModel.get().mPublishResult.removeObservers(this)
        UserModelWrapper.get().mWxUserData.removeObservers(this)
        SubscriptionModel.get().mEvaluateDetail.removeObservers(this)
    }

    override fun onStart() {
        super.onStart()
        // elapsedRealtime keeps counting through sleep and is not affected by wall-clock changes.
        entryTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Each stop reports one stay event with the author id and the enter and leave stamps, so a
        // page that returns to the foreground reports each visible span separately.
        DataTracker.newInnoEvent()
            .event("user_time")
            .extendInfo(hashMapOf(
                "authorId" to authorIdStr,
                "enter_time" to entryTime.toString(),
                "leave_time" to SystemClock.elapsedRealtime().toString()
            ))
            .action("stay")
            .platform("android")
            .page(this.javaClass.simpleName)
            .onPageShow()
            .trackImmediate()
    }

    private fun createActNoMore() = ActNoMoreInfo()
    private fun createActEmpty() = ActEmptyInfo()
    private fun createEvalueteEmpty() = EvalueteEmptyInfo()
    private fun createEvalueteSpace() = EvalueteSpaceInfo()
    private fun createEvaluationDetailObserver(activity: PraisePersonDetailActivity) = EvaluateDetailObserver(activity)
    private fun createLoginObserver(activity: PraisePersonDetailActivity) = LoginStatusObserver(activity)
    private fun tabClickListener0(binding: ActivitySupermanDetailBinding) = FirstTabClickListener(this, binding)
    private fun tabClickListener1(binding: ActivitySupermanDetailBinding) = SecondTabClickListener(binding, this)
    private fun tabClickListener2(binding: ActivitySupermanDetailBinding) = ThirdTabClickListener(binding, this)
    private fun cubeClick(binding: ActivitySupermanDetailBinding) = CircleIndexClickListener(binding)
    private fun famousClick(go: String?) =
        FamousClickHandler(this, Ref.ObjectRef<String>().apply { element = go }).invoke(bind!!.llFamous)
    /**
     * Runs the write-comment handler on the background view.
     */
    private fun vBgClick() = WriteCommentClickListener(this).invoke(bind!!.vBg)

    companion object {
        // Intent extra key for the author id, read in doData.
        const val AUTHOR_ID = "authorId"
        var lastClickTime: Long = 0 // 上次点击的时间
        // Minimum gap in milliseconds between two accepted taps on an evaluation row.
        const val FAST_CLICK_DELAY_TIME = 450 // 快速点击的判断时间间隔
    }
}
