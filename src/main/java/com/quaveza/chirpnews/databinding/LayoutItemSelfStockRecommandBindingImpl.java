/*
 * Concrete stock recommendation binding with no variables or observed fields; it maps three tagged
 * views plus the root and keeps a single dirty bit that executeBindings clears.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class LayoutItemSelfStockRecommandBindingImpl extends LayoutItemSelfStockRecommandBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 3 hold the name, description and check box; slot 0 is the root ConstraintLayout
    // kept in mboundView0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvStockName, 1);
    sViewsWithIds.put(R.id.tvStockDesc, 2);
    sViewsWithIds.put(R.id.checkBox, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutItemSelfStockRecommandBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutItemSelfStockRecommandBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts read slots 3, 2 and 1 because the parent constructor takes checkBox, tvStockDesc
    // and tvStockName in that order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the root's tag drops the marker used during mapping, before setRootTag stores this
    // binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit to 0x1 and requests a rebind, though executeBindings has nothing to apply
    // beyond resetting it.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
