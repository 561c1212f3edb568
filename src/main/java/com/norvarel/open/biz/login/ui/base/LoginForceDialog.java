/*
 * Abstract login dialog that takes a high place in the pop-up queue. When it meets another dialog
 * it stays on screen and cancels or hides rivals of levels 1–5. It yields only to a dialog whose
 * level is Integer.MAX_VALUE. Subclasses supply the content, and cancelReal simply cancels the
 * dialog.
 */
package com.norvarel.open.biz.login.ui.base;

import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

public abstract class LoginForceDialog extends LoginBaseDialog {

    public LoginForceDialog(Context context) {
        super(context);
    }

    public LoginForceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoginForceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    @Override
    public int fightOther(DialogConstraintImp another) {
        // A second dialog of the same concrete class is cancelled, so only one copy is shown.
        if (another.getClass().equals(getClass())) {
            another.fightResult(FIGHT_CANCEL);
            return FIGHT_STAY;
        }
        // Levels 1–2 are cancelled and levels 3–5 hidden; any other level gets no result and this
        // dialog stays.
        switch (another.getPriorityLevel()) {
            case 1:
            case 2:
                another.fightResult(FIGHT_CANCEL);
                break;
            case 3:
            case 4:
            case 5:
                another.fightResult(FIGHT_HIDE);
                break;
            // A max-level dialog wins: it stays and this one hides.
            case Integer.MAX_VALUE:
                another.fightResult(FIGHT_STAY);
                return FIGHT_HIDE;
        }
        return FIGHT_STAY;
    }

    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public int getPriority() {
        return 1048577;
    }

    @Override
    public int getPriorityLevel() {
        return 5;
    }

}
