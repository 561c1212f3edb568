/*
 * Checks the notification-days screen from login to the end of its income list. The test resets
 * the server, logs in with a password, opens the screen through its router path, and then checks
 * the day count, the expiry text and the list's paging. The adapter count includes a load-more row
 * at the bottom, so each page count is one more than the awards shown.
 */
package com.quaveza.chirpnews.business.main.mine

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.router.RouterConstant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reminder days and the income (award) list, paged from app/income, as its route opens it. */
@RunWith(RobolectricTestRunner::class)
class NotificationDaysTest {

    @Test
    fun incomeList_loadsPagesUntilTheLastOne() {
        LoginTestSupport.resetServer()
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(RouterConstant.ROUTE_PATH_NOTIFICATION_DAYS).navigation(host)
        // In Robolectric, ARouter's navigation only records the start on the host activity. The
        // screen is built from that recorded intent, so it receives the extras the route added.
        val screen = Robolectric.buildActivity(NotificationDaysActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.award_details_recycler)

        // 20 awards in pages of 15: the first page and its load-more row.
        await("the first page") { list.adapter!!.itemCount == 16 }
        assertEquals("104天", screen.findViewById<TextView>(R.id.remind_notification_days).text.toString())
        assertEquals("有效期至2027-03-31", screen.findViewById<TextView>(R.id.expire_date).text.toString())

        // Scrolling far past the end brings the load-more row on screen, and that row asks for the
        // next page. The 20 awards plus the row give 21.
        list.scrollBy(0, 100_000)
        await("the last page") { list.adapter!!.itemCount == 21 }
        // A second scroll shows the row again. With all 20 loaded, the test waits for the footer's
        // end text and the count must stay at 21.
        list.scrollBy(0, 100_000)
        await("the end of the list") { list.findViewById<TextView>(R.id.load_more_text)?.text == "没有更多了" }
        assertEquals(21, list.adapter!!.itemCount)
    }
}
