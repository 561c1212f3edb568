/*
 * Binds feed items into feed_item_layout rows, showing the author, time, content, an optional
 * title, forwarded text and an image grid. The adapter is also the span-click listener for stock
 * patterns in the content, so a tapped stock span goes to onClickSpan and opens a web page. Rows
 * are recycled, so every bind sets each view's text, visibility, padding and background again.
 * That keeps one row's state from showing up in another.
 */
package com.quaveza.chirpnews.business.main.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.praisePerson.adapter.MultiDraweeGridViewAdapter
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.FeedItemLayoutBinding
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.entity.Stock
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.PatternUtil
import com.quaveza.chirpnews.util.TimeConvertUtil
import com.zzhoujay.richtext.RichText

class MineFavoriteAdapter(dataList: MutableList<FeedItem>?) :
    BaseQuickAdapter<FeedItem, BaseViewHolder>(R.layout.feed_item_layout, dataList),
    PatternUtil.OnClickSpanListener {

    override fun convert(holder: BaseViewHolder, item: FeedItem) {

        /** 初始化ViewDataBinding */
        val binding: FeedItemLayoutBinding? = DataBindingUtil.bind(holder.itemView)
        binding?.let {

            // The margins are applied again on every bind: 12dp on each side, 10dp on top and none
            // on the bottom.
            val params = it.root.layoutParams as RecyclerView.LayoutParams
            params.setMargins(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(10f),
                SizeUtils.dp2px(12f),
                0
            )

            AvatarLoader.get().loadAvatar(
                it.praisePersonAvatar,
                item.avatar
            )
            it.praisePersonName.text = item.nickname
            it.praisePersonTime.text = TimeConvertUtil.formatFeedTime(item.pubTs)
            // The button's text, selection and icon follow the subscription state, but the button
            // itself is set to GONE.
            it.subscriptionBtn.isSelected = item.isSub()
            it.subscriptionBtn.visibility = View.GONE
            // 订阅
            if (item.isSub()) {
                it.subscriptionBtn.text = context.getString(R.string.cancel_subscribe)
                it.subscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                it.subscriptionBtn.text = context.getString(R.string.subscribe)
                it.subscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_add, 0, 0, 0)
            }
            var content = item.contentDesc
            if (TextUtils.isEmpty(content)) content = ""
            // Passing this adapter as the listener means that taps on stock spans found in the
            // content come back through onClickSpan.
            it.feedContent.text =
                PatternUtil.patternStock(content, this, "")

            //捷径标题解析
            var title = ""
            // extend can be a JSON object with a title field, or a string that holds such an
            // object. An example is the string {"title":"<b>x</b>"}, which is parsed and gives
            // <b>x</b>. Parse errors are caught, and the title then stays empty.
            item.extend?.let { extendJson ->
                try {
                    if (extendJson.isJsonObject) {
                        val jsonObject = extendJson.asJsonObject
                        title = jsonObject?.getAsJsonPrimitive("title")?.asString ?: ""
                    } else if (extendJson.isJsonPrimitive) {
                        val jsonPrimitive = extendJson.asJsonPrimitive
                        if (jsonPrimitive != null) {
                            var jsonObject = GsonUtils.fromJson(
                                jsonPrimitive.asString,
                                JsonObject::class.java
                            )
                            title = jsonObject?.getAsJsonPrimitive("title")?.asString ?: ""
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (TextUtils.isEmpty(title)) {
                it.tvContentTitle.visibility = View.GONE
            } else {
                // The title is rendered as HTML, so markup in it is shown styled rather than as
                // raw tags.
                RichText.fromHtml(title).into(it.tvContentTitle)
                it.tvContentTitle.visibility = View.VISIBLE
            }
            //转发点击的内容
            it.forwardContent.isSelected = item.isRead
            it.feedContent.isSelected = item.isRead
            // Forwarded items show the forward text, or the literal 转发 when there is no title,
            // inside a boxed container with 12dp padding. The else branch resets padding and
            // background so a recycled row does not keep the box.
            if (item.isForward()) {
                if (TextUtils.isEmpty(item.forwardTitle)) {
                    it.forwardContent.text = "转发"
                } else {
                    it.forwardContent.text =
                        PatternUtil.patternStock(item.forwardTitle, this, "")
                }
                it.forwardContent.visibility = View.VISIBLE
                val paddingValue = SizeUtils.dp2px(12f)
                it.llcFeedContainer.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
                it.llcFeedContainer.setBackgroundResource(R.drawable.bg_content_detail_content)
            } else {
                it.forwardContent.visibility = View.GONE
                it.llcFeedContainer.setPadding(0, 0, 0, 0)
                it.llcFeedContainer.setBackgroundResource(0)
            }

            //图片适配器
            val adapter = MultiDraweeGridViewAdapter()
            adapter.setData(item.images)
            it.feedMultiGridView.adapter = adapter
            it.feedMultiGridView.setOnItemClickListener { view, position, data ->
                val bundle = Bundle()
                // The preview gets the whole image list plus the tapped position, so it can open
                // at that image and still page through the others.
                bundle.putStringArrayList("images", item.images)
                bundle.putInt("index", position)
                ARouter.getInstance().build("/images/preview")
                    .with(bundle).navigation()
            }
            it.feedMultiGridView.visibility = if (adapter.isEmpty) View.GONE else View.VISIBLE

            //点击事件
            val listener = View.OnClickListener {
                ARouter.getInstance().build("/niuman/supermandetail")
                    .withString("authorId",item.authorId)
                    .navigation()
            }
            it.praisePersonAvatar.setOnClickListener(listener)
            it.praisePersonName.setOnClickListener(listener)
            //内容点击
            it.feedContent.setOnClickListener {
                // Taps on the content, forward text and title are passed on to the row's root
                // view. Tapping these text views then behaves like tapping the row itself.
                binding?.root?.performClick()
            }
            //转发
            it.forwardContent.setOnClickListener {
                binding?.root?.performClick()
            }
            //标题
            it.tvContentTitle.setOnClickListener {
                binding?.root?.performClick()
            }
        }
    }

    override fun onClickSpan(text: String) {
        // Text that Stock.parseFromFeed cannot turn into a stock is ignored. Otherwise a web view
        // opens on the URL built from the stock's code and type.
        val stock = Stock.parseFromFeed(text) ?: return
        ARouter.getInstance().build("/common/webview")
            .withString("url", URLStore.getLongBridgeUrl(stock.stockCode, stock.stockType)).navigation()
    }
}
