package com.quaveza.chirpnews.commonui.widget.tag;

import android.view.View;

/**
 * 描述：点击接口
 *
 */

public interface OnTagClickListener {
    /**
     * 项目被点击了
     *
     * @param parent   {@link FlowTagLayout} 显示此项的父项
     * @param view    被点击的视图
     * @param position 此视图在适配器中的位置
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
