/*
 * Creates the dialog binding by collecting all seven views in one mapBindings pass and routing
 * them to the parent constructor in that constructor's parameter order. The ConstraintLayout root
 * stays private because the parent does not expose it. The dirty flags, guarded by the object's
 * monitor, start at all ones, become 1 when the constructor calls invalidateAll, and return to 0
 * when executeBindings runs, which is all a rebind does here.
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
public class LayoutItemSubsicribeDialogBindingImpl extends LayoutItemSubsicribeDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order: close icon 1, title 2, content 3, edit field 4, left
    // button 5, right button 6.
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.tvDialogTitle, 2);
    sViewsWithIds.put(R.id.tvDialogContent, 3);
    sViewsWithIds.put(R.id.etDialogContent, 4);
    sViewsWithIds.put(R.id.btnLeft, 5);
    sViewsWithIds.put(R.id.btnRight, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutItemSubsicribeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 7 is the root in slot 0 plus the six id slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * For example, the first argument, btnLeft, takes slot 5, and the fourth, ivClose, takes slot 1.
   */
  private LayoutItemSubsicribeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root; the views with ids follow in the layout's order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
        // True from construction until the first rebind clears the flags.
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
    // No observable fields are registered, so no field change ever triggers a rebind.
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
