/*
 * Robolectric tests of the praise-shares tab on a tall screen, so every row of a list is laid out
 * as a child view, which rows() relies on. Each test resets the server state and logs out, logs in
 * when needed, opens MainActivity, taps the tab and finds market pages among the tab fragment's
 * child fragments. Server replies come on other threads, so await moves the main looper forward in
 * 20 ms frames between real sleeps, and settle waits for requests already sent. Tests check both
 * the screen (rows, toasts, dialog, popup) and the server's praise_shares section, which is read
 * under a lock on the server object.
 */
package com.quaveza.chirpnews.business.main.praiseShares

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.AppTestSupport
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.main.praiseShares.viewmodel.PraiseSharesSubViewModel
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The praise-shares tab (自选股) of the home against the server stand-in: the watch list per market,
 * pin and delete through the long-press menu, the trending block with one-key add on an empty list,
 * quote polling, and its login gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class PraiseSharesTabTest {
    /**
     * A getter, so each use reads Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set from resetServer's return value; watch and quoteTicks read it.
     */
    private lateinit var server: ServerState
    /**
     * Set only by openTab; editWhileLoggedOut uses it to see which activity was started.
     */
    private lateinit var home: MainActivity

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    /** Opens the home as the app does and taps the praise-shares tab. */
    private fun openTab(): MainPraiseSharesFragment {
        // An explicit component intent, as the app's own launch uses; setup() brings the activity
        // to resumed.
        home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        home.findViewById<View>(R.id.main_bottom_tab_praise_shares).performClick()
        // The short run lets the tab's fragment transaction commit; without it the lookup below
        // may find no fragment and the cast throws.
        run(Duration.ofMillis(100))
        return home.supportFragmentManager.findFragmentByTag(MainActivity.TAB_PRAISE_SHARES) as MainPraiseSharesFragment
    }

    /** Runs the main thread for this much (simulated) time, in frames. */
    private fun run(time: Duration) {
        // Frames are 20 ms each, so 7 s becomes 350 frames; anything under 20 ms (say 10 ms, which
        // gives 0) is raised to one frame.
        repeat((time.toMillis() / 20).toInt().coerceAtLeast(1)) {
            // idleFor moves the looper's simulated clock forward and runs every task that falls
            // due, including delayed posts such as poll timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Runs the main thread until the condition holds (the server answers on other threads), a minute at most. */
    private fun await(what: String, condition: () -> Boolean) {
        // The deadline uses real time, not the simulated clock that run advances. Each pass gives
        // the main thread 20 simulated ms and sleeps 20 real ms so other threads can answer.
        val deadline = System.nanoTime() + Duration.ofMinutes(1).toNanos()
        while (System.nanoTime() < deadline) {
            run(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        // Throws an AssertionError naming what never happened.
        fail("timed out waiting for $what")
    }

    /**
     * Matches the exact class, not subclasses, and skips fragments without a view. Returns null
     * when no such page exists.
     */
    private fun page(tab: MainPraiseSharesFragment, type: Class<out Fragment>): PraiseSharesSubBaseFragment? =
        tab.childFragmentManager.fragments.firstOrNull { it.javaClass == type && it.view != null } as PraiseSharesSubBaseFragment?

    /** Taps the market's title above the pages and waits for its page. */
    private fun tapMarket(tab: MainPraiseSharesFragment, title: String, type: Class<out Fragment>): PraiseSharesSubBaseFragment {
        // Searches the whole indicator tree for a TextView with the title; first() throws if there
        // is none.
        views(tab.requireView().findViewById(R.id.main_praise_indicator)).first { (it as? TextView)?.text == title }.performClick()
        // Waits until the page is resumed, not merely created, before it is used.
        await("the $title page") { page(tab, type)?.isResumed == true }
        return page(tab, type)!!
    }

    /**
     * Depth-first, root first, covering every descendant view.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The rows the page's watch list shows: each row's view by its stock name. */
    private fun rows(page: Fragment): Map<String, View> {
        return rowsOf(page.requireView().findViewById(R.id.praise_share_list), R.id.praise_share_name)
    }

    /** A list's rows in adapter order, by the text of their view with this id. */
    private fun rowsOf(list: RecyclerView, nameId: Int): Map<String, View> {
        // Child order can differ from adapter order, for example after a row moves to the top.
        // Sorting by adapter position gives screen order, and rows without the name view are
        // dropped. If two rows share a name, toMap keeps the last one.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .sortedBy { list.getChildAdapterPosition(it) }
            .mapNotNull { row -> row.findViewById<TextView>(nameId)?.let { it.text.toString() to row } }
            .toMap()
    }

    /**
     * Names in adapter order, so order assertions follow what the list shows.
     */
    private fun names(page: Fragment) = rows(page).keys.toList()

    /** The trending block (a ViewStub until the first trending list arrives). */
    private fun trendingOf(page: Fragment) = page.requireView().findViewById<View>(R.id.praise_share_trending_list) as? RecyclerView

    /** Lets requests already sent come back. */
    private fun settle() = AppTestSupport.awaitRequests()

    /**
     * The member's watch array holds stock codes in stored order. The lock guards against server
     * threads changing the state during the read.
     */
    private fun watch(member: String) =
        synchronized(server) { server.section("praise_shares").getAsJsonObject("watch").getAsJsonArray(member).map { it.asString } }

    /**
     * Counts quote requests the server has answered; 0 while the field is absent.
     */
    private fun quoteTicks() = synchronized(server) { server.section("praise_shares").get("quote_tick")?.asInt ?: 0 }

    private fun clickMenu(item: String) {
        // The long-press menu is the latest popup window; its item is found by its text.
        val popup = shadowOf(app as Application).latestPopupWindow
        views(popup.contentView).first { (it as? TextView)?.text == item }.performClick()
    }

    @Test
    fun watchList_showsEachMarket_whenTheTabIsTapped() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val tab = openTab()

        val all = page(tab, PraiseShareSubAllFragment::class.java)!!
        await("the whole list") { names(all).size == 7 }
        // The All page keeps the order the server stores.
        assertEquals(listOf("贵州茅台", "腾讯控股", "苹果", "平安银行", "特斯拉", "美团-W", "招商银行"), names(all))
        val moutai = rows(all)["贵州茅台"]!!
        assertEquals("600519", moutai.findViewById<TextView>(R.id.praise_share_code).text.toString())
        assertEquals("sh", moutai.findViewById<TextView>(R.id.praise_share_type).text.toString())

        // Each market page shows its part of the seven stocks in the same relative order: 2 HK, 3
        // A-share and 2 US make 7.
        val hk = tapMarket(tab, "港股", PraiseShareSubHkFragment::class.java)
        await("the HK list") { names(hk) == listOf("腾讯控股", "美团-W") }
        val hs = tapMarket(tab, "沪深", PraiseShareSubHsFragment::class.java)
        await("the A-share list") { names(hs) == listOf("贵州茅台", "平安银行", "招商银行") }
        val us = tapMarket(tab, "美股", PraiseShareSubUsFragment::class.java)
        await("the US list") { names(us) == listOf("苹果", "特斯拉") }
    }

    @Test
    fun longPressMenu_pinsAndDeletes_onTheServerAndOnScreen() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val all = page(openTab(), PraiseShareSubAllFragment::class.java)!!
        await("the list") { names(all).size == 7 }

        rows(all)["苹果"]!!.performLongClick()
        clickMenu("置顶")
        // Pinning moves the stock to index 0 both on screen and in the server's watch array.
        await("苹果 on top") { names(all).firstOrNull() == "苹果" }
        assertEquals("AAPL", watch("10001")[0])
        assertTrue(ShadowToast.showedToast("置顶成功"))

        rows(all)["贵州茅台"]!!.performLongClick()
        clickMenu("删除")
        // Delete first asks for confirmation; nothing is removed until OK is clicked.
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确定删除该自选股吗？", confirm.findViewById<TextView>(R.id.common_confirm_title).text.toString())
        confirm.findViewById<View>(R.id.common_confirm_ok_btn).performClick()
        await("贵州茅台 gone") { names(all).size == 6 }
        assertFalse(names(all).contains("贵州茅台"))
        // The stock code is gone from the server array as well as from the screen.
        assertFalse(watch("10001").contains("600519"))
        assertTrue(ShadowToast.showedToast("删除成功"))
    }

    @Test
    fun emptyList_showsEmptyViewAndTrending_oneKeyAddFillsTheList() {
        // This account's watch list starts empty: the one-key add below fills it with exactly the
        // six trending stocks.
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        val tab = openTab()
        val all = page(tab, PraiseShareSubAllFragment::class.java)!!

        // Elvis binds tighter than >, so a block that is still a stub counts as 0 children.
        await("the trending block") { trendingOf(all)?.childCount ?: 0 > 0 }
        val trending = trendingOf(all)!!
        val trendingNames = rowsOf(trending, R.id.trending_share_name).keys.toList()
        assertEquals(listOf("宁德时代", "香港交易所", "小米集团-W", "英伟达", "五粮液", "微软"), trendingNames)
        assertEquals(View.GONE, all.requireView().findViewById<View>(R.id.common_empty_view).visibility)

        // A market with nothing in it shows its empty view, and no quote polling runs for it.
        val hk = tapMarket(tab, "港股", PraiseShareSubHkFragment::class.java)
        // settle and the tick reading come only after the empty view shows, so the baseline covers
        // every request already sent.
        await("the empty view") { hk.requireView().findViewById<View>(R.id.common_empty_view).visibility == View.VISIBLE }
        settle()
        val ticks = quoteTicks()
        // Seven simulated seconds cover more than two 3-second poll intervals, yet the tick count
        // must not move.
        run(Duration.ofSeconds(7))
        settle()
        assertEquals(ticks, quoteTicks())

        // Looked up again, because returning to All may show a different fragment instance.
        val shown = tapMarket(tab, "全部", PraiseShareSubAllFragment::class.java)
        await("the trending block again") { trendingOf(shown)?.childCount ?: 0 > 0 }
        views(trendingOf(shown)!!).first { it.id == R.id.trendingSharesFooterAdd }.performClick()
        // All six trending stocks were added.
        await("the added stocks") { names(shown).size == 6 }
        // The selection is kept in a HashMap, so the stocks arrive in no fixed order.
        assertEquals(trendingNames.toSet(), names(shown).toSet())
        assertEquals(setOf("300750", "00388", "01810", "NVDA", "000858", "MSFT"), watch("10002").toSet())
        // Once the list has stocks, the trending block is hidden.
        assertEquals(View.GONE, trendingOf(shown)!!.visibility)
        assertTrue(ShadowToast.showedToast("添加成功"))
    }

    @Test
    fun quotePolling_refetchesEveryThreeSeconds_whileShown() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val all = page(openTab(), PraiseShareSubAllFragment::class.java)!!
        await("the list") { names(all).size == 7 }
        // A lambda, so each call re-reads the row, which may be rebound between polls.
        val price = { rows(all)["贵州茅台"]!!.findViewById<TextView>(R.id.praise_share_price_latest).text.toString() }
        // settle before the baseline keeps earlier requests from being counted as the next poll.
        settle()
        val ticks = quoteTicks()
        val before = price()

        // Passes only when a later poll both reaches the server and changes the shown price.
        await("the next quote") { quoteTicks() > ticks && price() != before }
    }

    @Test
    fun quotePolling_pausedDuringARequest_staysStopped() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // The view model is built directly, with no fragment, so the test controls start and pause
        // itself.
        val polls = PraiseSharesSubViewModel(app)
        // Choosing the market sends the first requests; settle lets them finish before the
        // baseline.
        polls.updateSelectStockType(StockType.ALL)
        settle()
        val ticks = quoteTicks()

        polls.startLoop()
        shadowOf(Looper.getMainLooper()).idle() // the poll's request is on its way
        polls.suspend() // the page pauses
        // The request already sent still gets its answer after the pause.
        await("the poll's answer") { quoteTicks() > ticks }
        settle()
        val answered = quoteTicks()
        // Four seconds is more than one 3-second interval; an unchanged count shows that no poll
        // was scheduled after that answer.
        run(Duration.ofSeconds(4))
        settle()
        assertEquals(answered, quoteTicks())
    }

    @Test
    fun editWhileLoggedOut_opensLogin() {
        val tab = openTab()
        // No login in this test, so the edit button starts the login activity instead.
        tab.requireView().findViewById<View>(R.id.main_share_edit).performClick()
        assertEquals("com.quaveza.chirpnews.business.login.JFLoginActivityEx", shadowOf(home).nextStartedActivity.component!!.className)
    }
}
