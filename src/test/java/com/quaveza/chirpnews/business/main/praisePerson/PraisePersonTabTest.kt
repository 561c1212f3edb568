/*
 * Robolectric tests that open MainActivity on the praise-person tab and use LoginTestSupport.await
 * to wait for the recommend or subscription RecyclerView to reach a given item count or state.
 * Each test starts from a reset server and a logged-out user. Some tests log in by password before
 * open. open keeps the activity controller so tearDown can take the activity through pause, stop
 * and destroy. The helpers read the pager's page index and count either adapter items or laid-out
 * feed rows.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.event.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The praise-person tab of the home against the server stand-in: the recommend feed (paging to
 * its last page, refresh on a second tap of the tab), the subscription feed with its filters and
 * "all read", the recommend page forced when logged out, and the home's "event" extra.
 */
@RunWith(RobolectricTestRunner::class)
class PraisePersonTabTest {
    /**
     * Null until open runs, so tearDown skips a test that never opened the home.
     */
    private var home: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // A fresh server for every test keeps the fixed counts below (21, 31, 25) valid whatever
        // earlier tests changed.
        LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    @After
    fun tearDown() {
        // The ?. chain leaves nothing to finish when no activity was built.
        home?.pause()?.stop()?.destroy()
    }

    private fun open(intent: Intent = Intent()): MainActivity {
        // setup() drives create, start, resume and a first layout, so views can be looked up as
        // soon as open returns; extras such as "tab" and "event" reach MainActivity through the
        // intent.
        home = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return home!!.get()
    }

    /**
     * In these tests page 0 holds the subscription feed and page 1 the recommend feed, as the
     * currentItem assertions show.
     */
    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.main_praise_content_view_pager)

    /** The feed rows now laid out in the list (the load-more row has no feed_content). */
    private fun RecyclerView.rows(): List<View> =
        (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View>(R.id.feed_content) != null }

    /**
     * Unlike rows(), this counts every adapter item, including ones not laid out and the load-more
     * row, so a 20-row page reads as 21.
     */
    private fun RecyclerView.items() = adapter!!.itemCount

    @Test
    fun recommendFeed_showsOnTabTap_pagesToTheLastPage_andRefreshesOnASecondTap() {
        val activity = open()
        // Nobody is logged in here, so the tab lands on the recommend page, which the currentItem
        // check below confirms.
        activity.findViewById<View>(R.id.main_bottom_tab_praise_person).performClick()

        // 20 rows of the first page and the load-more row.
        await("the first page") { activity.findViewById<RecyclerView>(R.id.recommend_recycler)?.adapter?.itemCount == 21 }
        // Looked up only after the await, because that view may not exist before the page is
        // built; the await uses ?. for the same reason.
        val list = activity.findViewById<RecyclerView>(R.id.recommend_recycler)
        assertEquals(1, activity.pager().currentItem)
        val firstRow = list.rows().first()
        assertTrue(firstRow.findViewById<TextView>(R.id.praise_person_name).text.isNotEmpty())

        // Scrolling far past the end asks for the next page: 20 rows plus 10 more plus the
        // load-more row gives 31 items.
        list.scrollBy(0, 100_000)
        await("the second page") { list.items() == 31 }
        list.scrollBy(0, 100_000)
        val bottom = activity.getString(R.string.has_reach_bottom)
        // The scroll repeats inside the wait because the bottom text may only bind after another
        // scroll reaches the load-more row.
        await("the end of the list") {
            list.scrollBy(0, 100_000)
            (0 until list.childCount).any { (list.getChildAt(it).findViewById<TextView>(R.id.load_more_text)?.text ?: "") == bottom }
        }
        // Reaching the bottom added no rows, so the second page was the last one.
        assertEquals(31, list.items())

        // A second tap on the shown tab reloads the first page; the tab's icon turns meanwhile.
        val icon = activity.findViewById<View>(R.id.ivNiu)
        activity.findViewById<View>(R.id.main_bottom_tab_praise_person).performClick()
        // The animation is already set when the click returns, before any reply arrives.
        assertNotNull(icon.animation)
        // The refresh is done once the second page is dropped (back to 21 items) and the icon
        // animation is cleared.
        await("the refreshed first page") { list.items() == 21 && icon.animation == null }
    }

    @Test
    fun subscriptionFeed_filtersAllUnreadRead_andAllReadMarksEverythingRead() {
        // Logging in first lets the subscription feed load; logged out, the tab is forced to the
        // recommend page.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // The "tab" extra opens the home straight on this tab, with no click.
        val activity = open(Intent().putExtra("tab", "praise_person"))

        val list = activity.findViewById<RecyclerView>(R.id.push_feed_recycler)
        val all = activity.findViewById<TextView>(R.id.all_tab)
        val unread = activity.findViewById<TextView>(R.id.unread_tab)
        val read = activity.findViewById<TextView>(R.id.read_tab)
        // The list and the All count can arrive separately, so the wait needs both.
        await("today's pushes and counts") { list.items() == 11 && all.text == "全部(25)" }
        assertEquals(0, activity.pager().currentItem)
        // 13 unread plus 12 read matches the 25 in the All count.
        assertEquals("未读(13)", unread.text.toString())
        assertEquals("已读(12)", read.text.toString())

        unread.performClick()
        // Read state shows as feed_content's selected flag. The isNotEmpty check stops none() from
        // passing on an empty list; the same holds for all() below.
        await("the unread pushes") { unread.isSelected && list.rows().isNotEmpty() && list.rows().none { it.findViewById<View>(R.id.feed_content).isSelected } }
        read.performClick()
        await("the read pushes") { read.isSelected && list.rows().isNotEmpty() && list.rows().all { it.findViewById<View>(R.id.feed_content).isSelected } }

        activity.findViewById<View>(R.id.all_read_action_btn).performClick()
        // After "all read", all 25 pushes count as read and none as unread.
        await("the counts after all read") { unread.text == "未读(0)" && read.text == "已读(25)" }
        unread.performClick()
        // With nothing unread, the unread filter shows the empty view and the adapter holds no
        // items.
        await("the empty unread list") { activity.findViewById<View>(R.id.recycler_empty_view).visibility == View.VISIBLE }
        assertEquals(0, list.items())
    }

    @Test
    fun loggedOut_theRecommendPageIsForced_andTheSubscriptionPageAsksToLogIn() {
        val activity = open(Intent().putExtra("tab", "praise_person"))

        // Even with the tab extra, a logged-out home sits on page 1 with the first recommend page
        // loaded.
        await("the recommend page") { activity.pager().currentItem == 1 && activity.findViewById<RecyclerView>(R.id.recommend_recycler)?.adapter?.itemCount == 21 }
        // Moved by hand, without smooth scrolling, to reach the subscription page.
        activity.pager().setCurrentItem(0, false)
        await("the subscription page") { activity.findViewById<View>(R.id.common_empty_view)?.visibility == View.VISIBLE }
        // The subscription page hides its refresh layout and shows only the empty view.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.push_feed_refresh_layout).visibility)
    }

    @Test
    fun eventExtra_selectsThePraisePersonPage() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val activity = open(Intent().putExtra("tab", "praise_person").putExtra("event", Event(1)))

        // With a login and the event extra, page 1 is chosen instead of page 0, which the
        // logged-in home shows without the extra.
        await("the recommend page") { activity.pager().currentItem == 1 && activity.findViewById<RecyclerView>(R.id.recommend_recycler)?.adapter?.itemCount == 21 }
    }
}
