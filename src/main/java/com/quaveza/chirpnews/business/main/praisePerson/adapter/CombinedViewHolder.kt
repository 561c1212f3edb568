/*
 * Binds one CubeEntity row. The title and the code-plus-nickname line go through
 * PatternUtil.patternStock with the current search text and the colour #ff722d. The gain text is
 * coloured by its sign, and the subscribe button's text, icon and selected state follow isSub.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.util.PatternUtil

class CombinedViewHolder(view: View, val mSearchText: MutableLiveData<String>) : JViewHolder<CubeEntity>(view) {

    var tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    var tvDes = itemView.findViewById<TextView>(R.id.tv_des)
    var tvProfit = itemView.findViewById<TextView>(R.id.tv_profit)
    var subscriptionBtn = itemView.findViewById<AppCompatTextView>(R.id.subscription_btn)

    override fun bindViewHolder(
        data: CubeEntity?,
        delegate: JMultiTypeHFLAdapter.ViewHolderDelegate<CubeEntity>?
    ) {
        super.bindViewHolder(data, delegate)
        data?.apply {
            // A null cubeName becomes an empty string. mSearchText.value is read only at bind
            // time, so a new search term shows only after the row is bound again.
            tvTitle.text = (PatternUtil.patternStock(cubeName?:"",null,mSearchText.value,"#ff722d"))
            // The code and nickname are joined by two spaces. The suffix 主理 is appended after
            // patternStock returns, so it is not part of the text that patternStock receives.
            tvDes.text = PatternUtil.patternStock("${cubeCode}  ${authorNickname}", null, mSearchText.value, "#ff722d").append("主理")
            tvProfit.text = totalGain
            // A null totalGain shows no text and leaves the text colour as it was.
            totalGain?.apply {
                tvProfit.setTextColor(
                    when {
                        // The minus check comes first. "-3.2%" is green, "+3.2%" is red, and text
                        // with neither sign, such as "0.00%", is grey.
                        contains("-") -> Color.parseColor("#1aae52")
                        contains("+") -> Color.parseColor("#f44242")
                        else -> Color.parseColor("#999999")
                    }
                )

            }
            // Only isSub equal to 1 counts as subscribed; any other value takes the subscribe
            // branch. Both branches set the drawable, so the add icon never stays on after the
            // state flips.
            subscriptionBtn.isSelected = isSub == 1
            if (isSub == 1) {
                subscriptionBtn.text = itemView.resources.getString(R.string.cancel_subscribe)
                subscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                subscriptionBtn.text = itemView.resources.getString(R.string.subscribe)
                subscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_add, 0, 0, 0)
            }
        }
    }
}
