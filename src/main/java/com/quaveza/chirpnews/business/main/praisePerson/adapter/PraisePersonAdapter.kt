/*
 * Binds a mixed list of rows for a person's page: feed posts (type 2), fan evaluations (type 3),
 * empty placeholders (4), a load-more row (5), a spacer (6) and a titled text block (7). convert
 * picks the branch by view type and casts the item to FeedItem or EvaluateInfo; a row whose item
 * fails the cast is left unbound. Each row chooses its corner radii and divider header from
 * per-item flags, so consecutive rows read as one rounded card. Stock mentions in text become
 * spans whose clicks return through onClickSpan. evalueteTotal should be set before binding,
 * because the first evaluation row's header shows it.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.util.clickWithTrigger
import com.google.gson.JsonObject
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.commonui.MultiGridView
import com.quaveza.chirpnews.commonui.widget.ClickableSpanTextView
import com.quaveza.chirpnews.entity.EvaluateInfo
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.entity.Stock
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.ConvertUtil
import com.quaveza.chirpnews.util.PatternUtil
import com.quaveza.chirpnews.util.TimeConvertUtil
import com.zzhoujay.richtext.RichText

class PraisePersonAdapter(evaluateInfos: MutableList<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(evaluateInfos), PatternUtil.OnClickSpanListener {
    //粉丝评价
    var evalueteTotal = 0
    /**
     * Replaced on every type-2 bind, so it only refers to the grid adapter of the most recently
     * bound feed row.
     */
    private lateinit var mAdapter: MultiDraweeGridViewAdapter
    /**
     * Converted to pixels once at construction and reused as padding for framed forwarded content.
     */
    private val _12dp = SizeUtils.dp2px(12f)

    /**
     * Pixel radius applied to the top or bottom corners of the first and last rows of a card
     * group.
     */
    val radius = SizeUtils.dp2px(8.0f)

    init {
        // These numbers must match the item type reported by each entity, since convert switches
        // on the same values.
        addItemType(2, R.layout.feed_item_layout2)
        addItemType(4, R.layout.layout_empty2)
        addItemType(3, R.layout.evaluate_layout)
        addItemType(5, R.layout.load_more_layout2)
        addItemType(6, R.layout.space_layout)
        addItemType(7, R.layout.famous_layout)

        // Taps on these child views are routed through the base adapter's child-click mechanism
        // instead of being handled here.
        addChildClickViewIds(R.id.clMoment, R.id.rlIdea, R.id.rlEvalue, R.id.feed_content, R.id.feed_content2, R.id.tv_add, R.id.tv_comment,R.id.tv_divide, R.id.tv_go)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {

        when (holder.itemViewType) {
            2 -> {
                (item as? FeedItem)?.let { feedData ->
                    AvatarLoader.get().loadAvatar(holder.getView(R.id.praise_person_avatar), feedData.avatar)
                    holder.setText(R.id.praise_person_name, feedData.nickname)
                    holder.setText(R.id.praise_person_time, TimeConvertUtil.formatFeedTime(feedData.pubTs))


                    val ll = holder.getView<LinearLayoutCompat>(R.id.llcFeedContainer)
                    val tvContent = holder.getView<ClickableSpanTextView>(R.id.feed_content2)
                    val forwardContent = holder.getView<ClickableSpanTextView>(R.id.forward_content)
                    val tvContentTitle = holder.getView<TextView>(R.id.tvContentTitle)
                    // Both texts are set before the forward check, so a hidden forward view still
                    // carries text.
                    forwardContent.text = PatternUtil.patternStock(feedData.forwardTitle, this, null)
                    tvContent.text = PatternUtil.patternStock(feedData.contentDesc, this, null)
                    // The selected state mirrors the read flag, letting the layout restyle posts
                    // already read.
                    tvContent.isSelected = feedData.isRead
                    forwardContent.isSelected = feedData.isRead
                    if (feedData.isForward()) {
                        // A forwarded post with an empty title falls back to a fixed label.
                        if (TextUtils.isEmpty(feedData.forwardTitle)) {
                            forwardContent.text = "转发"
                        }
                        forwardContent.visibility = View.VISIBLE
                        // Padding and background are reset in the else branch because recycled
                        // holders would otherwise keep the frame.
                        ll.setPadding(_12dp, _12dp, _12dp, _12dp)
                        ll.setBackgroundResource(R.drawable.bg_content_detail_content)
                    } else {
                        forwardContent.visibility = View.GONE
                        ll.setPadding(0, 0, 0, 0)
                        ll.setBackgroundResource(0)
                    }
                    // extend holds either a JSON object with a "title" field or a string that is
                    // itself JSON; any parse error is caught and title stays empty, which hides
                    // the title view.
                    var title = ""
                    feedData.extend?.let {
                        try {
                            if (it.isJsonObject) {
                                val obj = it.asJsonObject
                                obj?.let {
                                    val jTitle = it.getAsJsonPrimitive("title")
                                    jTitle?.let {
                                        title = it.asString
                                    }
                                }

                            } else if (it.isJsonPrimitive) {
                                // the title may arrive as a JSON string that has to be parsed again
                                val json = it.asJsonPrimitive
                                json?.let {
                                    val obj = GsonUtils.fromJson(it.asString, JsonObject::class.java)
                                    obj?.let {
                                        val jTitle = it.getAsJsonPrimitive("title")
                                        jTitle?.let {
                                            title = it.asString
                                        }
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (TextUtils.isEmpty(title)) {
                        tvContentTitle.visibility = View.GONE
                    } else {
                        // The title is rendered as HTML, so markup in it is formatted, not shown
                        // literally.
                        RichText.fromHtml(title).into(tvContentTitle)
                        tvContentTitle.visibility = View.VISIBLE
                    }

                    // Tapping forwarded text triggers the clMoment child click, so it goes through
                    // the same handling as tapping the post.
                    forwardContent.clickWithTrigger {
                        holder.getView<View>(R.id.clMoment).performClick()
                    }

                    mAdapter = MultiDraweeGridViewAdapter()
                    holder.getView<MultiGridView>(R.id.feed_multi_grid_view).adapter = mAdapter
                    mAdapter.setData(feedData.images)
                    // Opening an image passes the full image list and the tapped index to the
                    // preview route.
                    holder.getView<MultiGridView>(R.id.feed_multi_grid_view).setOnItemClickListener(object : MultiGridView.OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int, data: Any?) {
                            val bundle = Bundle()
                            bundle.putStringArrayList("images", feedData.images)
                            bundle.putInt("index", position)
                            ARouter.getInstance().build("/images/preview").with(bundle).navigation()
                        }
                    })

                    // Hidden when the post has no images, so no empty grid takes space.
                    holder.getView<MultiGridView>(R.id.feed_multi_grid_view).visibility = if (mAdapter.isEmpty()) View.GONE else View.VISIBLE
                    val rlCotainer = holder.getView<RoundRelativeLayout>(R.id.rlMoment)
                    val tvDiv = holder.getView<TextView>(R.id.tv_divide)
                    // A value of 1 marks the first feed row: it shows the header with totalCnt and
                    // rounds the top corners; other rows reset the corners to 0 because holders
                    // are recycled.
                    if (feedData.isFirstYestoday == 1) {
                        tvDiv.visibility = View.VISIBLE
                        tvDiv.text = "近期动态(${feedData.totalCnt})"
                        rlCotainer.getDelegate().setCornerRadius_TL(radius)
                        rlCotainer.getDelegate().setCornerRadius_TR(radius)
                    } else {
                        tvDiv.visibility = View.GONE
                        rlCotainer.getDelegate().setCornerRadius_TL(0)
                        rlCotainer.getDelegate().setCornerRadius_TR(0)
                    }

                    // A value of 1 marks the last feed row: its separator line is hidden and its
                    // bottom corners are rounded.
                    holder.getView<View>(R.id.line_feed).visibility = if (feedData.bottomRadius == 1) View.GONE else View.VISIBLE
                    if (feedData.bottomRadius == 1) {
                        rlCotainer.getDelegate().setCornerRadius_BL(radius)
                        rlCotainer.getDelegate().setCornerRadius_BR(radius)
                    } else {
                        rlCotainer.getDelegate().setCornerRadius_BL(0)
                        rlCotainer.getDelegate().setCornerRadius_BR(0)
                    }


                    return

                }
            }
            3 -> {
                val rlHolder = holder.getView<RoundRelativeLayout>(R.id.rlEvalue)
                (item as? EvaluateInfo)?.let { evaluateInfo ->
                    AvatarLoader.get().loadAvatar(holder.getView(R.id.praise_person_avatar), evaluateInfo.avatar)
                    holder.setText(R.id.praise_person_name, evaluateInfo.nickname)
                    holder.setText(R.id.praise_person_time, evaluateInfo.createdAt)
                    // An empty or null evaluation shows a fixed placeholder sentence.
                    holder.setText(R.id.feed_content, if (evaluateInfo.content.isNullOrEmpty()) "该粉丝没有填写评价~" else evaluateInfo.content)

                    val tvAdd = holder.getView<TextView>(R.id.tv_add)
                    tvAdd.isEnabled = true
                    // A zero count shows blank; a null count compares unequal to 0, so it is
                    // formatted as convertCommonNumber(0).
                    tvAdd.text = if (evaluateInfo.praise_num?.toInt() == 0) "" else ConvertUtil.convertCommonNumber(evaluateInfo.praise_num?.toLong() ?: 0)
                    // Selected only when is_praise is exactly 1; null leaves it unselected.
                    tvAdd.isSelected = evaluateInfo.is_praise?.toInt() == 1
                    holder.setText(R.id.tv_comment, if (evaluateInfo.reply_cnt?.toInt() == 0) "" else ConvertUtil.convertCommonNumber(evaluateInfo.reply_cnt?.toLong() ?: 0))
                    // The high-quality badge appears only when is_high_quality is 1.
                    if (evaluateInfo.is_high_quality?.toInt() == 1) {
                        holder.getView<View>(R.id.ic_print).visibility = View.VISIBLE
                    } else {
                        holder.getView<View>(R.id.ic_print).visibility = View.GONE
                    }
                    val tvDevide = holder.getView<TextView>(R.id.tv_divide2)
                    // The first evaluation rounds the top corners and shows the header with
                    // evalueteTotal, e.g. a total of 12 gives the count (12).
                    if (evaluateInfo.firstOne) {
                        rlHolder.getDelegate().setCornerRadius_TL(radius)
                        rlHolder.getDelegate().setCornerRadius_TR(radius)
                        tvDevide.text = "粉丝评价(${evalueteTotal})"
                        tvDevide.visibility = View.VISIBLE
                    } else {
                        rlHolder.getDelegate().setCornerRadius_TL(0)
                        rlHolder.getDelegate().setCornerRadius_TR(0)
                        tvDevide.visibility = View.GONE
                    }
                    // The last evaluation rounds the bottom corners and hides the separator line,
                    // closing the card.
                    if (evaluateInfo.lastOne) {
                        rlHolder.getDelegate().setCornerRadius_BR(radius)
                        rlHolder.getDelegate().setCornerRadius_BL(radius)
                        holder.getView<View>(R.id.line_evalue).visibility = View.GONE
                    } else {
                        rlHolder.getDelegate().setCornerRadius_BR(0)
                        rlHolder.getDelegate().setCornerRadius_BL(0)
                        holder.getView<View>(R.id.line_evalue).visibility = View.VISIBLE
                    }
                    
                    return
                }
            }
            // An empty placeholder reuses nickname as the header text, emptyEs as the message and
            // bgResId as the icon above it.
            4 -> {
                (item as? EvaluateInfo)?.let { evalueteInfo ->
                    val textView = holder.getView<TextView>(R.id.tvEmptyText)
                    holder.setText(R.id.tv_divide_empty, evalueteInfo.nickname)
                    textView.text = evalueteInfo.emptyEs.toString()
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, evalueteInfo.bgResId, 0, 0)
                }
            }
            // The load-more row shows emptyEs as its label with bgResId as an icon at the end.
            5 -> {
                (item as? EvaluateInfo)?.let { evalueteInfo ->
                    holder.setText(R.id.tv_go, evalueteInfo.emptyEs)
                    holder.getView<TextView>(R.id.tv_go).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, evalueteInfo.bgResId, 0)
                }
            }

            // The spacer reuses bgResId as a pixel height; the absolute value turns -24 into a 24
            // px minimum height.
            6 -> {
                (item as? EvaluateInfo)?.let { evalueteInfo ->
                    holder.getView<View>(R.id.space).minimumHeight = Math.abs(evalueteInfo.bgResId)
                }
            }
            // Shows nickname as the title and hides the body when content is empty.
            7 -> {
                (item as? EvaluateInfo)?.let {
                    holder.setText(R.id.tv_fo_title, it.nickname)
                    if (TextUtils.isEmpty(it.content)) {
                        holder.getView<View>(R.id.tv_fo_content).visibility = View.GONE
                    } else {
                        holder.setText(R.id.tv_fo_content, it.content)
                        holder.getView<View>(R.id.tv_fo_content).visibility = View.VISIBLE
                    }
                }

            }
        }
    }


    /**
     * Called for clicks on stock spans built by PatternUtil; text that does not parse to a Stock
     * is ignored, otherwise a web page is opened with a URL built from the stock code and type.
     */
    override fun onClickSpan(text: String) {
        val stock = Stock.parseFromFeed(text) ?: return
        ARouter.getInstance().build("/common/webview").withString("url", URLStore.getLongBridgeUrl(stock.stockCode, stock.stockType)).navigation()
    }
}
