/*
 * Launches the first run's splash, refuses the consent dialog, then refuses the DisAgreeDialog
 * that appears next. The splash must then be finishing, no activity may have been started, and
 * PrivacyUtil.isPrivacyEnable must read true.
 */
package com.quaveza.chirpnews.business.splash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.norvarel.open.averse.R
import com.norvarel.open.averse.dialog.DisAgreeDialog
import com.quaveza.chirpnews.util.PrivacyUtil
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first run when the user refuses twice: the app leaves without consent or home. */
@RunWith(RobolectricTestRunner::class)
class SplashDisagreeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun refusingTwiceLeaves() {
        val splash = launchSplash(app)
        ShadowDialog.getLatestDialog().tap(R.id.btn_disagree)
        // After the first refusal, the latest dialog is the follow-up one.
        val disagree = ShadowDialog.getLatestDialog()
        assertTrue(disagree is DisAgreeDialog && disagree.isShowing)
        disagree.tap(R.id.btn_disagree)
        assertTrue(splash.isFinishing)
        assertTrue(PrivacyUtil.isPrivacyEnable())
        // Nothing was queued on the application, so neither the home nor any other screen opened.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
