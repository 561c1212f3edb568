/*
 * Opens fragments that only BaseTitleActivity hosts, going through ARouter "/base/title" with a
 * fragmentClass string, under the w360dp-h1600dp qualifiers. Each page is checked against the
 * server data reset before each test. The hot-keywords test follows the started intents: keyword
 * tag to SearchActivity to SearchResultActivity. The discovery test checks the hot authors and
 * their paging, the daily picks, the new authors and the layout of their cards, then subscribes to
 * and opens a hot author.
 */
package com.quaveza.chirpnews.business.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavex.base.BaseTitleActivity
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.discovery.DiscoveryFragment
import com.quaveza.chirpnews.business.main.discovery.NewlyRecommendAuthorFragment
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.business.main.search.MainSearchFragment
import com.quaveza.chirpnews.business.main.search.SearchActivity
import com.quaveza.chirpnews.business.search.SearchTestSupport.nextStarted
import com.quaveza.chirpnews.business.search.SearchTestSupport.tap
import com.quaveza.chirpnews.business.search.SearchTestSupport.texts
import com.quaveza.chirpnews.entity.SearchKeyWord
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pages no home tab hosts, opened through "/base/title" with their fragmentClass: the hot
 * keywords (MainSearchFragment) and the discovery page (DiscoveryFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DiscoveryAndHotKeywordsTest {
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    private fun open(fragment: Class<*>): BaseTitleActivity {
        // navigation() is called without a context. nextStarted() then supplies the intent it
        // started, and that intent builds the activity.
        ARouter.getInstance().build("/base/title").withString("fragmentClass", fragment.name).navigation()
        return Robolectric.buildActivity(BaseTitleActivity::class.java, nextStarted()).setup().get()
    }

    /**
     * Returns the member's subscribed author ids from praise_person.subs, or an empty list when
     * the member has no array.
     */
    private fun subs(member: String) =
        synchronized(server) { server.section("praise_person").getAsJsonObject("subs").getAsJsonArray(member)?.map { it.asString } ?: emptyList() }

    @Test
    fun hotKeywords_eachOpensTheSearch() {
        val page = open(MainSearchFragment::class.java)
        val tags = page.findViewById<ViewGroup>(R.id.main_search_key_words)
        // Five tags in this order; the first is clicked below.
        await("the hot keywords") { tags.texts() == listOf("贵州茅台", "宁德时代", "短线高手", "价值投资", "龙头战法") }

        tags.getChildAt(0).performClick()
        val search = nextStarted()!!
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // The tag reads 贵州茅台 but the keyword handed on is 茅台, so the tag's text and its search
        // keyword differ.
        assertEquals("茅台", search.getParcelableExtra<SearchKeyWord>("search_keyword")!!.keywords)
        // the search screen searches the keyword handed to it
        val screen = Robolectric.buildActivity(SearchActivity::class.java, search).setup().get()
        assertEquals("茅台", screen.findViewById<TextView>(R.id.search_result_input).text.toString())
        // Building SearchActivity is enough for it to start SearchResultActivity with the handed
        // keyword as search_text.
        val results = nextStarted()!!
        assertEquals(SearchResultActivity::class.java.name, results.component!!.className)
        assertEquals("茅台", results.getStringExtra("search_text"))

        page.findViewById<View>(R.id.main_search_input).performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun discovery_sections_hotAuthorsPaged_subscribe() {
        val page = open(DiscoveryFragment::class.java)
        // single() fails if the host holds no DiscoveryFragment or more than one.
        val discovery = page.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        // The first page holds 10 hot authors; the direct onLoadMore below brings the list to 20.
        await("the hot authors") { discovery.adapter.data.size == 10 }
        assertEquals("股海老船长", discovery.adapter.data[0].nickname)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.banner).visibility)
        val daily = page.findViewById<ViewGroup>(R.id.llcContainer)
        await("the daily picks") { daily.childCount == 3 }
        assertEquals("波段之王", daily.getChildAt(0).findViewById<TextView>(R.id.tvAuthorName).text.toString())
        val newly = discovery.childFragmentManager.fragments.filterIsInstance<NewlyRecommendAuthorFragment>().single()
        // the new authors between two spacers
        await("the new authors") { newly.adapter.data.map { it.nickname } == listOf("", "开盘猎手", "打板少年", "分时高手", "") }
        // the daily picks one under another and the new authors' cards, laid out with width and height
        val newlyList = newly.recyclerViewFragmentBinding.recyclerView
        // Gathers the three daily-pick cards and the new-author cards on screen. Children without
        // an author name are skipped, which drops the spacers. A count above three means at least
        // one new-author card is among them.
        fun cards() = (0 until daily.childCount).map { daily.getChildAt(it) } +
            (0 until newlyList.childCount).map { newlyList.getChildAt(it) }.filter { it.findViewById<View?>(R.id.tvAuthorName) != null }
        await("the cards laid out") { cards().size > 3 && cards().all { it.width > 0 && it.height > 0 } }

        // The load-more listener is called directly with the refresh layout instead of scrolling.
        discovery.refreshLoadMoreListenerAndScrollListener.onLoadMore(discovery.recyclerViewFragmentBinding.smartRefreshLayout)
        await("the second page") { discovery.adapter.data.size == 20 }

        // the search box opens the search screen
        tap(page.findViewById(R.id.tvSearch))
        assertEquals(SearchActivity::class.java.name, nextStarted()!!.component!!.className)

        // subscribe to a hot author
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val list = discovery.recyclerViewFragmentBinding.recyclerView
        // Looks the row up by the name on screen rather than by position, and does so afresh on
        // each call.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.praise_person_name)?.text == "股海老船长" }
        row().findViewById<View>(R.id.subscription_btn).performClick()
        // 30001 is the first hot author. Both the server's subscription list and the adapter
        // item's isSub are awaited, since the row can update after the server does.
        await("the subscription") { subs("10001").contains("30001") }
        await("the row shows it") { discovery.adapter.data[0].isSub() }

        // a hot author opens the commentator page
        row().performClick()
        val author = nextStarted()!!
        assertEquals(PraisePersonDetailActivity::class.java.name, author.component!!.className)
        assertEquals("30001", author.getStringExtra("authorId"))
    }
}
