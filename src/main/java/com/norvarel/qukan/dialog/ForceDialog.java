package com.norvarel.qukan.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

/**
 * A managed dialog that can always show, with priority 1048577 at level 5: a dialog of its own
 * class or of level 1-2 gives way (cancelled), levels 3-5 are hidden, and only a level of
 * Integer.MAX_VALUE makes this one hide.
 */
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
    public int getPriorityLevel() {
        return 5;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView view) {
        return true;
    }

    @Override
    public int fightOther(DialogConstraintImp dialog) {
        if (dialog.getClass().equals(getClass())) {
            dialog.fightResult(FIGHT_CANCEL);
            return FIGHT_STAY;
        }
        int level = dialog.getPriorityLevel();
        if (level == 1 || level == 2) {
            dialog.fightResult(FIGHT_CANCEL);
        } else if (level >= 3 && level <= 5) {
            dialog.fightResult(FIGHT_HIDE);
        } else if (level == Integer.MAX_VALUE) {
            dialog.fightResult(FIGHT_STAY);
            return FIGHT_HIDE;
        }
        return FIGHT_STAY;
    }

    /** Not rebuilt for another screen: showReal there shows nothing. */
    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }
}
