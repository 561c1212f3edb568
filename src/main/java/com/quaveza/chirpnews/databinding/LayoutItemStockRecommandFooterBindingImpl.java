/*
 * Concrete binding for a footer row with an add text view and a search container. mapBindings
 * walks the inflated tree once, the two views come from slots 1 and 2, and the LinearLayoutCompat
 * root is held privately. Its flags change only under the object's lock, so invalidateAll and
 * executeBindings can run on different threads without losing a state.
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
public class LayoutItemStockRecommandFooterBindingImpl extends LayoutItemStockRecommandFooterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.trendingSharesFooterAdd, 1);
    sViewsWithIds.put(R.id.trendingSharesFooterSearch, 2);
  }
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public LayoutItemStockRecommandFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 3 covers slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * The TextView from slot 1 and the FrameLayout from slot 2 are passed in the parent's parameter
   * order.
   */
  private LayoutItemStockRecommandFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root; the views with ids follow in the layout's order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the flags to 1 marks a rebind as pending before one is requested, so a
        // concurrent hasPendingBindings already sees it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Reports true from construction until executeBindings resets the flags to zero.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing; the layout has no variables to receive a value.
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
