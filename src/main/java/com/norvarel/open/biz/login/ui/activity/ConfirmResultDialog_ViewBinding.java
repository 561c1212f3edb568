/*
 * Links a ConfirmResultDialog to its views and click handling, in the form of a ButterKnife
 * binding. The constructor finds each required view by id under the source view, casts it, and
 * stores it in the dialog's fields. The close icon and both buttons get listeners that forward to
 * the dialog's onClick, and those views are kept here. unbind may run once. It nulls the dialog's
 * view fields and removes the three listeners.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class ConfirmResultDialog_ViewBinding implements Unbinder {
    /**
     * This stays set until unbind; null marks the bindings as cleared.
     */
    private ConfirmResultDialog target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View dcrImgCloseView;
    private View duBtnConfirmView;
    private View duBtnCancelView;

    public ConfirmResultDialog_ViewBinding(ConfirmResultDialog target) {
        // The decor view serves as the source, so the dialog's setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmResultDialog_ViewBinding(final ConfirmResultDialog target, View source) {
        this.target = target;

        target.mDcrImgTitle = Utils.findRequiredViewAsType(source, R.id.dcr_img_title, "field 'mDcrImgTitle'", ImageView.class);
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method for that error.
        View view = Utils.findRequiredView(source, R.id.dcr_img_close, "field 'mDcrImgClose' and method 'onClick'");
        target.mDcrImgClose = Utils.castView(view, R.id.dcr_img_close, "field 'mDcrImgClose'", ImageView.class);
        dcrImgCloseView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one double tap calls onClick,
        // and so the listener and cancel, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDcrTextTitle = Utils.findRequiredViewAsType(source, R.id.dcr_text_title, "field 'mDcrTextTitle'", TextView.class);
        target.mDcrTextDesc = Utils.findRequiredViewAsType(source, R.id.dcr_text_desc, "field 'mDcrTextDesc'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.du_btn_confirm, "field 'mDuBtnConfirm' and method 'onClick'");
        target.mDuBtnConfirm = Utils.castView(view2, R.id.du_btn_confirm, "field 'mDuBtnConfirm'", Button.class);
        duBtnConfirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.du_btn_cancel, "field 'mDuBtnCancel' and method 'onClick'");
        target.mDuBtnCancel = Utils.castView(view3, R.id.du_btn_cancel, "field 'mDuBtnCancel'", Button.class);
        duBtnCancelView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The dividers only need the View type, so they are found without a cast and get no
        // listener.
        target.mDuViewBtnDiving = Utils.findRequiredView(source, R.id.du_view_btn_diving, "field 'mDuViewBtnDiving'");
        target.mDuViewBtnTopDiving = Utils.findRequiredView(source, R.id.dcr_view_btn_top_diving, "field 'mDuViewBtnTopDiving'");
    }

    @Override
    public void unbind() {
        ConfirmResultDialog target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDcrImgTitle = null;
        target.mDcrImgClose = null;
        target.mDcrTextTitle = null;
        target.mDcrTextDesc = null;
        target.mDuBtnConfirm = null;
        target.mDuBtnCancel = null;
        target.mDuViewBtnDiving = null;
        target.mDuViewBtnTopDiving = null;

        // The anonymous listeners hold the dialog, so removing them frees that reference from the
        // views.
        dcrImgCloseView.setOnClickListener(null);
        dcrImgCloseView = null;
        duBtnConfirmView.setOnClickListener(null);
        duBtnConfirmView = null;
        duBtnCancelView.setOnClickListener(null);
        duBtnCancelView = null;
    }
}
