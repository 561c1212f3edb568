/*
 * Concrete binding for feed_item_layout. Its constructor has ViewDataBinding.mapBindings walk the
 * inflated tree once and place each view with a listed ID into a slot of an array. Those slots are
 * handed to the FeedItemLayoutBinding constructor in that constructor's parameter order. The
 * layout binds no variables and observes no fields, so invalidateAll and hasPendingBindings only
 * track whether a pass is pending and executeBindings just clears that state. Each of these three
 * methods touches mDirtyFlags only under the instance lock.
 */
package com.quaveza.chirpnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaveza.chirpnews.R;

public class FeedItemLayoutBindingImpl extends FeedItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slot 0 is kept for the root, so
        // these indices run from 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_divide, 1);
        sViewsWithIds.put(R.id.praise_person_avatar, 2);
        sViewsWithIds.put(R.id.praise_person_name, 3);
        sViewsWithIds.put(R.id.praise_person_time, 4);
        sViewsWithIds.put(R.id.subscription_btn, 5);
        sViewsWithIds.put(R.id.forward_content, 6);
        sViewsWithIds.put(R.id.llcFeedContainer, 7);
        sViewsWithIds.put(R.id.tvContentTitle, 8);
        sViewsWithIds.put(R.id.feed_content, 9);
        sViewsWithIds.put(R.id.feed_multi_grid_view, 10);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FeedItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root in slot 0 plus the ten IDs mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FeedItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has nothing to report. Slots are
        // read in the base constructor's order, e.g. feed_content was mapped to 9 and is passed
        // first.
        super(bindingComponent, root, 0
            , (com.quaveza.chirpnews.commonui.widget.ClickableSpanTextView) bindings[9]
            , (com.quaveza.chirpnews.commonui.MultiGridView) bindings[10]
            , (com.quaveza.chirpnews.commonui.widget.ClickableSpanTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root, which must be a CardView for this cast to succeed.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's layout tag, which mapBindings has already consumed; setRootTag then
        // associates the root view with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once even though
        // there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables or observed fields; any non-zero
                // value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variableId as set, without storing the value.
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
            // No expressions to evaluate, so only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
