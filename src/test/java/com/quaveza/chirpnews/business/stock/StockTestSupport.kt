package com.quaveza.chirpnews.business.stock

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.router.SchemeFilterActivity
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opening pages by deep link, waiting for the server stand-in, reading view trees. */
object StockTestSupport {

    /** The intent the app starts for the deep link (SchemeFilterActivity, then the home forwards it). */
    fun openByLink(link: String): Intent {
        val filter = Robolectric.buildActivity(SchemeFilterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(filter).nextStartedActivity).setup().get()
        return shadowOf(home).nextStartedActivity
    }

    /** Runs the main thread for this much (simulated) time, in frames. */
    fun run(time: Duration) {
        repeat((time.toMillis() / 20).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Runs the main thread until the condition holds (the server answers on other threads), a minute at most. */
    fun await(what: String, condition: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofMinutes(1).toNanos()
        while (System.nanoTime() < deadline) {
            run(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The texts of the views with this id under the root, in layout order. */
    fun texts(root: View, id: Int): List<String> =
        views(root).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

    fun viewWithText(root: View, text: String): View = views(root).first { (it as? TextView)?.text?.toString() == text }

    /** The member's watch list on the server. */
    fun watch(server: ServerState, member: String): List<String> = synchronized(server) {
        server.section("praise_shares").getAsJsonObject("watch").getAsJsonArray(member)?.map { it.asString } ?: emptyList()
    }
}
