package com.norvarel.framework.ui.callback;

/**
 * Told which control closed a bottom operation dialog: BottomOperationDialog.DISMISS_CLICK_CANCEL (0),
 * DISMISS_CLICK_CLOSE (1) or DISMISS_CLICK_BACK (2).
 */
public interface BottomDialogDismissListener {
    void onClickDismiss(int type);
}
