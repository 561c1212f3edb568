/*
 * Tests the home screen's upgrade flow against the release section of the server data. Each test
 * resets that data, may edit the release fields, starts MainActivity and then polls for a dialog
 * class. The offer leads to a download that ends either in an install intent or in the failure
 * dialog. A manual check through UserModelWrapper shows the up-to-date dialog. assertShown
 * requires each button to be visible with height, on a card at least half the screen wide.
 */
package com.quaveza.chirpnews.upgrade

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The upgrade: the home's automatic check against the update server stand-in, and a manual check. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    @Test
    fun homeStart_offersTheNewVersion_downloadsAndOpensTheInstaller() {
        LoginTestSupport.resetServer()
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

        // The check runs asynchronously after the home starts, so the test polls for the offer
        // dialog.
        await("the offer") { ShadowDialog.getLatestDialog() is UpgradeCheckDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The home's tvDot shows while a newer version is offered; the last test checks that it
        // stays gone when there is none.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvDot).visibility)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_title).text.contains("3.3.0"))
        // the seed's release is optional for the app as built: it can be put off
        assertShown(dialog, R.id.btn_upgrade, R.id.tv_upgrade_cancel)
        // The progress bar stays invisible until a download starts.
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.upb_progress).visibility)

        dialog.findViewById<View>(R.id.btn_upgrade).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var installer: Intent? = null
        // Each poll consumes the next started activity, so earlier starts without ACTION_VIEW are
        // skipped until the installer intent appears.
        await("the installer") { installer = app.nextStartedActivity; installer?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        // The download is saved under filesDir/upgrade with the version in its name, and the
        // served package's content includes that version string.
        assertTrue(File(home.filesDir, "upgrade/update-3.3.0.apk").readText().contains("3.3.0"))
    }

    /** Each view shows, with height, on the dialog's card, which is at least half the screen wide. */
    private fun assertShown(dialog: Dialog, vararg ids: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame lays the dialog out
        for (id in ids) {
            val view = dialog.findViewById<View>(id)
            assertTrue(view.isShown && view.height > 0)
        }
        // The first child of android.R.id.content is taken as the card. It needs a background and
        // a width of at least half the display; on a 400-pixel-wide screen that means at least
        // 200.
        assertTrue(dialog.findViewById<View>(ids[0]).rootView.findViewById<View>(android.R.id.content).let { content ->
            val card = (content as ViewGroup).getChildAt(0)
            card.background != null && card.width >= card.resources.displayMetrics.widthPixels / 2
        })
    }

    @Test
    fun releaseAboveTheMinimum_forcesTheUpgrade() {
        val server = LoginTestSupport.resetServer()
        // With min_version_code at 30300000, the running build falls below the minimum, so the
        // offer becomes mandatory: there is no cancel, and back is ignored.
        synchronized(server) { server.section("app").getAsJsonObject("release").addProperty("min_version_code", 30300000) }
        Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()

        await("the offer") { ShadowDialog.getLatestDialog() is UpgradeCheckDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_upgrade_cancel).visibility)
        // Back must not dismiss a forced offer.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun downloadThatFailsItsCheck_showsTheFailureDialog() {
        val server = LoginTestSupport.resetServer()
        Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        await("the offer") { ShadowDialog.getLatestDialog() is UpgradeCheckDialog }
        // the package the server sends now is not the one the offer's MD5 names
        synchronized(server) { server.section("app").getAsJsonObject("release").addProperty("version", "3.3.1") }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_upgrade).performClick()
        await("the failure") { ShadowDialog.getLatestDialog() is UpgradeErrorDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("遇到了麻烦~ 升级失败", dialog.findViewById<TextView>(R.id.tv_failure).text.toString())
        assertShown(dialog, R.id.tv_failure, R.id.btn_retry, R.id.tv_download_cancel)
    }

    @Test
    fun manualCheck_whenUpToDate_showsTheNewestVersionDialog() {
        val server = LoginTestSupport.resetServer()
        // A release version_code of 0 is below the running build, so no newer version is offered.
        synchronized(server) { server.section("app").getAsJsonObject("release").addProperty("version_code", 0) }
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

        // Runs a check straight from the test on the started home; the result awaited is the
        // dialog that says the app is up to date.
        UserModelWrapper.get().checkUpgrade(home, true)
        await("the answer") { ShadowDialog.getLatestDialog() is UpgradeNewestDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("当前已是最新版本", dialog.findViewById<TextView>(R.id.tv_newest).text.toString())
        assertShown(dialog, R.id.tv_newest, R.id.btn_confirm)
        // With nothing newer, the home's tvDot stays gone.
        assertEquals(View.GONE, home.findViewById<View>(R.id.tvDot).visibility)
    }
}
