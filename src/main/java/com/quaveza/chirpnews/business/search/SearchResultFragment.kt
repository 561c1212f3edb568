/*
 * Shows search results as tabs in a ViewPager2 and opens a deep-search dialog. The tabs come from
 * the SearchResultType entries, and the adapter builds each page from the fragment class of the
 * entry at that position. An activity-scoped SearchResultViewModel is shared with the child pages
 * and the category bottom sheet. The dialog writes the deep-search text to it and reads the chosen
 * category from it, and the search callback posts the returned authors to it. The observer set up
 * in initView saves a history row whenever a non-empty author list arrives. onAttach must run
 * before initView or deepSearch, because both read the lateinit view model.
 */
package com.quaveza.chirpnews.business.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.angcyo.dsladapter.setHeight
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.TimeUtils
import com.gardavex.base.BundleViewModel
import com.gardavex.base.ViewPager2Fragment
import com.gardavex.base.ViewPager2FragmentAdapter
import com.gardavex.base.ViewPager2ViewModel
import com.gardavex.base.util.dp
import com.norvarel.framework.core.utils.MmkvUtil
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.entity.SearchHistory
import com.quaveza.chirpnews.store.DbStore
import com.quaveza.chirpnews.util.ToastUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import io.reactivex.schedulers.Schedulers
import com.google.gson.reflect.TypeToken

