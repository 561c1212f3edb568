/*
 * Hosts a watch-list screen that stacks two fragments in one container and shows one at a time,
 * switching on the view model's showRecommandLiveData. On creation it reuses fragments restored
 * under their class-name tags, or creates them. On first creation it adds both, with the
 * recommendation fragment hidden. One observer swaps which fragment is visible and updates the
 * title. A second observer derives that flag from the stock list: an empty list gives true, while
 * a non-empty or null list gives false.
 */
package com.quaveza.chirpnews.business.stock

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProvider

import com.quaveza.chirpnews.commonui.activity.BaseActivity
import com.gardavex.base.BundleViewModel
import com.gardavex.base.util.StatusBarUtil
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.databinding.ActivitySelfStockBinding
import com.quaveza.chirpnews.router.RouterConstant

@Route(path = RouterConstant.ROUTER_PATH_SELF_STOCK)
class SelfStockActivity : BaseActivity() {

    private lateinit var selfStockViewModel: SelfStockViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBar(this, true)
        super.onCreate(savedInstanceState)

        val dataBinding =
            DataBindingUtil.setContentView<ActivitySelfStockBinding>(this, R.layout.activity_self_stock)

        dataBinding.commonBack.setOnClickListener {
            finish()
        }

        // Uses the activity's viewModelStore, so the same instance survives configuration changes;
        // the factory receives the intent extras, so the view model sees the arguments the screen
        // was opened with.
        selfStockViewModel = ViewModelProvider(viewModelStore, BundleViewModel.BundleViewModelFactory(intent.extras))
            .get(SelfStockViewModel::class.java)

        val tvTitle = findViewById<TextView>(R.id.tvCenterTitle)
        // After recreation the FragmentManager restores fragments it already holds, so looking
        // them up by tag avoids creating a second copy; a new instance is made only when the tag
        // finds nothing.
        val selfStockFragment = supportFragmentManager
            .findFragmentByTag(SelfStockFragment::class.qualifiedName) as? SelfStockFragment
            ?: SelfStockFragment.newInstance()
        val selfStockRecommandRecyclerViewFragment = supportFragmentManager
            .findFragmentByTag(SelfStockRecommandRecyclerViewFragment::class.qualifiedName)
                as? SelfStockRecommandRecyclerViewFragment
            ?: SelfStockRecommandRecyclerViewFragment.newInstance()
        // True only on first creation; on a restore both fragments come back already added with
        // their saved visibility, and adding them again would duplicate them.
        if (!selfStockFragment.isAdded && !selfStockRecommandRecyclerViewFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.flFragmentContainer, selfStockRecommandRecyclerViewFragment,
                    SelfStockRecommandRecyclerViewFragment::class.qualifiedName
                )
                .hide(selfStockRecommandRecyclerViewFragment)
                .add(
                    R.id.flFragmentContainer, selfStockFragment,
                    SelfStockFragment::class.qualifiedName
                )
                .show(selfStockFragment)
                .commit()
        }

        selfStockViewModel.showRecommandLiveData.observe(this@SelfStockActivity) {
            // Comparing against true treats a null value like false, so the watch-list branch is
            // the default; only the true branch triggers a trending-stock request, once per
            // emission.
            if (true == it) {
                selfStockViewModel.trendingStockList()
                tvTitle.text = "热股推荐"
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
                supportFragmentManager.beginTransaction()
                    .show(selfStockRecommandRecyclerViewFragment)
                    .hide(selfStockFragment)
                    .commit()
            } else {
                tvTitle.text = "自选股"
                tvTitle.typeface = Typeface.DEFAULT
                supportFragmentManager.beginTransaction()
                    .show(selfStockFragment)
                    .hide(selfStockRecommandRecyclerViewFragment)
                    .commit()
            }
        }

        // An empty watch list switches to the recommendation page
        selfStockViewModel.allTypeStockMutableLiveData
            .observe(this@SelfStockActivity) {
                // A null list maps to false, so the watch-list fragment stays visible rather than
                // the recommendations.
                selfStockViewModel.showRecommandLiveData.value = it?.isEmpty() ?: false
            }
    }
}
