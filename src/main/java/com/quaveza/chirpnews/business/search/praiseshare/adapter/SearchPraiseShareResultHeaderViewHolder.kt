package com.quaveza.chirpnews.business.search.praiseshare.adapter

import android.view.View

import com.quaveza.chirpnews.commonui.adapter.CommonBean
import com.quaveza.chirpnews.commonui.adapter.JViewHolder

/**
 * 搜索结果采纳建议头部viewHolder
 */
class SearchPraiseShareResultHeaderViewHolder constructor(itemView: View) :
    JViewHolder<CommonBean>(itemView)
