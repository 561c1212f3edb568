/*
 * Tests SearchResultActivity built directly with a search_text extra. Its SearchResultFragment
 * holds a ViewPager2 whose pages follow SearchResultType ordinals, with the all tab at ordinal 0
 * holding one section per other type. Helpers find the current page by the ViewPager2 fragment
 * tag, list only the rows bound on screen, and read server sections under the server lock. The
 * tests cover the all tab, the tab kept between result screens, paging, the empty view, stock and
 * cube actions that need a login, the author row, and the deep search with its platform sheet and
 * saved history.
 */
package com.quaveza.chirpnews.business.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.h5.H5Activity
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.business.main.search.SearchActivity
import com.quaveza.chirpnews.business.search.SearchTestSupport.nextStarted
import com.quaveza.chirpnews.business.search.SearchTestSupport.tap
import com.quaveza.chirpnews.business.search.SearchTestSupport.texts
import com.quaveza.chirpnews.business.search.SearchTestSupport.touch
import com.quaveza.chirpnews.entity.SearchHistory
import com.quaveza.chirpnews.store.DbStore
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.quaveza.chirpnews.business.main.search.viewmodel.SearchResultViewModel as TabsViewModel

/**
 * The result screen (SearchResultActivity): the five tabs, adding and removing stocks, subscribing
 * to a cube, and the deep search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SearchResultsTest {
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    /**
     * A bare Intent with search_text is all the activity needs to search.
     */
    private fun open(text: String): SearchResultActivity =
        Robolectric.buildActivity(SearchResultActivity::class.java, Intent().putExtra("search_text", text)).setup().get()

    /**
     * single() fails unless the activity holds exactly one SearchResultFragment.
     */
    private fun SearchResultActivity.results() = supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()

    private fun SearchResultActivity.pager() = results().requireView().findViewById<ViewPager2>(R.id.viewPager2)

    private fun SearchResultActivity.show(type: SearchResultType) {
        // Jumping without smooth scroll and then idling the main looper lets the new page's
        // fragment be created before the caller reads it.
        pager().setCurrentItem(type.ordinal, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SearchResultActivity.page(): View? =
        results().childFragmentManager.findFragmentByTag("f" + pager().currentItem)?.view

    /** The rows on screen of the tab's list. */
    private fun SearchResultActivity.rows(listId: Int): List<View> =
        page()?.findViewById<RecyclerView>(listId)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: emptyList()

    private fun SearchResultActivity.names(listId: Int, textId: Int) =
        rows(listId).mapNotNull { it.findViewById<TextView?>(textId)?.text?.toString() }

    /** A section of the "all" tab. */
    private fun SearchResultActivity.section(type: SearchResultType): ViewGroup {
        // Switches to the all tab only when another tab is shown, then waits for the container.
        // Sections sit at index ordinal minus 1 because ordinal 0 is the all tab itself: a type
        // with ordinal 2 is child 1.
        if (pager().currentItem != SearchResultType.SearchResultTypeAll.ordinal) show(SearchResultType.SearchResultTypeAll)
        await("the all tab") { findViewById<ViewGroup?>(R.id.llcAllContentContainer) != null }
        return findViewById<ViewGroup>(R.id.llcAllContentContainer).getChildAt(type.ordinal - 1) as ViewGroup
    }

    private fun ViewGroup.sectionRows(): ViewGroup = findViewById(R.id.llcContainer)

    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun login() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
    }

    private fun watch(member: String) =
        synchronized(server) { server.section("praise_shares").getAsJsonObject("watch").getAsJsonArray(member).map { it.asString } }

    @Test
    fun allTab_upToThreeRowsASection_moreOpensItsTab() {
        val results = open("茅台")
        val contents = results.section(SearchResultType.SearchResultTypeSaying)
        // The contents section stops at three rows and shows its more link. The stock section has
        // one row and hides it.
        await("the contents section") { contents.sectionRows().childCount == 3 }
        assertEquals(View.VISIBLE, contents.findViewById<View>(R.id.tvMoreTitle).visibility)
        val stocks = results.section(SearchResultType.SearchResultTypeStock)
        assertEquals(1, stocks.sectionRows().childCount)
        assertEquals("贵州茅台", stocks.findViewById<TextView>(R.id.praise_share_name).text.toString())
        assertEquals(View.GONE, stocks.findViewById<View>(R.id.tvMoreTitle).visibility)
        // A type with no results hides its whole section, here the cubes.
        assertEquals(View.GONE, results.section(SearchResultType.SearchResultTypeCube).visibility)
        // no author: the way to the deep search instead
        val authors = results.section(SearchResultType.SearchResultTypeNiuman)
        assertEquals(View.VISIBLE, authors.findViewById<View>(R.id.btnDeepSearch).visibility)
        // the sections' rows are laid out one under another, each with width and height
        val rows = (contents.sectionRows().children() + stocks.sectionRows().children())
        await("the rows laid out") { rows.all { it.width > 0 && it.height > 0 } }

        // a content row opens its detail page
        contents.sectionRows().getChildAt(0).performClick()
        val detail = nextStarted()!!
        // The content row hands its fragment class and the feed item under CONTENT_FEED in the
        // started intent.
        assertEquals("com.quaveza.chirpnews.business.content.ContentDetailFragment", detail.getStringExtra("fragmentClass"))
        assertTrue(detail.extras!!.containsKey("CONTENT_FEED"))

        contents.findViewById<View>(R.id.tvMoreTitle).performClick()
        // The more link switches the pager to the contents tab instead of starting an activity.
        await("the contents tab") { results.pager().currentItem == SearchResultType.SearchResultTypeSaying.ordinal }
    }

    @Test
    fun lastTab_keptForTheNextResults_untilTheSearchScreenCloses() {
        val first = open("茅台")
        first.show(SearchResultType.SearchResultTypeStock)
        // The finished screen's last tab, stocks, is the tab the next result screen opens on.
        first.finish()
        assertEquals(SearchResultType.SearchResultTypeStock.ordinal, open("宁德").pager().currentItem)

        // Destroying a SearchActivity clears the kept tab, so the next results open on the all
        // tab.
        Robolectric.buildActivity(SearchActivity::class.java).setup().destroy()
        assertEquals(SearchResultType.SearchResultTypeAll.ordinal, open("宁德").pager().currentItem)
    }

    @Test
    fun contentTab_pagesToTheLastPage() {
        val results = open("茅台")
        results.show(SearchResultType.SearchResultTypeSaying)
        // The view model is taken from the activity's own store, the one the tabs fill.
        val tabs = ViewModelProvider(results)[TabsViewModel::class.java]
        // 20 items make the first page and 22 the second and last, so the second page adds 2.
        await("the first page") { tabs.mFeedLiveData.mAllLiveData.value?.size == 20 }
        // A large scroll takes the list to its end so the next page is requested.
        results.page()!!.findViewById<RecyclerView>(R.id.search_result_feed_recycler).scrollBy(0, 100000)
        await("the second and last page") { tabs.mFeedLiveData.mAllLiveData.value?.size == 22 }
        val list = results.page()!!.findViewById<RecyclerView>(R.id.search_result_feed_recycler)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Once the last item is shown, the has_reach_bottom text appears in the page.
        await("the end of the list") { results.page()!!.texts().contains(results.getString(R.string.has_reach_bottom)) }
    }

    @Test
    fun contentTab_nothingFound_showsTheEmptyView() {
        val results = open("没有这样的内容")
        results.show(SearchResultType.SearchResultTypeSaying)
        await("the empty view") { results.page()?.findViewById<View>(R.id.common_empty_view)?.visibility == View.VISIBLE }
        assertTrue(results.page()!!.texts().contains(results.getString(R.string.cant_find_related_result)))
        // it spans the list and lies over it: a finger's tap on 意见反馈 reaches the button
        val empty = results.page()!!.findViewById<View>(R.id.common_empty_view)
        val list = results.page()!!.findViewById<View>(R.id.search_result_feed_recycler)
        await("the empty view laid out") { empty.height > 0 }
        // The empty view must match the list's width and height exactly.
        assertEquals(listOf(list.width, list.height), listOf(empty.width, empty.height))
        // touch is used rather than performClick, so the check depends on the button being reached
        // where it is drawn.
        touch(results.page()!!.findViewById(R.id.common_empty_btn))
        assertEquals(com.norvarel.qu.open.QWebViewActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun stockTab_addAndRemove_needALogin() {
        val results = open("宁德")
        results.show(SearchResultType.SearchResultTypeStock)
        // Only 宁德时代 matches "宁德" in the stock tab.
        await("the stock") { results.names(R.id.search_result_shares_recycler, R.id.praise_share_name) == listOf("宁德时代") }
        fun addButton() = results.rows(R.id.search_result_shares_recycler).first().findViewById<View>(R.id.praise_share_add)

        // While logged out, the add button opens the login screen instead of changing the watch
        // list.
        addButton().performClick()
        assertEquals("com.quaveza.chirpnews.business.login.JFLoginActivityEx", nextStarted()!!.component!!.className)

        login()
        // After login the same button adds 300750. A second click removes it, and each change is
        // confirmed by the server list and its own toast.
        addButton().performClick()
        await("the stock on the watch list") { watch("10001").contains("300750") }
        await("the toast") { ShadowToast.getTextOfLatestToast() == results.getString(R.string.add_success) }

        addButton().performClick()
        await("the stock off the watch list") { !watch("10001").contains("300750") }
        await("the toast") { ShadowToast.getTextOfLatestToast() == results.getString(R.string.delete_success) }
    }

    @Test
    fun cubeTab_subscribe_needsALogin() {
        val results = open("股海")
        results.show(SearchResultType.SearchResultTypeCube)
        // One cube matches "股海"; its row carries the subscription button.
        await("the cube") { results.names(R.id.search_result_feed_recycler, R.id.tv_title) == listOf("股海老船长的组合") }
        fun subscribe() = results.rows(R.id.search_result_feed_recycler).first().findViewById<View>(R.id.subscription_btn)

        tap(subscribe())
        assertEquals("com.quaveza.chirpnews.business.login.JFLoginActivityEx", nextStarted()!!.component!!.className)

        login()
        tap(subscribe())
        await("the subscription") {
            // The member's cube subscriptions must equal exactly 90001. A missing array reads as
            // null, and the wait goes on.
            synchronized(server) { server.section("praise_person").getAsJsonObject("cube_subs").getAsJsonArray("10001")?.map { it.asString } == listOf("90001") }
        }
        await("the toast") { ShadowToast.getTextOfLatestToast() == "订阅成功" }

        // a row opens the cube's page
        tap(results.rows(R.id.search_result_feed_recycler).first())
        val cube = nextStarted()!!
        assertEquals(H5Activity::class.java.name, cube.component!!.className)
        // The cube's H5 url carries its id 90001.
        assertTrue(cube.getStringExtra("url")!!.contains("90001"))

        // four cubes: the list fills the page, each row whole inside it
        val cubes = open("组合").apply { show(SearchResultType.SearchResultTypeCube) }
        await("the four cubes") { cubes.names(R.id.search_result_feed_recycler, R.id.tv_title).size == 4 }
        val list = cubes.page()!!.findViewById<RecyclerView>(R.id.search_result_feed_recycler)
        // With four cubes the list must be exactly the pager's height, and every row must lie
        // inside it: top at least 0, bottom at most the list height.
        assertEquals(cubes.pager().height, list.height)
        assertTrue(cubes.rows(R.id.search_result_feed_recycler).all { it.height > 0 && it.top >= 0 && it.bottom <= list.height })
    }

    @Test
    fun authorTab_rowOpensTheCommentatorPage() {
        val results = open("短线")
        results.show(SearchResultType.SearchResultTypeNiuman)
        // Author 30005 is picked by name among the rows, not by position.
        await("the authors") { results.names(R.id.search_category_author_list, R.id.praise_person_name).contains("短线快刀手") }
        results.rows(R.id.search_category_author_list)
            .first { it.findViewById<TextView>(R.id.praise_person_name).text.toString() == "短线快刀手" }.performClick()
        val page = nextStarted()!!
        assertEquals(PraisePersonDetailActivity::class.java.name, page.component!!.className)
        assertEquals("30005", page.getStringExtra("authorId"))
    }

    @Test
    fun deepSearch_byPlatform_savesTheSearch() {
        val history = mutableListOf<String?>()
        // Collects the newest history keywords into history each time the database query emits, so
        // the final check sees the saved searches.
        DbStore.getMain().doSearchHistoryDao().findNewHistoryByTime().observeForever { list: List<SearchHistory> ->
            history.clear(); history.addAll(list.map { it.keyWord })
        }
        // This text matches no author, so the authors section offers the deep search button.
        val results = open("雪球价值派")
        val authors = results.section(SearchResultType.SearchResultTypeNiuman)
        await("no author") { authors.findViewById<View?>(R.id.btnDeepSearch) != null }
        authors.findViewById<View>(R.id.btnDeepSearch).performClick()
        await("the authors tab") { results.pager().currentItem == SearchResultType.SearchResultTypeNiuman.ordinal }
        // Deep search moves to the authors tab and shows a dialog fragment prefilled with the
        // search text; single() requires exactly one.
        val dialog = results.results().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        assertEquals("雪球价值派", dialog.findViewById<TextView>(R.id.etDialogContent1).text.toString())

        // a platform is needed
        dialog.findViewById<View>(R.id.btnRight).performClick()
        // Confirming without a platform gives a toast and does not search.
        assertEquals("请选择牛人平台", ShadowToast.getTextOfLatestToast())

        // Opens the platform sheet from the dialog's second field, waits for more than one
        // platform row, clicks the named one and checks the field now shows it. The row's
        // CheckedTextView is returned so its state can be read after the sheet closes.
        fun choose(dialog: android.app.Dialog, platform: String): CheckedTextView {
            dialog.findViewById<View>(R.id.etDialogContent2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet is found by its class's canonical name, used as its fragment tag.
            val sheet = results.results().childFragmentManager.findFragmentByTag(DeepSearchCategoryBottomSheetDialogFragment::class.java.canonicalName)!!
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            await("the platforms") { list.childCount > 1 }
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView?>(R.id.checkedTextView)?.text == platform }
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(platform, dialog.findViewById<TextView>(R.id.etDialogContent2).text.toString())
            return row.findViewById(R.id.checkedTextView)
        }

        // not on that platform: nothing found, nothing saved, the feedback page instead
        val weibo = choose(dialog, "微博")
        dialog.findViewById<View>(R.id.btnRight).performClick()
        // On the first platform nothing is found. The empty page offers the feedback button, which
        // opens QWebViewActivity, and the history check at the end shows this search was not
        // saved.
        await("nothing found") { ShadowToast.getTextOfLatestToast() == "没有搜索到相关内容" }
        assertEquals(results.getString(R.string.feed_back), results.page()!!.findViewById<TextView>(R.id.common_empty_btn).text.toString())
        tap(results.page()!!.findViewById(R.id.common_empty_btn))
        assertEquals(com.norvarel.qu.open.QWebViewActivity::class.java.name, nextStarted()!!.component!!.className)

        // again, on the author's platform
        results.show(SearchResultType.SearchResultTypeAll)
        tap(authors.findViewById(R.id.btnDeepSearch))
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the newest dialog fragment, since the first deep-search dialog may still be
        // in the fragment manager.
        val again = results.results().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireDialog()
        choose(again, "雪球")
        // the closed sheet's rows no longer follow the choice
        assertTrue(weibo.isChecked)
        again.findViewById<View>(R.id.btnRight).performClick()
        // On the author's own platform the search finds exactly that author. History then holds
        // only this keyword.
        await("the author found") { results.names(R.id.search_category_author_list, R.id.praise_person_name) == listOf("雪球价值派") }
        await("the search in the history") { history == listOf("雪球价值派") }
        // the server collected the author: the other searches find it now
        assertTrue(synchronized(server) { server.section("praise_person").getAsJsonArray("authors").any { it.asJsonObject["author_id"].asString == "40001" } })
    }
}
