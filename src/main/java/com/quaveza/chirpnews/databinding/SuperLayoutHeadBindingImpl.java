/*
 * Binds an inflated header layout, whose root is a LinearLayout, to its 27 child views that carry
 * ids, and binds no variables or expressions. The static table maps each view id to a slot in the
 * array that mapBindings fills from the view tree. The private constructor casts each slot to its
 * view type, hands the views to the superclass, then marks the binding dirty. The dirty flag is
 * the only state: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.quaveza.chirpnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class SuperLayoutHeadBindingImpl extends SuperLayoutHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 27, and slot 0 is left for the root view. For example,
        // iv_from maps to slot 2, so bindings[2] in the constructor is that view. A slot number
        // here must match the index the constructor reads, or a view would be cast to the wrong
        // type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.praise_person_avatar, 1);
        sViewsWithIds.put(R.id.iv_from, 2);
        sViewsWithIds.put(R.id.praise_person_name, 3);
        sViewsWithIds.put(R.id.praise_person_desc, 4);
        sViewsWithIds.put(R.id.praise_person_desc2, 5);
        sViewsWithIds.put(R.id.tv_detail, 6);
        sViewsWithIds.put(R.id.praise_person_fans2, 7);
        sViewsWithIds.put(R.id.praise_person_fans, 8);
        sViewsWithIds.put(R.id.praise_person_subs2, 9);
        sViewsWithIds.put(R.id.praise_person_subs, 10);
        sViewsWithIds.put(R.id.praise_person_tag_layout, 11);
        sViewsWithIds.put(R.id.subscription_btn, 12);
        sViewsWithIds.put(R.id.tv_des, 13);
        sViewsWithIds.put(R.id.space, 14);
        sViewsWithIds.put(R.id.iv_show, 15);
        sViewsWithIds.put(R.id.vp2, 16);
        sViewsWithIds.put(R.id.magic_indicator, 17);
        sViewsWithIds.put(R.id.tv_show, 18);
        sViewsWithIds.put(R.id.ll_fans, 19);
        sViewsWithIds.put(R.id.rate1, 20);
        sViewsWithIds.put(R.id.tv_fans1, 21);
        sViewsWithIds.put(R.id.ll_fans2, 22);
        sViewsWithIds.put(R.id.tv_fans2, 23);
        sViewsWithIds.put(R.id.ll_fans3, 24);
        sViewsWithIds.put(R.id.tv_fans3, 25);
        sViewsWithIds.put(R.id.ll_fans4, 26);
        sViewsWithIds.put(R.id.tv_fans4, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SuperLayoutHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 28 is the root in slot 0 plus the 27 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SuperLayoutHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.quaveza.chirpnews.commonui.DingAlternateTextView) bindings[5]
            , (com.quaveza.chirpnews.commonui.DingAlternateTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.quaveza.chirpnews.commonui.DingAlternateTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (co.lujun.androidtagview.TagContainerLayout) bindings[11]
            , (com.quaveza.material.MaterialRatingBar) bindings[20]
            , (android.widget.Space) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped. setRootTag then attaches this
        // binding to the passed root, so the binding can be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Guarantees at least one pass through executeBindings after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, and setting it replaces the initial
                // all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because with no variables there is nothing to write into the
            // views. hasPendingBindings returns false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
