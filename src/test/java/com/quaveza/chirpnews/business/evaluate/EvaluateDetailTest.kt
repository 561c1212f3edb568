/*
 * Opens an evaluation detail through ARouter from a bare host activity and drives it against the
 * test server. Before each test, the server's state is reset and the member logged out. Helpers
 * read the fragment's adapter data as EvaluateComment nodes, scroll a comment's row into view, and
 * fill and send the comment editor dialog. Another helper copies the server's evaluate section so
 * assertions can check what the requests stored. The class runs on a tall 360 by 1600 dp screen.
 */
package com.quaveza.chirpnews.business.evaluate

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
import com.quaveza.chirpnews.business.search.SearchTestSupport.touch
import com.quaveza.chirpnews.entity.EvaluateComment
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

/**
 * An evaluation's detail ("/base/title" with EvaluateNiumanDetailFragment, as the commentator page opens it): the
 * evaluation, its comments on the comment host page by page, commenting, replying, likes, praise, deleting one's
 * own, and the refused page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class EvaluateDetailTest {
    /**
     * The state resetServer returns; tests read its evaluate section to see what the app's
     * requests stored.
     */
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    private fun openDetail(id: Long, comment: Boolean = false): BaseTitleActivity {
        // ARouter's navigation needs a context to start from. A plain Activity serves, and its
        // shadow records the intent that BaseTitleActivity is then built with.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/base/title")
            .withLong("EvaluateDetailId", id)
            .withBoolean("COMMENT_THE_EVALUATE", comment)
            .withString("fragmentClass", EvaluateNiumanDetailFragment::class.java.canonicalName)
            .navigation(host)
        return Robolectric.buildActivity(BaseTitleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * single() fails unless exactly one fragment is attached, so a page that swaps in the refused
     * fragment is seen only once the swap is done.
     */
    private fun BaseTitleActivity.page() = supportFragmentManager.fragments.single()

    private fun BaseTitleActivity.detail() = page() as EvaluateNiumanDetailFragment

    private fun BaseTitleActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The adapter data cast to EvaluateComment, with replies included in list order.
     */
    private fun BaseTitleActivity.nodes() = detail().adapter.data.map { it as EvaluateComment }

    /** The row of the comment with this text. */
    private fun BaseTitleActivity.row(content: String): View {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter position adds the header count to the comment's index: index 3 under one
        // header is position 4. A missing text gives index -1 and no row, which fails on the !!.
        val position = detail().adapter.headerLayoutCount + nodes().indexOfFirst { it.content == content }
        list.scrollToPosition(position)
        // Idling after the scroll lets the RecyclerView lay out and bind the row; otherwise
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads under the server object's lock and deep-copies the comments array, so the returned
     * list does not change while it is checked.
     */
    private fun comments() = synchronized(server) { server.section("evaluate").getAsJsonArray("comments").deepCopy().map { it as JsonObject } }

    private fun send(text: String) {
        // The latest dialog is taken to be the comment editor opened before the call.
        val editor = ShadowDialog.getLatestDialog()
        editor.findViewById<EditText>(R.id.etEvaluateComment).setText(text)
        editor.findViewById<View>(R.id.btnSend).performClick()
    }

    @Test
    fun detail_showsTheEvaluation_andPagesItsComments() {
        val screen = openDetail(50001)
        await("the evaluation") { screen.text(R.id.tvEvaluateToWho) == "对「股海老船长」的评价" }
        assertEquals("价值投资者", screen.text(R.id.tvAuthorName))
        assertEquals("预测能力:4.5", screen.text(R.id.tvRatingPredicateAbility))
        assertEquals("1", screen.text(R.id.cbEvaluatePraise))
        // A logged-out viewer owns nothing here, so the delete icon stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivDeleteEvaluate).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivGoodEvaluateIndicator).visibility)
        await("the first page") { screen.nodes().size == 5 }
        // The total counts all nine comments, while the first page holds five nodes.
        assertEquals("评论(9)", screen.text(R.id.tvEvaluateCommentTotal))
        assertEquals("有没有人一起讨论", screen.nodes().first().content)

        // the next page: the last two comments, the oldest with its two replies under it
        screen.detail().refreshLoadMoreListenerAndScrollListener.onLoadMore(screen.detail().recyclerViewFragmentBinding.smartRefreshLayout)
        // The load-more call above asks for the next page without scrolling, and its four nodes,
        // replies included, bring the list to nine.
        await("the last page") { screen.nodes().size == 9 }
        assertEquals(listOf("说得太对了", "谢谢支持", "我也这么觉得"), screen.nodes().takeLast(3).map { it.content })
        // A reply's row prefixes its text with the name of the member it answers.
        assertEquals(
            "回复 @价值投资者: 我也这么觉得",
            screen.row("我也这么觉得").findViewById<TextView>(R.id.tvCommentContent).text.toString()
        )
    }

    @Test
    fun comment_andReply_showInTheList() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // as the commentator page's comment button opens it: the editor comes up at once
        val screen = openDetail(50001, comment = true)
        await("the first page") { screen.nodes().size == 5 }
        send("我也来说两句")
        // The new comment is placed first in the list, and the count rises from 9 to 10.
        await("the new comment") { screen.nodes().first().content == "我也来说两句" }
        await("the count") { screen.text(R.id.tvEvaluateCommentTotal) == "评论(10)" }
        // The nickname comes from the logged-in member's account.
        assertEquals("老韭菜", screen.nodes().first().nickname)

        // a tap on a comment's text replies to it
        touch(screen.row("希望多更新").findViewById(R.id.tvCommentContent))
        assertEquals("回复 @价值投资者:", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etEvaluateComment).hint.toString())
        send("同问")
        await("the reply") { screen.nodes().any { it.content == "同问" } }
        val parent = comments().single { it["content"].asString == "希望多更新" }
        // On the server, the reply's parent_id is the comment's comment_id, and in the list the
        // reply sits directly under that comment, one position later.
        assertEquals(parent["comment_id"].asLong, comments().single { it["content"].asString == "同问" }["parent_id"].asLong)
        assertEquals(screen.nodes().indexOfFirst { it.content == "希望多更新" } + 1, screen.nodes().indexOfFirst { it.content == "同问" })
    }

    @Test
    fun likes_andPraise_loggedOutOpensLogin() {
        val screen = openDetail(50001)
        await("the first page") { screen.nodes().size == 5 }
        val like = screen.row("有没有人一起讨论").findViewById<CheckBox>(R.id.cbPraise)
        like.performClick()
        // While logged out, the like starts the login screen and the box stays unchecked.
        assertEquals(JFLoginActivityEx::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(like.isChecked)

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        like.performClick()
        await("the like") { like.text == "1" }
        // The like is stored as the member id in the comment's likers array. Unliking empties the
        // array, and a count of zero shows as empty text.
        assertEquals("10001", comments().single { it["content"].asString == "有没有人一起讨论" }.getAsJsonArray("likers")[0].asString)
        like.performClick()
        await("the unlike") { like.text == "" }
        assertEquals(0, comments().single { it["content"].asString == "有没有人一起讨论" }.getAsJsonArray("likers").size())

        screen.findViewById<View>(R.id.cbEvaluatePraise).performClick()
        await("the praise") { screen.text(R.id.cbEvaluatePraise) == "2" }
        // Praising raises the count from 1 to 2 and adds a second entry to the praise container.
        assertEquals(2, screen.findViewById<ViewGroup>(R.id.llcEvaluatePraiseContainer).childCount)
    }

    @Test
    fun delete_ownEvaluation_closesThePage_andItIsGone() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val screen = openDetail(50002)
        await("the evaluation") { screen.text(R.id.tvAuthorName) == "老韭菜" }
        // no comments yet: the empty view under the evaluation
        await("the empty list") { screen.detail().adapter.emptyLayout?.findViewById<TextView>(R.id.tvEmptyText)?.isShown == true }
        assertEquals("快来抢沙发吧", screen.detail().adapter.emptyLayout!!.findViewById<TextView>(R.id.tvEmptyText).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivDeleteEvaluate).visibility)
        screen.findViewById<View>(R.id.ivDeleteEvaluate).performClick()
        // Idling shows the confirmation dialog, whose right button confirms the delete.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRight).performClick()
        await("the delete") { screen.isFinishing }
        // The server keeps the evaluation and flags it is_delete, which is why single() still
        // finds it.
        val deleted = synchronized(server) { server.section("evaluate").getAsJsonArray("evaluations").deepCopy() }
            .map { it as JsonObject }.single { it["id"].asLong == 50002L }
        assertTrue(deleted["is_delete"].asBoolean)
        // Toasts are counted from here, so only those from reopening the deleted evaluation are
        // compared.
        val toastsBefore = ShadowToast.shownToastCount()

        val gone = openDetail(50002)
        await("the refusal") { ShadowToast.showedToast("评价不存在或已删除") }
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the refusal is the only new toast: it is shown once.
        assertEquals(1, ShadowToast.shownToastCount() - toastsBefore)
        // nothing loaded: neither the 优质 badge nor the delete icon
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.ivGoodEvaluateIndicator, R.id.ivDeleteEvaluate).map { gone.findViewById<View>(it).visibility })
    }

    @Test
    fun refusedOrUnderReview_opensTheRefusedPage_withTheReason() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // Evaluation 50003 was refused, and its page shows the reason and the evaluation's text.
        val refused = openDetail(50003)
        await("the refused page") { refused.page() is EvaluateNiumanDetailRefusedFragment }
        assertEquals("评价含有广告内容，未通过审核", refused.text(R.id.tvRefusedReason))
        assertEquals("加我微信带你赚钱", refused.text(R.id.tvEvaluateContent))

        // under review: refused for others, shown to its writer
        val reviewing = openDetail(50004)
        await("the refused page") { reviewing.page() is EvaluateNiumanDetailRefusedFragment }
        assertEquals("评价审核中", reviewing.text(R.id.tvRefusedReason))
        // Logging in as the evaluation's writer, without logging out first, switches the member
        // for the next open.
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        val own = openDetail(50004)
        await("the evaluation") { own.text(R.id.tvEvaluateToWho) == "对「量化阿尔法」的评价" }
        assertTrue(own.page() is EvaluateNiumanDetailFragment)
    }
}
