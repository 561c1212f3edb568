/*
 * Checks the mine tab, whose user container shows the logged-out or the logged-in page depending
 * on the session. Each test opens MainActivity on the mine tab and waits with await, because the
 * page swap and the server data arrive later. page() finds the page now shown, and text reads a
 * label from it. personalCenter asks the server directly so figures can be compared with the
 * screen, and setUp resets the server, the session and the one-per-process UserModelWrapper first.
 */
package com.quaveza.chirpnews.business.main.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gardavex.base.BaseTitleActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norvarel.open.biz.login.ui.util.LoginUiUtils
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.stub.server.ChirpNewsServer
import com.quaveza.chirpnews.upgrade.UpgradeCheckDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The mine tab: the logged-out and logged-in pages swapped on the session, their data, the cubes entry, copy id, the upgrade red dot. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * A getter, so each use gets the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LoginTestSupport.resetServer()
        UserInfoManager.logout()
        // UserModelWrapper is one per process: it joins this test's EventBus and forgets the last test's dot.
        UserModelWrapper.get().let { if (!EventBus.getDefault().isRegistered(it)) EventBus.getDefault().register(it) }
        UserModelWrapper.get().mReadDotLiveData.value = null
    }

    private fun openMineTab(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab", "mine")).setup().get()
        home.findViewById<View>(R.id.main_bottom_tab_mine).performClick()
        return home
    }

    /**
     * Null until the mine fragment and its child page exist; await conditions rely on that instead
     * of failing.
     */
    private fun MainActivity.page(): Fragment? =
        supportFragmentManager.findFragmentByTag("mine")?.childFragmentManager?.findFragmentById(R.id.mine_user_container)

    /**
     * Throws if no page is shown, so it is used only after a page-type check in the same
     * condition.
     */
    private fun MainActivity.text(id: Int) = page()!!.requireView().findViewById<TextView>(id).text.toString()

    /** The personal center as the server gives it to the logged-in user. */
    private fun personalCenter(): JsonObject {
        // Sends the session's token to the server, so assertions compare the screen with the
        // server's own answer rather than fixed figures.
        val request = Request.Builder().url(ChirpNewsServer.shared() + "app/personal-center")
            .header("token", UserInfoManager.getToken()).build()
        OkHttpClient().newCall(request).execute().use {
            // use closes the response even though the block returns from inside it.
            return JsonParser.parseString(it.body()!!.string()).asJsonObject.getAsJsonObject("data")
        }
    }

    @Test
    fun loggedOut_showsTheUnloginPage_whoseLoginButtonOpensLogin() {
        val home = openMineTab()
        await("the logged-out page") { home.page() is MineUnLoginFragment }

        home.page()!!.requireView().findViewById<View>(R.id.login_tip).performClick()
        assertEquals(JFLoginActivityEx::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedIn_showsTheUsersDataFromTheServer() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val home = openMineTab()
        // The id is the one the server holds for this account; seeing it means the personal center
        // answer is on screen.
        await("the personal center") { home.page() is MineLoginFragment && home.text(R.id.user_id) == "ID：QZ7K3M1P" }

        val data = personalCenter()
        assertEquals("老韭菜", home.text(R.id.nickname))
        // has_sub and cube_sub_num are compared as strings, the form the labels show.
        assertEquals(data.getAsJsonObject("user_info").get("has_sub").asString, home.text(R.id.mine_subscribe_count))
        assertEquals(data.get("cube_sub_num").asString, home.text(R.id.mine_notification_days))
    }

    @Test
    fun cubeEntry_listsTheSubscribedCubes_withTheSeedsFigures_andTheStoppedTag() {
        val server = ChirpNewsServer.state(ChirpNewsServer.shared())!!
        // Adds two cube subscriptions for member 10001 under cube_subs before the login, holding
        // the state's lock while editing.
        synchronized(server) { server.section("praise_person").getAsJsonObject("cube_subs").add("10001", JsonArray().apply { add("90003"); add("90001") }) }
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val home = openMineTab()
        await("the personal center") { home.page() is MineLoginFragment && home.text(R.id.user_id) == "ID：QZ7K3M1P" }

        home.page()!!.requireView().findViewById<View>(R.id.mine_notification_days_container).performClick()
        // The cubes entry starts from the application context, so the intent comes from the
        // application's shadow.
        val cubes = Robolectric.buildActivity(BaseTitleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = cubes.findViewById<RecyclerView>(R.id.recyclerView)
        fun rows(): List<List<String>> {
            // Measures and lays the list out again at its current size so newly bound rows become
            // children; rows without tvCubeName are dropped. Each row becomes its name, profit and
            // rate texts plus the tag text, or an empty string when the tag is not visible.
            list.measure(MeasureSpec.makeMeasureSpec(list.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.height, MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvCubeName) != null }.map { row ->
                listOf(R.id.tvCubeName, R.id.tvCubeProfit, R.id.tvCubeProfitRate).map { row.findViewById<TextView>(it).text.toString() } +
                    row.findViewById<TextView>(R.id.tvCubeTag).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
            }
        }
        // newest first; 90003 is the seed's stopped cube
        await("the cubes") { rows().size == 2 }
        // The stopped cube keeps its figures; only the tag tells it apart.
        assertEquals(listOf(listOf("股海老船长的组合", "1.235", "+23.50%", ""), listOf("趋势猎人的组合", "1.0875", "+8.75%", "已停止")), rows())
    }

    @Test
    fun copyUserId_putsItOnTheClipboard() {
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        val home = openMineTab()
        await("the user id") { home.page() is MineLoginFragment && home.text(R.id.user_id) == "ID：QZ9W5R2T" }

        home.page()!!.requireView().findViewById<View>(R.id.copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard gets the bare id, without the prefix the label shows.
        assertEquals("QZ9W5R2T", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun loginThenLogout_swapsThePage() {
        val home = openMineTab()
        await("the logged-out page") { home.page() is MineUnLoginFragment }

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // The page is awaited only after onLogin is called on the login service, which follows
        // storing the user.
        LoginUiUtils.getService().onLogin(app, "account_login", "")
        await("the logged-in page") { home.page() is MineLoginFragment && home.text(R.id.user_id) == "ID：QZ7K3M1P" }

        // Logging out through UserModelWrapper, which setUp registered on the EventBus, must swap
        // the page back.
        UserModelWrapper.get().logout()
        await("the logged-out page again") { home.page() is MineUnLoginFragment }
    }

    @Test
    fun upgradeRedDot_showsUntilTheUpdateIsChecked() {
        val home = openMineTab()
        fun dot() = home.page()?.view?.findViewById<View>(R.id.read_dot)?.visibility
        // The dot appears without any tap, from the check that runs when the tab opens; the manual
        // check shows UpgradeCheckDialog and hides the dot.
        await("the red dot of the automatic check") { dot() == View.VISIBLE }

        home.page()!!.requireView().findViewById<View>(R.id.check_update).performClick()
        await("the manual check") { ShadowDialog.getLatestDialog() is UpgradeCheckDialog && dot() == View.GONE }
    }
}
