package com.quaveza.chirpnews.business.search.praiseperson

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvarel.open.qbase.account.UserInfoManager
import com.norvarel.qu.open.QWebViewActivity
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.stock.StockTestSupport
import com.quaveza.chirpnews.business.stock.StockTestSupport.await
import com.quaveza.chirpnews.business.stock.StockTestSupport.texts
import com.quaveza.chirpnews.business.stock.StockTestSupport.viewWithText
import com.quaveza.chirpnews.business.stock.StockTestSupport.views
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory
import com.quaveza.chirpnews.store.URLStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Authors by category "/search/praise_person" against the server stand-in: the category tabs, the
 * search as the user types, on every tab, and the feedback page when nothing is found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SearchPraisePersonTest {
    /**
     * Set by open. The helpers read it, so open has to run first in each test.
     */
    private lateinit var page: SearchPraisePersonActivity

    @Before
    fun setUp() {
        LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    private fun open(): SearchPraisePersonActivity {
        val intent = StockTestSupport.openByLink("chirpnews://com.quaveza.chirpnews/search/praise_person")
        assertEquals(SearchPraisePersonActivity::class.java.name, intent.component!!.className)
        page = Robolectric.buildActivity(SearchPraisePersonActivity::class.java, intent).setup().get()
        return page
    }

    /** The shown page of this category. */
    private fun category(id: String): View? = page.supportFragmentManager.fragments
        .firstOrNull { it.isResumed && it.arguments?.getParcelable<SearchPraisePersonCategory>("category")?.categoryId == id }
        ?.view?.takeIf { it.isShown }

    /**
     * Null while no page of that category is resumed and shown, so awaits keep polling instead of
     * failing.
     */
    private fun list(id: String) = category(id)?.findViewById<RecyclerView>(R.id.search_category_author_list)

    /** The authors the page lists: how many, and the names of the rows on screen. */
    private fun authors(id: String): Pair<Int, List<String>> =
        list(id)?.let { it.adapter!!.itemCount to texts(it, R.id.praise_person_name) } ?: (0 to emptyList())

    /**
     * Holds only when both the total count and the first name on screen match. For example,
     * shows("1", 6, "股海老船长") needs six authors with that name at the top.
     */
    private fun shows(id: String, count: Int, first: String) = authors(id).let { it.first == count && it.second.firstOrNull() == first }

    /**
     * Sets the text only and sends no search action.
     */
    private fun type(text: String) = page.findViewById<EditText>(R.id.search_praise_person_edit).setText(text)

    @Test
    fun deepLink_showsTheCategories_andSearchesAsTheUserTypes_onEachTab() {
        open()
        val tabs = page.findViewById<View>(R.id.search_praise_person_indicator)
        // Category "1" lists 37 authors before any search.
        await("the first category's authors") { authors("1").first == 37 }
        assertEquals(listOf("微博", "雪球", "今日头条", "微信公众号", "淘股吧"), views(tabs).mapNotNull { (it as? TextView)?.text?.toString() })

        type("价")
        type("价值")
        // Two edits follow each other directly, and only the later text's result is awaited.
        await("the search") { shows("1", 6, "股海老船长") }

        type("短线")
        await("the next search") { shows("1", 5, "量化阿尔法") }

        // The "雪球" tab is second in the strip but its categoryId is "3", so ids are not tab
        // positions. The typed "短线" carries over and gives the same five authors there.
        viewWithText(tabs, "雪球").performClick()
        await("the second tab's search") { shows("3", 5, "量化阿尔法") }
    }

    @Test
    fun noAuthorFound_showsTheFeedbackButton_whichOpensTheFeedbackPage() {
        open()
        // Waits until the first load has shown rows, so its answer cannot arrive after the "zzz"
        // search.
        await("the first category's authors") { authors("1").first > 0 }
        type("zzz")
        // A lambda, so each call looks the button up again in whichever view is shown at that
        // moment.
        val button = { category("1")?.findViewById<View>(R.id.common_empty_btn) }
        await("the empty view") { button()?.isShown == true }
        assertEquals(0, authors("1").first)

        button()!!.performClick()
        val feedback = shadowOf(page).nextStartedActivity
        assertEquals(QWebViewActivity::class.java.name, feedback.component!!.className)
        // The button opens a web page at the bug report URL from URLStore.
        assertEquals(URLStore.getBugReportUrl(), feedback.getStringExtra(QWebViewActivity.EXTRA_URL))
    }
}
