/*
 * Forwards every provider query to a wrapped IRiskAverseProvider and answers false or null when
 * none was given, so a kit can exist before the app supplies one. A protected helper builds on
 * this: it narrows a list of requested permission names to the configured PermissionModel entries
 * for permissions not yet granted. Models are matched by name. Grant checks use the runtime
 * permission API only from Android M; on older versions every permission counts as held.
 */
package com.norvarel.open.averse;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.norvarel.open.averse.data.PermissionModel;

import java.util.ArrayList;

abstract class AbstractRiskAverseKit implements IRiskAverseProvider {

    /**
     * Source of all answers below. It may be null, in which case each delegating method returns
     * its default.
     */
    protected IRiskAverseProvider mDataProvider;

    protected AbstractRiskAverseKit (IRiskAverseProvider dataProvider) {
        this.mDataProvider = dataProvider;
    }


    /**
     * Booleans default to false and object results default to null, so callers must handle null
     * lists, privacy content and style.
     */
    @Override
    public boolean isPermissionEnable() {
        if (mDataProvider == null) {
            return false;
        }
        return mDataProvider.isPermissionEnable();
    }

    @Override
    public boolean isDataTrackerEnable() {
        if (mDataProvider == null) {
            return false;
        }
        return mDataProvider.isDataTrackerEnable();
    }


    @Override
    public ArrayList<PermissionModel> getPermissions() {
        if (mDataProvider == null) {
            return null;
        }
        return mDataProvider.getPermissions();
    }

    @Override
    public CharSequence getPrivacyContent() {
        if (mDataProvider == null) {
            return null;
        }
        return mDataProvider.getPrivacyContent();
    }

    @Override
    public boolean isPrivacyEnable() {
        if (mDataProvider == null) {
            return false;
        }
        return mDataProvider.isPrivacyEnable();
    }

    @Override
    public boolean isTeenagerEnable() {
        if (mDataProvider == null) {
            return false;
        }
        return mDataProvider.isTeenagerEnable();
    }

    @Override
    public RiskAverseStyle getStyle() {
        if (mDataProvider == null) {
            return null;
        }
        return mDataProvider.getStyle();
    }

    /**
     * Returns null when nothing is configured or requested, but returns an empty list when every
     * request is granted or undescribed. Example: a request for {CAMERA, LOCATION} with CAMERA
     * granted and models for both gives [LOCATION model].
     */
    protected ArrayList<PermissionModel> getPermissions(Context context, String[] permissions) {
        ArrayList<PermissionModel> models = getPermissions();
        if (models == null || models.isEmpty()) {
            return null;
        }
        if (permissions == null || permissions.length == 0) {
            return null;
        }

        ArrayList<PermissionModel> requestModels = new ArrayList<>();
        for (String permission : permissions) {
            // Empty names are skipped. A name requested twice yields its model twice because
            // nothing removes duplicates.
            if (!TextUtils.isEmpty(permission) && !hasPermission(context, permission)) {
                PermissionModel model =  getPermissionModel(permission, models);
                if (model != null) {
                    requestModels.add(model);
                }
            }
        }
        return requestModels;
    }

    /**
     * Linear scan in which the first model with an equal name wins. Null entries are skipped, and
     * a missing match gives null, which the caller drops.
     */
    private PermissionModel getPermissionModel (String permission, ArrayList<PermissionModel> models) {
        for (PermissionModel model : models) {
            if (model == null) {
                continue;
            }
            if (!TextUtils.equals(model.getName(), permission)) {
                    continue;
            }
            return model;
        }
        return null;
    }

    private boolean hasPermission(Context context, String permission) {
        // Below M, permissions are granted at install time, so the check treats them as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int checked = ContextCompat.checkSelfPermission(context, permission);
        return (checked == PackageManager.PERMISSION_GRANTED);
    }
}
