/*
 * Tests the settings and user-info pages reached from the mine tab. Each test starts from a reset
 * server with the session logged out. The mine tab is opened on a MainActivity, and pages the app
 * starts are built from their recorded intents. Logouts go through the two-button dialog, and
 * every logout path is checked by the same assertLoggedOutToHome. The EventBus registration made
 * in setUp lets UserModelWrapper receive the app's events. The clear-cache test runs logged out
 * and seeds one file in the cache so the size shown starts above zero.
 */
package com.quaveza.chirpnews.business.main.mine

import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gardavex.base.BaseTitleActivity
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.h5.H5Activity
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.MainActivity
import com.norvarel.qu.open.QWebViewActivity
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.stub.server.ServerState
import com.shehuan.nicedialog.BaseNiceDialog
import org.greenrobot.eventbus.EventBus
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
import java.io.File
import java.time.Duration

/** Settings and user info reached from the mine tab: logout from each, clearing the cache, logout on code -126. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        // Kept so tests can edit the server's sections directly, always inside
        // synchronized(server).
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
        // EventBus throws if a subscriber is registered twice, so registration is done only when
        // it is missing; the same singleton survives across tests.
        UserModelWrapper.get().let { if (!EventBus.getDefault().isRegistered(it)) EventBus.getDefault().register(it) }
        // Clears any value a previous test left in this LiveData.
        UserModelWrapper.get().mReadDotLiveData.value = null
    }

    private fun openMineTab(): MainActivity {
        // The intent asks for the mine tab, and the click makes sure its tab is the one selected.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab", "mine")).setup().get()
        home.findViewById<View>(R.id.main_bottom_tab_mine).performClick()
        return home
    }

    /**
     * The mine tab's fragment is tagged "mine". Its child container holds either MineLoginFragment
     * or MineUnLoginFragment, depending on the session. Returns null until both exist.
     */
    private fun MainActivity.page(): Fragment? =
        supportFragmentManager.findFragmentByTag("mine")?.childFragmentManager?.findFragmentById(R.id.mine_user_container)

    private fun loggedInMineTab(): MainActivity {
        // Logs in before the home is built, so the mine page should settle on its logged-in
        // fragment.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val home = openMineTab()
        await("the logged-in page") { home.page() is MineLoginFragment }
        return home
    }

    /** Taps the view on the mine page and opens the page the app started, as the system would. */
    private fun <T : Activity> MainActivity.tapAndOpen(id: Int, type: Class<T>): T {
        page()!!.requireView().findViewById<View>(id).performClick()
        val intent = shadowOf(this).nextStartedActivity
        // The test fails here if the click started a different page than the one expected.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Confirms the two-button dialog the screen shows. */
    private fun FragmentActivity.confirmDialog() {
        var dialog: BaseNiceDialog? = null
        await("the dialog") {
            // Looks up the dialog on each check, because it is added to the fragment manager some
            // time after the tap. The test waits until its view exists.
            dialog = supportFragmentManager.fragments.filterIsInstance<BaseNiceDialog>().firstOrNull()
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(R.id.btnRight).performClick()
    }

    /** The session is gone, the home was asked for on its search tab, and the mine tab shows the logged-out page. */
    private fun assertLoggedOutToHome(home: MainActivity, started: Intent) {
        assertFalse(UserInfoManager.hasLogin())
        // After logout the app restarts MainActivity on the search tab with the category named in
        // the extras. The mine page of the existing home must then switch to the logged-out
        // fragment.
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("main_search", started.getStringExtra("tab"))
        assertEquals("推荐", started.getStringExtra("category_name"))
        await("the logged-out mine page") { home.page() is MineUnLoginFragment }
    }

    /** The row's label: its first TextView, which must be on screen with height. */
    private fun Activity.labelOf(row: Int): String {
        val view = findViewById<ViewGroup>(row)
        assertTrue(view.isShown && view.height > 0)
        // Only direct children are searched, so the label must be a TextView sitting right under
        // the row. The test fails with NoSuchElementException if there is none.
        return (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString()
    }

    /** Taps the row and returns the page the app asked for. */
    private fun Activity.tapRow(row: Int): Intent {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the rows take one tap per 500 ms
        findViewById<View>(row).performClick()
        // Reads the next start from the application's shadow rather than from the settings
        // activity.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun settingsRows_showTheirLabels_andOpenTheirPages() {
        val home = loggedInMineTab()
        val settings = home.tapAndOpen(R.id.setting, SettingsActivity::class.java)

        assertEquals("用户信息", settings.labelOf(R.id.mine_user_info_item))
        // Each row is checked twice: first its label, then the class of the page its tap starts.
        // Push settings and account removal open web pages, and push settings must carry
        // URLStore's URL.
        assertEquals(MineUserInfoActivity::class.java.name, settings.tapRow(R.id.mine_user_info_item).component!!.className)
        assertEquals("推送设置", settings.labelOf(R.id.mine_push_setting))
        val pushSettings = settings.tapRow(R.id.mine_push_setting)
        assertEquals(H5Activity::class.java.name, pushSettings.component!!.className)
        assertEquals(URLStore.getPushSettingUrl(), pushSettings.getStringExtra("url"))
        assertEquals("清除缓存", settings.labelOf(R.id.mine_clear_cache_item))
        assertEquals("关于我们", settings.labelOf(R.id.mine_about_item))
        assertEquals(AboutUsActivity::class.java.name, settings.tapRow(R.id.mine_about_item).component!!.className)
        assertEquals("注销账号", settings.labelOf(R.id.clUnRegister))
        val unregister = settings.tapRow(R.id.clUnRegister)
        assertEquals(QWebViewActivity::class.java.name, unregister.component!!.className)
        // The screen's own layout is the first child of the content view. The test needs a shown
        // TextView with the settings title directly under it.
        val page = settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertTrue((0 until page.childCount).map { page.getChildAt(it) }.any { it is TextView && it.text == "设置" && it.isShown })
    }

    @Test
    fun logoutFromSettings_clearsTheSessionAndOpensTheHome() {
        val home = loggedInMineTab()
        val settings = home.tapAndOpen(R.id.setting, SettingsActivity::class.java)

        settings.findViewById<View>(R.id.logout).performClick()
        settings.confirmDialog()

        assertLoggedOutToHome(home, shadowOf(settings).nextStartedActivity)
        // After logout the settings screen hides its logout button but keeps its space (INVISIBLE,
        // not GONE).
        assertEquals(View.INVISIBLE, settings.findViewById<View>(R.id.logout).visibility)
    }

    @Test
    fun logoutFromUserInfo_clearsTheSessionAndOpensTheHome() {
        val home = loggedInMineTab()
        val userInfo = home.tapAndOpen(R.id.mine_user_container, MineUserInfoActivity::class.java)
        // The nickname comes from the logged-in account's server data.
        assertEquals("老韭菜", userInfo.findViewById<TextView>(R.id.mine_nick_name).text.toString())
        assertEquals("头像", userInfo.labelOf(R.id.mine_avatar_item))
        assertEquals("昵称", userInfo.labelOf(R.id.mine_nick_name_item))

        userInfo.findViewById<View>(R.id.logout).performClick()
        userInfo.confirmDialog()

        assertLoggedOutToHome(home, shadowOf(userInfo).nextStartedActivity)
    }

    @Test
    fun tokenTheServerNoLongerKnows_logsOutOnTheCubeListAndOpensTheHome() {
        val home = loggedInMineTab()
        // Removing the current token makes the server reject the next request from this session.
        // That is the case the test name ties to code -126.
        synchronized(server) { server.section("login_tokens").remove(UserInfoManager.getToken()) }

        // The notification-days entry opens a BaseTitleActivity, and its first request is the one
        // the server rejects.
        home.tapAndOpen(R.id.mine_notification_days_container, BaseTitleActivity::class.java)

        var started: Intent? = null
        // The home is started after the rejected response arrives, so the test polls until a start
        // is recorded.
        await("the home after code -126") { started = shadowOf(app).nextStartedActivity; started != null }
        assertLoggedOutToHome(home, started!!)
    }

    @Test
    fun clearCache_showsItsSizeAndEmptiesTheCache() {
        // Writes a 4096-byte file so the cache size shown cannot be zero before the clear.
        val cached = File(app.cacheDir, "settings-test/cached.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val home = openMineTab()
        await("the logged-out page") { home.page() is MineUnLoginFragment }
        val settings = home.tapAndOpen(R.id.setting, SettingsActivity::class.java)
        val label = settings.findViewById<TextView>(R.id.clear_cache)
        // Waits until the label shows a size instead of its initial text. That size must differ
        // from a formatted zero.
        await("the cache size") { label.text.toString() != "清空" }
        assertTrue(label.text.toString() != Formatter.formatFileSize(app, 0))

        settings.findViewById<View>(R.id.mine_clear_cache_item).performClick()
        settings.confirmDialog()

        // After confirming, the label must read the formatted zero size and the seeded file must
        // be gone.
        await("the cleared size") { label.text.toString() == Formatter.formatFileSize(app, 0) }
        assertFalse(cached.exists())
    }
}
