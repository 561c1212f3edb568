/*
 * Shows a notice whose confirm and close buttons both only dismiss it, and takes part in a dialog
 * arbitration scheme through the overridden priority methods. Its priority level is 5 and
 * checkCanShow always returns true. fightOther decides against another dialog by its class and
 * priority level. The other dialog is cancelled for a second dialog of this class and for levels 1
 * or 2, and hidden for levels 3 to 5. This dialog hides only against level Integer.MAX_VALUE, and
 * every other level leaves the other dialog untold while this one stays.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

public class ChangePhonenumSucessDialog extends LoginForceDialog {

    public ChangePhonenumSucessDialog(Context context) {
        super(context, R.style.AlphaDialog);
        initView();
    }

    public ChangePhonenumSucessDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ChangePhonenumSucessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getPriority() {
        return 1048577;
    }

    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }

    @Override
    public int getPriorityLevel() {
        // Level 5 lies in the 3–5 band, which this class's own fightOther answers with FIGHT_HIDE.
        return 5;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView visibleTarget) {
        // The target view is not checked, so this dialog may show over any target.
        return true;
    }

    @Override
    public int fightOther(DialogConstraintImp mediator) {
        Class<? extends DialogConstraintImp> mediatorClz = mediator.getClass();
        // The classes must match exactly, so a subclass falls through to the level checks. A
        // second dialog of this class is told to cancel while this one stays.
        if (mediatorClz.equals(getClass())) {
            mediator.fightResult(FIGHT_CANCEL);
            return FIGHT_STAY;
        }
        int anotherPriorityLevel = mediator.getPriorityLevel();
        // For example, a mediator at level 4 receives FIGHT_HIDE and this dialog returns
        // FIGHT_STAY.
        switch (anotherPriorityLevel) {
            case 1:
            case 2:
                mediator.fightResult(FIGHT_CANCEL);
                return FIGHT_STAY;

            case 3:
            case 4:
            case 5:
                mediator.fightResult(FIGHT_HIDE);
                return FIGHT_STAY;

            // This is the only level this dialog gives way to. The other dialog is told to stay
            // and this one reports FIGHT_HIDE.
            case Integer.MAX_VALUE:
                mediator.fightResult(FIGHT_STAY);
                return FIGHT_HIDE;
            // Levels not listed, such as 0, 6 or negatives, get no fightResult call, and this
            // dialog stays.
            default:
                break;

        }
        return FIGHT_STAY;
    }

    public void initView() {
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.account_dialog_changephonenumber_success);
        setCanceledOnTouchOutside(false);

        // Neither button reports a result; both only close the dialog.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.dismiss_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
