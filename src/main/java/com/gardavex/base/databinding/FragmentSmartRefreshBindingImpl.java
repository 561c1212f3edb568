/*
 * Concrete binding for fragment_smart_refresh that captures view references and binds nothing.
 * mapBindings fills a seven-slot array: the root comes from its tag at index 0 and six views from
 * the id map. The private constructor casts each slot into the matching field. With zero observed
 * fields and no variables, the dirty flag only records whether executeBindings has run since the
 * last invalidateAll.
 */
package com.gardavex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavex.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentSmartRefreshBindingImpl extends FragmentSmartRefreshBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.outterHeaderConstraintLayout, 1);
    sViewsWithIds.put(R.id.smartRefreshLayout, 2);
    sViewsWithIds.put(R.id.innerHeaderConstraintLayout, 3);
    // clContentContainer sits at index 4, so the constructor's first view argument is bindings[4]
    // and not the root at bindings[0].
    sViewsWithIds.put(R.id.clContentContainer, 4);
    sViewsWithIds.put(R.id.innerFooterConstraintLayout, 5);
    sViewsWithIds.put(R.id.outterFooterConstraintLayout, 6);
  }

  public FragmentSmartRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root at index 0 and the six ids at indices 1 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSmartRefreshBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (SmartRefreshLayout) bindings[2]
        );
    // Only the root's tag is cleared, because it is the only view located by tag rather than by
    // id.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses; it simply marks a pass as pending.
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
      // Nothing is bound, so clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