class SearchResultFragment : ViewPager2Fragment<SearchResultType, ViewPager2ViewModel<SearchResultType>>() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance;
     * assigned in onAttach.
     */
    lateinit var searchResultViewModel: SearchResultViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory gets the extras of the activity's intent, not this fragment's arguments.
        searchResultViewModel = ViewModelProvider(requireActivity(), BundleViewModel.BundleViewModelFactory(requireActivity().intent.extras)).get(SearchResultViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        ReportUtils.onShow(pageName, "view_page")
    }

    override fun initAdapter(list: List<SearchResultType>): ViewPager2FragmentAdapter<SearchResultType> {
        return object : ViewPager2FragmentAdapter<SearchResultType>(list, this@SearchResultFragment) {
            override fun createFragment(position: Int): Fragment {
                // The page is picked by enum declaration order, not from the list argument. This
                // matches the tabs only while dataList equals SearchResultType.values(), as
                // initViewPager2ViewModel fills it. For example, position 2 gives
                // SearchResultTypeSaying, so a ChildSearchFeedFragment is created.
                return SearchResultType.values()[position].fragmentClass.newInstance()
            }
        }
    }

    override fun initViewPager2ViewModel(arguments: Bundle?, savedInstanceState: Bundle?): ViewPager2ViewModel<SearchResultType> {
        // rawType drops the generic argument to give the plain class that ViewModelProvider.get
        // needs; the unchecked cast only restores the compile-time type.
        val rawType = object : TypeToken<ViewPager2ViewModel<SearchResultType>>() {}.rawType as Class<ViewPager2ViewModel<SearchResultType>>
        return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments)).get(rawType).apply {
            // Filled only when empty, so a retained view model does not get all five types
            // appended a second time.
            if (dataList.isEmpty()) dataList.addAll(SearchResultType.values().toList())
            // Restores the last saved tab position from MMKV, defaulting to 0, the first tab, when
            // nothing is stored.
            tabPositionLiveData.value = MmkvUtil.getInstance().getInt(ViewPager2ViewModel.LAST_TAB_POS,0)
        }
    }

    override fun initView() {
        viewPager2FragmentBinding.tabLayout.setBackgroundColor(Color.WHITE)
        viewPager2FragmentBinding.tabLayout.setHeight(40.dp())
        // Tab titles are each entry's typeName, taken in dataList order, so they line up with the
        // pages.
        viewPager2FragmentBinding.tabLayout.setViewPager2(viewPager2FragmentBinding.viewPager2, ArrayList<String>().apply { addAll(viewPager2ViewModel.dataList.map { it.typeName }) })
        bindViewPager2WithTabLayout()
        searchResultViewModel.deepSearchAuthorsLiveData.observe(this@SearchResultFragment, Observer {
            // onError posts an empty list, so failed searches, like searches with no authors, add
            // no history row.
            if (!CollectionUtils.isEmpty(it)) {
                //保存搜索记录
                Schedulers.io().scheduleDirect {
                    DbStore.getMain().doSearchHistoryDao()?.apply {
                        insert(SearchHistory().apply {
                            searchTime = TimeUtils.getNowMills()
                            // The saved keyword is the main search text, not the text typed in the
                            // deep-search dialog; null is stored as an empty string.
                            keyWord = searchResultViewModel.searchTextLiveData.value.orEmpty()
                        })
                    }
                }
            }
        })

        viewPager2ViewModel.tabPositionLiveData.observe(this,
            Observer {
                // The reported tab id is one-based: position 0 is reported as "1", and a null
                // position is treated as 0.
                ReportUtils.onShow(pageName, "view_page", hashMapOf("tabid" to ((it ?: 0) + 1).toString()))
            })
    }

    fun deepSearch() {
        NiceDialog.init()
            .setLayoutId(R.layout.layout_item_deep_search)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<AppCompatEditText>(R.id.etDialogContent1).apply {
                        // Seeds the deep-search text with the current query, so confirming without
                        // editing still sends a value.
                        searchResultViewModel.deepSearchTextLiveData.value = searchResultViewModel.searchTextLiveData.value//赋初值
                        setText(searchResultViewModel.searchTextLiveData.value)
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                // Each edit replaces the whole stored text; clearing the field
                                // stores "", which the confirm button rejects.
                                searchResultViewModel.deepSearchTextLiveData.value = s?.toString()
                            }

                        })
                    }
                    holder.getView<AppCompatEditText>(R.id.etDialogContent2).apply {
                        // A category picked in the bottom sheet reaches this field through the
                        // shared ViewModel. The observer follows the dialog's lifecycle, not
                        // this fragment's.
                        searchResultViewModel.deepSearchCategoryLiveData.observe(dialog, Observer {
                            setText(it?.title)
                        })
                        setOnClickListener {
                            // Shown through this fragment's childFragmentManager; the sheet hands
                            // back its choice through deepSearchCategoryLiveData, which the
                            // observer above copies into the field.
                            DeepSearchCategoryBottomSheetDialogFragment
                                .newInstance()
                                .show(childFragmentManager, DeepSearchCategoryBottomSheetDialogFragment::class.java.canonicalName)
                        }
                    }

                    holder.getView<AppCompatButton>(R.id.btnLeft).apply {
                        text = "取消"
                        setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                    holder.getView<AppCompatButton>(R.id.btnRight).apply {
                        text = "深度搜索"
                        setOnClickListener {
                            ReportUtils.onClick(pageName, "page_btn_click", hashMapOf("type" to "start_deepSearch"))
                            val deepText = searchResultViewModel.deepSearchTextLiveData.value
                            // A null text and an empty text show the same toast and leave the
                            // dialog open.
                            if (deepText == null) {
                                ToastUtil.toast(mContext, "请输入深度搜索关键字")
                                return@setOnClickListener
                            }else{
                                if (TextUtils.isEmpty(deepText)){
                                    ToastUtil.toast(mContext, "请输入深度搜索关键字")
                                    return@setOnClickListener
                                }
                            }
                            val category = searchResultViewModel.deepSearchCategoryLiveData.value
                            // A category must be chosen, because its sourceId is sent with the
                            // query.
                            if (category == null) {
                                ToastUtil.toast(mContext, "请选择牛人平台")
                                return@setOnClickListener
                            }
                            // The result arrives asynchronously, and postValue is used because it
                            // can be called from any thread.
                            searchResultViewModel.searchDepth(deepText, category.sourceId, object :
                                BaseObserver<List<Author>>() {
                                override fun onNext(result: Result<List<Author>>) {
                                    super.onNext(result)
                                    searchResultViewModel.deepSearchAuthorsLiveData.postValue(result.data)
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    // Posting an empty list lets observers see a finished search
                                    // with no authors, so no history row is saved.
                                    searchResultViewModel.deepSearchAuthorsLiveData.postValue(listOf())
                                }
                            })
                            // Dismissed as soon as the request starts, without waiting for the
                            // response.
                            dialog.dismiss()
                        }
                    }
                }
            })
            .setMargin(44)
            .setOutCancel(false)
            .show(childFragmentManager)
        // Reported when the dialog opens; confirming sends a separate "start_deepSearch" click.
        ReportUtils.onClick(pageName, "page_btn_click", hashMapOf("type" to "deep_search"))
    }

    companion object {
        /**
         * Used as the page name for every show and click report in this fragment.
         */
        const val pageName = "/pages/more/newsearchresult/index"
    }
}
