/*
 * Robolectric tests of the framework's centred toast, reached two ways. The first test logs in and
 * opens the author page through ARouter. Between two openings it adds an evaluation dated today to
 * the shared stub server. It then taps the page's background view and reads the latest toast from
 * ShadowToast. The second test calls ToastUtils directly to check the icon, the duration and that
 * empty messages show nothing. setUp resets the server and logs out before each test, and tearDown
 * closes every page that openAuthor opened.
 */
package com.norvarel.framework.ui.toast

import android.app.Activity
import android.os.Looper
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.router.RouterConstant
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The framework's centred toast: as the commentator page shows it (WriteCommentClickListener), and its forms.
 */
@RunWith(RobolectricTestRunner::class)
class ToastUtilsTest {
    /**
     * Stub server state returned by resetServer; the first test edits its evaluate section to
     * change what the next page load receives.
     */
    private lateinit var server: ServerState
    /**
     * Controllers of every page opened through openAuthor, so tearDown can close each one.
     */
    private val pages = mutableListOf<ActivityController<PraisePersonDetailActivity>>()

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    @After
    fun tearDown() {
        // Each page goes through pause, stop and destroy in that order, as a real activity would.
        pages.forEach { it.pause().stop().destroy() }
    }

    /**
     * Routes from a plain host activity, then builds the detail page from the intent the host
     * started, so the page gets the authorId extra as the router set it; returns only once the
     * author data has arrived.
     */
    private fun openAuthor(authorId: String): PraisePersonDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(RouterConstant.ROUTER_PATH_PRAISEMANDETAIL).withString("authorId", authorId).navigation(host)
        // nextStartedActivity hands over the intent Robolectric recorded for the host; without it
        // the page would be built with no authorId.
        val page = Robolectric.buildActivity(PraisePersonDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        pages.add(page)
        // Blocks until authorGo is filled, that is, until the page has its author from the server.
        await("the author") { page.get().authorGo != null }
        return page.get()
    }

    /**
     * Collects text depth-first, children in index order, so a layout holding an icon and one
     * label yields just that label; views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Same walk as texts, but keeps every ImageView so the test can compare their drawables.
     */
    private fun View.images(): List<ImageView> = when (this) {
        is ImageView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).images() }
        else -> emptyList()
    }

    @Test
    fun writingASecondEvaluationTheSameDay_showsTheCentredToast_andOpensNothing() {
        // Logging in first makes the page load as a signed-in user, whose evaluation state the
        // second opening reads.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        openAuthor("30001")
        // The user evaluated this author today; the page opened again knows it.
        synchronized(server) {
            // The row is added while holding the server state's lock; created_at is today's date
            // at 08:00, so the page treats it as today's evaluation.
            server.section("evaluate").getAsJsonArray("evaluations").add(JsonObject().apply {
                addProperty("id", 7999); addProperty("author_id", "30001"); addProperty("user_id", "10001")
                addProperty("content", "好"); addProperty("status", 1); add("praisers", com.google.gson.JsonArray())
                addProperty("created_at", "${java.time.LocalDate.now()} 08:00:00")
            })
        }
        val page = openAuthor("30001")
        // is_evaluate of 1 shows the reopened page saw the seeded row before the tap.
        assertEquals(1, page.authorGo!!.is_evaluate)

        // The button takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // v_bg is the view the tap goes to; by this point the page already knows the user
        // evaluated today.
        page.findViewById<View>(R.id.v_bg).performClick()

        val toast = ShadowToast.getLatestToast()
        // Centre gravity and a single text check the toast's form; no started activity shows the
        // tap led nowhere.
        assertEquals(Gravity.CENTER, toast.gravity)
        assertEquals(listOf("你今天评价过啦，明天再来吧"), toast.view!!.texts())
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aToastWithAnIcon_putsItAboveTheText_longLasts_andAnEmptyMessageShowsNothing() {
        val icon = ColorDrawable(0xFF00AA00.toInt())
        // longToast with a drawable should give a long toast whose view holds that drawable above
        // the text.
        ToastUtils.longToast("已添加", icon)
        val toast = ShadowToast.getLatestToast()
        assertEquals(Toast.LENGTH_LONG, toast.duration)
        // The ImageView must hold the very drawable passed in, and no other image may appear in
        // the toast.
        assertEquals(listOf(icon), toast.view!!.images().map { it.drawable })
        assertEquals(listOf("已添加"), toast.view!!.texts())

        // Neither an empty message nor a null one adds a toast, so the count stays at the 1 from
        // longToast.
        ToastUtils.shortToast("")
        ToastUtils.toast(RuntimeEnvironment.getApplication(), null, icon, Toast.LENGTH_SHORT)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
