/*
 * Collects the upgrade dialog layout's root ConstraintLayout and six named children into one
 * object: close button, title, version, action button, content text and divider. Callers either
 * inflate through this class, which then binds, or pass an already inflated root to bind. Every
 * field is final and is set once in the private constructor, which only bind calls.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

/**
 * This class implements a {@link ViewBinding} for the views in the corresponding layout.
 * 
 */
@SuppressWarnings("unchecked")
public final class UpgradeDialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView commonCloseBtn;

    public final TextView commonTitle;

    public final TextView commonVersion;

    public final TextView upgradeBtn;

    public final TextView upgradeContent;

    public final View upgradeDivider;

    private UpgradeDialogBinding(
        ConstraintLayout rootView,
        AppCompatImageView commonCloseBtn,
        TextView commonTitle,
        TextView commonVersion,
        TextView upgradeBtn,
        TextView upgradeContent,
        View upgradeDivider) {
        this.rootView = rootView;
        this.commonCloseBtn = commonCloseBtn;
        this.commonTitle = commonTitle;
        this.commonVersion = commonVersion;
        this.upgradeBtn = upgradeBtn;
        this.upgradeContent = upgradeContent;
        this.upgradeDivider = upgradeDivider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Attaching after inflation keeps bind working on the dialog root itself. Layout params
        // are still taken from root when root is non-null.
        View view = inflater.inflate(R.layout.upgrade_dialog , root , false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static UpgradeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UpgradeDialogBinding bind(View rootView) {
        int id;
        // Views are looked up one at a time in field order, and the first one missing stops the
        // search. For example, if the close button is found but common_title is absent, id becomes
        // common_title and the last four views are never looked up.
        missingId: {
            AppCompatImageView commonCloseBtn = (AppCompatImageView) rootView.findViewById(R.id.common_close_btn);
            if (commonCloseBtn == null) {
                id = R.id.common_close_btn;
                break missingId;
            }
            TextView commonTitle = (TextView) rootView.findViewById(R.id.common_title);
            if (commonTitle == null) {
                id = R.id.common_title;
                break missingId;
            }
            TextView commonVersion = (TextView) rootView.findViewById(R.id.common_version);
            if (commonVersion == null) {
                id = R.id.common_version;
                break missingId;
            }
            TextView upgradeBtn = (TextView) rootView.findViewById(R.id.upgrade_btn);
            if (upgradeBtn == null) {
                id = R.id.upgrade_btn;
                break missingId;
            }
            TextView upgradeContent = (TextView) rootView.findViewById(R.id.upgrade_content);
            if (upgradeContent == null) {
                id = R.id.upgrade_content;
                break missingId;
            }
            // The divider is typed as a plain View, so any view class under this id passes without
            // a cast failure.
            View upgradeDivider = (View) rootView.findViewById(R.id.upgrade_divider);
            if (upgradeDivider == null) {
                id = R.id.upgrade_divider;
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of another type raises
            // ClassCastException here, after all six lookups have succeeded.
            return new UpgradeDialogBinding((ConstraintLayout) rootView, commonCloseBtn, commonTitle,
                    commonVersion, upgradeBtn, upgradeContent, upgradeDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Every failed lookup ends here with a NullPointerException naming the resource, so no
        // binding is ever built with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
