/*
 * Lists deep search categories as checkable rows with an icon, and ties each row's check mark to
 * the shared selected-category LiveData. Each bound holder observes that LiveData until its view
 * detaches from the window.
 */
package com.quaveza.chirpnews.business.search

import android.graphics.drawable.GradientDrawable

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gardavex.base.util.dp
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory
import com.quaveza.chirpnews.entity.getSource

/**
 * 向外暴露深度搜索分类数据的adapter
 */
class DeepSearchCategoryAdapter(private val deepSearchCategoryLiveData: MutableLiveData<SearchPraisePersonCategory?>) :
    BaseQuickAdapter<SearchPraisePersonCategory, DeepSearchCategoryViewHolder>(R.layout.layout_item_deep_search_category_item) {
    init {
        // Lets the header row show together with the empty view when there are no categories.
        headerWithEmptyEnable = true
    }

    val sources: Lazy<HashMap<Int, Int>> = getSource()

    override fun convert(
        holder: DeepSearchCategoryViewHolder,
        item: SearchPraisePersonCategory
    ) {
        val checkedTextView = holder.getView<AppCompatCheckedTextView>(R.id.checkedTextView)
        checkedTextView.text = item.title
        // A sourceId missing from the map gives 0, which falls back to an empty GradientDrawable
        // of icon size so titles stay aligned.
        val source = sources.value[item.sourceId] ?: 0
        val drawable = if (source != 0) {
            checkedTextView.resources.getDrawable(source, null)
        } else {
            GradientDrawable()
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first.
        drawable.setBounds(0, 0, 20.dp(), 20.dp())
        checkedTextView.setCompoundDrawables(drawable, null, null, null)
        // Replaced on each bind, so a recycled holder compares against its new item; the equality
        // of SearchPraisePersonCategory decides which row is checked.
        holder._onChanged = {
            checkedTextView.isChecked = it == item
        }
        deepSearchCategoryLiveData.observeForever(holder)
    }

    override fun onViewDetachedFromWindow(holder: DeepSearchCategoryViewHolder) {
        super.onViewDetachedFromWindow(holder)
        deepSearchCategoryLiveData.removeObserver(holder)
    }


}
