/*
 * Binds the views of the password-recovery screen to fields of JFFindPwdActivity and sends their
 * events to its methods. The constructor finds each view by id under a root view, casts it, and
 * stores it on the activity. It then adds listeners that pass focus changes, text edits and
 * debounced clicks on to the activity. Each view that gets a listener, and each text watcher, is
 * also kept in this object so that unbind() can remove exactly what was added. unbind() works only
 * once: it clears the activity's fields and then removes every listener.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

public class JFFindPwdActivity_ViewBinding implements Unbinder {
    private JFFindPwdActivity target;
    private View edtFindPhoneView;
    /**
     * The watcher instance is kept because removeTextChangedListener in unbind() must get this
     * same object to detach it.
     */
    private TextWatcher edtFindPhoneTextWatcher;
    private View tvGetCaptchaView;
    private View edtFindCaptchaView;
    private TextWatcher edtFindCaptchaTextWatcher;
    private View edtFindNewPwdView;
    private TextWatcher edtFindNewPwdTextWatcher;
    private View tvShowPwdView;
    private View btnConfirmView;

    public JFFindPwdActivity_ViewBinding(JFFindPwdActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's layout must
        // already be set when this runs, or each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public JFFindPwdActivity_ViewBinding(final JFFindPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException when the id is not found under source.
        // The description string names every field and method that depends on this view, so that
        // message says what could not be bound.
        view = Utils.findRequiredView(source, R.id.edt_find_phone, "field 'edtFindPhone', method 'onFocusChange', method 'onPhoneTextChanged', and method 'afterTextChanged'");
        // castView fails here if the view with this id is not a ClearEditText. The activity field
        // must not be private, because this class writes it directly.
        target.edtFindPhone = Utils.castView(view, R.id.edt_find_phone, "field 'edtFindPhone'", ClearEditText.class);
        edtFindPhoneView = view;
        // The three input fields all route focus changes to the same onFocusChange, so the
        // activity has to tell them apart by the View argument.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        edtFindPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only the text reaches the activity; the start, before and count arguments are
                // dropped.
                target.onPhoneTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // afterTextChanged is shared by all three fields and gets only the Editable, not
                // the view it came from.
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(edtFindPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'getCaptcha'");
        target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
        tvGetCaptchaView = view;
        // The debouncing listener ignores a rapid repeat click, so one tap requests a captcha
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCaptcha(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_find_captcha, "field 'edtFindCaptcha', method 'onFocusChange', method 'onCaptchaTextChanged', and method 'afterTextChanged'");
        target.edtFindCaptcha = Utils.castView(view, R.id.edt_find_captcha, "field 'edtFindCaptcha'", ClearEditText.class);
        edtFindCaptchaView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        edtFindCaptchaTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCaptchaTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(edtFindCaptchaTextWatcher);
        view = Utils.findRequiredView(source, R.id.edt_find_new_pwd, "field 'edtFindNewPwd', method 'onFocusChange', method 'onPwdTextChanged', and method 'afterTextChanged'");
        target.edtFindNewPwd = Utils.castView(view, R.id.edt_find_new_pwd, "field 'edtFindNewPwd'", ClearEditText.class);
        edtFindNewPwdView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        edtFindNewPwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPwdTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(edtFindNewPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'togglePwdVisibility'");
        target.tvShowPwd = Utils.castView(view, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
        tvShowPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglePwdVisibility(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
        // The divider lines get no listener, so only the activity field is set and no view is kept
        // here.
        target.viewLine0 = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    }

    @Override
    public void unbind() {
        JFFindPwdActivity target = this.target;
        // Reading target and then nulling it makes a second unbind() call fail with this exception
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views bound above.
        target.edtFindPhone = null;
        target.tvGetCaptcha = null;
        target.edtFindCaptcha = null;
        target.edtFindNewPwd = null;
        target.tvShowPwd = null;
        target.btnConfirm = null;
        target.viewLine0 = null;
        target.viewLine1 = null;
        target.viewLine2 = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer refer to the activity.
        edtFindPhoneView.setOnFocusChangeListener(null);
        ((TextView) edtFindPhoneView).removeTextChangedListener(edtFindPhoneTextWatcher);
        edtFindPhoneTextWatcher = null;
        edtFindPhoneView = null;
        tvGetCaptchaView.setOnClickListener(null);
        tvGetCaptchaView = null;
        edtFindCaptchaView.setOnFocusChangeListener(null);
        ((TextView) edtFindCaptchaView).removeTextChangedListener(edtFindCaptchaTextWatcher);
        edtFindCaptchaTextWatcher = null;
        edtFindCaptchaView = null;
        edtFindNewPwdView.setOnFocusChangeListener(null);
        ((TextView) edtFindNewPwdView).removeTextChangedListener(edtFindNewPwdTextWatcher);
        edtFindNewPwdTextWatcher = null;
        edtFindNewPwdView = null;
        tvShowPwdView.setOnClickListener(null);
        tvShowPwdView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
