/*
 * Tests the long-press menu. initPopupList hooks the ListView's long-click listener, and longPress
 * calls that listener directly for a row. Each show builds a new popup window holding a horizontal
 * RecyclerView of entries. Tapping an entry reports the pressed view, the item position and the
 * entry index, then drops the window. The second test covers an empty menu, a width that resets
 * after the menu closes, and a divider given an invalid orientation.
 */
package com.norvarel.qukan.ui.popuplist

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvarel.qukan.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The long-press menu: a row of entries above the pressed item, divided by lines; a tap reports the entry and closes it. */
@RunWith(RobolectricTestRunner::class)
class PopupListTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The list becomes the activity's content, and idling lays it out so getChildAt returns the
     * rows.
     */
    private val list = ListView(activity).apply {
        adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("平安银行", "贵州茅台", "宁德时代"))
        activity.setContentView(this)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Calls the listener that initPopupList set, then idles so the window can show.
     */
    private fun longPress(position: Int): View {
        val row = list.getChildAt(position)
        list.onItemLongClickListener.onItemLongClick(list, row, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        return row
    }

    @Test
    fun longPressedItem_opensTheMenu_andATappedEntryIsReportedForThatItem() {
        var chosen: Triple<View?, Int, Int>? = null
        // The listener's arguments are the pressed view, the item position and the entry index.
        PopupList.getInstance().initPopupList(activity, list, listOf("置顶", "删除")) { view, item, entry -> chosen = Triple(view, item, entry) }

        val row = longPress(1)
        val window = PopupList.getInstance().popupListWindow
        assertTrue(window.isShowing)
        val menu = window.contentView.findViewById<RecyclerView>(R.id.rv_popup)
        assertEquals(LinearLayoutManager.HORIZONTAL, (menu.layoutManager as LinearLayoutManager).orientation)
        assertTrue(menu.getItemDecorationAt(0) is TestDividerDecoration)
        val delete = menu.getChildAt(1) as TextView
        assertEquals("删除", delete.text.toString())
        // The gap between the two entries is left by the divider decoration.
        assertEquals(1, delete.left - menu.getChildAt(0).right) // the 1 dp divider between the entries

        delete.performClick()
        // Long-pressing row 1 and tapping entry 1 reports the row view, 1 and 1.
        assertEquals(Triple(row, 1, 1), chosen)
        assertFalse(window.isShowing)
        // After the tap, the window reference is cleared as well as closed.
        assertNull(PopupList.getInstance().popupListWindow)

        // the next long press and tap reach the listener as well
        val next = longPress(2)
        (PopupList.getInstance().popupListWindow.contentView.findViewById<RecyclerView>(R.id.rv_popup).getChildAt(0)).performClick()
        assertEquals(Triple(next, 2, 0), chosen)
    }

    @Test
    fun anEmptyMenuShowsNothing_aClosedMenuForgetsItsStyle_andAWrongOrientationIsRefused() {
        val popup = PopupList.getInstance()
        // An empty entry list creates no window at all.
        popup.showPopupList(activity, list.getChildAt(0), 0, emptyList(), null, null)
        assertNull(popup.popupListWindow)

        var closed = false
        // setItemViewWidth applies to this show. The last argument is the close callback that
        // hiddenPopupWindow must fire.
        popup.setItemViewWidth(80).showPopupList(activity, list.getChildAt(0), 0, listOf("复制"), null) { closed = true }
        assertEquals(80, popup.popupListWindow.width)
        popup.hiddenPopupWindow()
        assertTrue(closed)
        popup.showPopupList(activity, list.getChildAt(0), 0, listOf("复制"), null, null)
        // Once the menu has closed, the next show is back at 52, not the earlier 80.
        assertEquals(52, popup.popupListWindow.width)

        try {
            // 5 is neither the horizontal nor the vertical orientation, so the constructor throws
            // IllegalArgumentException.
            TestDividerDecoration(activity, 5, 1f, 0, 8)
            fail("neither horizontal nor vertical")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
