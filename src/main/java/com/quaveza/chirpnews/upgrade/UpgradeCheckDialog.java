/*
 * Shows an upgrade prompt with a title, a package line and a description, and drives an
 * UpdateBuilder from its two buttons. The main button either starts a download and swaps itself
 * for a progress bar, or installs at once. The secondary button closes the dialog after preloading
 * the package or moving a running download to the background. Callers set the texts and the force
 * and needDownload flags after construction. The force flag keeps the dialog open against back
 * presses, the cancel entry and a finished install, while priority and fightOther decide how it
 * competes with other dialogs.
 */
package com.quaveza.chirpnews.upgrade;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.framework.update.UpdateBuilder;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.quaveza.chirpnews.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 升级检测类弹窗
 */
public class UpgradeCheckDialog extends ConfigShowPageDialog implements View.OnClickListener {
    private static final String TAG = UpgradeCheckDialog.class.getSimpleName();
    private final UpdateBuilder builder;
    private final boolean isManual;
    private final TextView tvTitle;
    private final TextView tvPackage;
    private final TextView tvDesc;
    private final Button btnUpgrade;
    private final TextView tvCancel;
    private final UpgradeProgressBar upbProgress;
    private final View vDivider;
    /**
     * When true the cancel entry is hidden, back presses are ignored and an install leaves the
     * dialog open.
     */
    private boolean force;
    /**
     * True when the package still has to be downloaded; it picks the button labels and whether the
     * main button downloads or installs.
     */
    private boolean needDownload;
    /**
     * Set by showProgress; doCancel reads it to choose between preload and back.
     */
    private boolean uiShowProgress;
    private static final ForegroundColorSpan PACKAGE_FOREGROUND_COLOR = new ForegroundColorSpan(Color.parseColor("#FF48C371"));
    private final long taskId;
    /**
     * Returned by getPriority and compared with 65538 in fightOther to decide urgency.
     */
    private int priority;

    /**
     * Rebuilds an equivalent dialog for another context by copying the shown texts and the force,
     * needDownload and priority settings. Replaying setNeedDownload gives the copy's buttons the
     * same labels, and replaying setForce hides its cancel entry again.
     */
    @Override
    public DialogConstraintImp buildReal(Context context) {
        UpgradeCheckDialog result = new UpgradeCheckDialog(context, builder, isManual, taskId);
        result.setUpgradeTitle(tvTitle.getText());
        result.setPackage(tvPackage.getText());
        result.setDesc(tvDesc.getText());
        result.setForce(force);
        result.setNeedDownload(needDownload);
        result.setPriority(priority);
        buildNews(result);
        return result;
    }

