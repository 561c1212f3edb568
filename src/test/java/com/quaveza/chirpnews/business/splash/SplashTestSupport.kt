package com.quaveza.chirpnews.business.splash

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the launcher as the system does. Each splash test class starts the app once: the app keeps
 * its cold-start tasks and stores in statics, and surefire gives each test class its own JVM.
 */
internal fun launchSplash(app: Application): SplashActivity {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(SplashActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
}

internal fun idleMain() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

internal fun Dialog.tap(id: Int) {
    findViewById<View>(id).performClick()
    idleMain()
}
