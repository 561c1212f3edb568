/*
 * Drives the search screen from the home's search icon against a server state that is reset before
 * each test, with the user logged out. openFromHome clicks the icon, takes the queued intent and
 * builds SearchActivity from it, so any extras the home added reach the screen. Loads arrive
 * asynchronously, so the tests poll with await rather than reading views at once. Rows are read
 * off the RecyclerView through rowTexts. Returns from the result screen are simulated with
 * receiveResult and the codes 100 or 200, and the last test checks that SearchResultActivity sets
 * those same codes.
 */
package com.quaveza.chirpnews.business.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.business.main.search.SearchActivity
import com.quaveza.chirpnews.business.search.SearchTestSupport.nextStarted
import com.quaveza.chirpnews.business.search.SearchTestSupport.tap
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
import java.time.Duration

/**
 * The search screen ("/search/result", SearchActivity): recommendations, live author suggestions,
 * the history in Room, and the way to the result screen and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SearchScreenTest {
    /**
     * Assigned in setUp from the state that resetServer returns, and edited there while holding
     * the object's own monitor.
     */
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        // The reset comes first, so the release edit and the logout below act on fresh state
        // whatever an earlier test left.
        server = LoginTestSupport.resetServer()
        // no upgrade offer over the home
        synchronized(server) { server.section("app").getAsJsonObject("release").addProperty("version_code", 0) }
        // Every test starts as a guest.
        UserInfoManager.logout()
    }

    /** The search screen as a tap on the home's search icon opens it. */
    private fun openFromHome(): SearchActivity {
        // The home opens on the "praise_person" tab, whose search icon is clicked next.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab", "praise_person")).setup().get()
        home.findViewById<View>(R.id.main_praise_search).performClick()
        // The click only queues an intent, and nextStarted is null when nothing was started, so
        // the !! fails the test in that case.
        val intent = nextStarted()!!
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * The search screen's single list, which holds both the recommendation rows and the live
     * suggestion rows.
     */
    private fun SearchActivity.list() = findViewById<RecyclerView>(R.id.rvSearch)

    /**
     * Takes the text of the view with this id from each row that is currently attached, and skips
     * rows that lack it, so several row types can share the list. Rows scrolled off screen are not
     * seen, which is why the tall w360dp-h1600dp qualifier is used.
     */
    private fun SearchActivity.rowTexts(id: Int): List<String> = list().let { rv ->
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView?>(id)?.text?.toString() }
    }

    private fun SearchActivity.input() = findViewById<EditText>(R.id.search_result_input)

    /**
     * The tags hold the saved keywords in display order.
     */
    private fun SearchActivity.history(): TagContainerLayout = findViewById(R.id.search_tag_layout)

    @Test
    fun homeSearch_recommendations_thenAuthorsWhileTyping_thenRecommendationsAgain() {
        val search = openFromHome()
        await("the recommended authors") { search.findViewById<TextView?>(R.id.tvRecommend1)?.text == "股海老船长" }
        assertEquals("短线快刀手", search.findViewById<TextView>(R.id.tvRecommend5).text.toString())
        // the cubes by gain, the first three with medals
        await("the cube ranking") { search.rowTexts(R.id.tv_title) == listOf("股海老船长的组合", "高股息组合", "趋势猎人的组合", "价投小白兔的组合") }
        // Index 3 is the fourth and last cube in the gain order above, and it carries the only
        // negative figure.
        assertEquals("-4.20%", search.rowTexts(R.id.tv_profit)[3])

        search.findViewById<View>(R.id.cl).performClick()
        val author = nextStarted()!!
        assertEquals(PraisePersonDetailActivity::class.java.name, author.component!!.className)
        // The author id travels as a String extra, so it is compared with "30001" as text.
        assertEquals("30001", author.getStringExtra("authorId"))

        // Setting the text alone starts the live search, with no IME action.
        search.input().setText("短线")
        await("the authors found while typing") { search.rowTexts(R.id.tv_recommend).contains("短线快刀手") }
        // the recommendation header steps aside
        assertEquals(View.GONE, (search.findViewById<View>(R.id.tv_cube).parent as View).visibility)

        search.input().setText("")
        // Clearing the box brings back all four cube rows.
        await("the recommendations again") { search.rowTexts(R.id.tv_title).size == 4 }
    }

    @Test
    fun searching_keepsHistory_opensResults_andTheirResultCodes() {
        val search = openFromHome()
        await("the recommendations") { search.findViewById<TextView?>(R.id.tvRecommend1)?.text == "股海老船长" }
        // the history group shows until Room's first answer, an empty history
        await("the empty history") { search.findViewById<View>(R.id.tv_history).visibility == View.GONE }

        // an empty search starts nothing
        search.input().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // With the box empty the IME search action leaves the start queue empty.
        assertEquals(null, nextStarted())

        search.input().setText("茅台")
        search.input().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The typed text goes to the result screen as the "search_text" extra.
        val results = nextStarted()!!
        assertEquals(SearchResultActivity::class.java.name, results.component!!.className)
        assertEquals("茅台", results.getStringExtra("search_text"))
        // The keyword is saved through Room asynchronously, so the tag list is awaited rather than
        // read at once.
        await("the keyword in the history") { search.history().tags == listOf("茅台") }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tv_history).visibility)

        // one tag a keyword, the latest search first
        for (keyword in listOf("短线快刀手", "茅台")) {
            // Moves the main looper's clock a second and runs what is due before each search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            search.input().setText(keyword)
            search.input().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // After "短线快刀手" the tags are [短线快刀手, 茅台]. Searching "茅台" again moves it to the front
            // instead of adding a second tag, which gives the list asserted next.
            await("$keyword first in the history") { search.history().tags.firstOrNull() == keyword }
        }
        assertEquals(listOf("茅台", "短线快刀手"), search.history().tags)

        // 100: back to edit the text
        shadowOf(search).receiveResult(results, 100, null)
        // Code 100 puts focus back in the input and keeps the screen open.
        assertTrue(search.input().hasFocus())
        assertFalse(search.isFinishing)

        // clear the history, after the confirmation
        tap(search.findViewById(R.id.ivClear))
        // Runs the main looper so the confirmation fragment gets committed. The single call on the
        // next line fails if there is no dialog or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = search.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireDialog().findViewById<View>(R.id.btnRight).performClick()
        await("an empty history") { search.findViewById<View>(R.id.tv_history).visibility == View.GONE }

        // 200: the result screen was cancelled, this one closes too
        shadowOf(search).receiveResult(results, 200, null)
        // Code 200 closes this screen as well.
        assertTrue(search.isFinishing)
    }

    @Test
    fun resultScreen_cancelAndEdit_returnTheirCodes() {
        // Built straight from an intent carrying the extra, without going through the search
        // screen.
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, Intent().putExtra("search_text", "茅台")).setup().get()
        val box = results.findViewById<TextView>(R.id.tvSearch)
        assertEquals("茅台", box.text.toString())
        tap(box)
        // Tapping the box returns 100 and finishes, the code that SearchActivity answers by
        // refocusing its input.
        assertEquals(100, shadowOf(results).resultCode)
        assertTrue(results.isFinishing)

        // A fresh instance, because the first one has already finished.
        val cancelled = Robolectric.buildActivity(SearchResultActivity::class.java, Intent().putExtra("search_text", "茅台")).setup().get()
        tap(cancelled.findViewById(R.id.tvRight))
        assertEquals(200, shadowOf(cancelled).resultCode)
        assertTrue(cancelled.isFinishing)
    }
}
