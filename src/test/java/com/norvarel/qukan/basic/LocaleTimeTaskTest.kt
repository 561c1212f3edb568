package com.norvarel.qukan.basic

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The server-aligned clock keeps up with real time, whatever ticks were missed (deep sleep, busy thread). */
@RunWith(RobolectricTestRunner::class)
class LocaleTimeTaskTest {

    @Test
    fun currentTime_advancesByTheTimeThatPassed() {
        val clock = LocaleTimeTask.getInstance()
        clock.init()
        val server = System.currentTimeMillis() / 1000 - 3600 // an hour off the device: the server's time is used
        clock.initTime(server)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)) // a minute passes with no tick run
        clock.step()

        val time = clock.currentTime()
        assertTrue("$time", time >= server * 1000 + 60_000 && time < server * 1000 + 61_000)
    }
}
