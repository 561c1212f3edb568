package com.quaveza.chirpnews.business.search.praiseshare

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.AppTestSupport
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.stock.StockTestSupport
import com.quaveza.chirpnews.business.stock.StockTestSupport.await
import com.quaveza.chirpnews.business.stock.StockTestSupport.texts
import com.quaveza.chirpnews.business.stock.StockTestSupport.views
import com.quaveza.chirpnews.business.stock.StockTestSupport.watch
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
import org.robolectric.shadows.ShadowToast

/**
 * Adding stocks "/search/praise_share" against the server stand-in: the hot stocks and the history,
 * suggestions while typing, add and a second add that removes, and the login an add asks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SearchPraiseShareTest {
    /**
     * Kept so watch can read the user's list from the same state the page talks to.
     */
    private lateinit var server: ServerState
    /**
     * Set by open and replaced in the first test by a second instance, so the helpers read
     * whichever screen is current.
     */
    private lateinit var page: SearchPraiseShareActivity

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    private fun open(): SearchPraiseShareActivity {
        val intent = StockTestSupport.openByLink("chirpnews://com.quaveza.chirpnews/search/praise_share")
        assertEquals(SearchPraiseShareActivity::class.java.name, intent.component!!.className)
        page = Robolectric.buildActivity(SearchPraiseShareActivity::class.java, intent).setup().get()
        return page
    }

    private fun list(id: Int) = page.findViewById<RecyclerView>(id)
    /**
     * A hidden list yields no names, so stale rows left in a hidden list never match an await.
     */
    private fun names(id: Int) = if (list(id).isShown) texts(list(id), R.id.praise_share_name) else emptyList()
    private fun type(text: String) = page.findViewById<EditText>(R.id.search_praise_share_search).setText(text)

    /** The add button of the row showing this stock in the list. */
    private fun addButton(id: Int, name: String): ImageView = views(list(id)).first { it.parent == list(id) && texts(it, R.id.praise_share_name) == listOf(name) }
        .findViewById(R.id.praise_share_add)

    /**
     * Drawables loaded separately are different objects, so the comparison uses their shared
     * constant state from the same resource.
     */
    private fun shows(button: ImageView, icon: Int) = button.drawable.constantState == page.getDrawable(icon)!!.constantState

    @Test
    fun deepLink_showsHotStocksAndHistory_typingSuggests_addPutsTheStockInTheWatchList() {
        // Logs in before the page opens, so the history loads for this user.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        open()

        await("the hot stocks") { names(R.id.search_praise_share_trending_list).size == 6 }
        assertEquals("宁德时代", names(R.id.search_praise_share_trending_list).first())
        // single fails unless the hot list holds exactly one tag layout.
        val history = views(list(R.id.search_praise_share_trending_list)).filterIsInstance<TagContainerLayout>().single()
        assertEquals(listOf("腾讯控股", "贵州茅台"), history.tags)

        type("宁德")
        await("the suggestions") { names(R.id.search_praise_share_list) == listOf("宁德时代") }
        // While suggestions show, the hot list is hidden.
        assertFalse(list(R.id.search_praise_share_trending_list).isShown)
        addButton(R.id.search_praise_share_list, "宁德时代").performClick()
        await("the add") { watch(server, "10001").contains("300750") }
        await("the toast") { ShadowToast.showedToast("添加成功") }
        // The results stay in view, the row now offers removal.
        await("the results again") { names(R.id.search_praise_share_list) == listOf("宁德时代") }
        assertTrue(shows(addButton(R.id.search_praise_share_list, "宁德时代"), R.drawable.ic_delete_stock))
        // A second add removes it.
        addButton(R.id.search_praise_share_list, "宁德时代").performClick()
        await("the removal") { !watch(server, "10001").contains("300750") }
        await("the removal's toast") { ShadowToast.showedToast("删除成功") }
        await("the add icon") { shows(addButton(R.id.search_praise_share_list, "宁德时代"), R.drawable.ic_add_stock) }

        // A key that names one stock goes into the history.
        type("苹果")
        await("苹果") { names(R.id.search_praise_share_list) == listOf("苹果") }
        type("")
        await("the suggestions again") { names(R.id.search_praise_share_trending_list).isNotEmpty() }
        // A second instance built without the link intent. It reloads the history, with the new
        // key ahead of the older ones.
        Robolectric.buildActivity(SearchPraiseShareActivity::class.java).setup().get().let { again ->
            page = again
            await("the new history") {
                views(list(R.id.search_praise_share_trending_list)).filterIsInstance<TagContainerLayout>().singleOrNull()?.tags == listOf("苹果", "腾讯控股", "贵州茅台")
            }
        }
    }

    @Test
    fun loggedOut_addOpensLogin_andNoMatchShowsTheEmptyView() {
        open()
        await("the hot stocks") { names(R.id.search_praise_share_trending_list).size == 6 }
        // A guest has no history tags.
        assertTrue(views(list(R.id.search_praise_share_trending_list)).filterIsInstance<TagContainerLayout>().single().tags.isEmpty())

        // For a guest, add opens the login screen instead of calling the server.
        addButton(R.id.search_praise_share_trending_list, "微软").performClick()
        await("the login") { shadowOf(page).peekNextStartedActivity() != null }
        // peek only waits. nextStartedActivity then takes the intent off the queue.
        assertEquals(JFLoginActivityEx::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // The box cleared before the answer comes: the hot stocks stay in view.
        type("特斯")
        type("")
        // Lets the "特斯" request answer after the box was cleared. That answer must not replace the
        // hot stocks.
        AppTestSupport.awaitRequests()
        assertEquals(6, names(R.id.search_praise_share_trending_list).size)
        assertFalse(list(R.id.search_praise_share_list).isShown)

        type("特斯")
        await("the result") { names(R.id.search_praise_share_list) == listOf("特斯拉") }
        type("zzz")
        // the empty view in the list's place, from the title down to the bottom; the old rows hidden
        val empty = page.findViewById<View>(R.id.common_empty_view)
        await("the empty view") { empty.isShown && empty.height > 0 }
        assertFalse(list(R.id.search_praise_share_list).isShown)
        // The empty view spans the parent's full width.
        assertEquals((empty.parent as View).width, empty.width)
        // Its height is the parent's height minus the title's bottom edge, so it fills everything
        // below the title.
        assertEquals((empty.parent as View).height - page.findViewById<View>(R.id.search_praise_share_title).bottom, empty.height)
    }
}
