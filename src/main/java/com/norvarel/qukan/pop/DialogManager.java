package com.norvarel.qukan.pop;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows managed dialogs per screen: a new dialog first settles with each dialog the screen already
 * shows (the one that gives way is cancelled, one told to hide is hidden once shown), and a dialog
 * leaves the screen's list once dismissed.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private final Map<Activity, List<DialogConstraintImp>> showing = new WeakHashMap<>();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public static void showDialog(Activity activity, DialogConstraintImp dialog) {
        INSTANCE.show(activity, dialog);
    }

    private void show(Activity activity, DialogConstraintImp dialog) {
        if (activity == null || dialog == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof QKPageConfig.TargetView && !dialog.checkCanShow((QKPageConfig.TargetView) activity)) {
            return;
        }
        List<DialogConstraintImp> list = showing.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            showing.put(activity, list);
        }
        boolean hide = false;
        for (DialogConstraintImp other : new ArrayList<>(list)) {
            if (other == dialog) {
                continue;
            }
            int result = dialog.fightOther(other);
            if (result == DialogConstraintImp.FIGHT_CANCEL) {
                dialog.fightResult(DialogConstraintImp.FIGHT_CANCEL);
                return;
            }
            hide |= result == DialogConstraintImp.FIGHT_HIDE;
        }
        if (!list.contains(dialog)) {
            list.add(dialog);
        }
        dialog.addOnDismissListener((a, d) -> removeDialog(d));
        dialog.showReal(activity);
        if (hide) {
            dialog.fightResult(DialogConstraintImp.FIGHT_HIDE);
        }
    }

    public void removeDialog(DialogConstraintImp dialog) {
        for (List<DialogConstraintImp> list : showing.values()) {
            list.remove(dialog);
        }
    }
}
