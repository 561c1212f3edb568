/*
 * Concrete binding for dialog_sign with no variables and no observed fields, so its rebinding
 * cycle only sets and clears a dirty flag. The public constructor maps the view tree into a
 * four-slot array, hands the slots to the superclass fields and marks everything dirty so a first
 * binding pass is requested.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class DialogSignBindingImpl extends DialogSignBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers: 0 is the root, then iv_sign 1, tv_sign 2 and tv_notify 3, which is why
    // mapBindings gets an array size of 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_sign, 1);
    sViewsWithIds.put(R.id.tv_sign, 2);
    sViewsWithIds.put(R.id.tv_notify, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields; slots follow the superclass parameter order, so bindings[3] (tv_notify)
    // comes before bindings[2] (tv_sign).
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; the initial all-ones value set by the field
        // initializer is replaced here during construction.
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
    // No observable fields are registered, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so clearing the flags is the whole binding pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
