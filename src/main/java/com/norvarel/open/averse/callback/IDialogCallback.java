package com.norvarel.open.averse.callback;

/**
 * 弹窗按钮回调
 */
public interface IDialogCallback {

    /**
     * 确认类按钮，buttonType 为 DialogInterface.BUTTON_POSITIVE；未弹窗时为 -1
     */
    void onClick(int buttonType);

    /**
     * 拒绝/关闭
     */
    void onCancel();
}
