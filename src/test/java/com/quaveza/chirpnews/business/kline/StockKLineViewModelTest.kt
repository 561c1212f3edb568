/*
 * Checks the K-line view model against server state reset in setUp. It is built as the app builds
 * its view models, through BundleViewModelFactory with the Stock under "stock". Each request is
 * fired, then awaited by polling its LiveData, so assertions run only after the asynchronous
 * answers have landed. The server's watch list, read for the member's id, confirms that add and
 * delete reached the server.
 */
package com.quaveza.chirpnews.business.kline

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.gardavex.base.BundleViewModel
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.kline.viewmodel.StockKLineViewModel
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.stock.StockTestSupport.await
import com.quaveza.chirpnews.business.stock.StockTestSupport.watch
import com.quaveza.chirpnews.entity.Stock
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The K-line view model (no screen uses it) against the server stand-in: the lines, the quote, add and delete. */
@RunWith(RobolectricTestRunner::class)
class StockKLineViewModelTest {
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    /** Built as the app builds its view models: the factory hands the extras with the "stock" on. */
    private fun viewModel(stock: Stock): StockKLineViewModel =
        ViewModelProvider(ViewModelStore(), BundleViewModel.BundleViewModelFactory(Bundle().apply { putParcelable("stock", stock) }))
            .get(StockKLineViewModel::class.java)

    @Test
    fun kLines_comeFromTheDaysQuote() {
        val vm = viewModel(Stock("600519", "贵州茅台", "sh"))
        vm.updateMinuteKLine()
        vm.updateDayKLine()
        vm.updateWeekKLine()
        vm.updateMonthKLine()
        // All four requests are fired before any wait, and the await needs every line to have a
        // value.
        await("the four lines") { listOf(vm.mMinuteKLine, vm.mDayKLine, vm.mWeekKLine, vm.mMonthKLine).all { it.value != null } }

        val minute = vm.mMinuteKLine.value!!
        assertEquals("贵州茅台", minute.name)
        assertEquals(1702.5, minute.current, 0.0)
        assertEquals(0.86, minute.upPercent, 0.0)
        assertEquals(60, minute.kLine.size)
        assertEquals("09:30", minute.kLine.first().date)
        assertEquals(1702.5, minute.kLine.last().close, 0.0)
        // The day, week and month lines hold 30, 20 and 12 points, against 60 for the minute line.
        assertEquals(listOf(30, 20, 12), listOf(vm.mDayKLine, vm.mWeekKLine, vm.mMonthKLine).map { it.value!!.kLine.size })
        assertEquals("2026-12-16", vm.mDayKLine.value!!.kLine.last().date)
        assertEquals("sh", vm.mMonthKLine.value!!.stockType)
    }

    @Test
    fun quoteAddAndDelete_forTheLoggedInUser() {
        // This member's id, 10002, is the key the watch list is read under below.
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        val vm = viewModel(Stock("AAPL", "苹果", "us"))
        vm.getStockInfo("AAPL")
        await("the quote") { vm.mStockInfo.value != null }
        assertFalse(vm.mStockInfo.value!!.hasAdd)

        vm.addStock("AAPL", "苹果", "us")
        // addResult carries both outcomes: true after an add and false after a delete. The awaits
        // tell the two steps apart by its value.
        await("the add") { vm.addResult.value == true }
        assertEquals(R.string.add_success, vm.addResultMsg.value)
        assertEquals(listOf("AAPL"), watch(server, "10002"))
        assertTrue(vm.mStockInfo.value!!.hasAdd)

        vm.deleteStock("AAPL")
        await("the delete") { vm.addResult.value == false }
        assertEquals(R.string.delete_success, vm.addResultMsg.value)
        assertEquals(emptyList<String>(), watch(server, "10002"))
    }

    @Test
    fun addWhileLoggedOut_fails() {
        val vm = viewModel(Stock("AAPL", "苹果", "us"))
        vm.addStock("AAPL", "苹果", "us")
        await("the answer") { vm.addResultMsg.value != null }
        assertEquals(R.string.add_fail, vm.addResultMsg.value)
        // Logged out, only the failure message is set; addResult stays null rather than false.
        assertNull(vm.addResult.value)
    }
}
