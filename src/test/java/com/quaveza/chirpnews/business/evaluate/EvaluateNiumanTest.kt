/*
 * Drives the evaluation-writing page end to end under Robolectric, against server state that is
 * reset before each test. Each test reaches the page through the router from a plain host
 * activity, so the page gets the same intent extras a real caller builds. Helpers collect views by
 * type from the window's view tree, fill the form and read the server's stored evaluations while
 * holding its lock. Tests then check toasts, the server's JSON sections, the next started intent
 * and the adapter data of the commentator page. setUp logs out, so each test logs in itself when
 * it needs a member.
 */
package com.quaveza.chirpnews.business.evaluate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavex.base.BaseTitleActivity
import com.google.gson.JsonObject
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.business.main.praisePerson.adapter.PraisePersonAdapter
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.EvaluateInfo
import com.quaveza.chirpnews.stub.server.ServerState
import com.quaveza.material.MaterialRatingBar
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Writing an evaluation ("/niuman/comment", opened as the commentator page's 写评价 opens it): tags, custom
 * tags, the four ratings, the text, the draft kept per author, publishing, the rules page and the result page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class EvaluateNiumanTest {
    /**
     * Replaced in every setUp by the state that resetServer returns; the helpers below read its
     * "evaluate" section while holding its monitor.
     */
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        // Logging out after the reset makes every test start without a member, whatever the
        // previous test left behind.
        UserInfoManager.logout()
    }

    /**
     * Robolectric records the router's launch on the host instead of starting it, so the page is
     * built from nextStartedActivity. The Author is serialized into that intent. The controller is
     * returned so tests can drive the lifecycle, for example the draft test's destroy. The wait
     * needs four tag rows before any test touches the form.
     */
    private fun openWritePage(authorId: String): ActivityController<EvaluateNiumanActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val author = Author().apply { this.authorId = authorId; nickname = "牛人$authorId" }
        ARouter.getInstance().build("/niuman/comment").withSerializable("Author", author).navigation(host)
        val page = Robolectric.buildActivity(EvaluateNiumanActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // three categories from the server and the custom row
        await("the tags") { page.get().all<TagFlowLayout>().size == 4 }
        return page
    }

    /**
     * Searches from the window's decor view, so dialogs and other windows are not included.
     */
    private inline fun <reified T : View> Activity.all(): List<T> = window.decorView.all(T::class.java)

    private inline fun <reified T : View> View.all(): List<T> = all(T::class.java)

    /**
     * Depth-first search in child order. A view that matches is returned without searching its
     * children, so a matching container hides any matches nested inside it.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /**
     * Selects the first tag of the first row. zip stops at the shorter list, so listOf(3.5f) rates
     * only the first bar, and three ratings leave the fourth bar at its current value. The refusal
     * test relies on this.
     */
    private fun EvaluateNiumanActivity.fill(text: String, ratings: List<Float>) {
        all<TagFlowLayout>()[0].getChildAt(0).performClick()
        all<MaterialRatingBar>().zip(ratings).forEach { (bar, rating) -> bar.rating = rating }
        findViewById<EditText>(R.id.etEvaluateContent).setText(text)
    }

    /**
     * deepCopy is taken under the lock, so the returned list is a snapshot and later server writes
     * don't change it.
     */
    private fun evaluations() = synchronized(server) { server.section("evaluate").getAsJsonArray("evaluations").deepCopy().map { it as JsonObject } }

    /**
     * Opened directly with an "authorId" extra rather than through the router.
     */
    private fun authorPage(authorId: String) =
        Robolectric.buildActivity(PraisePersonDetailActivity::class.java, Intent().putExtra("authorId", authorId)).setup()

    /**
     * The adapter's data list is what the tests inspect, by itemType and by EvaluateInfo id.
     */
    private fun PraisePersonDetailActivity.items() = (findViewById<RecyclerView>(R.id.rv_list).adapter as PraisePersonAdapter).data

    @Test
    fun publish_savesTheEvaluation_andOpensTheResultPage() {
        // This member's id, 10001, is what the saved evaluation's user_id must equal.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // the commentator page that the write page covers
        val author = authorPage("30003")
        await("the author's evaluations") { author.get().items().any { it.itemType == 6 } }
        // Pausing and stopping leaves this page in the background as the write page covers it; it
        // is resumed later to see whether it picks up the new evaluation.
        author.pause().stop()
        val page = openWritePage("30003").get()
        // The four bars get 4, 3.5, 5 and 4.5; the saved score_way of 3.5 ties that field to the
        // second bar.
        page.fill("讲得很清楚", listOf(4f, 3.5f, 5f, 4.5f))

        page.findViewById<View>(R.id.btnPublish).performClick()
        await("the publish") { ShadowToast.showedToast("评价发布成功") }
        // Advances the main looper by 600 ms so that work posted with a delay after the success
        // toast runs before the result intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The last entry of the server's list is taken as the evaluation just published.
        val saved = evaluations().last()
        assertEquals("30003", saved["author_id"].asString)
        assertEquals("10001", saved["user_id"].asString)
        assertEquals("讲得很清楚", saved["content"].asString)
        assertEquals(3.5f, saved["score_way"].asFloat)
        assertEquals("预测精准", saved.getAsJsonArray("tags")[0].asJsonObject["name"].asString)
        val result = shadowOf(page).nextStartedActivity
        assertEquals(BaseTitleActivity::class.java.name, result.component!!.className)
        assertEquals(EvaluateNiumanResultFragment::class.java.canonicalName, result.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        // The result page must carry the id the server gave the new evaluation; 0 is the fallback
        // if the extra is missing.
        assertEquals(saved["id"].asLong, result.getLongExtra("EvaluateDetailId", 0))
        assertTrue(page.isFinishing)

        // A page of the author opened after the publish lists it once, as the server's list has it.
        val later = authorPage("30003")
        // Waits for the view model's list rather than for an item type, so the count below also
        // fails on a duplicate and not only on a missing entry.
        await("the later page's evaluations") { later.get().mPraisePersonDetailViewModel.mEvaluateList.value != null }
        assertEquals(1, later.get().items().count { (it as? EvaluateInfo)?.id == saved["id"].asLong })
        // A second publish, on another commentator, leaves the first to its author's page.
        val second = openWritePage("30004").get()
        second.fill("观点清楚", listOf(4f, 4f, 4f, 4f))
        // The count is taken first because the first publish showed the same text; the await needs
        // a newer toast, not the old one.
        val toasts = ShadowToast.shownToastCount()
        second.findViewById<View>(R.id.btnPublish).performClick()
        await("the second publish") { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == "评价发布成功" }

        // Another commentator's page, opened first, leaves the evaluation to its author's page.
        val other = authorPage("30001")
        // The author page is resumed only after another commentator's page has been opened.
        author.start().resume()
        await("the evaluation on its author's page") { author.get().items().any { (it as? EvaluateInfo)?.id == saved["id"].asLong } }
        // is_evaluate of 1 on the resumed page is read from its authorGo.
        assertEquals(1, author.get().authorGo!!.is_evaluate)
        await("the other author's evaluations") { other.get().items().any { it.itemType == 3 } }
        assertFalse(other.get().items().any { (it as? EvaluateInfo)?.id == saved["id"].asLong })
    }

    @Test
    fun publish_isRefused_loggedOut_withoutTags_withoutRatings_andOnTheServersWord() {
        val page = openWritePage("30002").get()
        page.findViewById<View>(R.id.btnPublish).performClick()
        assertEquals(JFLoginActivityEx::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        page.findViewById<View>(R.id.btnPublish).performClick()
        assertEquals("请至少选择一个牛人标签", ShadowToast.getTextOfLatestToast())
        page.fill("", listOf(4f, 4f, 4f))
        page.findViewById<View>(R.id.btnPublish).performClick()
        // With a tag chosen and only three bars rated, the check on the fourth bar fails, and its
        // message names readability.
        assertEquals("请对易读性进行评分", ShadowToast.getTextOfLatestToast())

        // every rule holds, but this member evaluated this commentator before: the server's -1 and its message
        page.all<MaterialRatingBar>()[3].rating = 2f
        // The size before the refused publish shows afterwards that nothing was stored.
        val before = evaluations().size
        page.findViewById<View>(R.id.btnPublish).performClick()
        await("the refusal") { ShadowToast.showedToast("你已经评价过这位牛人了") }
        assertEquals(before, evaluations().size)
        assertFalse(page.isFinishing)
    }

    @Test
    fun draft_isKeptPerAuthor_offeredAgain_andClearedWithTheText() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val first = openWritePage("30003")
        // Only the text, the first bar and the first tag are set. Destroying the page is the step
        // the test expects the draft to outlive.
        first.get().fill("还没写完", listOf(3.5f))
        first.pause().stop().destroy()

        val again = openWritePage("30003")
        assertEquals("还没写完", again.get().findViewById<EditText>(R.id.etEvaluateContent).text.toString())
        assertEquals(3.5f, again.get().all<MaterialRatingBar>()[0].rating)
        assertTrue((again.get().all<TagFlowLayout>()[0].getChildAt(0) as Checkable).isChecked)
        // Another commentator opens empty, so drafts are kept per author id and not shared.
        val other = openWritePage("30004")
        assertEquals("", other.get().findViewById<EditText>(R.id.etEvaluateContent).text.toString())
        other.pause().stop().destroy()

        // Clearing the text before destroying is expected to drop 30003's draft, so the next page
        // opens empty.
        again.get().findViewById<EditText>(R.id.etEvaluateContent).setText("")
        again.pause().stop().destroy()
        assertEquals("", openWritePage("30003").get().findViewById<EditText>(R.id.etEvaluateContent).text.toString())
    }

    @Test
    fun customTag_isTypedThroughTheFilter_addedOnTheServer_andSelected() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val page = openWritePage("30003").get()
        // The last tag row is the custom one; its first child opens the input dialog.
        val customRow = page.all<TagFlowLayout>().last()
        customRow.getChildAt(0).performClick()
        // Idling the main looper lets the dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.etDialogContent)
        // at most five characters, then letters and digits only
        input.setText("好 😀人!")
        // Worked example: from "好 😀人!" the space, the emoji and the "!" are dropped, which leaves
        // "好人".
        assertEquals("好人", input.text.toString())
        // the confirm button takes a click half a second after the last one (the clock starts near 0 here)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.btnRight).performClick()

        // The new tag is added after the server's answer, so the test waits for the row's second
        // child.
        await("the new tag") { page.all<TagFlowLayout>().last().childCount == 2 }
        val added = page.all<TagFlowLayout>().last().getChildAt(1)
        assertEquals("好人", added.all<TextView>().single().text.toString())
        assertTrue((added as Checkable).isChecked)
        // The server keeps the custom tag as the first entry of custom_tags.
        assertEquals("好人", synchronized(server) { server.section("evaluate").getAsJsonArray("custom_tags")[0].asJsonObject["name"].asString })
    }

    @Test
    fun tips_openTheRulesPage() {
        val page = openWritePage("30003").get()
        page.findViewById<View>(R.id.ivTips).performClick()
        // The rules page is a BaseTitleActivity whose title comes from the TITLE extra.
        val tips = shadowOf(page).nextStartedActivity
        assertEquals("评价填写规范", tips.getStringExtra(BaseTitleActivity.TITLE))
        val screen = Robolectric.buildActivity(BaseTitleActivity::class.java, tips).setup().get()
        assertTrue(screen.supportFragmentManager.fragments.single() is EvaluateNiumanTipsFragment)
        // The rules text is checked through the HTML last passed to loadDataWithBaseURL on the
        // markdown WebView.
        val rendered = shadowOf(screen.findViewById<WebView>(R.id.markdownView)).lastLoadDataWithBaseURL.data
        assertTrue(rendered.contains("预测能力") && rendered.contains("违反规则的评价将被驳回"))
    }

    @Test
    fun resultPage_opensTheEvaluation_andRecommendsCommentatorsToEvaluate() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Reaches the result page as the publish does: a BaseTitleActivity route carrying the
        // evaluation id and the fragment class name.
        ARouter.getInstance().build("/base/title")
            .withLong("EvaluateDetailId", 50002)
            .withString("fragmentClass", EvaluateNiumanResultFragment::class.java.canonicalName)
            .navigation(host)
        val screen = Robolectric.buildActivity(BaseTitleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // the header, the section title, five commentators, the closing row
        await("the recommended commentators") { list.adapter!!.itemCount == 8 }
        // Names are collected in view-tree order, so first() is the first commentator row.
        val names = list.all<TextView>().filter { it.id == R.id.praise_person_name }.map { it.text.toString() }
        assertEquals("股海老船长", names.first())
        assertFalse("价投小白兔" in names) // evaluated by this member already

        // Adapter position 2 is the first commentator, after the header and the section title; its
        // button opens the write page for that author.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.subscription_btn).performClick()
        val write = shadowOf(screen).nextStartedActivity
        assertEquals(EvaluateNiumanActivity::class.java.name, write.component!!.className)
        assertEquals("30001", (write.getSerializableExtra("Author") as Author).authorId)

        // The check button opens the detail fragment with the same evaluation id, 50002.
        screen.findViewById<View>(R.id.btnCheckEvaluate).performClick()
        val detail: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(EvaluateNiumanDetailFragment::class.java.canonicalName, detail.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        assertEquals(50002L, detail.getLongExtra("EvaluateDetailId", 0))
    }
}
