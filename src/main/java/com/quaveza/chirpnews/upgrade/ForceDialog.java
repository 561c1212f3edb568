/*
 * Forms the base for dialogs that may show on any page and outrank most others in DialogManager
 * conflicts.
 */
package com.quaveza.chirpnews.upgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

public abstract class ForceDialog extends BaseDialog {
    public ForceDialog(Context context) {
        super(context);
    }

    public ForceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ForceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getPriority() {
        return 1048577;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView view) {
        return true;
    }

    @Override
    public int fightOther(DialogConstraintImp dialog) {
        // A second dialog of the same class is cancelled and this one stays.
        if (dialog.getClass().equals(this.getClass())) {
            dialog.fightResult(FIGHT_CANCEL);
            return FIGHT_STAY;
        } else {
            // Levels 1–2 are cancelled and 3–5 hidden, while Integer.MAX_VALUE stays and hides
            // this dialog instead; any other level is left alone.
            int priority = dialog.getPriorityLevel();
            if (priority == 1 || priority == 2) {
                dialog.fightResult(FIGHT_CANCEL);
            } else if (priority == 3 || priority == 4 || priority == 5) {
                dialog.fightResult(FIGHT_HIDE);
            }  else if (priority == Integer.MAX_VALUE) {
                dialog.fightResult(FIGHT_STAY);
                return FIGHT_HIDE;
            }
            return FIGHT_STAY;
        }
    }

    @Override
    public int getPriorityLevel() {
        return 5;
    }

    /**
     * Returns null, so BaseDialog.showReal logs and does not move this dialog to another activity.
     */
    @Override
    public DialogConstraintImp buildReal(Context activity) {
        return null;
    }

    @Override
    public void cancelReal() {
        cancel();
    }
}
