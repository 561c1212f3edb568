/*
 * Checks the favourites list reached from the mine tab. After a password login the personal
 * center's favourites entry starts BaseTitleActivity hosting MineFavoriteFragment with the count
 * in its extras, and the tests drive that fragment's paging, rows and empty view. openFavorites
 * does the login and the navigation and returns the fragment, and loadMoreEnabled tells whether
 * paging has ended. Logged out, the same entry starts the login screen instead.
 */
package com.quaveza.chirpnews.business.main.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gardavex.base.BaseTitleActivity
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.event.Event
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Favourites from the mine tab's entry: the count, the pages, a row opening content detail, the empty list, login first. */
@RunWith(RobolectricTestRunner::class)
class MineFavoriteTest {

    @Before
    fun setUp() {
        LoginTestSupport.resetServer()
        // Clears any session left by another test, so the logged-out test really starts logged
        // out.
        UserInfoManager.logout()
    }

    private fun openMineTab(): MainActivity {
        // The tab extra and the tap both select the mine tab before the page is looked up.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab", "mine")).setup().get()
        home.findViewById<View>(R.id.main_bottom_tab_mine).performClick()
        return home
    }

    /**
     * The logged-in and logged-out pages are swapped inside mine_user_container of the fragment
     * tagged mine; null until that fragment and its page exist.
     */
    private fun MainActivity.page(): Fragment? =
        supportFragmentManager.findFragmentByTag("mine")?.childFragmentManager?.findFragmentById(R.id.mine_user_container)

    /** Logs in, waits for the personal center and taps the favourites entry; opens what it started. */
    private fun openFavorites(tel: String, password: String, count: Int): MineFavoriteFragment {
        LoginTestSupport.loginByPassword(tel, password)
        val home = openMineTab()
        // The page type alone is not enough: the user id text is set only once the personal center
        // answer is shown, so waiting for it keeps the count check below from running on unloaded
        // data.
        await("the personal center") { home.page() is MineLoginFragment && home.page()!!.view?.findViewById<TextView>(R.id.user_id)?.text?.isNotEmpty() == true }
        home.page()!!.requireView().findViewById<View>(R.id.clMineFavorite).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(BaseTitleActivity::class.java.name, intent.component!!.className)
        assertEquals(MineFavoriteFragment::class.java.name, intent.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        // The default of -1 makes a missing extra fail instead of passing as a count of zero.
        assertEquals(count, intent.getIntExtra("favoriteCount", -1))
        val page = Robolectric.buildActivity(BaseTitleActivity::class.java, intent).setup().get()
        await("the favourites page") { page.supportFragmentManager.fragments.any { it is MineFavoriteFragment } }
        return page.supportFragmentManager.fragments.filterIsInstance<MineFavoriteFragment>().first()
    }

    /**
     * Reads SmartRefreshLayout's private mEnableLoadMore by reflection, since the tests check
     * whether the fragment turned paging off.
     */
    private fun MineFavoriteFragment.loadMoreEnabled(): Boolean =
        SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore")
            .apply { isAccessible = true }.getBoolean(recyclerViewFragmentBinding.smartRefreshLayout)

    @Test
    fun favorites_pageByPage_andARowOpensContentDetail() {
        val favorites = openFavorites("13800000001", "chirp123", 25)
        // 25 favourites in pages of 20: the first load shows 20, one load-more adds the other 5
        // and then paging is switched off.
        await("the first page") { favorites.adapter.data.size == 20 }
        assertEquals("收藏内容 25条", favorites.adapter.headerLayout!!.findViewById<TextView>(R.id.tvRecommandTitle).text.toString())

        // Calls the fragment's listener directly instead of scrolling the list to trigger it.
        favorites.refreshLoadMoreListenerAndScrollListener.onLoadMore(favorites.recyclerViewFragmentBinding.smartRefreshLayout)
        await("the last page") { favorites.adapter.data.size == 25 }
        assertFalse("no page after the last", favorites.loadMoreEnabled())

        val list = favorites.recyclerViewFragmentBinding.recyclerView
        // The list is measured and laid out by hand at 1080 by 4000 so view holders exist;
        // position 1 is the first favourite, position 0 being the header with the count.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(favorites.requireActivity()).nextStartedActivity
        assertEquals(BaseTitleActivity::class.java.name, detail.component!!.className)
        assertEquals("com.quaveza.chirpnews.business.content.ContentDetailFragment", detail.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        // Parcelable extras need the app's class loader set before they can be read.
        detail.setExtrasClassLoader(FeedItem::class.java.classLoader)
        assertEquals("r001", detail.getParcelableExtra<FeedItem>("CONTENT_FEED")!!.contentId)
    }

    @Test
    fun noFavorites_showsTheEmptyView_whoseButtonOpensTheWatchList() {
        val favorites = openFavorites("13800000002", "stock888", 0)
        await("the empty view") { favorites.adapter.hasEmptyView() && favorites.adapter.emptyLayout?.findViewById<View>(R.id.btnEmpty) != null }
        // the answer, an empty list, ends the paging
        await("the empty answer") { !favorites.loadMoreEnabled() }
        assertEquals(0, favorites.adapter.data.size)

        favorites.adapter.emptyLayout!!.findViewById<View>(R.id.btnEmpty).performClick()
        val home = shadowOf(favorites.requireActivity()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The empty view's button opens MainActivity on the praise_shares tab, with an Event extra
        // whose id is 1.
        assertEquals("praise_shares", home.getStringExtra("tab"))
        home.setExtrasClassLoader(Event::class.java.classLoader)
        assertEquals(1, home.getParcelableExtra<Event>("event")!!.id)
    }

    @Test
    fun loggedOut_theEntryAsksForLogin() {
        val home = openMineTab()
        await("the logged-out page") { home.page() is MineUnLoginFragment }
        home.page()!!.requireView().findViewById<View>(R.id.clMineFavorite).performClick()
        assertEquals(JFLoginActivityEx::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
