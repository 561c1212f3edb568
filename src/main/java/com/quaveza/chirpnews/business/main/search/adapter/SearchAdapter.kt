/*
 * Binds search result rows of two item types. Type 1 rows show a CubeEntity's name, author, gain
 * rate colored by its sign, and a rank medal or number. Type 0 rows show an Author nickname, run
 * through PatternUtil.patternStock together with the shared search text. The search text is read
 * from the LiveData at bind time, so only rows bound after it changes use the new value.
 */
package com.quaveza.chirpnews.business.main.search.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.util.PatternUtil

/**
 * 查询结果
 */
class SearchAdapter(val mSearchText: MutableLiveData<String>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    /**
     * Item type 1 must hold a CubeEntity and type 0 an Author; a row whose item is of the other
     * class is left as its layout has it. Clicks on tv_recommend and clRate go to whatever child
     * click listener the caller sets.
     */
    init {
        addItemType(1, R.layout.item_search_cube)
        addItemType(0, R.layout.item_search_recommend)
        addChildClickViewIds(R.id.tv_recommend, R.id.clRate)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> {
                if (item is CubeEntity) {
                    val cube = item

                    holder.setText(R.id.tv_title, cube.cubeName)
                    holder.setText(R.id.tv_des, cube.authorNickname.toString())

                    holder.getView<TextView>(R.id.tv_profit).apply {
                        // Cleared first so a recycled row never keeps the previous row's rate; a
                        // null gainRate leaves the field empty.
                        text = null
                        cube.gainRate?.let {
                            text = it
                            setTextColor(
                                when {
                                    it.contains("-") -> {
                                        Color.parseColor("#1aae52")
                                    }
                                    it.contains("+") -> {
                                        Color.parseColor("#f44242")
                                    }
                                    else -> {
                                        Color.parseColor("#999999")
                                    }
                                }
                            )
                        }
                    }

                    holder.getView<TextView>(R.id.tvLevel).apply {
                        // Stays 0 for plain ranks, so setBackgroundResource(0) below removes a
                        // medal left over from a recycled top row. With one header, layoutPosition
                        // 1 shows icon_top1 and layoutPosition 4 shows "4".
                        var resId = 0
                        // The first three rows after any header views get medal images. Every
                        // other row shows its rank (1-based, after the header views) as text.
                        when (holder.layoutPosition) {
                            0 + headerLayoutCount -> {
                                text = null
                                resId = R.mipmap.icon_top1
                            }
                            1 + headerLayoutCount -> {
                                text = null
                                resId = R.mipmap.icon_top2
                            }
                            2 + headerLayoutCount -> {
                                text = null
                                resId = R.mipmap.icon_top3
                            }
                            else -> {
                                text = (holder.layoutPosition - headerLayoutCount + 1).toString()
                                background = null
                            }
                        }
                        setBackgroundResource(resId)
                    }
                }
            }
            0 -> {
                if (item is Author) {
                    holder.setText(
                        R.id.tv_recommend,
                        PatternUtil.patternStock(item.nickname, null, mSearchText.value, "#ff722d")
                    )
                }
            }
        }
    }
}
