/*
 * Concrete binding for the stock list row. It locates the tagged views once at construction and
 * keeps a dirty-flag word that drives ViewDataBinding's rebind cycle. No expressions are bound, so
 * a rebind only clears the flag and writes nothing to the views.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class ItemSelfStockChildRecyclerviewBindingImpl extends ItemSelfStockChildRecyclerviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, leaving slot 0 for the root layout. For
    // example, R.id.tvStockCode maps to 3, so bindings[3] becomes the tvStockCode field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvStockType, 1);
    sViewsWithIds.put(R.id.tvStockName, 2);
    sViewsWithIds.put(R.id.tvStockCode, 3);
    sViewsWithIds.put(R.id.btnStockWarning, 4);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public ItemSelfStockChildRecyclerviewBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 sizes the array: the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSelfStockChildRecyclerviewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the tag on the root layout view. setRootTag then stores this binding on root so
    // ViewDataBinding can find it from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means work is pending; 0x1L is the single flag this binding uses.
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
      // Stores nothing for any id or value and reports true.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is all a rebind does. hasPendingBindings then reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
