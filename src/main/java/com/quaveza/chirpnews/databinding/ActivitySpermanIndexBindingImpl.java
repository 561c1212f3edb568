/*
 * Concrete binding for activity_sperman_index: it gathers the layout's views into an array indexed
 * by a fixed id map and hands them to the parent constructor in field order. It keeps one dirty
 * flag; with no variables or observed fields, a rebind only clears it.
 */
package com.quaveza.chirpnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class ActivitySpermanIndexBindingImpl extends ActivitySpermanIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its array slot; slot 0 is left for the top view, so these 19 ids
        // fill slots 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.vbg, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tv_index, 5);
        sViewsWithIds.put(R.id.tvq, 6);
        sViewsWithIds.put(R.id.tv_index_v, 7);
        sViewsWithIds.put(R.id.tv_index2, 8);
        sViewsWithIds.put(R.id.tvq2, 9);
        sViewsWithIds.put(R.id.tv_index_v2, 10);
        sViewsWithIds.put(R.id.vbg2, 11);
        sViewsWithIds.put(R.id.tv_des, 12);
        sViewsWithIds.put(R.id.unright_btn, 13);
        sViewsWithIds.put(R.id.right_btn, 14);
        sViewsWithIds.put(R.id.cl3, 15);
        sViewsWithIds.put(R.id.tv_title3, 16);
        sViewsWithIds.put(R.id.tv_v2, 17);
        sViewsWithIds.put(R.id.tv_title2, 18);
        sViewsWithIds.put(R.id.tv_v3, 19);
    }

    /**
     * Starts at -1 so hasPendingBindings is true from construction until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySpermanIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root slot plus the 19 mapped ids; a new id needs both a map entry and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivitySpermanIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot the map assigned, e.g. R.id.cl3 was put at 15, so bindings[15]
        // becomes cl3.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.view.View) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[11]
        );
        // this.root is the ScrollView field from bindings[0]; its tag is cleared, then setRootTag
        // stores this binding on the root so DataBindingUtil.getBinding can find it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings use for the
        // flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is ignored and true is returned regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind only resets the flag, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
