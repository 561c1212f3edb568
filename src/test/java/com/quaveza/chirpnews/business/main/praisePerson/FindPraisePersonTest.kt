/*
 * Tests the search tab: its category titles, the author pages under each category, and subscribing
 * or unsubscribing authors and cubes. Each test resets the server, logs out, and clears the tab
 * category held in UserModelWrapper, so the home opens on its default category. Helper extensions
 * find the current category page through the ViewPager2 fragment tags and read only the rows that
 * are attached. The tall screen configuration lets those rows cover a whole short list.
 * Subscriptions are checked on the server side as well, through the subs lists kept per member
 * key. The logged-in account's list is under "10001", which starts as 30005 and 30021.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.AppTestSupport
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.AuthorViewHolder
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.commonui.adapter.JLoadMoreViewHolder
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The search tab (tab=main_search): commentator categories from the server (cached in Room), a
 * category's authors page by page, subscribing and unsubscribing, the "我的订阅" category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: a short list shows all its rows
class FindPraisePersonTest {
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        // no upgrade offer over the home
        synchronized(server) { server.section("app").getAsJsonObject("release").addProperty("version_code", 0) }
        UserInfoManager.logout()
        // Without this, a category chosen in an earlier test would decide which page the home
        // opens on.
        UserModelWrapper.get().tabCategory.value = null
    }

    private fun openHome(categoryName: String? = null): MainActivity {
        val intent = Intent().putExtra("tab", "main_search")
        if (categoryName != null) intent.putExtra("category_name", categoryName)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first, so titles come back in the order they sit in the indicator.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun MainActivity.titles() =
        findViewById<View>(R.id.search_result_indicator).texts().map { it.text.toString() }

    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.search_result_view_pager)

    /** The category page on screen. */
    private fun MainActivity.page(): PraisePersonContentFragment? {
        val find = supportFragmentManager.findFragmentByTag("main_search") as ChildFindPraisePersonFragment
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and the
        // current position is used as that id. Returns null while the page is not yet added.
        return find.childFragmentManager.findFragmentByTag("f" + pager().currentItem) as PraisePersonContentFragment?
    }

    private fun MainActivity.list(): RecyclerView? = page()?.view?.findViewById(R.id.findPraisePersonFeed)

    /**
     * Only rows attached to the RecyclerView are returned, so rows scrolled off screen do not
     * appear. Other view types, such as the footer, are skipped.
     */
    private fun MainActivity.rows(): List<AuthorViewHolder> = list()?.let { rv ->
        (0 until rv.childCount).mapNotNull { rv.getChildViewHolder(rv.getChildAt(it)) as? AuthorViewHolder }
    } ?: emptyList()

    private fun MainActivity.footerText(): String? = list()?.let { rv ->
        (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<JLoadMoreViewHolder>()
            .firstOrNull()?.itemView?.findViewById<TextView>(R.id.load_more_text)?.text?.toString()
    }

    private val AuthorViewHolder.name get() = itemView.findViewById<TextView>(R.id.praise_person_name).text.toString()

    /**
     * Throws NoSuchElementException if no attached row has that name.
     */
    private fun MainActivity.row(name: String) = rows().first { it.name == name }

    private fun clickLater(view: View) {
        // the buttons take one click per 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * A member with no array yields an empty list, so a logged-out account with no subscriptions
     * compares as empty.
     */
    private fun subs(member: String): List<String> =
        synchronized(server) { server.section("praise_person").getAsJsonObject("subs").getAsJsonArray(member)?.map { it.asString } ?: emptyList() }

    @Test
    fun categories_fromTheServer_cached_mySubscriptionsOnlyWhenLoggedIn() {
        val home = openHome()
        // Logged out, the tab has exactly the four server categories.
        await("the categories") { home.titles() == listOf("推荐", "价值投资", "短线高手", "组合") }

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // The login helper alone does not rebuild the categories. init() is what adds the
        // subscriptions entry at the front.
        UserModelWrapper.get().init() // as the login screen's end does (LoginUiBridge.onLogin)
        await("我的订阅 after login") { home.titles() == listOf("我的订阅", "推荐", "价值投资", "短线高手", "组合") }
        UserModelWrapper.get().logout()
        await("no 我的订阅 after logout") { home.titles() == listOf("推荐", "价值投资", "短线高手", "组合") }

        // The server now has none: the next home shows those Room kept.
        synchronized(server) { server.section("praise_person").add("categories", JsonArray()) }
        val next = openHome()
        await("the cached categories") { next.titles() == listOf("推荐", "价值投资", "短线高手", "组合") }
    }

    @Test
    fun categoryName_fromTheHome_selectsThatCategory() {
        val home = openHome("短线高手")
        await("the 短线高手 page and its authors") {
            // Logged out there is no subscriptions entry, so this category is at position 2 of the
            // four.
            home.pager().currentItem == 2 && home.rows().firstOrNull()?.name == "打板少年"
        }
    }

    @Test
    fun categoryAuthors_loadMore_reachesTheLastPageAndStops() {
        val home = openHome()
        await("the first page") { home.rows().firstOrNull()?.name == "股海老船长" }
        val list = home.list()!!
        val noMore = home.getString(R.string.has_reach_bottom)
        await("the last page") {
            // The scroll sits inside the await block, so each check scrolls further and the
            // load-more footer keeps asking for the next page until it shows the end text.
            list.scrollBy(0, 20000)
            home.footerText() == noMore
        }
        assertEquals("医药研究所", home.rows().last().name)
        val count = list.adapter!!.itemCount
        // 25 authors plus the footer gives 26, so no page was added twice.
        assertEquals("推荐's 25 authors, each once, and the footer", 26, count)

        // Scrolling away and back brings the footer into view again. Once pending requests finish,
        // neither the count nor the footer text may change.
        list.scrollBy(0, -3000)
        list.scrollBy(0, 20000)
        AppTestSupport.awaitRequests()
        assertEquals(count, list.adapter!!.itemCount)
        assertEquals(noMore, home.footerText())
    }

    @Test
    fun subscribe_flipsTheButton_andShowsInMySubscriptions_unsubscribeAfterConfirm() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val home = openHome("推荐")
        // Logged in, the subscriptions entry comes first, so 推荐 is at position 1.
        await("推荐's authors") { home.pager().currentItem == 1 && home.rows().firstOrNull()?.name == "股海老船长" }
        val subscribe = home.getString(R.string.subscribe)
        val cancel = home.getString(R.string.cancel_subscribe)
        assertEquals(subscribe, home.row("股海老船长").mSubscriptionBtn.text.toString())

        clickLater(home.row("股海老船长").mSubscriptionBtn)
        await("the subscribed button") { home.row("股海老船长").mSubscriptionBtn.text.toString() == cancel }
        // The new author id is added at the end of the member's server list.
        assertEquals(listOf("30005", "30021", "30001"), subs("10001"))

        home.findViewById<View>(R.id.search_result_indicator).texts().first { it.text == "我的订阅" }.performClick()
        await("我的订阅 lists the new one first") {
            // The subscriptions page is position 0 and lists the newest subscription first, the
            // reverse of the server list's order.
            home.pager().currentItem == 0 && home.rows().map { it.name } == listOf("股海老船长", "价值守望者", "短线快刀手")
        }

        home.findViewById<View>(R.id.search_result_indicator).texts().first { it.text == "推荐" }.performClick()
        await("推荐 again") { home.pager().currentItem == 1 && home.rows().isNotEmpty() }
        // Unsubscribing asks for confirmation. Only the dialog's right button takes the author out
        // of the server list.
        clickLater(home.row("股海老船长").mSubscriptionBtn)
        await("the confirm dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnRight) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRight).performClick()
        await("the unsubscribed button") { home.row("股海老船长").mSubscriptionBtn.text.toString() == subscribe }
        assertEquals(listOf("30005", "30021"), subs("10001"))
    }

    @Test
    fun cubeCategory_subscribe_flipsTheCubeRow() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val home = openHome("组合")
        // With the subscriptions entry first, 组合 is the fifth title (position 4). Its page has
        // three cube rows.
        await("组合's cube rows") { home.pager().currentItem == 4 && home.rows().size == 3 }
        assertEquals(home.getString(R.string.subscribe), home.row("趋势猎人").mSubscriptionBtn.text.toString())

        clickLater(home.row("趋势猎人").mSubscriptionBtn)
        await("the subscribed cube row") {
            home.row("趋势猎人").mSubscriptionBtn.text.toString() == home.getString(R.string.cancel_subscribe)
        }
        // The subscribed row's cube id, 90003, is stored in the cube list of the same member.
        assertEquals(listOf("90003"), synchronized(server) { server.section("praise_person").getAsJsonObject("cube_subs").getAsJsonArray("10001").map { it.asString } })

        // A result for another cube (the "my cubes" page subscribes through another call) leaves the row alone.
        ShadowToast.reset()
        // A direct call for cube 90001 sends its result through the same LiveData the row listens
        // to. The row must ignore it because the cube id differs.
        SubscriptionModel.get().cubeSubscribe(90001L, 2, "30001")
        await("the other cube's result") { SubscriptionModel.get().mCubeSubscribeResult.value?.optLong("cubeId") == 90001L }
        // Idling the main looper delivers any pending observer calls before the row and the toast
        // count are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.cancel_subscribe), home.row("趋势猎人").mSubscriptionBtn.text.toString())
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun tenthSubscription_showsTheMilestoneDialog() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // Adding 39001..39007 to the two existing ids makes 9, so the next subscription is the
        // tenth.
        synchronized(server) { for (id in 39001..39007) server.section("praise_person").getAsJsonObject("subs").getAsJsonArray("10001").add(id.toString()) }
        val home = openHome("推荐")
        await("推荐's authors") { home.pager().currentItem == 1 && home.rows().firstOrNull()?.name == "股海老船长" }

        clickLater(home.row("股海老船长").mSubscriptionBtn)
        await("订阅成功") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogTitle)?.text == "订阅成功" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tvDialogContent).text.contains("10"))
        // The milestone dialog offers a single button: the left one is gone.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnLeft).visibility)
        dialog.findViewById<View>(R.id.btnRight).performClick()
        await("the dialog closed") { !dialog.isShowing }
    }

    @Test
    fun subscribe_withATokenTheServerNoLongerKnows_logsOutToTheHome() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val home = openHome("推荐")
        await("推荐's authors") { home.pager().currentItem == 1 && home.rows().firstOrNull()?.name == "股海老船长" }
        // With the token gone, the subscribe request is refused, and the app logs out and restarts
        // the home on the search tab.
        synchronized(server) { server.section("login_tokens").remove(UserInfoManager.getToken()) }

        clickLater(home.row("股海老船长").mSubscriptionBtn)
        await("the logout") { !UserInfoManager.hasLogin() }
        val started = shadowOf(home.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("main_search", started.getStringExtra("tab"))
    }

    @Test
    fun subscribe_whenLoggedOut_opensLogin() {
        val home = openHome()
        await("the first page") { home.rows().isNotEmpty() }
        clickLater(home.rows().first().mSubscriptionBtn)
        // Logged out, the tap starts the login screen instead of calling the server.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(JFLoginActivityEx::class.java.name, started.component!!.className)
        AppTestSupport.awaitRequests()
        // Once pending requests finish, neither member's server list has changed.
        assertTrue(subs("10002").isEmpty() && subs("10001") == listOf("30005", "30021"))
    }

    @Test
    fun mySubscriptions_empty_showsTheEmptyView() {
        // The second account has no subscriptions, so its first page shows the empty view with the
        // no-subscription text and no author rows.
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        val home = openHome()
        await("我的订阅 with its empty view") {
            home.pager().currentItem == 0 && home.page()?.view?.findViewById<View>(R.id.commonEmptyView)?.visibility == View.VISIBLE
        }
        val empty = home.page()!!.view!!.findViewById<View>(R.id.commonEmptyView)
        assertTrue(empty.texts().any { it.text == home.getString(R.string.no_sub_data) })
        assertFalse(home.rows().isNotEmpty())
    }
}
