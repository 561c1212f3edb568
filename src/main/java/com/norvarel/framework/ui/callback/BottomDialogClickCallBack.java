/*
 * Callback base with empty default bodies, so a subclass overrides only the single-click,
 * multi-select or dismiss events it cares about.
 */
package com.norvarel.framework.ui.callback;

import android.content.DialogInterface;

import com.norvarel.framework.ui.dialog.DialogOperationBean;

import java.util.List;

public class BottomDialogClickCallBack {

    public void onSingleClick(DialogOperationBean dialogOperationBean) {

    }

    public void onMultiSelect(List<DialogOperationBean> list) {

    }

    public void onDismiss(DialogInterface dialog) {

    }
}
