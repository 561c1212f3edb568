/*
 * Process-wide entry point for an explanatory dialog before runtime permission requests, a privacy
 * consent dialog and a teenager-mode dialog. A singleton holding the app's provider gates each
 * feature. Calling getInstance before init creates a provider-less instance that reports every
 * feature off, and a later init replaces it. Each requestPermissions overload falls back to the
 * host's own request when the feature is off or nothing needs explaining. Otherwise it shows
 * PermissionsDialog, turns any button press into the real request, and reports all-denied on
 * cancel. Each dialog shown is reported through RiskAverseReport.
 */
package com.norvarel.open.averse;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.norvarel.open.averse.callback.IDialogCallback;
import com.norvarel.open.averse.data.PermissionModel;
import com.norvarel.open.averse.dialog.BaseDialog;
import com.norvarel.open.averse.dialog.DisAgreeDialog;
import com.norvarel.open.averse.dialog.PermissionsDialog;
import com.norvarel.open.averse.dialog.PrivacyDialog;
import com.norvarel.open.averse.dialog.TeenagerDialog;
import com.norvarel.open.averse.report.RiskAverseConstants;
import com.norvarel.open.averse.report.RiskAverseReport;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import java.util.ArrayList;

/**
 * 权限管理类
 */
public class RiskAverseKit extends AbstractRiskAverseKit {

    /**
     * Static so it spans all contexts. It is set when the privacy pair opens and cleared only when
     * the user finally agrees or refuses, which blocks a second pair meanwhile.
     */
    private static volatile boolean isShowPrivacy = false;

    private static volatile RiskAverseKit mInstance;
    /**
     * Separates an instance built by init from the placeholder created by getInstance, so init can
     * still replace that placeholder.
     */
    private static volatile boolean mInitialized = false;

    private RiskAverseKit (IRiskAverseProvider dataProvider) {
        super(dataProvider);
    }

    private static boolean isInitialized() {
        return (mInitialized && mInstance != null);
    }

    /**
     * Only the first init takes effect and later calls are ignored. A null provider is accepted,
     * which marks the kit initialized with every feature off for good.
     */
    public static synchronized void init(IRiskAverseProvider dataProvider) {
        if (isInitialized()) {
            return;
        }

        mInstance = new RiskAverseKit(dataProvider);
        mInitialized = true;
    }

    /**
     * Never returns null. It is synchronized with init so the placeholder and the real instance
     * cannot race on mInstance.
     */
    public static synchronized RiskAverseKit getInstance() {
        if (mInstance == null) {
            mInstance = new RiskAverseKit(null);
        }
        return mInstance;
    }

