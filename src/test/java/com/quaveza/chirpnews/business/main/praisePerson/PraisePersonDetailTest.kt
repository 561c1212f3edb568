/*
 * Tests the commentator detail page, opened by its route or from an author row on the search tab.
 * Its RecyclerView holds typed rows: the latest moments (type 2), an all-moments row (type 5),
 * evaluations (type 3), and empty rows (type 4). Later pages of evaluations are appended as the
 * list is scrolled. Each test resets the server and logs out. The test keeps the last
 * ActivityController in page so tearDown can destroy that activity. Tests that open a second page
 * destroy the first one themselves, because open() overwrites the field. Subscriptions are read
 * back from the server's per-member lists.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.util.Pair
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.norvarel.open.qbase.account.UserInfoManager
import com.gardavex.base.BaseTitleActivity
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.content.ContentDetailFragment
import com.quaveza.chirpnews.business.evaluate.EvaluateNiumanActivity
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.business.main.praisePerson.adapter.PraisePersonAdapter
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.entity.EvaluateInfo
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.router.RouterConstant
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The commentator page ("/niuman/supermandetail") against the server stand-in: the author, rating,
 * cubes, latest moments and paged evaluations; praise; subscribe and write-a-comment behind the
 * login; the pages it opens; another author through onNewIntent; the empty lists.
 */
