package com.quaveza.chirpnews.upgrade

import android.content.Intent
import android.view.View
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

/** The upgrade: the home's automatic check against the update server stand-in, and a manual check. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    @Test
    fun homeStart_offersTheNewVersion_downloadsAndOpensTheInstaller() {
        LoginTestSupport.resetServer()
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

        await("the offer") { ShadowDialog.getLatestDialog() is UpgradeCheckDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvDot).visibility)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_title).text.contains("3.3.0"))

        dialog.findViewById<View>(R.id.btn_upgrade).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var installer: Intent? = null
        await("the installer") { installer = app.nextStartedActivity; installer?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        assertTrue(File(home.filesDir, "upgrade/update-3.3.0.apk").readText().contains("3.3.0"))
    }

    @Test
    fun manualCheck_whenUpToDate_showsTheNewestVersionDialog() {
        val server = LoginTestSupport.resetServer()
        server.section("app").getAsJsonObject("release").addProperty("version_code", 0)
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

        UserModelWrapper.get().checkUpgrade(home, true)
        await("the answer") { ShadowDialog.getLatestDialog() is UpgradeNewestDialog }
        assertEquals(View.GONE, home.findViewById<View>(R.id.tvDot).visibility)
    }
}