    @Override
    protected List<String> getShowPageConfig() {
        List<String> pages = new ArrayList<>();
        pages.add("global");
        return pages;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    /**
     * The other dialog learns its outcome through fightResult, and the returned constant is this
     * dialog's own outcome.
     */
    @Override
    public int fightOther(DialogConstraintImp another) {
        // 1. 同类直接PK
        if (another.getClass().equals(this.getClass())) {
            // Another instance of the same class is always cancelled, and this one stays.
            another.fightResult(FIGHT_CANCEL);
            return FIGHT_STAY;
        }

        // 2. 按照弹窗拦截策略
        // 原则1: 紧急度
        boolean iUrgent = this.priority == 65538;

        int anotherPriorityLevel = another.getPriorityLevel();

        // 原则2: 弹窗类型优先级
        switch (anotherPriorityLevel) {
            case 1:
            case 2:
                another.fightResult(FIGHT_CANCEL);
                return FIGHT_STAY;
            case 3:
                another.fightResult(FIGHT_HIDE);
                return FIGHT_STAY;
            case 4:
            case 5:
                if (iUrgent) {
                    another.fightResult(FIGHT_HIDE);
                    return FIGHT_STAY;
                }
                another.fightResult(FIGHT_STAY);
                return FIGHT_HIDE;
            case Integer.MAX_VALUE:
                another.fightResult(FIGHT_STAY);
                return FIGHT_HIDE;
            default:
                return FIGHT_STAY;
        }
    }

    /**
     * Every view is looked up before bindAction because the listeners attach to those views;
     * touching outside never dismisses the dialog.
     */
    public UpgradeCheckDialog(Context context, UpdateBuilder builder, boolean isManual, long taskId) {
        super(context, R.style.UpgradeDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade_check);
        setCanceledOnTouchOutside(false);
        this.builder = builder;
        this.isManual = isManual;
        this.taskId = taskId;
        tvTitle = findViewById(R.id.tv_title);
        tvPackage = findViewById(R.id.tv_pkg);
        tvDesc = findViewById(R.id.tv_desc);
        btnUpgrade = findViewById(R.id.btn_upgrade);
        tvCancel = findViewById(R.id.tv_upgrade_cancel);
        upbProgress = findViewById(R.id.upb_progress);
        vDivider = findViewById(R.id.v_divider);
        bindAction(btnUpgrade, tvCancel);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUpgradeTitle(CharSequence title) {
        // Empty or null text sets the view to GONE, so no blank line takes space.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * Takes an already formatted line, which is what buildReal copies across.
     */
    public void setPackage(CharSequence pkg) {
        if (TextUtils.isEmpty(pkg)) {
            tvPackage.setVisibility(View.GONE);
        } else {
            tvPackage.setVisibility(View.VISIBLE);
            tvPackage.setText(pkg);
        }
    }

    public void setPackage(String pkg, String version) {
        // Both parts are required; if either is empty the line is hidden rather than filled in
        // with a gap.
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(version)) {
            tvPackage.setVisibility(View.GONE);
        } else {
            tvPackage.setVisibility(View.VISIBLE);
            tvPackage.setText(formatPackageString(pkg, version));
        }
    }

    /**
     * Fills the upgrade_pkg_info_format string with the package text and version, then colours the
     * first occurrence of the package text with the shared green span. For instance, if the filled
     * text were "Size 12MB v2" with msg "12MB", the span would cover indexes 5 to 9. Without a
     * context it returns an empty span string.
     */
    private SpannableString formatPackageString(String msg, String version) {
        Context context = getContext();
        if (context == null) {
            return new SpannableString("");
        }
        String total = context.getString(R.string.upgrade_pkg_info_format, msg, version);
        SpannableString result = new SpannableString(total);
        int start = total.indexOf(msg.toString());
        int end = start + msg.length();
        result.setSpan(PACKAGE_FOREGROUND_COLOR, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Converts counts into the 0..1 fraction the bar expects; for example, 30 of 120 gives 0.25. A
     * total of zero or less is ignored, so no division by zero reaches the bar.
     */
    public void onProgressUpdate(long done, long total) {
        if (total <= 0) {
            return;
        }
        upbProgress.setProgress((double) done / total);
    }

    public void setDesc(CharSequence desc) {
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }
    }

    /**
     * Both views share this dialog as listener, and onClick tells them apart by view id.
     */
    private void bindAction(Button btnUpgrade, TextView tvCancel) {
        btnUpgrade.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Only ever hides the cancel entry; passing false later does not show it again.
     */
    public void setForce(boolean force) {
        this.force = force;
        if (force) {
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between the no-package and has-package label pairs for both buttons.
     */
    public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
        if (needDownload) {
            btnUpgrade.setText(R.string.upgrade_no_pkg_confirm);
            tvCancel.setText(R.string.upgrade_no_pkg_delay);
        } else {
            btnUpgrade.setText(R.string.upgrade_has_pkg_confirm);
            tvCancel.setText(R.string.upgrade_has_pkg_delay);
        }
    }

    @Override
    public void onBackPressed() {
        // While forced, back presses are swallowed, so the dialog cannot be dismissed with back.
        if (!force) {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        // Each branch also builds a parameter map with the channel, the manual flag as 1 or 0, and
        // taskId.
        int viewId = view.getId();
        if (viewId == R.id.btn_upgrade) {//主按钮
            doUpgrade(view);
            Map<String, Object> param1 = new HashMap<>();
            param1.put("channel", "check");
            param1.put("status", isManual ? 1 : 0);
            param1.put("selectedId", taskId);
        } else if (viewId == R.id.tv_upgrade_cancel) {//次级按钮
            doCancel(view);
            Map<String, Object> param2 = new HashMap<>();
            param2.put("channel", "check");
            param2.put("status", isManual ? 1 : 0);
            param2.put("selectedId", taskId);
        }
    }

    /**
     * Closes the dialog in every case. It first tells the builder what to do with a pending
     * download: preload while the progress bar has not been shown, or back once a download is
     * visibly running. With no download needed or no builder, it only closes.
     */
    private void doCancel(View view) {
        UpdateBuilder uBuilder = builder;
        if (safeCheck(uBuilder)) {
            // 需要下载时: 未显示进度则预下载, 否则转入后台下载
            if (needDownload) {
                if (!uiShowProgress) {
                    uBuilder.preload();
                } else {
                    uBuilder.back();
                }
            }
        }
        cancel();
    }

    /**
     * When a download is needed it starts, and the dialog stays open to show progress. Otherwise
     * the package is installed and the dialog closes unless forced. A null builder is logged with
     * a stack trace and the dialog closes.
     */
    private void doUpgrade(View view) {
        UpdateBuilder uBuilder = builder;
        if (safeCheck(uBuilder)) {
            if (needDownload) {
                uBuilder.download();
                showProgress(true);
            } else {
                uBuilder.install();
                if (!force) {
                    cancel();
                }
            }
        } else {
            Log.e(TAG, "onClick: ", new Throwable("升级逻辑异常!NO Builder"));
            cancel();
        }
    }

    /**
     * Swaps the button and divider for the progress bar. INVISIBLE rather than GONE keeps their
     * space, so the layout does not jump. While the bar shows, the cancel text reads as the
     * background-download label; when hidden it returns to the label matching needDownload.
     */
    public void showProgress(boolean show) {
        uiShowProgress = show;
        upbProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        btnUpgrade.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        vDivider.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        tvCancel.setText(show ? R.string.upgrade_move_download_background : needDownload ? R.string.upgrade_no_pkg_delay : R.string.upgrade_has_pkg_delay);
    }

    private boolean safeCheck(UpdateBuilder uBuilder) {
        return uBuilder != null;
    }

    /**
     * This dialog's own level is 5, the value other dialogs' fight rules see.
     */
    @Override
    public int getPriorityLevel() {
        return 5;
    }
}
