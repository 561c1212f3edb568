/*
 * Shows search results under a title bar whose header is replaced by an inflated search box and a
 * cancel button. SearchResultFragment's class is handed to the title view model's fragment
 * LiveData. A bundle-backed SearchResultViewModel holds the search text, which is copied into the
 * old view model's mSearchText and shown in the search box. A new intent pushes its SEARCH_TEXT
 * extra into that LiveData, so both consumers update. Tapping the box or cancel closes the screen
 * with result 100 or 200.
 */
package com.quaveza.chirpnews.business.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.gardavex.base.BaseTitleActivity
import com.gardavex.base.BundleViewModel
import com.gardavex.base.util.clickWithTrigger
import com.gardavex.base.util.dp
import com.quaveza.chirpnews.business.main.search.viewmodel.SearchResultViewModel as OldSearchResultViewModel
import com.quaveza.chirpnews.databinding.LayoutItemSearchBinding

/**
 * 搜索结果页
 */
class SearchResultActivity : BaseTitleActivity() {
    private lateinit var searchResultViewModel: SearchResultViewModel
    companion object {
        //搜索文字
        const val SEARCH_TEXT = "search_text"
    }
    /**
     * The factory gets intent.extras so the view model can read the launch bundle; onCreate casts
     * baseTitleViewModel back to this type, so the two must match.
     */
    override fun initBaseTitleViewModel(savedInstanceState: Bundle?): SearchResultViewModel {
        return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(intent.extras)).get(SearchResultViewModel::class.java)
    }
    private lateinit var mViewModel: OldSearchResultViewModel
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        searchResultViewModel = baseTitleViewModel as SearchResultViewModel
        mViewModel = ViewModelProvider(this).get(OldSearchResultViewModel::class.java)
        // Forwards every value, null or empty included, to the old view model, while the header
        // observers below skip empty text.
        searchResultViewModel.searchTextLiveData.observe(this,{
            mViewModel.mSearchText.value = it
        })
        baseTitleBinding.apply {
            tvRight.text = "取消"
            tvRight.clickWithTrigger {
                // Cancel returns 200 and tapping the search box returns 100, so the caller can
                // tell the two exits apart.
                setResult(200)
                this@SearchResultActivity.finish()
            }
            ivBack.visibility = View.GONE
            vLine.visibility = View.GONE
            tvRight.visibility = View.VISIBLE
            LayoutItemSearchBinding.inflate(layoutInflater,clTitleLayout,true).apply {
                root.setBackgroundColor(Color.WHITE)
                lifecycleOwner = this@SearchResultActivity
                ivLogo.visibility = View.GONE

                tvSearch.clickWithTrigger {
                    setResult(100)
                    finish()
                }
                // ivLogo is GONE, so ConstraintLayout collapses it to a point and tvSearch starts
                // about 12dp in, stretching to the container end.
                ConstraintSet().apply {
                    clone(clRootContainer)
                    connect(tvSearch.id, ConstraintSet.START, ivLogo.id, ConstraintSet.END, 12.dp())
                    connect(tvSearch.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    applyTo(clRootContainer)
                }

                // Width 0 lets the box fill the space from the parent start to 4dp before the
                // cancel button, centered vertically in the title bar.
                ConstraintSet().apply {
                    clone(clTitleLayout)
                    constrainWidth(clRootContainer.id, 0)
                    connect(clRootContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(clRootContainer.id, ConstraintSet.END, tvRight.id, ConstraintSet.START, 4.dp())
                    connect(clRootContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(clRootContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    applyTo(clTitleLayout)
                }
                // Empty text is ignored, so the box keeps its last value; whichever of the two
                // LiveData changes last sets the text.
                searchResultViewModel.searchTextLiveData.observe(this@SearchResultActivity, {
                    if (TextUtils.isEmpty(it)) return@observe
                    tvSearch.text = it
                })
                searchResultViewModel.deepSearchTextLiveData.observe(this@SearchResultActivity, {
                    if (TextUtils.isEmpty(it)) return@observe
                    tvSearch.text = it
                })
            }
            // The title is cleared so only the search box shows in the header.
            this@SearchResultActivity.baseTitleViewModel.titleMutableLiveData.value = null
            this@SearchResultActivity.baseTitleViewModel.fragmentClassMutableLiveData.value = SearchResultFragment::class.java
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra stores null: the old view model receives it, but tvSearch keeps its
        // text.
        searchResultViewModel.searchTextLiveData.value = intent.getStringExtra(SEARCH_TEXT)
    }
}
