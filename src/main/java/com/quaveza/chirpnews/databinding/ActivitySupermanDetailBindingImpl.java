/*
 * Concrete binding for activity_superman_detail: it collects the layout's views into one array
 * indexed by a fixed id map, passes 50 of them to the parent constructor and keeps the top
 * ConstraintLayout for itself. A single dirty flag tracks pending work. Since there are no
 * variables or observed fields, every rebind just clears that flag, so hasPendingBindings turns
 * false after the first executeBindings and stays so until invalidateAll runs again.
 */
package com.quaveza.chirpnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class ActivitySupermanDetailBindingImpl extends ActivitySupermanDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its array slot; slot 0 is reserved for the top view, so these 50
        // ids fill slots 1 to 50.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.person_avatar_top, 3);
        sViewsWithIds.put(R.id.subscription_btn_head, 4);
        sViewsWithIds.put(R.id.coordinatorLayout, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.iv_author, 7);
        sViewsWithIds.put(R.id.ivbg2, 8);
        sViewsWithIds.put(R.id.cl_author, 9);
        sViewsWithIds.put(R.id.praise_person_avatar, 10);
        sViewsWithIds.put(R.id.iv_from, 11);
        sViewsWithIds.put(R.id.praise_person_name, 12);
        sViewsWithIds.put(R.id.praise_person_desc, 13);
        sViewsWithIds.put(R.id.praise_person_desc2, 14);
        sViewsWithIds.put(R.id.praise_person_fans2, 15);
        sViewsWithIds.put(R.id.praise_person_fans, 16);
        sViewsWithIds.put(R.id.praise_person_subs2, 17);
        sViewsWithIds.put(R.id.praise_person_subs, 18);
        sViewsWithIds.put(R.id.ll_famous, 19);
        sViewsWithIds.put(R.id.ivFamous, 20);
        sViewsWithIds.put(R.id.iv_go, 21);
        sViewsWithIds.put(R.id.praise_person_tag_layout, 22);
        sViewsWithIds.put(R.id.subscription_btn, 23);
        sViewsWithIds.put(R.id.tv_ex_des, 24);
        sViewsWithIds.put(R.id.space, 25);
        sViewsWithIds.put(R.id.cl_cube, 26);
        sViewsWithIds.put(R.id.iv_show, 27);
        sViewsWithIds.put(R.id.vp2, 28);
        sViewsWithIds.put(R.id.magic_indicator, 29);
        sViewsWithIds.put(R.id.clRate, 30);
        sViewsWithIds.put(R.id.tv_show, 31);
        sViewsWithIds.put(R.id.ll_fans, 32);
        sViewsWithIds.put(R.id.rate1, 33);
        sViewsWithIds.put(R.id.tv_fans_des, 34);
        sViewsWithIds.put(R.id.ll_fans2, 35);
        sViewsWithIds.put(R.id.rate2, 36);
        sViewsWithIds.put(R.id.tv_fans_des2, 37);
        sViewsWithIds.put(R.id.ll_fans3, 38);
        sViewsWithIds.put(R.id.rate3, 39);
        sViewsWithIds.put(R.id.tv_fans_des3, 40);
        sViewsWithIds.put(R.id.ll_fans4, 41);
        sViewsWithIds.put(R.id.rate4, 42);
        sViewsWithIds.put(R.id.tv_fans_des4, 43);
        sViewsWithIds.put(R.id.rlindicator, 44);
        sViewsWithIds.put(R.id.super_indicator, 45);
        sViewsWithIds.put(R.id.rv_list, 46);
        sViewsWithIds.put(R.id.v_top_line, 47);
        sViewsWithIds.put(R.id.v_bg, 48);
        sViewsWithIds.put(R.id.tv_niu_record, 49);
        sViewsWithIds.put(R.id.v_line, 50);
    }

    /**
     * The top ConstraintLayout from bindings[0]; the parent class has no field for it, and here it
     * is used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySupermanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the root slot plus the 50 mapped ids; adding an id means raising this count and
        // adding a map entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private ActivitySupermanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order while slots follow the map, e.g.
        // R.id.app_bar_layout maps to 6, so bindings[6] becomes appBarLayout, and clAuthor takes
        // bindings[9]; the 0 means no observed fields.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (android.view.View) bindings[8]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[41]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[29]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (com.quaveza.chirpnews.commonui.DingAlternateTextView) bindings[14]
                , (com.quaveza.chirpnews.commonui.DingAlternateTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (com.quaveza.chirpnews.commonui.DingAlternateTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (co.lujun.androidtagview.TagContainerLayout) bindings[22]
                , (com.quaveza.material.MaterialRatingBar) bindings[33]
                , (com.quaveza.material.MaterialRatingBar) bindings[36]
                , (com.quaveza.material.MaterialRatingBar) bindings[39]
                , (com.quaveza.material.MaterialRatingBar) bindings[42]
                , (android.widget.RelativeLayout) bindings[44]
                , (androidx.recyclerview.widget.RecyclerView) bindings[46]
                , (android.widget.Space) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[1]
                , (com.lcodecore.extextview.ExpandTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
                , (android.widget.TextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (android.view.View) bindings[48]
                , (android.view.View) bindings[50]
                , (android.view.View) bindings[47]
                , (androidx.viewpager.widget.ViewPager) bindings[28]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the top view's tag, so it is cleared; setRootTag then
        // stores this binding on the root so DataBindingUtil.getBinding can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, since the starting flag alone requests none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to clear it, so the two never
        // interleave on the flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables to set, any id is ignored and true is returned regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole rebind, as there are no expressions to apply to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
