/*
 * Connects a ConfirmResultDialog's view fields and clicks to its content view: the constructor
 * finds each view by id, stores it in the dialog's field, and sends clicks on the close image and
 * both buttons to the dialog's onClick. unbind undoes this and may run only once.
 */
package com.norvarel.qukan.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.qukan.common.R;

public class ConfirmResultDialog_ViewBinding implements Unbinder {
    private ConfirmResultDialog target;

    private View mDcrImgCloseView;
    private View mDuBtnConfirmView;
    private View mDuBtnCancelView;

    public ConfirmResultDialog_ViewBinding(ConfirmResultDialog target) {
        // Looks up views under the window's decor view, so the dialog's content view must already
        // be set; otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmResultDialog_ViewBinding(ConfirmResultDialog target, View source) {
        this.target = target;

        // Each findRequired call throws, naming the quoted field, when the id is absent or, for
        // the typed forms, when the view is of another class.
        target.mDcrImgTitle = Utils.findRequiredViewAsType(source, R.id.dcr_img_title, "field 'mDcrImgTitle'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.dcr_img_close, "field 'mDcrImgClose' and method 'onClick'");
        target.mDcrImgClose = Utils.castView(view, R.id.dcr_img_close, "field 'mDcrImgClose'", ImageView.class);
        // Kept so unbind can still detach the click listener after the dialog's field has been
        // cleared.
        mDcrImgCloseView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mDcrTextTitle = Utils.findRequiredViewAsType(source, R.id.dcr_text_title, "field 'mDcrTextTitle'", TextView.class);
        target.mDcrTextDesc = Utils.findRequiredViewAsType(source, R.id.dcr_text_desc, "field 'mDcrTextDesc'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.du_btn_confirm, "field 'mDuBtnConfirm' and method 'onClick'");
        target.mDuBtnConfirm = Utils.castView(view1, R.id.du_btn_confirm, "field 'mDuBtnConfirm'", Button.class);
        mDuBtnConfirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.du_btn_cancel, "field 'mDuBtnCancel' and method 'onClick'");
        target.mDuBtnCancel = Utils.castView(view2, R.id.du_btn_cancel, "field 'mDuBtnCancel'", Button.class);
        mDuBtnCancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mDuViewBtnDiving = Utils.findRequiredView(source, R.id.du_view_btn_diving, "field 'mDuViewBtnDiving'");
        target.mDuViewBtnTopDiving = Utils.findRequiredView(source, R.id.dcr_view_btn_top_diving, "field 'mDuViewBtnTopDiving'");
    }

    @Override
    public void unbind() {
        ConfirmResultDialog target = this.target;
        // target doubles as the bound flag: clearing it first makes a second unbind throw instead
        // of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDcrImgTitle = null;
        target.mDcrImgClose = null;
        target.mDcrTextTitle = null;
        target.mDcrTextDesc = null;
        target.mDuBtnConfirm = null;
        target.mDuBtnCancel = null;
        target.mDuViewBtnDiving = null;
        target.mDuViewBtnTopDiving = null;

        // Removing the listeners means the views no longer keep the dialog reachable through the
        // anonymous click classes.
        mDcrImgCloseView.setOnClickListener(null);
        mDcrImgCloseView = null;
        mDuBtnConfirmView.setOnClickListener(null);
        mDuBtnConfirmView = null;
        mDuBtnCancelView.setOnClickListener(null);
        mDuBtnCancelView = null;
    }
}
