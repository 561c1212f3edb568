/*
 * Opens about-us the way settings does, then checks the version label, that each of the three link
 * rows starts H5Activity with its URL from URLStore, and that the permission row opens the system
 * app-details settings for this package.
 */
package com.quaveza.chirpnews.business.main.mine

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.h5.H5Activity
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.store.URLStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About-us from settings: the app's version, the agreement, privacy and third-party pages, the permission settings. */
@RunWith(RobolectricTestRunner::class)
class AboutUsTest {
    @Before
    fun setUp() {
        LoginTestSupport.resetServer()
    }

    @Test
    fun aboutUs_showsTheVersionAndOpensItsPages() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.mine_about_item).performClick()
        // Settings starts about-us from the application context, so the intent comes from the
        // application's shadow; the permission row below starts from the activity itself.
        val intent = shadowOf(settings.application).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, intent.component!!.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        assertEquals("版本 3.2.4", about.findViewById<TextView>(R.id.app_version).text.toString())

        // Each row is paired with its URLStore getter, so the check follows whatever URL the store
        // returns rather than a fixed string.
        for ((row, url) in listOf(R.id.user_protocol_item to URLStore.getProtocolUlr(), R.id.user_privacy_item to URLStore.getPrivacyUrl(),
                R.id.user_third_sdk to URLStore.getThirdSDK())) {
            about.findViewById<View>(row).performClick()
            val page = shadowOf(about.application).nextStartedActivity
            assertEquals(H5Activity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("url"))
        }

        about.findViewById<View>(R.id.user_privacy_setting).performClick()
        val permissions = shadowOf(about).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permissions.action)
        // The data must be package: followed by this package name for the details screen to show
        // this app.
        assertEquals("package:" + about.packageName, permissions.data.toString())
    }
}
