package com.quaveza.chirpnews.commonui.widget.tag;

import java.util.List;

/**
 * 启用多选功能的流标布局的选择监听器。
 *
 */
public interface OnTagSelectListener {

    /**
     * 当列表中选择了多个项目时调用
     *
     * @param parent    {@link FlowTagLayout}
     * @param positions 所选项目位置列表
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> positions);
}
