/*
 * Checks the launch path when consent already exists. With the stored flag set before launch, the
 * splash shows no dialog; after a second of looper time it starts MainActivity and finishes.
 */
package com.quaveza.chirpnews.business.splash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.util.PrivacyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A run after consent was given: no dialog, straight to the home. */
@RunWith(RobolectricTestRunner::class)
class SplashLaterRunTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun opensHomeWithoutDialog() {
        // Must come before launchSplash, because setup() runs the splash's start-up, which decides
        // whether to show the dialog.
        PrivacyUtil.setPrivacyEnable(false)
        val splash = launchSplash(app)
        assertNull(ShadowDialog.getLatestDialog())
        // The jump to home is not immediate; idleMain advances the main looper by one simulated
        // second so it can run.
        idleMain()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
