/*
 * Base for fragments that page child fragments in a horizontal ViewPager2 over a view model's
 * dataList. The view model is built once in onCreate and outlives the view. Each view gets an
 * adapter and a callback that forwards list changes to it; the callback is registered in
 * onViewCreated and removed in onDestroyView. bindViewPager2WithTabLayout is left for subclasses
 * to call. It makes tabPositionLiveData the one value that drives both the tab strip and the
 * pager, and it stores each position in MMKV.
 */
package com.gardavex.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.gardavex.base.databinding.FragmentViewPager2Binding
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norvarel.framework.core.utils.MmkvUtil

/**
 * @Description 使用 ViewPager2 的页面
 */
abstract class ViewPager2Fragment<T,VM : ViewPager2ViewModel<T>> : BaseFragment(contentLayoutId = 0){
    protected lateinit var viewPager2FragmentAdapter: ViewPager2FragmentAdapter<T>
    protected lateinit var viewPager2FragmentBinding: FragmentViewPager2Binding
    protected lateinit var viewPager2ViewModel: VM
    /**
     * Kept so that the same instance can be removed from dataList in onDestroyView.
     */
    private lateinit var adapterListChangedCallback: AdapterListChangedCallback<T,FragmentViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than per view, so the list and tab position survive when the view is
        // recreated.
        viewPager2ViewModel = initViewPager2ViewModel(arguments,savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewPager2FragmentBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_view_pager2,container,false)
        viewPager2FragmentBinding.lifecycleOwner = this
        return viewPager2FragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view gets a fresh adapter, which the pager's saved state can be restored into. The
        // order matters: the adapter is built on the view model's dataList, and the callback can
        // only wrap the adapter once it exists.
        viewPager2FragmentAdapter = initAdapter(viewPager2ViewModel.dataList)
        adapterListChangedCallback = AdapterListChangedCallback<T,FragmentViewHolder>(viewPager2FragmentAdapter)
        viewPager2ViewModel.dataList.addOnListChangedCallback(adapterListChangedCallback)
        viewPager2FragmentBinding.viewPager2.adapter = viewPager2FragmentAdapter
        viewPager2FragmentBinding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        initView()
    }

    protected open fun bindViewPager2WithTabLayout(){
        viewPager2ViewModel.tabPositionLiveData.observe(this, object : Observer<Int?>{
            override fun onChanged(it: Int?) {
                // A null is replaced with 0, which runs this observer again and selects the first
                // tab.
                if(it == null){
                    viewPager2ViewModel.tabPositionLiveData.value = 0
                    return
                }
                viewPager2FragmentBinding.tabLayout.currentTab = it
                viewPager2FragmentBinding.viewPager2.currentItem = it
                // Stores the selected tab in MMKV under LAST_TAB_POS.
                MmkvUtil.getInstance().putInt(ViewPager2ViewModel.LAST_TAB_POS,it)
            }
        })
        // Swipes and tab taps both write the LiveData, and the observer above then moves both the
        // tab strip and the pager to that position.
        viewPager2FragmentBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewPager2ViewModel.tabPositionLiveData.value = position
            }
        })
        viewPager2FragmentBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                viewPager2ViewModel.tabPositionLiveData.value = position
            }

            override fun onTabReselect(position: Int) {
            }

        })
    }

    /**
     * Called for each new view with the view model's dataList; the adapter takes its page count
     * from that list.
     */
    abstract fun initAdapter(list: List<T>): ViewPager2FragmentAdapter<T>

    abstract fun initViewPager2ViewModel(arguments: Bundle?, savedInstanceState: Bundle?) :VM

    abstract fun initView()

    override fun onDestroyView() {
        // Detaches the callback so the list no longer notifies an adapter whose view is gone;
        // dataList itself stays in the view model.
        viewPager2ViewModel.dataList.removeOnListChangedCallback(adapterListChangedCallback)
        super.onDestroyView()
    }
}
