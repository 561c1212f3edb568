/*
 * Builds the self-selected stock page as a tabbed pager with one page per SelfStockType. The view
 * model's list is filled with every enum value, and initView labels each tab with that type's
 * stockName. A row with edit and search icons is inflated and placed to the right of the tab bar
 * with a ConstraintSet. Edit hands its navigation to LoginUtil.actionIfLogin, search opens the
 * search results route, and both taps are reported to HomeStockTracker. The pager and tabs are
 * bound only after these layout changes are applied.
 */
package com.quaveza.chirpnews.business.stock

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.gardavex.base.BundleViewModel
import com.gardavex.base.ViewPager2Fragment
import com.gardavex.base.ViewPager2FragmentAdapter
import com.gardavex.base.ViewPager2ViewModel
import com.google.gson.reflect.TypeToken
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.tracker.HomeStockTracker
import com.quaveza.chirpnews.databinding.LayoutItemTabSubTitleBinding
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.LoginUtil

/**
 * 自选股Fragment
 */
class SelfStockFragment :
    ViewPager2Fragment<SelfStockType, ViewPager2ViewModel<SelfStockType>>() {

    override fun initAdapter(list: List<SelfStockType>): ViewPager2FragmentAdapter<SelfStockType> {
        return SelfStockViewPager2Adapter(list, this)
    }

    override fun initView() {
        viewPager2FragmentBinding.tabLayout.setTabWidth(50f)
        // 绑定Tablayout
        viewPager2FragmentBinding.tabLayout.setViewPager2(
            viewPager2FragmentBinding.viewPager2,
            ArrayList<String>().apply {
                // Tab titles follow dataList order, so there is one title per SelfStockType value,
                // in enum declaration order.
                addAll(viewPager2ViewModel.dataList.map { it.stockName})
            }
        )
        // Inflated with attachToRoot false because the row is added to the constraint layout
        // explicitly after its click listeners are set.
        val layoutItemTabSubTitleBinding =
            DataBindingUtil.inflate<LayoutItemTabSubTitleBinding>(
                layoutInflater,
                R.layout.layout_item_tab_sub_title,
                viewPager2FragmentBinding.constraintLayout,
                false
            )
        layoutItemTabSubTitleBinding.ivEditStock.setOnClickListener{
            LoginUtil.actionIfLogin(activity){
                // 编辑自选股
                ARouter.getInstance()
                    .build("/common/webview")
                    .withString("url", URLStore.getEditStockUrl())
                    .navigation(activity)
            }

            // This call sits outside the login block, so the edit click is tracked on every tap,
            // whether or not the web view is opened.
            HomeStockTracker.pageBtnClick("edit")
        }
        layoutItemTabSubTitleBinding.ivSearchStock.setOnClickListener{
            ARouter.getInstance()
                .build("/search/result")
                .navigation(activity)
            HomeStockTracker.searchBoxClick()
        }
        viewPager2FragmentBinding.constraintLayout.addView(layoutItemTabSubTitleBinding.root)
        // 设置Tab的大小
        val constraintSet = ConstraintSet()
        // Cloning after addView captures the current constraints of every child, including the new
        // row, so applyTo changes only the constraints edited here.
        constraintSet.clone(viewPager2FragmentBinding.constraintLayout)
        // 设置Tablayout的大小为自适应大小
        constraintSet.constrainWidth(viewPager2FragmentBinding.tabLayout.id, ConstraintSet.WRAP_CONTENT)
        // With WRAP_CONTENT width and no end anchor, the tab bar is only as wide as its tabs,
        // which leaves room on the right for the icon row.
        constraintSet.clear(viewPager2FragmentBinding.tabLayout.id, ConstraintSet.END)
        // The icon row is pinned 16dp from the parent's end.
        constraintSet.connect(
            layoutItemTabSubTitleBinding.llSubTitleContainer.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            SizeUtils.dp2px(16f)
        )
        // Tying the row's top and bottom to the tab bar's top and bottom centres it vertically on
        // the same line as the tabs.
        constraintSet.connect(
            layoutItemTabSubTitleBinding.llSubTitleContainer.id,
            ConstraintSet.TOP,
            viewPager2FragmentBinding.tabLayout.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            layoutItemTabSubTitleBinding.llSubTitleContainer.id,
            ConstraintSet.BOTTOM,
            viewPager2FragmentBinding.tabLayout.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(viewPager2FragmentBinding.constraintLayout)
        // 绑定ViewPager2与TabLayout
        bindViewPager2WithTabLayout()
    }

    override fun initViewPager2ViewModel(
        arguments: Bundle?,
        savedInstanceState: Bundle?
    ): ViewPager2ViewModel<SelfStockType> {
        // 获取viewModel
        val type = object : TypeToken<ViewPager2ViewModel<SelfStockType>>() {}.rawType as Class<ViewPager2ViewModel<SelfStockType>>
        // rawType drops the generic argument, so the provider gets the plain ViewPager2ViewModel
        // class. The instance is scoped to this fragment and can be reused, so dataList is cleared
        // before refilling to avoid duplicate tabs.
        return ViewModelProvider(
            this,
            BundleViewModel.BundleViewModelFactory(arguments)
        ).get(type).apply {
            this.dataList.clear()
            this.dataList.addAll(SelfStockType.values().asList())
        }
    }

    companion object {
        /**
         * 返回一个实例对象
         */
        fun newInstance(): SelfStockFragment {
            // The empty Bundle becomes the fragment's arguments, which are passed on to
            // BundleViewModelFactory.
            val args = Bundle()
            val fragment = SelfStockFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
