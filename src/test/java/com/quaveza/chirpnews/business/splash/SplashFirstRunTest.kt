/*
 * Drives a first launch under Robolectric: launchSplash starts the launcher activity and the
 * privacy dialog appears. The test then taps agree and checks three results: consent is stored,
 * the held init work completes, and MainActivity starts while the splash finishes.
 */
package com.quaveza.chirpnews.business.splash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.norvarel.open.averse.R
import com.norvarel.open.averse.dialog.PrivacyDialog
import com.norvarel.open.qbase.inno.InnoMainHelper
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.util.PrivacyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first run: the privacy dialog; agreeing stores consent, releases the held cold-start tasks and opens the home. */
@RunWith(RobolectricTestRunner::class)
class SplashFirstRunTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun agreeStoresConsentReleasesHeldTasksAndOpensHome() {
        val splash = launchSplash(app)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
        // The consent-gated tasks must still be held while the dialog waits for an answer.
        assertFalse(InnoMainHelper.isInitComplete())

        dialog.tap(R.id.btn_agree)
        // After agree, PrivacyUtil.isPrivacyEnable reads false; SplashLaterRunTest uses that same
        // false value to mean consent was already given.
        assertFalse(PrivacyUtil.isPrivacyEnable())
        // The released tasks finish off the main thread, so the test polls for completion instead
        // of asserting at once.
        await("the consent-gated tasks") { InnoMainHelper.isInitComplete() }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
