/*
 * Binds each watch-list entry to a data-binding item layout showing name, code, a market badge and
 * an alert button. The binding comes from the holder's item view, and when DataBindingUtil.bind
 * returns null the row is left untouched. The badge colour, its background and whether the code is
 * trimmed are chosen by a case-insensitive match on stockType. Types other than sh, sz, us and hk
 * hide the badge.
 */
package com.quaveza.chirpnews.business.stock

import android.view.View

import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.tracker.HomeStockTracker
import com.quaveza.chirpnews.databinding.ItemSelfStockChildRecyclerviewBinding
import com.quaveza.chirpnews.entity.PraiseSharesSelect
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.LoginUtil

import java.util.Locale

class SelfStockChildRecyclerViewAdapter(dataList: MutableList<PraiseSharesSelect>?) :
    BaseQuickAdapter<PraiseSharesSelect, BaseViewHolder>(
        R.layout.item_self_stock_child_recyclerview, dataList
    ) {
    override fun convert(holder: BaseViewHolder, item: PraiseSharesSelect) {
        DataBindingUtil.bind<ItemSelfStockChildRecyclerviewBinding>(holder.itemView)?.run {
            tvStockName.text = item.stockName
            tvStockCode.text = item.stockCode

            tvStockType.text = item.stockType.uppercase(Locale.getDefault())
            // Holders are recycled and the else branch sets GONE, so visibility must be reset on
            // every bind or a hidden badge would stay hidden for a later known type.
            tvStockType.visibility = View.VISIBLE
            btnStockWarning.setOnClickListener {
                // Opening the alert web page requires login, but the tracker event below sits
                // outside this lambda, so it is recorded on every click whether or not the user is
                // logged in.
                LoginUtil.actionIfLogin(context) {
                    ARouter.getInstance().build("/common/webview")
                        .withString("url", URLStore.getStockWarningUrl(item.stockCode))
                        .navigation(context)
                }
                HomeStockTracker.pageBtnClick("stock_warning")
            }

            when (item.stockType.lowercase(Locale.getDefault())) {
                "sh" -> {
                    tvStockType.setTextColor(ColorUtils.getColor(R.color.stock_type_sh))
                    tvStockType.setBackgroundResource(R.drawable.stock_type_bg_f87b8c)
                    // Strips a market prefix duplicated in the code, ignoring case: type "sh" with
                    // code "SH600000" drops 2 characters and shows "600000", while a code without
                    // the prefix is shown unchanged.
                    if (item.stockCode.startsWith(item.stockType, true)) {
                        tvStockCode.text = tvStockCode.text.drop(item.stockType.length)
                    }
                }
                "sz" -> {
                    tvStockType.setTextColor(ColorUtils.getColor(R.color.stock_type_sz))
                    tvStockType.setBackgroundResource(R.drawable.stock_type_bg_sz)
                    if (item.stockCode.startsWith(item.stockType, true)) {
                        tvStockCode.text = tvStockCode.text.drop(item.stockType.length)
                    }
                }
                "us" -> {
                    tvStockType.setTextColor(ColorUtils.getColor(R.color.stock_type_us))
                    tvStockType.setBackgroundResource(R.drawable.stock_type_bg_4a90e2)
                }
                "hk" -> {
                    tvStockType.setTextColor(ColorUtils.getColor(R.color.stock_type_hk))
                    tvStockType.setBackgroundResource(R.drawable.stock_type_bg_hk)
                }
                else -> {
                    tvStockType.visibility = View.GONE
                }
            }
        }
    }
}
