package com.quaveza.chirpnews.commonui.widget.tag;

/**
 * The answer for each position decides whether that item counts as selected.
 */
public interface OnInitSelectedPosition {

    /**
     * 是否选中
     *
     * @param position 位置坐标
     * @return boolean 是否选中
     */
    boolean isSelectedPosition(int position);

}
