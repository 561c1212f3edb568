/*
 * Holds the views of the search header layout: a history label with a clear icon, a tag container,
 * five recommendation rows (each a ConstraintLayout, SimpleDraweeView, icon and TextView), two
 * more TextViews and a Group. The public constructor calls mapBindings to gather the root and 26
 * id-tagged views into a 27-slot array. The private constructor then passes those slots to the
 * superclass and keeps slot 0 itself. No variables or observable fields are bound, so
 * invalidateAll, requestRebind and executeBindings only set and clear one flag.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

@SuppressWarnings("unchecked")
public class SearchHeadLayoutBindingImpl extends SearchHeadLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so the values run from 1 to 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_history, 1);
        sViewsWithIds.put(R.id.ivClear, 2);
        sViewsWithIds.put(R.id.search_tag_layout, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.gp, 5);
        sViewsWithIds.put(R.id.cl, 6);
        sViewsWithIds.put(R.id.praise_person_avatar1, 7);
        sViewsWithIds.put(R.id.iv_from1, 8);
        sViewsWithIds.put(R.id.tvRecommend1, 9);
        sViewsWithIds.put(R.id.cl2, 10);
        sViewsWithIds.put(R.id.praise_person_avatar2, 11);
        sViewsWithIds.put(R.id.iv_from2, 12);
        sViewsWithIds.put(R.id.tvRecommend2, 13);
        sViewsWithIds.put(R.id.cl3, 14);
        sViewsWithIds.put(R.id.praise_person_avatar3, 15);
        sViewsWithIds.put(R.id.iv_from3, 16);
        sViewsWithIds.put(R.id.tvRecommend3, 17);
        sViewsWithIds.put(R.id.cl4, 18);
        sViewsWithIds.put(R.id.praise_person_avatar4, 19);
        sViewsWithIds.put(R.id.iv_from4, 20);
        sViewsWithIds.put(R.id.tvRecommend4, 21);
        sViewsWithIds.put(R.id.cl5, 22);
        sViewsWithIds.put(R.id.praise_person_avatar5, 23);
        sViewsWithIds.put(R.id.iv_from5, 24);
        sViewsWithIds.put(R.id.tvRecommend5, 25);
        sViewsWithIds.put(R.id.tv_cube, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchHeadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, the root plus the 26 entries of sViewsWithIds, so mapping another
        // view means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SearchHeadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds assigned: R.id.tv_history maps to 1, so
        // (TextView) bindings[1] is that view. The argument order must match the
        // SearchHeadLayoutBinding constructor's parameters, and the 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[23]
            , (co.lujun.androidtagview.TagContainerLayout) bindings[3]
            , (TextView) bindings[26]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags in these methods is inside synchronized(this); 0x1L is the
        // only flag used and replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, because only that method resets the
        // flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