@RunWith(RobolectricTestRunner::class)
class PraisePersonDetailTest {
    private lateinit var server: ServerState
    private var page: ActivityController<PraisePersonDetailActivity>? = null

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        // Sets the release version code to 0 so the upgrade dialog does not cover the page.
        synchronized(server) { server.section("app").getAsJsonObject("release").addProperty("version_code", 0) }
        UserInfoManager.logout()
    }

    @After
    fun tearDown() {
        // Destroys only the activity page still holds. Earlier ones are destroyed inside the
        // tests.
        page?.pause()?.stop()?.destroy()
    }

    private fun open(intent: Intent): PraisePersonDetailActivity {
        page = Robolectric.buildActivity(PraisePersonDetailActivity::class.java, intent).setup()
        return page!!.get()
    }

    /** The page as its route opens it. */
    private fun openByRoute(authorId: String): PraisePersonDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(RouterConstant.ROUTER_PATH_PRAISEMANDETAIL).withString("authorId", authorId).navigation(host)
        return open(shadowOf(host).nextStartedActivity)
    }

    private fun PraisePersonDetailActivity.list() = findViewById<RecyclerView>(R.id.rv_list)
    private fun PraisePersonDetailActivity.items() = (list().adapter as PraisePersonAdapter).data
    private fun PraisePersonDetailActivity.types() = items().map { it.itemType }
    private fun PraisePersonDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The row at the position, scrolled to and laid out. */
    private fun PraisePersonDetailActivity.row(position: Int): View {
        val list = list()
        list.scrollToPosition(position)
        // Measures and lays out the list right away with its current size, so the holder at that
        // position exists without waiting for a frame. The !! fails if the position is still not
        // laid out.
        list.measure(MeasureSpec.makeMeasureSpec(list.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.height, MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun subs(member: String): List<String> =
        synchronized(server) { server.section("praise_person").getAsJsonObject("subs").getAsJsonArray(member)?.map { it.asString } ?: emptyList() }

    @Test
    fun authorRowTap_opensThePage_withRatingCubesMoments_andEvaluationsPageByPage() {
        // Clears any category an earlier test selected, so the tab opens on its default page.
        UserModelWrapper.get().tabCategory.value = null
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab", "main_search")).setup().get()
        val find = home.supportFragmentManager.findFragmentByTag("main_search") as ChildFindPraisePersonFragment
        // Returns null until the pager, the page fragment and its list all exist. It looks only at
        // attached rows.
        fun authorRow(): View? {
            val pager = home.findViewById<ViewPager2>(R.id.search_result_view_pager) ?: return null
            val rv = find.childFragmentManager.findFragmentByTag("f" + pager.currentItem)?.view?.findViewById<RecyclerView>(R.id.findPraisePersonFeed)
                ?: return null
            return (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.praise_person_name)?.text?.toString() == "股海老船长" }
        }
        await("the author row") { authorRow() != null }
        // the rows take one click per 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        authorRow()!!.performClick()
        // The row's click starts the detail through the application, so the start is read from the
        // application's shadow.
        val activity = open(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // 4 latest moments, the "all moments" row, then the first page of 10 evaluations.
        await("the moments and the first evaluations") { activity.types() == listOf(2, 2, 2, 2, 5) + List(10) { 3 } }
        assertEquals("股海老船长", activity.text(R.id.praise_person_name))
        assertEquals("+ 订阅", activity.text(R.id.subscription_btn))
        assertEquals("超强", activity.text(R.id.tv_fans_des))
        // The second rating label is hidden but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.tv_fans_des3).visibility)
        assertEquals(2, activity.findViewById<ViewPager>(R.id.vp2).adapter!!.count)
        assertEquals(listOf("动态", "评价"), activity.findViewById<TabLayout>(R.id.super_indicator).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } })
        await("the moment count") { (activity.row(0).findViewById<TextView>(R.id.tv_divide).text) == "近期动态(13)" }
        assertEquals("粉丝评价(13)", activity.row(5).findViewById<TextView>(R.id.tv_divide2).text.toString())

        activity.list().scrollBy(0, 100_000)
        // 5 leading rows plus all 13 evaluations make 18 items. The last evaluation is marked
        // lastOne.
        await("the last evaluations") { activity.items().size == 18 }
        assertTrue((activity.items().last() as EvaluateInfo).lastOne)
        activity.list().scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A further scroll, with a second of idling, must not load anything more.
        assertEquals(18, activity.items().size)
    }

    @Test
    fun momentsAndEvaluations_openTheirPages() {
        val activity = openByRoute("30001")
        await("the evaluations") { activity.types().contains(3) }
        // the third moment is one of the author's own (m001), not of the recommend feed
        val moment = activity.items()[2] as FeedItem
        // Index 2 is the third moment, checked by its content id before it is opened.
        assertEquals("m001", moment.contentId)

        activity.row(2).findViewById<View>(R.id.clMoment).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        // Content detail is started as a fragment hosted by BaseTitleActivity. The moment itself
        // travels as a parcelable under CONTENT_FEED.
        assertEquals("com.quaveza.chirpnews.business.content.ContentDetailFragment", detail.getStringExtra("fragmentClass"))
        assertEquals(moment.contentId, detail.getParcelableExtra<FeedItem>("CONTENT_FEED")!!.contentId)
        val content = Robolectric.buildActivity(BaseTitleActivity::class.java, detail).setup().get()
        val contentPage = content.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ContentDetailFragment
        await("the moment's content") {
            contentPage.adapter.headerLayout?.findViewById<TextView>(R.id.tvContent)?.text?.contains("白酒龙头估值回到合理区间") == true
        }

        // Index 4 is the all-moments row. Its go button opens MomentActivity for the same author.
        activity.row(4).findViewById<View>(R.id.tv_go).performClick()
        val moments = shadowOf(activity).nextStartedActivity
        assertEquals(MomentActivity::class.java.name, moments.component!!.className)
        assertEquals("30001", moments.getStringExtra("authorId"))

        activity.row(5).performClick()
        val evaluation = shadowOf(activity).nextStartedActivity
        assertEquals("com.quaveza.chirpnews.business.evaluate.EvaluateNiumanDetailFragment", evaluation.getStringExtra("fragmentClass"))
        val row = activity.items()[5] as EvaluateInfo
        // Index 5 is the first evaluation. Its id is passed as EvaluateDetailId, and 0 is only the
        // default if that extra is missing.
        assertEquals(row.id, evaluation.getLongExtra("EvaluateDetailId", 0))
        val page = Robolectric.buildActivity(BaseTitleActivity::class.java, evaluation).setup().get()
        await("the evaluation's detail") { page.findViewById<TextView>(R.id.tvEvaluateToWho)?.text?.toString() == "对「股海老船长」的评价" }
        // the row and the detail are one evaluation: its writer, praises, comments and date
        assertEquals(listOf("价值投资者", "1", "9", "2026-12-10"), listOf(row.nickname, "${row.praise_num}", "${row.reply_cnt}", row.createdAt))
        await("the comment count") { page.findViewById<TextView>(R.id.tvEvaluateCommentTotal).text.toString() == "评论(${row.reply_cnt})" }
        assertEquals(listOf(row.nickname, "${row.praise_num}", row.createdAt), listOf(R.id.tvAuthorName, R.id.cbEvaluatePraise, R.id.tvEvaluateDate).map {
            page.findViewById<TextView>(it).text.toString()
        })
    }

    @Test
    fun praise_countsUpAndBack_andAFailedPraiseKeepsTheState() {
        val loggedOut = openByRoute("30001")
        await("the evaluations") { loggedOut.types().contains(3) }
        val first = loggedOut.items()[5] as EvaluateInfo
        // Logged out, the praise is refused. The button is enabled again and is_praise stays 0.
        loggedOut.row(5).findViewById<View>(R.id.tv_add).performClick()
        await("the refused praise enables the button again") { loggedOut.row(5).findViewById<View>(R.id.tv_add).isEnabled }
        assertEquals(0, first.is_praise)
        // Destroys this first activity now, since the next open() replaces page and tearDown would
        // skip it.
        page?.pause()?.stop()?.destroy()

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val activity = openByRoute("30001")
        await("the evaluations") { activity.types().contains(3) }
        val info = activity.items()[5] as EvaluateInfo
        val before = info.praise_num!!
        activity.row(5).findViewById<View>(R.id.tv_add).performClick()
        // info is the adapter's own item, so it reflects the praise once the response arrives:
        // is_praise becomes 1 and the count goes up by one, for example from before to before + 1.
        await("the praise") { info.is_praise == 1 && info.praise_num == before + 1 }
        assertTrue(activity.row(5).findViewById<View>(R.id.tv_add).isSelected)
        activity.row(5).findViewById<View>(R.id.tv_add).performClick()
        // A second tap takes the praise back, restoring is_praise 0 and the original count.
        await("the praise taken back") { info.is_praise == 0 && info.praise_num == before }
    }

    @Test
    fun subscribe_loggedOutOpensLogin_loggedInSubscribes_andOtherAuthorsResultsAreIgnored() {
        val loggedOut = openByRoute("30001")
        await("the author") { loggedOut.text(R.id.praise_person_name) == "股海老船长" }
        loggedOut.findViewById<View>(R.id.subscription_btn).performClick()
        assertEquals(JFLoginActivityEx::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)
        page?.pause()?.stop()?.destroy()

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val activity = openByRoute("30001")
        await("the author") { activity.text(R.id.praise_person_name) == "股海老船长" }
        // Posts a subscribe result for another author id. The page must ignore it, so its button
        // keeps the subscribe text.
        SubscriptionModel.get().mSubscribeSuccessData.value = Pair.create("other", "30002")
        assertEquals("+ 订阅", activity.text(R.id.subscription_btn))

        activity.findViewById<View>(R.id.subscription_btn).performClick()
        // Both the main button and the header's button switch, and 30001 is appended to the
        // member's server list.
        await("the subscribed button") { activity.text(R.id.subscription_btn) == "已订阅" && activity.text(R.id.subscription_btn_head) == "已订阅" }
        assertEquals(listOf("30005", "30021", "30001"), subs("10001"))
    }

    @Test
    fun writeComment_asksToSubscribeFirst_thenOpensTheCommentPage() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val activity = openByRoute("30001")
        await("the author") { activity.text(R.id.praise_person_name) == "股海老船长" }

        // Idles a second before the tap, since clicks are throttled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Not yet subscribed, so the tap shows the tips dialog instead of opening the comment
        // page. Confirming the dialog subscribes.
        activity.findViewById<View>(R.id.v_bg).performClick()
        await("the tips dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogTitle)?.text == activity.getString(R.string.str_evaluete_tips) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRight).performClick()
        await("the subscription") { activity.text(R.id.subscription_btn) == "已订阅" }
        assertEquals(listOf("30005", "30021", "30001"), subs("10001"))

        // Waits out the click throttle again. Now subscribed, the same tap opens the comment page
        // with the author as a serializable extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.v_bg).performClick()
        val comment = shadowOf(activity).nextStartedActivity
        assertEquals(EvaluateNiumanActivity::class.java.name, comment.component!!.className)
        assertEquals("30001", (comment.getSerializableExtra("Author") as Author).authorId)
    }

    @Test
    fun anotherAuthorThroughNewIntent_showsThatAuthorsFameHeaderAndSpacer() {
        val activity = openByRoute("30001")
        await("the first author") { activity.types().contains(3) }

        // Delivers onNewIntent to the same activity instead of starting a new one.
        page!!.newIntent(Intent().putExtra("authorId", "30002"))
        // The second author's rows start with a type 7 row and end with a type 6 row around the 4
        // moments, the all-moments row and 4 evaluations, 11 rows in all. The first tab title also
        // changes.
        await("the second author") { activity.text(R.id.praise_person_name) == "价投小白兔" && activity.types() == listOf(7, 2, 2, 2, 2, 5, 3, 3, 3, 3, 6) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_famous).visibility)
        assertEquals("观点", activity.findViewById<TabLayout>(R.id.super_indicator).getTabAt(0)!!.text.toString())
        assertEquals("三年十倍的消费股逻辑", activity.row(0).findViewById<TextView>(R.id.tv_fo_title).text.toString())
    }

    @Test
    fun anAuthorWithoutMomentsOrEvaluations_showsBothEmptyRows_andAnUnknownAuthorNoSubscribeButton() {
        val activity = openByRoute("30010")
        // No moments and no evaluations leave two empty rows and the trailing type 6 row. The cube
        // section is gone.
        await("the empty rows") { activity.types() == listOf(4, 4, 6) }
        assertEquals("暂无相关动态", activity.row(0).findViewById<TextView>(R.id.tvEmptyText).text.toString())
        assertEquals("快来抢沙发吧", activity.row(1).findViewById<TextView>(R.id.tvEmptyText).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_cube).visibility)
        page?.pause()?.stop()?.destroy()

        val unknown = openByRoute("39999")
        // For an id the server does not know, the page hides the subscribe button (INVISIBLE) and
        // stays open.
        await("the failed author") { unknown.findViewById<View>(R.id.subscription_btn).visibility == View.INVISIBLE }
        assertFalse(unknown.isFinishing)
    }
}
