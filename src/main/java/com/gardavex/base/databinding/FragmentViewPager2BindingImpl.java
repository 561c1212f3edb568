/*
 * Concrete binding for fragment_view_pager2 that only captures four views. mapBindings finds the
 * root by its tag at index 0 and the tab layout, divider and pager by id at indices 1 to 3. The
 * private constructor casts each slot into its field. There are no variables or observed fields,
 * so a binding pass only clears the pending flag.
 */
package com.gardavex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gardavex.base.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentViewPager2BindingImpl extends FragmentViewPager2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These indices must agree with the casts in the private constructor below.
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.viewPager2, 3);
  }

  public FragmentViewPager2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 4 is the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentViewPager2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The divider is cast to plain View, so code that uses it can rely only on View methods.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (View) bindings[2]
        , (SlidingTabLayout) bindings[1]
        , (ViewPager2) bindings[3]
        );
    this.constraintLayout.setTag(null);
    setRootTag(root);
    // Marks a pass as pending, so hasPendingBindings returns true until executeBindings clears the
    // flag.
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
      // With nothing to bind, clearing the flag is the entire pass.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
