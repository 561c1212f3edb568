/*
 * Binds the content header. mapBindings walks the inflated tree into thirteen slots, following the
 * id-to-slot table, and the private constructor casts each slot into the parent's matching field.
 * It keeps no separate root field, because the root, slot 0, fills the parent's
 * llcAllContentContainer. invalidateAll sets the dirty flag and requests a rebind, and
 * executeBindings clears it again without binding anything.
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
public class LayoutItemContentDetailHeaderBindingImpl extends LayoutItemContentDetailHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run in layout order from llcCommentHeader at 1 down to multiGridView at 12.
    // Slot 0 is kept for the root.
    sViewsWithIds.put(R.id.llcCommentHeader, 1);
    sViewsWithIds.put(R.id.sdvAuthorAvatar, 2);
    sViewsWithIds.put(R.id.tvAuthorName, 3);
    sViewsWithIds.put(R.id.ivFrom, 4);
    sViewsWithIds.put(R.id.tvDate, 5);
    sViewsWithIds.put(R.id.btnSubscribe, 6);
    sViewsWithIds.put(R.id.tvContentTips, 7);
    sViewsWithIds.put(R.id.tvContentTitle, 8);
    sViewsWithIds.put(R.id.tvForwardTitle, 9);
    sViewsWithIds.put(R.id.llcContentContainer, 10);
    sViewsWithIds.put(R.id.tvContent, 11);
    sViewsWithIds.put(R.id.multiGridView, 12);
  }
  public LayoutItemContentDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 13 is the root plus the twelve ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  /**
   * The arguments follow the parent's field-name order, so the indices jump around: btnSubscribe
   * takes slot 6, and llcAllContentContainer, the root, takes slot 0.
   */
  private LayoutItemContentDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root; the views with ids follow in the layout's order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
        , (com.quaveza.chirpnews.commonui.MultiGridView) bindings[12]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    // The root is reached through its public field here. Clearing its tag comes before setRootTag
    // stores this binding on it.
    this.llcAllContentContainer.setTag(null);
    setRootTag(root);
    // At this point mDirtyFlags still holds its all-ones initial value. invalidateAll narrows it
    // to the single bit and asks for a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // No expressions are bound, so a rebind only clears the pending flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
