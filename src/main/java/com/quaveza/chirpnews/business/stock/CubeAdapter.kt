/*
 * Fills each cube row from a CubeEntity: name, code, current value, gain rate and a stopped tag.
 * gainStatus sets both the value's text color and the level of the gain-rate badge's level-list
 * background, so the two follow the same status.
 */
package com.quaveza.chirpnews.business.stock

import android.graphics.drawable.LevelListDrawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.databinding.LayoutItemCubeBinding
import com.quaveza.chirpnews.entity.CubeEntity

class CubeAdapter :
    BaseQuickAdapter<CubeEntity, BaseViewHolder>(R.layout.layout_item_cube) {
    override fun convert(holder: BaseViewHolder, item: CubeEntity) {
        // The binding is rebuilt from the recycled view on each call, so every field is set again
        // on each pass.
        LayoutItemCubeBinding.bind(holder.itemView).apply {
            tvCubeName.text = item.cubeName
            tvCubeCode.text = item.cubeCode
            tvCubeProfit.text = item.currentValue.toString()
            // Status 1 gives red and 2 gives green; any other value, including 0, gives the grey
            // text color.
            when (item.gainStatus) {
                1 -> {
                    tvCubeProfit.setTextColor(
                        ContextCompat.getColor(
                            tvCubeProfit.context,
                            R.color.color_f44242_red
                        )
                    )
                }
                2 -> {
                    tvCubeProfit.setTextColor(
                        ContextCompat.getColor(
                            tvCubeProfit.context,
                            R.color.color_1aae52_green
                        )
                    )
                }
                else -> {

                    tvCubeProfit.setTextColor(
                        ContextCompat.getColor(
                            tvCubeProfit.context,
                            R.color.text_color_999999
                        )
                    )
                }
            }
            tvCubeTag.visibility = if (item.isStoped()) View.VISIBLE else View.GONE
            tvCubeProfitRate.text = item.gainRate

            val ratioUpBackground: LevelListDrawable =
                AppCompatResources.getDrawable(
                    tvCubeProfitRate.context,
                    R.drawable.selector_cube_profit_rate_bg
                ) as LevelListDrawable
            // The level selects the level-list entry whose range holds gainStatus, so status 2
            // shows the entry defined for level 2. The cast throws if the resource is not a
            // level-list.
            ratioUpBackground.level = item.gainStatus
            tvCubeProfitRate.background = ratioUpBackground
        }
    }

}
