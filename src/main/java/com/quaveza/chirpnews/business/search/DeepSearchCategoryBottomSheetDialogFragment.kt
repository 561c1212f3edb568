/*
 * Shows the deep search categories in a bottom sheet and writes the picked one to the
 * activity-scoped SearchResultViewModel. onAttach obtains that view model, onCreate builds the
 * adapter around its category LiveData, and onViewCreated wires up the list, a header with a close
 * button and the click handling. Categories come from MainSearchViewModel.mSearchCategories and
 * replace the whole list on each emission.
 */
package com.quaveza.chirpnews.business.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.gardavex.base.BundleViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.search.viewmodel.MainSearchViewModel
import com.quaveza.chirpnews.databinding.LayoutItemDeepSearchCategoryBinding
import com.quaveza.chirpnews.databinding.LayoutItemDeepSearchCategoryHeaderBinding
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory

/**
 * 深度搜索分类列表底部弹框
 */
class DeepSearchCategoryBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(): DeepSearchCategoryBottomSheetDialogFragment {
            return DeepSearchCategoryBottomSheetDialogFragment()
        }

    }

    private lateinit var adapter: DeepSearchCategoryAdapter

    private lateinit var searchResultViewModel: SearchResultViewModel
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity and built from its intent extras, so the selection is shared with
        // the activity and with anything else using the same view model. It must be set here
        // because onCreate reads it.
        searchResultViewModel = ViewModelProvider(
            requireActivity(),
            BundleViewModel.BundleViewModelFactory(requireActivity().intent.extras)
        )[SearchResultViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepSearchCategoryLiveData = searchResultViewModel.deepSearchCategoryLiveData
        adapter = DeepSearchCategoryAdapter(deepSearchCategoryLiveData)
        MainSearchViewModel.get().updateKeyWordsAndCategory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.layout_item_deep_search_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LayoutItemDeepSearchCategoryBinding.bind(view).apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(root.context)
            // 添加一个header
            LayoutItemDeepSearchCategoryHeaderBinding.inflate(layoutInflater).apply {
                ivClose.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                // The header is added to the adapter rather than the layout, so it scrolls with
                // the list as its first row.
                adapter.addHeaderView(root)
            }

            adapter.setOnItemClickListener { adapter, itemView, position ->
                itemView.findViewById<AppCompatCheckedTextView>(R.id.checkedTextView).apply {
                    // toggle flips the tapped row before the check. Tapping an unchecked row
                    // selects its category and closes the sheet, while tapping the checked row
                    // clears the selection and leaves the sheet open. Setting the value makes
                    // every observing holder recompute its check mark, so a previously checked row
                    // gets unchecked.
                    toggle()
                    if (isChecked) {
                        searchResultViewModel.deepSearchCategoryLiveData.value =
                            adapter.getItem(position) as? SearchPraisePersonCategory
                        dismissAllowingStateLoss()
                    } else {
                        searchResultViewModel.deepSearchCategoryLiveData.value = null
                    }
                }
            }
            MainSearchViewModel.get().mSearchCategories.observe(this@DeepSearchCategoryBottomSheetDialogFragment){
                adapter.setList(it)
            }
        }
    }

    override fun onDestroyView() {
        // The rows leave the window with the list, which detaches none of them from the adapter.
        // Taking the adapter off detaches each, so its holder stops observing the category.
        LayoutItemDeepSearchCategoryBinding.bind(requireView()).recyclerView.adapter = null
        super.onDestroyView()
    }
}
