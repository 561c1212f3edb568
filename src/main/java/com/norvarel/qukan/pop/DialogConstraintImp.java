package com.norvarel.qukan.pop;

import android.app.Activity;
import android.content.Context;

/**
 * A dialog that DialogManager shows: it settles with the dialogs already showing (fightOther
 * returns this one's result, fightResult tells it the result: 1 hide, 2 stay, 3 give way and
 * cancel), and shows or is rebuilt for another screen.
 */
public interface DialogConstraintImp {
    int FIGHT_HIDE = 1;
    int FIGHT_STAY = 2;
    int FIGHT_CANCEL = 3;

    interface OnDismissListener {
        void onDismiss(Activity activity, DialogConstraintImp dialog);
    }

    void addOnDismissListener(OnDismissListener listener);

    void removeCusDismissListener(OnDismissListener listener);

    void fightResult(int fightCode);

    boolean isHide();

    void showReal(Context context);

    void cancelReal();

    DialogConstraintImp buildReal(Context context);

    boolean checkCanShow(QKPageConfig.TargetView targetView);

    int getPriority();

    int fightOther(DialogConstraintImp another);

    int getPriorityLevel();
}
