/*
 * Runs the self-stock activity against the in-process server state. Each test resets that state
 * and logs out, logs in a seeded member, and opens the page from the mine tab of MainActivity or
 * by deep link. It then polls with await, because server answers arrive on other threads. The
 * helpers find the resumed child page for a market type, read the visible stock names in layout
 * order, and find a list row by name. Server-side effects are checked through the member's watch
 * list.
 */
package com.quaveza.chirpnews.business.stock

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.h5.H5Activity
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.main.search.SearchActivity
import com.quaveza.chirpnews.business.stock.StockTestSupport.await
import com.quaveza.chirpnews.business.stock.StockTestSupport.texts
import com.quaveza.chirpnews.business.stock.StockTestSupport.viewWithText
import com.quaveza.chirpnews.business.stock.StockTestSupport.views
import com.quaveza.chirpnews.business.stock.StockTestSupport.watch
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.stub.server.ServerState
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The self-stock page "/mine/self_stock" against the server stand-in: the markets' lists, pin, delete
 * and the alert page from the long-press menu, the hot stocks with one-key add on an empty list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SelfStockTest {
    /**
     * A getter, so each use reads the current application rather than one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ServerState
    private lateinit var page: SelfStockActivity
    private lateinit var controller: ActivityController<SelfStockActivity>

    @Before
    fun setUp() {
        // Each test starts from fresh seed data with no signed-in user, so the list contents and
        // order asserted below come from that seed.
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    /** Taps 牛股池 on the mine tab and opens the page it starts. */
    private fun openFromMineTab(): SelfStockActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab", "mine")).setup().get()
        home.findViewById<View>(R.id.main_bottom_tab_mine).performClick()
        // The clNiuStock entry exists only once the mine tab has rendered for the logged-in user,
        // hence the poll before the click.
        await("the logged-in mine page") { home.findViewById<View>(R.id.clNiuStock) != null }
        home.findViewById<View>(R.id.clNiuStock).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SelfStockActivity::class.java.name, intent.component!!.className)
        // The controller is kept so recreatedPage can recreate this same activity.
        controller = Robolectric.buildActivity(SelfStockActivity::class.java, intent).setup()
        page = controller.get()
        return page
    }

    /** The resumed market page of this type (all, "sh,sz", hk, us). */
    private fun market(type: String): Fragment? = page.supportFragmentManager.findFragmentByTag(SelfStockFragment::class.qualifiedName)!!
        .childFragmentManager.fragments.firstOrNull { it.arguments?.getString("stockType") == type && it.isResumed }

    /**
     * Gives an empty list while the fragment or its view is absent, so await conditions stay false
     * instead of throwing before the page exists.
     */
    private fun names(fragment: Fragment?) = fragment?.view?.let { texts(it, R.id.tvStockName) } ?: emptyList()

    /**
     * Matches only direct RecyclerView children whose single visible name equals the argument;
     * first() throws if no such row is laid out.
     */
    private fun row(fragment: Fragment, name: String): View =
        views(fragment.requireView()).first { it.parent is RecyclerView && texts(it, R.id.tvStockName) == listOf(name) }

    /**
     * The long-press menu is a PopupWindow, so its items are found through the application
     * shadow's latest popup rather than the activity's views.
     */
    private fun clickMenu(item: String) = viewWithText(shadowOf(app as Application).latestPopupWindow.contentView, item).performClick()

    @Test
    fun niuStockEntry_opensThePage_withEachMarketsList() {
        // This account's list is the one later read on the server as member 10001; it holds seven
        // stocks across markets.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        openFromMineTab()

        // Waiting on the count first lets the poll outlast a partial first render before the exact
        // order is compared.
        await("the whole list") { names(market("all")).size == 7 }
        assertEquals(listOf("贵州茅台", "腾讯控股", "苹果", "平安银行", "特斯拉", "美团-W", "招商银行"), names(market("all")))
        assertEquals("自选股", page.findViewById<TextView>(R.id.tvCenterTitle).text.toString())
        // A-share codes show without their market prefix, the market as a label.
        assertEquals("SH", texts(row(market("all")!!, "贵州茅台"), R.id.tvStockType).single())

        viewWithText(page.findViewById(R.id.tabLayout), "港股").performClick()
        // market("hk") only finds the HK page once it is resumed, so this also waits for the tab
        // switch to settle.
        await("the HK list") { names(market("hk")) == listOf("腾讯控股", "美团-W") }
        viewWithText(page.findViewById(R.id.tabLayout), "美股").performClick()
        await("the US list") { names(market("us")) == listOf("苹果", "特斯拉") }
    }

    @Test
    fun recreatedPage_keepsOneMarketsPage_withItsFourTabs() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        openFromMineTab()
        await("the whole list") { names(market("all")).size == 7 }

        // recreate replays a configuration change. Restoring must not add a second
        // SelfStockFragment, and the restored pager must still have one page per SelfStockType.
        page = controller.recreate().get()

        val markets = page.supportFragmentManager.fragments.filterIsInstance<SelfStockFragment>()
        assertEquals(1, markets.size)
        assertEquals(SelfStockType.values().size, markets[0].requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter!!.itemCount)
    }

    @Test
    fun rebuiltMarketsView_keepsItsPages_andItsTabs() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        openFromMineTab()
        await("the whole list") { names(market("all")).size == 7 }

        // The view goes and comes back (as from the back stack); the fragment stays.
        val markets = page.supportFragmentManager.findFragmentByTag(SelfStockFragment::class.qualifiedName)!!
        // commitNow runs each transaction at once, so the view is destroyed and rebuilt before the
        // assertions while the fragment in markets stays the same instance.
        page.supportFragmentManager.beginTransaction().detach(markets).commitNow()
        page.supportFragmentManager.beginTransaction().attach(markets).commitNow()

        // The rebuilt view needs a fresh adapter with every market page, and the child pages must
        // load again, as the HK check below shows.
        assertEquals(SelfStockType.values().size, markets.requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter!!.itemCount)
        await("the whole list again") { names(market("all")).size == 7 }
        viewWithText(page.findViewById(R.id.tabLayout), "港股").performClick()
        await("the HK list") { names(market("hk")) == listOf("腾讯控股", "美团-W") }
    }

    @Test
    fun longPressMenu_pinsDeletes_andOpensTheAlertPage() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        openFromMineTab()
        await("the list") { names(market("all")).size == 7 }

        row(market("all")!!, "苹果").performLongClick()
        clickMenu("置顶")
        // Pinning moves the row to the top on screen and puts its code first in the member's list
        // on the server.
        await("苹果 on top") { names(market("all")).firstOrNull() == "苹果" }
        assertEquals("AAPL", watch(server, "10001")[0])
        assertTrue(ShadowToast.showedToast("置顶成功"))

        row(market("all")!!, "贵州茅台").performLongClick()
        clickMenu("删除")
        // Runs 100 ms of main-thread time as five 20 ms frames so the confirmation dialog exists
        // before it is read.
        StockTestSupport.run(java.time.Duration.ofMillis(100))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定删除该自选股吗？", dialog.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        // btnRight confirms. The list then shrinks from seven to six, and the stock's code leaves
        // the server list.
        dialog.findViewById<View>(R.id.btnRight).performClick()
        await("贵州茅台 gone") { names(market("all")).size == 6 }
        assertFalse(watch(server, "10001").contains("600519"))
        assertTrue(ShadowToast.showedToast("删除成功"))

        row(market("all")!!, "腾讯控股").performLongClick()
        clickMenu("编辑")
        // Edit opens no native screen: it starts H5Activity with the alert URL built from the
        // stock's code.
        val alert = shadowOf(page).nextStartedActivity
        assertEquals(H5Activity::class.java.name, alert.component!!.className)
        assertEquals(URLStore.getStockWarningUrl("00700"), alert.getStringExtra("url"))
    }

    @Test
    fun emptyList_showsHotStocks_oneKeyAddFillsTheList() {
        // This second member's watch list is empty, so the page shows the hot-stock fragment and
        // its title instead of the markets.
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        openFromMineTab()
        val hot = page.supportFragmentManager.findFragmentByTag(SelfStockRecommandRecyclerViewFragment::class.qualifiedName)!!

        // Requiring visibility as well as six names avoids acting on a list that is loaded but not
        // yet on screen.
        await("the hot stocks") { names(hot).size == 6 && hot.isVisible }
        assertEquals(listOf("宁德时代", "香港交易所", "小米集团-W", "英伟达", "五粮液", "微软"), names(hot))
        assertEquals("热股推荐", page.findViewById<TextView>(R.id.tvCenterTitle).text.toString())

        // The unticked stock stays out.
        views(row(hot, "微软")).first { it.id == R.id.checkBox }.performClick()
        hot.requireView().findViewById<View>(R.id.trendingSharesFooterAdd).performClick()
        // Only the unticked stock is skipped, so five of the six are added; the markets list then
        // takes over and the hot-stock fragment hides.
        await("the watch list") { names(market("all")).size == 5 }
        assertFalse(hot.isVisible)
        // Compared as sets because the order in which the server stores the added codes is not
        // asserted.
        assertEquals(setOf("300750", "00388", "01810", "NVDA", "000858"), watch(server, "10002").toSet())
        assertEquals("自选股", page.findViewById<TextView>(R.id.tvCenterTitle).text.toString())
        assertTrue(ShadowToast.showedToast("添加成功"))
    }

    @Test
    fun loggedOut_deepLink_showsTheEmptyWatchList_whoseButtonOpensSearch() {
        // setUp logged out, so the link opens the page as a guest.
        val intent = StockTestSupport.openByLink("chirpnews://com.quaveza.chirpnews/mine/self_stock")
        page = Robolectric.buildActivity(SelfStockActivity::class.java, intent).setup().get()
        // A lambda, so each call looks up the empty view's button again in whichever "all" page is
        // resumed at that moment.
        val all = { market("all")?.view?.findViewById<View>(R.id.common_empty_btn) }
        await("the empty view") { all()?.isShown == true }
        assertEquals("添加自选股", (all() as TextView).text.toString())
        all()!!.performClick()
        // The list's -126 also sends the logged-out user home, at a time of its own.
        val started = generateSequence { shadowOf(app as Application).nextStartedActivity }.toList()
        assertTrue(started.any { it.component!!.className == SearchActivity::class.java.name })
    }
}
