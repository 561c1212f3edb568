/*
 * Builds the result screen from two view models made with the same arguments. EvaluateViewModel
 * fetches the recommended authors, and the generic RecyclerViewModel backs the list. The adapter
 * gets a header whose button leads to the evaluation detail; tapping an item opens an author page,
 * and the child button opens the comment screen for that author. Refresh and load-more are turned
 * off, so the list is filled once, in initView.
 */
package com.quaveza.chirpnews.business.evaluate

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.gardavex.base.RecyclerViewModel
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultHeaderBinding
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.Result

/**
 * The page after an evaluation is published ("/base/title", arg EvaluateDetailId): the result
 * header, whose button opens the evaluation, and commentators recommended for evaluating next
 * (app/evaluate/recommend), each with 写评价.
 */
class EvaluateNiumanResultFragment :
    RecyclerViewFragment<Author, RecyclerViewModel<Author>, BaseViewHolder, EvaluateNiumanResultAdapter>() {
    /**
     * Set in initRecyclerViewModel, which has to run before initView calls evaluateRecommend on
     * it.
     */
    private lateinit var evaluateViewModel: EvaluateViewModel

    @Suppress("UNCHECKED_CAST")
    override fun initRecyclerViewModel(arguments: Bundle?, savedInstanceState: Bundle?): RecyclerViewModel<Author> {
        evaluateViewModel = ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments))
            .get(EvaluateViewModel::class.java)
        // Uses the same factory and arguments to get this screen's list model. The cast is
        // unchecked because ViewModelProvider works with raw classes.
        return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments))
            .get(RecyclerViewModel::class.java) as RecyclerViewModel<Author>
    }

    override fun initAdapter(): EvaluateNiumanResultAdapter {
        return EvaluateNiumanResultAdapter().apply {
            val headerBinding = LayoutItemEvaluateNiumanResultHeaderBinding.inflate(layoutInflater)
            headerBinding.btnCheckEvaluate.setOnClickListener {
                // Opens the detail through the generic title activity. It passes the evaluation id
                // from this page's arguments (0 when there are none) and the name of the fragment
                // class to host.
                ARouter.getInstance().build("/base/title")
                    .withLong(EvaluateNiumanDetailViewModel.EVALUATE_DETAIL_ID, arguments?.getLong(EvaluateNiumanDetailViewModel.EVALUATE_DETAIL_ID) ?: 0L)
                    .withString("fragmentClass", EvaluateNiumanDetailFragment::class.java.canonicalName)
                    .navigation(requireActivity())
                // This page finishes, so Back from the detail does not return to the result page.
                requireActivity().finish()
            }
            addHeaderView(headerBinding.root)
            setOnItemClickListener { _, _, position ->
                val author = getItem(position)
                // Only rows of item type Author.AUTHOR open the author page; any other row ignores
                // the tap.
                if (author.itemType == Author.AUTHOR) {
                    ARouter.getInstance().build("/niuman/supermandetail")
                        .withString("authorId", author.authorId)
                        .navigation(requireActivity())
                }
            }
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.subscription_btn) {
                    // The whole Author row is passed as a Serializable extra under
                    // EvaluateViewModel.AUTHOR.
                    ARouter.getInstance().build("/niuman/comment")
                        .withSerializable(EvaluateViewModel.AUTHOR, getItem(position))
                        .navigation(requireActivity())
                }
            }
        }
    }

    override fun initView() {
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableRefresh(false)
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
        evaluateViewModel.evaluateRecommend(object : BaseObserver<List<Author>>() {
            override fun onNext(t: Result<List<Author>>) {
                super.onNext(t)
                // The title and the closing row frame the recommended authors; none, no section.
                if (t.isSuccess && !CollectionUtils.isEmpty(t.data)) {
                    // For example, two recommended authors give the list title, author, author,
                    // footer. A failed or empty answer leaves the list unchanged.
                    adapter.setList(listOf(Author.RECOMMAND_AUTHOR_TITLE) + t.data + Author.RECOMMAND_AUTHOR_FOOTER)
                }
            }
        })
    }
}
