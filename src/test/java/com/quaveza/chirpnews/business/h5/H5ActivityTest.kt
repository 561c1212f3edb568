/*
 * Exercises the web page activity opened through the "/common/webview" route, using the intent the
 * router records on a plain caller activity. A page's JS calls are imitated by calling the
 * DWebView's call method with a JSON argument. That argument carries "data" and, for async
 * methods, a "_dscbstub" callback name. The main looper is then idled so posted work runs. Sync
 * answers are read from the returned JSON and async replies from the last evaluated JavaScript.
 * Every screen opened is kept and torn down in reverse order after each test.
 */
package com.quaveza.chirpnews.business.h5

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.core.util.Pair
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavex.base.BaseTitleActivity
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.DWebView

/**
 * The web page ("/common/webview") and its JS object, called by name through the DWebView as a
 * page calls it.
 */
@RunWith(RobolectricTestRunner::class)
class H5ActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every H5Activity controller built by open, kept so tearDown can destroy them.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    private val page = "https://h5.example/cube/index.html?cube_id=90001"

    @Before
    fun setUp() {
        // The server state is reset and the member logged out before each test; only the tests
        // that call loginByPassword have a token.
        LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    @After
    fun tearDown() {
        // Reversed, so the most recently opened screen is destroyed first.
        screens.reversed().forEach { it.pause().stop().destroy() }
    }

    /** Asks for "/common/webview" as the app's callers do, and opens the page it starts. */
    private fun open(url: String?, hideTitle: Any? = null): H5Activity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val postcard = ARouter.getInstance().build("/common/webview").withString("url", url)
        when (hideTitle) {
            is Boolean -> postcard.withBoolean("hideTitle", hideTitle)
            is String -> postcard.withString("hideTitle", hideTitle)
        }
        postcard.navigation(caller)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(H5Activity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(H5Activity::class.java, intent).setup()
        screens += screen
        return screen.get()
    }

    private fun H5Activity.web(): DWebView = findViewById(R.id.common_web_view)

    private fun H5Activity.title(): TextView = findViewById(R.id.common_title)

    /** A page's call of the app's JS object by name, with its argument as DSBridge sends it; the answer. */
    private fun DWebView.callFromPage(method: String, data: Any? = null, callback: String? = null): JSONObject {
        val args = JSONObject()
        data?.let { args.put("data", it) }
        callback?.let { args.put("_dscbstub", it) }
        // call returns the bridge's answer as a JSON string; the idle afterwards runs whatever the
        // method posted to the main thread, such as a callback or a launch.
        val answer = JSONObject(call(method, args.toString()))
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    /**
     * A main-frame GET with a gesture and no headers; only the URL varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Some launches come from the activity and others from the application context, so both are
     * checked. nextStartedActivity consumes the intent, so each call yields the next launch.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    @Test
    fun loadsTheUrl_showsThePageTitle_handsOtherSchemesToApps_andGoesBackThroughItsHistory() {
        val activity = open(page)
        val web = activity.web()
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.title().visibility)

        shadowOf(web).webChromeClient.onReceivedTitle(web, "组合详情")
        assertEquals("组合详情", activity.title().text.toString())
        shadowOf(web).webChromeClient.onReceivedTitle(web, "https://h5.example/cube/index.html")
        // A title that is itself a URL leaves the title text empty.
        assertEquals("", activity.title().text.toString())

        // http(s) stays in the page; another scheme goes to the app that takes it, if one does.
        val client = shadowOf(web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://h5.example/next.html")))
        // Before any app resolves the weixin scheme, the client does not take the URL. After the
        // resolver is registered it does, and it starts an ACTION_VIEW intent with that URI.
        assertFalse(client.shouldOverrideUrlLoading(web, request("weixin://dl/business")))
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.chat"; name = "Entry" } }
        )
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/business")))
        assertEquals("weixin://dl/business", activity.started().dataString)

        // Back walks the page's history first, then closes the page.
        shadowOf(web).setCanGoBack(true)
        activity.onBackPressed()
        activity.findViewById<View>(R.id.common_back).performClick()
        // With history available, both the system back and the title's back button call goBack,
        // giving two calls while the page stays open.
        assertEquals(2, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(web).setCanGoBack(false)
        activity.findViewById<View>(R.id.common_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hideTitle_asABooleanOrAsTheStringTrue_andAnEmptyUrlLoadsNothing() {
        // A hidden title is INVISIBLE, not GONE, for both the Boolean true and the string "true";
        // the string "false" leaves it visible.
        assertEquals(View.INVISIBLE, open(page, true).title().visibility)
        assertEquals(View.INVISIBLE, open(page, "true").title().visibility)
        assertEquals(View.VISIBLE, open(page, "false").title().visibility)

        val empty = open("")
        assertEquals("链接为空", ShadowToast.getTextOfLatestToast())
        // An empty URL shows a toast and loads nothing.
        assertNull(shadowOf(empty.web()).lastLoadedUrl)
    }

    @Test
    fun jsObject_answersThePage_headsPushStateAndSubscriptionsByName() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val web = open(page).web()

        // The head's "data" is itself a JSON string, so it is parsed a second time; its token must
        // equal the logged-in member's token.
        val head = JSONObject(web.callFromPage("getRequestHead").getString("data"))
        assertEquals(UserInfoManager.getToken(), head.getString("token"))
        assertTrue(head.getString("token").isNotEmpty())
        assertTrue(head.has("X-Version") && head.has("X-Os"))

        // The sync method echoes its argument followed by full-width brackets.
        assertEquals("hi［syn call］", web.callFromPage("testSyn", "hi").getString("data"))
        web.callFromPage("testAsyn", "hi", "cb1")
        // The async answer reaches the page as a call of window.<callback name> with the echoed
        // text.
        assertEquals("window.cb1(\"hi [ asyn call]\")", shadowOf(web).lastEvaluatedJavascript)
        // A method name the JS object doesn't have answers with code -1.
        assertEquals(-1, web.callFromPage("noSuchMethod", "hi").getInt("code"))

        // Notifications are enabled by default in Robolectric, giving 1; disabling them in
        // NotificationManager turns the answer to 0.
        assertEquals(1, web.callFromPage("isOpenPush").getInt("data"))
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        assertEquals(0, web.callFromPage("isOpenPush").getInt("data"))

        // The page's subscriptions reach the app's other screens.
        web.callFromPage("subscribe", """{"isSubscribe":true,"authorId":"30002"}""")
        assertEquals(Pair.create("h5", "30002"), SubscriptionModel.get().mSubscribeSuccessData.value)
        web.callFromPage("subscribe", """{"isSubscribe":false,"authorId":"30003"}""")
        assertEquals(Pair.create("h5", "30003"), SubscriptionModel.get().mUnSubscribeSuccessData.value)
        web.callFromPage("subscribeCube", """{"cubeId":90001,"isSubscribe":true}""")
        val cube = SubscriptionModel.get().mCubeSubscribeResult.value!!
        assertEquals(90001, cube.getInt("cubeId"))
        assertEquals(1, cube.getInt("from"))
    }

    @Test
    fun jsObject_opensTheAppsPages_logsIn_andClosesThePage() {
        val activity = open(page)
        val web = activity.web()

        web.callFromPage("openSettingPage")
        val settings = activity.started()
        // Opens the app's notification settings, with the package name in EXTRA_APP_PACKAGE.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        web.callFromPage("gotoMineSubscription", "go", "cb2")
        val home = activity.started()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("main_search", home.getStringExtra("tab"))
        assertEquals("我的订阅", home.getStringExtra("category_name"))
        // This call both starts the main screen on the search tab and answers the async callback.
        assertEquals("window.cb2(\"go [ asyn call]\")", shadowOf(web).lastEvaluatedJavascript)

        web.callFromPage("openNiumanPage", """{"authorId":"30002"}""", "cb3")
        // The callback gets 0 when the author JSON parses and -1 for "not json"; in the -1 case no
        // author page is asserted.
        assertEquals("window.cb3(0)", shadowOf(web).lastEvaluatedJavascript)
        val author = activity.started()
        assertEquals(PraisePersonDetailActivity::class.java.name, author.component!!.className)
        assertEquals("30002", author.getStringExtra("authorId"))
        web.callFromPage("openNiumanPage", "not json", "cb4")
        assertEquals("window.cb4(-1)", shadowOf(web).lastEvaluatedJavascript)

        web.callFromPage("toLogin")
        assertEquals(JFLoginActivityEx::class.java.name, activity.started().component!!.className)
        web.callFromPage("closeWebView")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openPdf_asksForStorage_thenDownloadsAndOpensThePdfPage() {
        val activity = open(page)
        val web = activity.web()
        val pdf = """{"download_url":"https://files.example/report.pdf","title":"年报:2026"}"""
        web.callFromPage("openPdf", pdf)
        // Without storage permission the first call only asks for WRITE_EXTERNAL_STORAGE and
        // queues no download.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        web.callFromPage("openPdf", pdf)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // The download id isn't returned to the test, so ids 0 to 9 are scanned for the one queued
        // request.
        val id = (0L..9L).first { downloads.getRequest(it) != null }
        assertEquals("https://files.example/report.pdf", shadowOf(downloads.getRequest(id)).uri.toString())

        // The completion broadcast for that id opens the PDF page. Worked example: the title
        // "年报:2026" loses its colon and gains ".pdf", giving "年报2026.pdf" as both the title and
        // the file name at the end of the path.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = activity.started()
        assertEquals(BaseTitleActivity::class.java.name, opened.component!!.className)
        assertEquals("com.quaveza.chirpnews.business.main.praisePerson.PdfViewFragment", opened.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        assertEquals("年报2026.pdf", opened.getStringExtra(BaseTitleActivity.TITLE))
        assertTrue(opened.getStringExtra("PdfViewFragment")!!.endsWith("/年报2026.pdf"))
    }
}
