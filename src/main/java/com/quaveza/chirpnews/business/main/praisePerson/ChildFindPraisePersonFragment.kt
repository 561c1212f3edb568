/*
 * Shows a tabbed list of praise-person categories, one content page per category, in a ViewPager2
 * with a MagicIndicator CommonNavigator as its tab strip. The category list comes from the view
 * model's LiveData. Each time it arrives, and again whenever user data changes, the observer adds
 * or removes a pinned subscription entry according to login state. It then rebuilds the pager
 * adapter and the navigator from that same list. Pager events are forwarded to the indicator and
 * reported to the tracker. After each rebuild the fragment re-subscribes to a shared tab-name
 * LiveData, so outside code can jump to a tab by its name.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.norvarel.open.biz.account.UserModel
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.praisePerson.viewmodel.FindPraisePersonViewModel
import com.quaveza.chirpnews.business.tracker.HomePersonTracker
import com.quaveza.chirpnews.databinding.FindPraisePersonFragment2Binding
import com.quaveza.chirpnews.entity.PraisePersonCategory
import com.quaveza.chirpnews.entity.User
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ChildFindPraisePersonFragment : Fragment() {

    /**
     * Scoped to this fragment's own ViewModelStore and fetched in onCreate, so it is ready before
     * any view-related callback uses it.
     */
    lateinit var mViewModel: FindPraisePersonViewModel

    /**
     * Nullable because it is only created in onViewCreated, which is why the category observer
     * reaches it through a safe call.
     */
    var mCommonNavigator: CommonNavigator? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bind: FindPraisePersonFragment2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(viewModelStore,
            defaultViewModelProviderFactory)[FindPraisePersonViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DataBindingUtil.inflate(inflater,
            R.layout.find_praise_person_fragment2,
            container,
            false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new navigator is made for each view hierarchy, because the previous one was attached
        // to views that no longer exist.
        mCommonNavigator = CommonNavigator(context)
        // The search field acts as a button that routes to the search result screen through
        // ARouter.
        bind.tvSearch.setOnClickListener {
            ARouter.getInstance()
                .build("/search/result")
                .navigation(activity)
        }
        bind.searchResultIndicator.navigator = mCommonNavigator
        // ViewPager2 does not drive MagicIndicator by itself, so every scroll, selection and state
        // change is forwarded to keep the tab strip in step.
        bind.searchResultViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                bind.searchResultIndicator.onPageScrolled(position,
                    positionOffset,
                    positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                bind.searchResultIndicator.onPageSelected(position)
                // Page position equals list index because the adapter is built from this same
                // list; nothing is tracked before the list exists.
                mViewModel.mCategoryData.value?.let {
                    val praisePersonCategory = it[position]
                    HomePersonTracker.tabCategoryClick(praisePersonCategory.categoryId,
                        praisePersonCategory.categoryName)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
                bind.searchResultIndicator.onPageScrollStateChanged(state)
            }
        })
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Held in a variable so the user-data observer can re-run it on the current category
        // value.
        val o: Observer<MutableList<PraisePersonCategory>?> = object : Observer<MutableList<PraisePersonCategory>?> {
            override fun onChanged(praisePersonCategories: MutableList<PraisePersonCategory>?) {
                if (praisePersonCategories != null && praisePersonCategories.isNotEmpty()) {
                    if (praisePersonCategories.size > 0) {
                        // Returns -1 when the pinned entry is not in the list.
                        val index =
                            praisePersonCategories.indexOfFirst { it.categoryName == "我的订阅" }
                        // The list held by the LiveData is changed in place, so later reads by the
                        // tracker and by tabCategoryObserver see the same indices as the pages.
                        // For example, [A, B] while logged in becomes [pinned, A, B], and page 1
                        // is A. Running this again leaves the list unchanged, because index is
                        // then no longer -1.
                        if (UserInfoManager.hasLogin()) {
                            if (index == -1) {
                                val focus = PraisePersonCategory()
                                focus.categoryId = "0"
                                focus.categoryName = "我的订阅"
                                praisePersonCategories.add(0, focus)
                            }
                        } else {
                            if (index != -1) {
                                praisePersonCategories.removeAt(index)
                            }
                        }
                        // A fresh adapter is built on every emission, with one
                        // PraisePersonContentFragment class per category.
                        bind.searchResultViewPager.adapter = object : PraisePersonFragmentAdapter(
                            this@ChildFindPraisePersonFragment,
                            praisePersonCategories.run {
                                ArrayList<Class<*>>(this.size).apply {
                                    for (i in 0 until this@run.size) {
                                        add(PraisePersonContentFragment::class.java)
                                    }
                                }
                            }
                        ) {
                            // Each created page receives the category id taken from the list at
                            // its own position.
                            override fun createFragment(position: Int): Fragment =
                                super.createFragment(position).apply {
                                    arguments = Bundle().apply {
                                        putString("categoryId",
                                            praisePersonCategories[position].categoryId)
                                        putString("categoryId",
                                            praisePersonCategories[position].categoryId)
                                    }
                                }
                        }

                        // 导航栏
                        mCommonNavigator?.apply {
                            // Tab titles are mapped from the same list, so tab i always matches
                            // page i. Clicking a tab moves the pager, which then fires
                            // onPageSelected.
                            setAdapter(PraisePersonIndicatorNavigatorAdapter(
                                praisePersonCategories.map { it.categoryName },
                                object :
                                    PraisePersonIndicatorNavigatorAdapter.onIndicatorTabClickListener {
                                    override fun onTabClick(index: Int) {
                                        bind.searchResultViewPager.currentItem = index
                                    }
                                }
                            ))
                        }
                    }
                }

                // tab 初始化完成之后执行
                controlTabScrollByName()
            }
        }
        // Bound to viewLifecycleOwner so the observers are removed when the view is destroyed.
        mViewModel.mCategoryData?.observe(viewLifecycleOwner, o)
        // A login change re-runs the category observer on the cached list, so the pinned tab
        // appears or disappears without a new fetch.
        UserModelWrapper.get().mWxUserData.observe(viewLifecycleOwner,
            object : Observer<User<UserModel>?> {
                override fun onChanged(userModelUser: User<UserModel>?) {
                    o.onChanged(mViewModel.mCategoryData.value)
                }
            })
        // Starts loading the categories; results arrive through observer o.
        mViewModel.updatePraisePersonCategory()
    }

    /**
     * Selects the page whose category name matches. Null, empty or unknown names are ignored.
     */
    private val tabCategoryObserver: Observer<String?> = object : Observer<String?> {
            override fun onChanged(categoryName: String?) {
                if (!categoryName.isNullOrEmpty()) {
                    val index =
                        mViewModel.mCategoryData.value?.indexOfFirst { it.categoryName == categoryName }
                    index?.run {
                        if (this >= 0) {
                            bind.searchResultViewPager.currentItem = this
                        }
                    }

                }
            }
        }

    /**
     * The observer is a field and outlives the view, so removing it first avoids the exception
     * LiveData throws when one observer is added with a different owner. A fresh registration also
     * receives the current value, so the last requested tab name is applied to the newly built
     * tabs.
     */
    fun controlTabScrollByName() {
        UserModelWrapper.get().tabCategory.removeObserver(tabCategoryObserver)
        UserModelWrapper.get().tabCategory.observe(viewLifecycleOwner, tabCategoryObserver)
    }

}
