/*
 * Checks deep-link routing through SchemeFilterActivity. A routable chirpnews link is handed to
 * MainActivity as the forwardUrl extra, the filter finishes, and the home screen then opens the
 * linked page itself, only once. A link with no path falls back to SplashActivity.
 */
package com.quaveza.chirpnews.business.router

import android.content.Intent
import android.net.Uri
import com.gardavex.base.BaseTitleActivity
import com.quaveza.chirpnews.business.evaluate.EvaluateNiumanTipsFragment
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchemeFilterActivityTest {

    @Test
    fun deepLinkOpensTheRoutedScreenAboveTheHome() {
        // The title parameter is percent-encoded UTF-8, and the TITLE assertion below expects it
        // decoded. fragmentClass names the fragment BaseTitleActivity should host.
        val link = "chirpnews://com.quaveza.chirpnews/base/title?title=%E8%A7%84%E5%88%99" +
            "&fragmentClass=" + EvaluateNiumanTipsFragment::class.java.name
        val filter = Robolectric.buildActivity(
            SchemeFilterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().get()
        val home = shadowOf(filter).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(link, home.getStringExtra("forwardUrl"))
        assertTrue(filter.isFinishing)

        // The controller is kept, not just its activity, so it can be recreated below.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        val target = shadowOf(main.get()).nextStartedActivity
        assertEquals(BaseTitleActivity::class.java.name, target.component!!.className)
        assertEquals("规则", target.getStringExtra(BaseTitleActivity.TITLE))
        assertEquals(EvaluateNiumanTipsFragment::class.java.name, target.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))

        // A recreated home does not open the linked screen a second time.
        assertNull(shadowOf(main.recreate().get()).nextStartedActivity)
    }

    @Test
    fun invalidLinkGoesToTheSplash() {
        val filter = Robolectric.buildActivity(
            SchemeFilterActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("chirpnews://com.quaveza.chirpnews/"))
        ).setup().get()
        // A link with the host and no path has no route, so the filter starts the splash instead
        // of the home.
        assertEquals(SplashActivity::class.java.name, shadowOf(filter).nextStartedActivity.component!!.className)
    }
}
