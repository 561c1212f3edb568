/*
 * Shows an author's cube list as pages, one composite_layout per Author.CubesDTO entry.
 * instantiateItem builds each page with its gains, stock count and name, and sets a click that
 * opens the cube detail URL in the web view route and reports the click. The page view itself is
 * the page key, which destroyItem removes and isViewFromObject compares by identity.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.gardavex.base.util.clickWithTrigger
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.DingAlternateTextView
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.store.URLStore

class CompositePagerAdapter(private val mDataList: List<Author.CubesDTO>?, val c: Context) : PagerAdapter() {
    override fun getCount(): Int {
        // A null list gives zero pages, so instantiateItem is not asked for any position.
        return mDataList?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with no parent and then added to the container by hand.
        val rootView = LayoutInflater.from(c).inflate(R.layout.composite_layout, null)
        container.addView(rootView)
        // The !! relies on the list being non-null, which holds whenever getCount returned a
        // positive size.
        val dto = mDataList!![position]
        // The click first navigates with the cube id as a Long, then reports the click with type
        // "zuhe" and the id as text.
        rootView.clickWithTrigger {
            ARouter.getInstance()
                .build("/common/webview")
                .withString("url", URLStore.getCubeDetailUrl(dto.id.toLong()))
                .navigation(c)
            ReportUtils.onClick(
                PraisePersonDetailActivity::class.java.simpleName, "page_btn_click", hashMapOf(
                    "type" to "zuhe",
                    "zuheID" to dto.id.toString()
                )
            )
        }
        val tv_earn = rootView.findViewById<DingAlternateTextView>(R.id.tv_earn)
        val tv_earn_point = rootView.findViewById<DingAlternateTextView>(R.id.tv_earn_point)
        val tv_earn2_point = rootView.findViewById<DingAlternateTextView>(R.id.tv_earn2_point)
        val tv_earn2 = rootView.findViewById<DingAlternateTextView>(R.id.tv_earn2)
        val tv_earn3 = rootView.findViewById<DingAlternateTextView>(R.id.tv_earn3)
        val tv_title = rootView.findViewById<TextView>(R.id.tv_title)

        val three_month_gain = dto.three_month_gain
        // The split is on a literal dot. "12.34" shows as "12" and ".34", and "-5.10" also turns
        // both views green. Text with no dot, or with more than one, leaves both views unset.
        three_month_gain.split(Regex("\\.")).let {
            if (it.size == 2) {
                tv_earn.text = it[0]
                tv_earn_point.text = ".${it[1]}"
                if (it[0].startsWith("-")) {
                    tv_earn.setTextColor(Color.parseColor("#1AAE52"))
                    tv_earn_point.setTextColor(Color.parseColor("#1AAE52"))
                }

            }
        }


        val year_gain = dto.year_gain
        // This is the same split and colour rule, applied to the yearly gain in the second pair of
        // views.
        year_gain.split(Regex("\\.")).let {
            if (it.size == 2) {
                tv_earn2.text = it[0]
                tv_earn2_point.text = ".${it[1]}"

                if (it[0].startsWith("-")) {
                    tv_earn2.setTextColor(Color.parseColor("#1AAE52"))
                    tv_earn2_point.setTextColor(Color.parseColor("#1AAE52"))
                }
            }
        }
        tv_earn3.text = "${dto.stockCnt}"
        tv_title.text = dto.name
        return rootView
    }

    /**
     * This removes the root view that instantiateItem returned as the page key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity matches because instantiateItem returns the added view itself.
        return view === obj
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }
}
