/*
 * Drives tapped push notifications end to end. Each test builds a message with a JSON custom
 * payload, hands it to PushDelivery.notify, fires the notification's content intent and inspects
 * the activity the app then starts. The payload's jump_type picks the outcome: 1 opens content
 * detail in BaseTitleActivity and the server marks the push read, 2 routes through
 * SchemeFilterActivity and MainActivity to the watch-list tab, 3 builds a webview deep link, and
 * no jump_type starts nothing. Server state comes fresh from resetServer before each test.
 */
package com.quaveza.chirpnews.business.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gardavex.base.BaseTitleActivity
import com.innotech.innotechpush.PushDelivery
import com.innotech.innotechpush.bean.InnotechMessage
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.router.SchemeFilterActivity
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.stub.server.ServerState
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** A push message the user taps, by its jump_type: content detail (reported read), the watch-list tab, a web page. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned in setUp from resetServer, and read under its own lock by pushStatus.
     */
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
    }

    /** Delivers the message as the push SDK does and taps its notification; returns what the app started. */
    private fun tap(custom: String): Intent? {
        // The third argument carries the custom JSON that decides where the tap leads.
        PushDelivery.notify(app, InnotechMessage("牛人说", "新消息", custom, null))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // last() takes the newest notification, so notifications posted earlier in the same run
        // are not checked; the title assertion confirms it is this message.
        val notification = shadowOf(manager).allNotifications.last()
        assertEquals("牛人说", shadowOf(notification).contentTitle)
        notification.contentIntent.send()
        // the tap's broadcast reaches the receiver on the main thread, which opens the page there
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null when nothing was started, which
        // messageWithoutJumpType_opensNothing relies on.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Finds the record whose msg_id matches in the member's array under praise_person_feed.push
     * and returns its status. first() throws if no record has that id. It synchronizes on the
     * server object, the same lock the other helpers in these tests take before reading sections.
     */
    private fun pushStatus(memberId: String, msgId: String): Int = synchronized(server) {
        server.section("praise_person_feed").getAsJsonObject("push").getAsJsonArray(memberId)
            .map { it as JsonObject }.first { it.get("msg_id").asString == msgId }.get("status").asInt
    }

    @Test
    fun contentMessage_opensContentDetailAndReportsTheRead() {
        val started = tap("""{"jump_type":1,"jump_url":"https://news.example/detail?content_id=p101","msg_id":"m001","user_id":"10001"}""")!!
        assertEquals(BaseTitleActivity::class.java.name, started.component!!.className)
        assertEquals("com.quaveza.chirpnews.business.content.ContentDetailFragment", started.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        // The class loader must be set before getParcelableExtra, or the FeedItem inside the
        // extras cannot be unparcelled.
        started.setExtrasClassLoader(FeedItem::class.java.classLoader)
        assertEquals("p101", started.getParcelableExtra<FeedItem>("CONTENT_FEED")!!.contentId)
        // Status 1 on m001 is the read report. The wait covers a report that arrives after the
        // activity start.
        await("the read report") { pushStatus("10001", "m001") == 1 }
    }

    @Test
    fun stocksMessage_opensTheWatchListTab() {
        val started = tap("""{"jump_type":2,"msg_id":"m002","user_id":"10001"}""")!!
        // The started intent is implicit, so the package manager resolves which activity would
        // handle it.
        assertEquals(SchemeFilterActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)

        // The filter activity is run by hand and starts MainActivity. MainActivity in turn starts
        // the intent whose tab extra is praise_shares.
        val filter = Robolectric.buildActivity(SchemeFilterActivity::class.java, started).setup().get()
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(filter).nextStartedActivity).setup().get()
        val forwarded = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component!!.className)
        assertEquals("praise_shares", forwarded.getStringExtra("tab"))
    }

    @Test
    fun webMessage_opensTheH5PageWithoutTitle() {
        val started = tap("""{"jump_type":3,"jump_url":"activity/spring?id=7","msg_id":"m003","user_id":"10001"}""")!!
        val link = started.data!!
        assertEquals(SchemeFilterActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        assertEquals("/common/webview", link.path)
        // The relative jump_url "activity/spring?id=7" is expected joined to the h5 host and
        // URL-encoded into the url parameter.
        assertEquals(URLEncoder.encode("https://h5.app.example/activity/spring?id=7"), link.getQueryParameter("url"))
        assertEquals("true", link.getQueryParameter("hideTitle"))
    }

    @Test
    fun messageWithoutJumpType_opensNothing() {
        assertNull(tap("""{"msg_id":"m004","user_id":"10001"}"""))
    }
}
