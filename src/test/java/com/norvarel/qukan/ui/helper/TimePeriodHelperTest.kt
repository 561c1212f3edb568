/*
 * Tests how TimePeriodHelper picks the pull-to-refresh title from a one-period config built by
 * model. It covers titles for a period that spans the day, the default title outside any period,
 * and checkFrequencyShow's every-nth answer set by times.
 */
package com.norvarel.qukan.ui.helper

import com.norvarel.qukan.ui.model.RefreshDateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pull-to-refresh title for the time of day, from the periods the config gives. */
@RunWith(RobolectricTestRunner::class)
class TimePeriodHelperTest {

    /**
     * Builds a config with one period, its titles, the pull count `times`, and the fixed default
     * "刷新中".
     */
    private fun model(start: String, end: String, titles: List<String>, times: Int = 0) = RefreshDateModel().apply {
        timeData = listOf(RefreshDateModel.TimeDataBean().apply { startTime = start; endTime = end; title = titles })
        this.times = times
        defaultTitle = "刷新中"
    }

    @Test
    fun getShowText_picksTheNowPeriodsTitles_neverTheSameTwiceInARow() {
        val titles = listOf("早上好", "午间快讯", "收盘回顾")
        val helper = TimePeriodHelper()
        // A period covering the whole day, so the current time falls inside it.
        helper.setData(model("00:00:00", "23:59:59", titles))

        var last = ""
        // Over 30 reads, each title must be one of the three and must differ from the one before.
        repeat(30) {
            val text = helper.showText
            assertTrue(text, text in titles)
            assertNotEquals(last, text)
            last = text
        }
    }

    @Test
    fun outsideEveryPeriodTheDefaultTitleShows_andTheTitleShowsEveryTimesthPull() {
        val helper = TimePeriodHelper()
        // Start equals end at midnight, so the current time falls outside the period. times = 3
        // makes every third pull show the title.
        helper.setData(model("00:00:00", "00:00:00", listOf("夜深了"), times = 3))

        assertEquals("刷新中", helper.showText)
        // Across 7 calls, true comes on the 1st, 4th and 7th.
        assertEquals(listOf(true, false, false, true, false, false, true), List(7) { helper.checkFrequencyShow() })
    }
}
