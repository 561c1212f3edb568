/*
 * Concrete binding for the niuman title layout; it locates its views by index and keeps a
 * dirty-flag word for the binding lifecycle. The constructor maps the view tree into an array and
 * passes the entries to the parent in the parent's field order. It then invalidates, which
 * requests a rebind. executeBindings only clears the flag, because the class holds no variables or
 * expressions.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class LayoutItemEvaluateNiumanTitleBindingImpl extends LayoutItemEvaluateNiumanTitleBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root, which the
    // constructor passes as llAuthorContainer.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainAvatar, 1);
    sViewsWithIds.put(R.id.tvNickName, 2);
    sViewsWithIds.put(R.id.ivTips, 3);
    sViewsWithIds.put(R.id.btnPublish, 4);
  }

  public LayoutItemEvaluateNiumanTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutItemEvaluateNiumanTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.llAuthorContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single bit 0x1, which overwrites the all-ones start value. hasPendingBindings
        // then reports true until executeBindings clears the flag.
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable fields exist here, so nothing is stored, and the result is true for every id.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
