/*
 * Creates the concrete binding for the evaluation header. The public constructor has mapBindings
 * collect the root and fifteen id'd views into a sixteen-slot array. The private constructor casts
 * those slots into the parent's fields, tags the root and requests a first rebind. With no
 * variables or expressions, mDirtyFlags is only a pending marker: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under this object's lock.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Declares no variables and watches no fields. Dirty flags only record whether a rebind is still
 * pending.
 */
public class LayoutItemEvaluateDetailHeaderBindingImpl extends LayoutItemEvaluateDetailHeaderBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Assigns slots 1 to 15 in layout order. For example, R.id.tagFlowLayout maps to 11, so the
    // TagFlowLayout is read from bindings[11].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sdvAuthorAvatar, 1);
    sViewsWithIds.put(R.id.tvAuthorName, 2);
    sViewsWithIds.put(R.id.tvEvaluateDate, 3);
    sViewsWithIds.put(R.id.ivGoodEvaluateIndicator, 4);
    sViewsWithIds.put(R.id.ivDeleteEvaluate, 5);
    sViewsWithIds.put(R.id.tvEvaluateToWho, 6);
    sViewsWithIds.put(R.id.tvRatingPredicateAbility, 7);
    sViewsWithIds.put(R.id.tvRatingSolutionTransfer, 8);
    sViewsWithIds.put(R.id.tvRatingInteractionAbility, 9);
    sViewsWithIds.put(R.id.tvRatingReadableAbility, 10);
    sViewsWithIds.put(R.id.tagFlowLayout, 11);
    sViewsWithIds.put(R.id.tvEvaluateContent, 12);
    sViewsWithIds.put(R.id.llcEvaluatePraiseContainer, 13);
    sViewsWithIds.put(R.id.cbEvaluatePraise, 14);
    sViewsWithIds.put(R.id.tvEvaluateCommentTotal, 15);
  }
  /**
   * The layout's root from slot 0, held only to clear its tag.
   */
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public LayoutItemEvaluateDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 16 is the root plus the 15 ids registered above, and it must exceed the highest
    // slot number in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private LayoutItemEvaluateDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root; the views with ids follow in the layout's order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (com.zhy.view.flowlayout.TagFlowLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on it so bind can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending until executeBindings first runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single flag used; any non-zero value means pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the lock that also guards the writes in invalidateAll and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; any id is reported as accepted.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so nothing is observed and a reported change never
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so a rebind only clears the pending flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
