/*
 * Concrete binding for layout_empty. Its constructor finds the tagged views once and then tracks a
 * single dirty flag for ViewDataBinding's rebind cycle. No expressions are bound, so
 * executeBindings only clears that flag.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class LayoutEmptyBindingImpl extends LayoutEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 and 2 hold the text view and the button. Slot 0 is the root, which the constructor
    // passes on as constraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvEmptyText, 1);
    sViewsWithIds.put(R.id.btnEmpty, 2);
  }

  public LayoutEmptyBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 3 sizes the array: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatButton) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      );
    // constraintLayout is the same view as root. Clearing its tag before setRootTag leaves this
    // binding stored on the root for later lookups.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    // Sets the pending flag so a first pass runs. hasPendingBindings stays true until
    // executeBindings sets the flags to 0.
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
    // Keeps no value for any id and always answers true.
    boolean variableSet = true;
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
