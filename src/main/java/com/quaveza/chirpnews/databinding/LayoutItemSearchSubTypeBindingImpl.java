/*
 * Concrete sub-type binding that treats the included title binding as an observed child: it is
 * registered as local field 0, and invalidation, pending checks, lifecycle ownership and execution
 * are all forwarded to it. mDirtyFlags uses bit 0x1 for a change reported by the child and 0x2 for
 * a full invalidation.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quaveza.chirpnews.BR;
import com.quaveza.chirpnews.R;

public class LayoutItemSearchSubTypeBindingImpl extends LayoutItemSearchSubTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, whose include places the title layout in slot 1, and
    // llcContainer takes slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"layout_item_evaluate_niuman_result_recommand_title"},
            new int[] {1},
            new int[] {R.layout.layout_item_evaluate_niuman_result_recommand_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llcContainer, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutItemSearchSubTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutItemSearchSubTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the single observed field handled by onFieldChange case 0.
    super(bindingComponent, root, 1
        , (LayoutItemEvaluateNiumanResultRecommandTitleBinding) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        );
    // setContainedBinding links the child so that its changes route back through onFieldChange.
    setContainedBinding(this.includedTitle);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes its own bindings rerun on the next pass, not just this
    // layout's.
    includedTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked after this binding's flags, so pending work in either one makes this
    // return true.
    if (includedTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedTitle((LayoutItemEvaluateNiumanResultRecommandTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedTitle(LayoutItemEvaluateNiumanResultRecommandTitleBinding IncludedTitle, int fieldId) {
    // Only a BR._all notification marks the child dirty; any other field id is ignored and returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includedTitle);
  }
}