    public static void requestPermissions(Activity activity, final String[] permissions, final int requestCode) {
        RiskAverseKit kit =  RiskAverseKit.getInstance();
        if (!kit.isPermissionEnable()) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        // Models cover only ungranted permissions that have a configured description. When there
        // are none, the system request runs directly with no dialog.
        ArrayList<PermissionModel> models = kit.getPermissions(activity, permissions);
        if (models == null || models.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }

        // Any button type leads to the same system request, passing the full original array and
        // request code, not just the undescribed subset.
        IDialogCallback callback = new IDialogCallback() {
            @Override
            public void onClick(int buttonType) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }

            @Override
            public void onCancel() {
                // Cancelling marks every requested permission denied and feeds the result to the
                // activity's own handler, so its result code path runs as if the system had
                // refused. An empty array produces no result call.
                if (activity != null && permissions != null && permissions.length > 0) {
                    int[] grantResults = new int[permissions.length];
                    for(int i = 0; i < grantResults.length; i ++) {
                        grantResults[i] = PackageManager.PERMISSION_DENIED;
                    }
                    activity.onRequestPermissionsResult(requestCode, permissions,grantResults);
                }

            }
        };
        // The report is sent right after show, using the full requested array.
        new PermissionsDialog(activity, models, callback).show();
        RiskAverseReport.onPermissionDialogShow(RiskAverseConstants.DIALOG_PERMISSIONS, permissions);
    }

    /**
     * Same flow as the Activity overload, but for a framework Fragment. The fragment's context is
     * used both for the grant checks and for the dialog.
     */
    public static void requestPermissions(Fragment fragment, final String[] permissions, final int requestCode) {
        RiskAverseKit kit =  RiskAverseKit.getInstance();
        if (!kit.isPermissionEnable()) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }
        ArrayList<PermissionModel> models = kit.getPermissions(fragment.getContext(), permissions);
        if (models == null || models.isEmpty()) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }

        IDialogCallback callback = new IDialogCallback() {
            @Override
            public void onClick(int buttonType) {
                fragment.requestPermissions(permissions, requestCode);
            }

            @Override
            public void onCancel() {
                if (fragment != null && permissions != null && permissions.length > 0) {
                    int[] grantResults = new int[permissions.length];
                    for(int i = 0; i < grantResults.length; i ++) {
                        grantResults[i] = PackageManager.PERMISSION_DENIED;
                    }
                    fragment.onRequestPermissionsResult(requestCode, permissions,grantResults);
                }

            }
        };

        new PermissionsDialog(fragment.getContext(), models, callback).show();
        RiskAverseReport.onPermissionDialogShow(RiskAverseConstants.DIALOG_PERMISSIONS, permissions);
    }

    /**
     * Same flow for an AndroidX Fragment, which receives both the request and the synthesized
     * denial.
     */
    public static void requestPermissions(androidx.fragment.app.Fragment fragment, final String[] permissions, final int requestCode) {
        RiskAverseKit kit =  RiskAverseKit.getInstance();
        if (!kit.isPermissionEnable()) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }
        ArrayList<PermissionModel> models = kit.getPermissions(fragment.getContext(), permissions);
        if (models == null || models.isEmpty()) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }

        IDialogCallback callback = new IDialogCallback() {
            @Override
            public void onClick(int buttonType) {
                fragment.requestPermissions(permissions, requestCode);
            }

            @Override
            public void onCancel() {
                if (fragment != null && permissions != null && permissions.length > 0) {
                    int[] grantResults = new int[permissions.length];
                    for(int i = 0; i < grantResults.length; i ++) {
                        grantResults[i] = PackageManager.PERMISSION_DENIED;
                    }
                    fragment.onRequestPermissionsResult(requestCode, permissions,grantResults);
                }

            }
        };

        new PermissionsDialog(fragment.getContext(), models, callback).show();
        RiskAverseReport.onPermissionDialogShow(RiskAverseConstants.DIALOG_PERMISSIONS, permissions);
    }

    /**
     * Same flow for RxPermissionsFragment, so its own result handling also sees the all-denied
     * array on cancel.
     */
    public static void requestPermissions(RxPermissionsFragment fragment, final String[] permissions, final int requestCode) {
        RiskAverseKit kit =  RiskAverseKit.getInstance();
        if (!kit.isPermissionEnable()) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }
        ArrayList<PermissionModel> models = kit.getPermissions(fragment.getContext(), permissions);
        if (models == null || models.isEmpty()) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }

        IDialogCallback callback = new IDialogCallback() {
            @Override
            public void onClick(int buttonType) {
                fragment.requestPermissions(permissions, requestCode);
            }

            @Override
            public void onCancel() {
                if (fragment != null && permissions != null && permissions.length > 0) {
                    int[] grantResults = new int[permissions.length];
                    for(int i = 0; i < grantResults.length; i ++) {
                        grantResults[i] = PackageManager.PERMISSION_DENIED;
                    }
                    fragment.onRequestPermissionsResult(requestCode, permissions,grantResults);
                }

            }
        };

        new PermissionsDialog(fragment.getContext(), models, callback).show();
        RiskAverseReport.onPermissionDialogShow(RiskAverseConstants.DIALOG_PERMISSIONS, permissions);
    }

    /**
     * 自定义 申请权限
     */
    public static void requestPermissions (Context context, String[] permissions, IDialogCallback callback) {
        // The caller performs the actual request. When no dialog is needed, the callback gets
        // onClick(-1) right away. Otherwise the callback goes straight to PermissionsDialog, which
        // means cancel handling is left to the caller.
        RiskAverseKit kit =  RiskAverseKit.getInstance();
        if (!kit.isPermissionEnable()) {
            callback.onClick(-1);
            return;
        }
        ArrayList<PermissionModel> models = kit.getPermissions(context, permissions);
        if (models == null || models.isEmpty()) {
            callback.onClick(-1);
            return;
        }

        new PermissionsDialog(context, models, callback).show();
        RiskAverseReport.onPermissionDialogShow(RiskAverseConstants.DIALOG_PERMISSIONS, permissions);
    }

    /**
     * 弹出隐私合规弹窗
     */
    public static synchronized void showPrivacyDialog (Context context, IDialogCallback callback) {
        // Flow: a click on the privacy dialog closes both dialogs and forwards the click.
        // Cancelling it swaps in DisAgreeDialog, where a click returns to the privacy dialog and a
        // cancel closes both and forwards onCancel.
        RiskAverseKit kit =  RiskAverseKit.getInstance();
        // When the feature is off or a pair is already open, neither callback method is ever
        // called. Because the method is synchronized, concurrent callers cannot both pass this
        // check.
        if (!kit.isPrivacyEnable() || isShowPrivacy) {
            return;
        }
        isShowPrivacy = true;
        BaseDialog privacyDialog = new PrivacyDialog(context);
        BaseDialog disAgreeDialog = new DisAgreeDialog(context);
        privacyDialog.setDialogCallback(new IDialogCallback() {
            @Override
            public void onClick(int buttonType) {
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                if (disAgreeDialog != null) {
                    disAgreeDialog.dismiss();
                }
                // The flag is cleared before calling back, so the caller's handler may open the
                // privacy dialog again.
                isShowPrivacy = false;
                if (callback != null) {
                    callback.onClick(buttonType);
                }
            }

            @Override
            public void onCancel () {
                disAgreeDialog.show();
                privacyDialog.dismiss();
            }
        });
        disAgreeDialog.setDialogCallback(new IDialogCallback() {
            @Override
            public void onClick(int buttonType) {
                disAgreeDialog.dismiss();
                privacyDialog.show();
            }

            @Override
            public void onCancel () {
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                if (disAgreeDialog != null) {
                    disAgreeDialog.dismiss();
                }
                isShowPrivacy = false;
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        privacyDialog.show();
        RiskAverseReport.onShow(RiskAverseConstants.DIALOG_PRIVACY, RiskAverseConstants.EVENT_SHOW_PRIVACY_DIALOG);
    }

    /**
     * 弹出青少年模式弹窗
     */
    public static synchronized void showTeenagerDialog (Context context, IDialogCallback callback) {
        // Unlike the privacy dialog, there is no open-dialog flag, so each call shows a new
        // dialog. The callback must be non-null because both paths call it unconditionally.
        RiskAverseKit kit =  RiskAverseKit.getInstance();
        if (!kit.isTeenagerEnable()) {
            return;
        }

        // Declared final so the anonymous callback can dismiss this same instance before notifying
        // the caller.
        final BaseDialog teenagerDialog = new TeenagerDialog(context);
        teenagerDialog.setDialogCallback(new IDialogCallback() {
            @Override
            public void onClick(int buttonType) {
                if (teenagerDialog != null) {
                    teenagerDialog.dismiss();
                }
                callback.onClick(buttonType);
            }

            @Override
            public void onCancel() {
                if (teenagerDialog != null) {
                    teenagerDialog.dismiss();
                }
                callback.onCancel();
            }
        });
        teenagerDialog.show();
        RiskAverseReport.onShow(RiskAverseConstants.DIALOG_TEENAGER, RiskAverseConstants.EVENT_SHOW_TEENAGER_DIALOG);
    }

}
