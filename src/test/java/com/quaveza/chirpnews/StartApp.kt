/*
 * Drives the app inside a single Robolectric test the way a device would. It launches the launcher
 * screen, then keeps starting whatever screens the app asks for until none are pending. If the
 * link system property is set, it sends a VIEW intent for it. Finally it dumps and draws the
 * windows above the last resumed screen. launch records every activity it creates in opened, and
 * the final window filter uses that list to drop the decor views of covered screens. follow runs
 * after each launch because a screen may start another from work queued on the main looper.
 */
package com.quaveza.chirpnews

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): runs the app under Robolectric, its host here, from its launcher, then
 * opens the deep link given as -Dlink=..., follows every screen the app opens, and prints what the
 * resumed screen shows (its windows' view trees: classes, ids, texts). Where Robolectric's native
 * graphics run it also saves the screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The launch intent already names the launcher activity, which launch needs, and the !!
        // fails at once if the manifest declares none.
        var top = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        top = follow(app, top)
        // A missing or blank link property skips this step, which leaves the launcher chain's last
        // screen on top.
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { link ->
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            // setPackage limits resolution to this app's activities, so a link the app does not
            // handle is reported instead of opened.
            val target = app.packageManager.resolveActivity(view, 0)
            if (target == null) {
                println("No screen of the app opens $link")
            } else {
                // Makes the intent explicit, because launch reads the component's class name.
                view.setClassName(app, target.activityInfo.name)
                top = follow(app, launch(view))
            }
        }
        println("== Resumed screen: ${top.javaClass.name}")
        val windows = WindowManagerGlobal.getInstance()
        // Keeps shown windows that are not the decor view of a covered screen, so dialogs and
        // popups stay. The top screen's decor sorts first (the sort is stable for the rest), and
        // save takes the bitmap size from the first entry.
        val roots = windows.viewRootNames.mapNotNull { windows.getRootView(it) }.filter { root ->
            root.isShown && opened.none { it !== top && it.window.decorView === root }
        }.sortedBy { if (it === top.window.decorView) 0 else 1 }
        roots.forEach { print(it, 0) }
        save(roots)
    }

    /** Every screen opened, so that the windows of the ones below the resumed screen are left out. */
    private val opened = mutableListOf<Activity>()

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start and resume and makes it visible before it
        // is recorded.
        return Robolectric.buildActivity(type, intent).setup().get().also { opened += it }
    }

    /** Runs the main thread's queued work and opens each screen that the app starts, until none is left. */
    private fun follow(app: Application, first: Activity): Activity {
        var top = first
        while (true) {
            // Advancing the paused main looper by two seconds lets delayed posts run, so a screen
            // that starts its successor after a delay is still followed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Taking the next started intent consumes it, so each start is launched once; when
            // none is left, the current top is the result.
            val next = shadowOf(app).nextStartedActivity ?: return top
            top = launch(next)
        }
    }

    private fun print(view: View, depth: Int) {
        // An id whose top byte is zero, such as one from View.generateViewId, has no resource
        // entry. Only ids like 0x7f0a0012 (0x7f after the shift) are looked up, and a failed
        // lookup prints no id.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) {
            runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        } else ""
        // A WebView is described by what was loaded into it. The HTML last passed to
        // loadDataWithBaseURL has its style blocks and tags stripped, its whitespace collapsed and
        // is cut to 120 characters; without such data, the last loaded URL is shown.
        val text = when (view) {
            is TextView -> view.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            is WebView -> shadowOf(view).let { web ->
                web.lastLoadDataWithBaseURL?.data?.replace(Regex("<style.*?</style>|<[^>]+>"), " ")
                    ?.replace(Regex("\\s+"), " ")?.trim()?.take(120)?.let { " page: \"$it\"" }
                    ?: web.lastLoadedUrl?.let { " url: $it" } ?: ""
            }
            else -> ""
        }
        // Only one mark is printed: gone wins over invisible, and both win over selected.
        val state = when {
            view.visibility == View.GONE -> " (gone)"
            view.visibility == View.INVISIBLE -> " (invisible)"
            view.isSelected -> " (selected)"
            else -> ""
        }
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text + state)
        // Children of gone groups are left out, while children of invisible groups are still
        // printed.
        if (view is ViewGroup && view.visibility != View.GONE) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
        }
    }

    private fun save(roots: List<View>) {
        // Any failure only prints a message, so the view dump above still stands. Failures include
        // no shown window (first throws), a zero-size root, a missing target folder or graphics
        // that cannot draw.
        runCatching {
            val screen = roots.first().rootView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The white fill gives transparent parts of the windows a background in the PNG.
            canvas.drawColor(Color.WHITE)
            for (root in roots) {
                // Each window is drawn at its own screen offset, such as a dialog centred on the
                // screen; save and restore undo the translation before the next window.
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            val file = File("target/start-screen.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== Screen saved to ${file.absolutePath}")
        }.onFailure { println("== No screenshot here: $it") }
    }
}
