/*
 * Limits where a dialog may appear, using a list of page keys that each subclass supplies.
 */
package com.quaveza.chirpnews.upgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.qukan.pop.QKPageConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ConfigShowPageDialog extends BaseDialog {

    public ConfigShowPageDialog(Context context) {
        super(context);
    }

    public ConfigShowPageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfigShowPageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public boolean checkCanShow(QKPageConfig.TargetView view) {
        // An empty or null list blocks the dialog everywhere, "global" allows every page, and
        // "root" adds QKPageConfig.ROOT_PAGES. For example, ["root"] passes for a view whose key
        // is one of the root pages.
        List<String> showPageConfig = getShowPageConfig();
        if (showPageConfig == null || showPageConfig.isEmpty()) {
            return false;
        }
        if (showPageConfig.contains("global")) {
            return true;
        }
        if (showPageConfig.contains("root")) {
            // Copied before extending, so the subclass's list is not modified.
            showPageConfig = new ArrayList<>(showPageConfig);
            showPageConfig.addAll(Arrays.asList(QKPageConfig.ROOT_PAGES));
        }
        return showPageConfig.contains(view.getTargetViewKey());
    }

    protected abstract List<String> getShowPageConfig();
}
