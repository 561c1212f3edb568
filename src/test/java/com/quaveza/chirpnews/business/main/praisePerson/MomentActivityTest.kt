/*
 * Tests the moments list of one author, opened through its router path with an author id. The page
 * size is 10 and the adapter count includes a load-more row while more may follow. So 13 moments
 * read as 11 items, then 14. An author without moments must give an empty adapter with no
 * load-more row at all.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.AppTestSupport
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.router.RouterConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One author's moments ("/niuman/moment"): pages of 10 from app/feed up to the last, an empty feed, back. */
@RunWith(RobolectricTestRunner::class)
class MomentActivityTest {

    @Before
    fun setUp() {
        LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    private fun open(authorId: String): MomentActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route records its start on the host. The screen is then built from that intent, so
        // it gets the authorId extra the route set.
        ARouter.getInstance().build(RouterConstant.ROUTER_PATH_PRAISEMANMOMENT).withString("authorId", authorId).navigation(host)
        return Robolectric.buildActivity(MomentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun moments_pageToTheLastOne_andBackCloses() {
        val screen = open("30001")
        val list = screen.findViewById<RecyclerView>(R.id.push_feed_recycler)
        // 13 moments in pages of 10: the first page and its load-more row.
        await("the first page") { list.adapter!!.itemCount == 11 }
        // The first row shows the author's name.
        assertEquals("股海老船长", list.getChildAt(0).findViewById<TextView>(R.id.praise_person_name).text.toString())
        assertEquals(screen.getString(R.string.person_moment_title), screen.findViewById<TextView>(R.id.tv_title).text.toString())

        list.scrollBy(0, 100_000)
        await("the last page") { list.adapter!!.itemCount == 14 }
        // Each check scrolls again, so the load-more row comes back into view until it shows the
        // end text.
        await("the end of the list") {
            list.scrollBy(0, 100_000)
            list.findViewById<TextView>(R.id.load_more_text)?.text == screen.getString(R.string.has_reach_bottom)
        }
        // After pending requests finish, the count must still be 13 moments plus the footer.
        AppTestSupport.awaitRequests()
        assertEquals(14, list.adapter!!.itemCount)

        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anAuthorWithoutMoments_showsAnEmptyList() {
        val screen = open("30010")
        val list = screen.findViewById<RecyclerView>(R.id.push_feed_recycler)
        AppTestSupport.awaitRequests()
        // Zero items: no rows and no load-more row.
        assertEquals(0, list.adapter!!.itemCount)
    }
}
