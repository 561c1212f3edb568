/*
 * Base consent dialog: subclasses supply the layout and the agree and deny text views, and this
 * class wires each click to dismiss the dialog, run an overridable hook, then notify an optional
 * listener. By default, agreeing hands off to PrivacyUtil.doAfterAgree and denying to
 * PrivacyUtil.doAfterDeny.
 */
package com.norvarel.framework.coldstart.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractPrivacyDialog extends Dialog {

    private View root;
    private TextView agreeTv;
    private TextView denyTv;


    public AbstractPrivacyDialog(Context context, PrivacyListener listener) {
        super(context);
        // The create methods run inside this constructor, before any subclass constructor body, so
        // they cannot rely on subclass fields. Both text views must be non-null or the
        // setOnClickListener calls throw.
        root = createRootView(context);
        agreeTv = createAgreeTextView(root);
        denyTv = createDenyTextView(root);
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order is dismiss, then the hook with the constructor's context, then the
                // listener, which is passed this dialog.
                dismiss();
                doAfterAgree(context);
                if (listener != null) {
                    listener.onAgree(AbstractPrivacyDialog.this);
                }
            }
        });

        denyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                doAfterDeny(context);
                if (listener != null) {
                    listener.onDeny(AbstractPrivacyDialog.this);
                }
            }
        });

        setContentView(root);
    }

    public abstract View createRootView(Context context);

    protected abstract TextView createDenyTextView(View root);

    public abstract TextView createAgreeTextView(View root);

    /**
     * 默认交由 PrivacyUtil 处理同意后的挂起任务
     */
    protected void doAfterAgree(Context context){
        PrivacyUtil.doAfterAgree(context);
    }

    protected void doAfterDeny(Context context){
        PrivacyUtil.doAfterDeny(context);
    }


    public interface PrivacyListener {
        void onAgree(AbstractPrivacyDialog dialog);

        void onDeny(AbstractPrivacyDialog dialog);
    }
}
