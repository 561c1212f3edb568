package com.quaveza.chirpnews.business.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Views, taps and the routes of pages that are not in the build yet. */
object SearchTestSupport {

    /**
     * Routes [path] to a plain Activity, as if its page were in the build, so that a navigation to
     * it starts an Intent that the test reads (the page's own route table is not generated here).
     */
    fun routeToPlainActivity(path: String) {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        val routes = warehouse.getDeclaredField("routes").apply { isAccessible = true }.get(null)
        @Suppress("UNCHECKED_CAST")
        (routes as MutableMap<String, RouteMeta>)[path] =
            RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
    }

    /** The next Activity the app asked for, anywhere. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun View.shownTexts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    /** A tap, after the 500 ms that the screens' buttons keep between two taps. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }
}
