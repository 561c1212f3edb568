/*
 * Keeps the title text view in step with the view model's title LiveData for the
 * activity_base_title layout. Setting the model, or a change to the LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the flags under the
 * lock, re-registers on the current LiveData, and writes its value and a visibility to tvTitle.
 * The other views get no bound expressions; they are only captured for the public fields through
 * the id-to-index map built in the static block.
 */
package com.gardavex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.gardavex.base.BR;
import com.gardavex.base.BaseTitleViewModel;
import com.gardavex.base.R;

public class ActivityBaseTitleBindingImpl extends ActivityBaseTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed here; they are
    // found through the tags that the constructor later clears on clBaseTitle and tvTitle.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitleLayout, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tvRight, 4);
    sViewsWithIds.put(R.id.vLine, 5);
    sViewsWithIds.put(R.id.fragmentContainer, 6);
  }

  public ActivityBaseTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 7 covers the indices 0 through 6 that the private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityBaseTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 declares a single observed field: the title LiveData at local id 0, which
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[2]
        , (FrameLayout) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[5]
        );
    // Removes the tags that were used to locate these two views during mapping.
    this.clBaseTitle.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Schedules a first full bind, so tvTitle is written even if no view model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because the full-rebind bit alone satisfies the 0x7 test in
        // executeBindings.
        mDirtyFlags = 0x4L;
    }
    // The rebind is deferred; call executePendingBindings to apply it at once.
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
    // Any other variable id is ignored and reported as not set by returning false.
    if (BR.baseTitleViewModel == variableId) {
      setBaseTitleViewModel((BaseTitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseTitleViewModel(@Nullable BaseTitleViewModel BaseTitleViewModel) {
    this.mBaseTitleViewModel = BaseTitleViewModel;
    synchronized(this) {
      // OR keeps any bit already pending from a LiveData change.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.baseTitleViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is the slot that executeBindings registers with updateLiveDataRegistration(0,
        // ...).
        return onChangeBaseTitleViewModelTitleMutableLiveData((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBaseTitleViewModelTitleMutableLiveData(MutableLiveData<String> BaseTitleViewModelTitleMutableLiveData, int fieldId) {
    // LiveData changes are reported with BR._all, so only that id marks the title dirty. Returning
    // true tells the base class a rebind is needed.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared together under the lock, so a change that arrives during
      // binding sets new bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseTitleViewModel baseTitleViewModel = mBaseTitleViewModel;
    String baseTitleViewModelTitleGetValue = null;
    int titleVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {
    MutableLiveData<String> baseTitleViewModelTitleMutableLiveData = null;
    if (baseTitleViewModel != null) {
    baseTitleViewModelTitleMutableLiveData = baseTitleViewModel.getTitleMutableLiveData();
    }
    // Re-registering on each pass moves the observer to the current model's LiveData, and a null
    // drops the old one. LiveData updates reach the binding only after setLifecycleOwner.
    updateLiveDataRegistration(0, baseTitleViewModelTitleMutableLiveData);

    if (baseTitleViewModelTitleMutableLiveData != null) {
    baseTitleViewModelTitleGetValue = baseTitleViewModelTitleMutableLiveData.getValue();
    }
    boolean baseTitleViewModelTitleGetValueIsNull = baseTitleViewModelTitleGetValue == null;
    if((dirtyFlags & 0x7L) != 0) {
        if(baseTitleViewModelTitleGetValueIsNull) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
    }

    // a missing title hides the title view (View.GONE)
    if (baseTitleViewModelTitleGetValueIsNull) {
    titleVisibility = 8;
    }
    }
    // Example: a title value of "Home" gives text "Home" and visibility 0. A null model or a null
    // title value gives null text and visibility 8.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, baseTitleViewModelTitleGetValue);
      this.tvTitle.setVisibility(titleVisibility);
    }
  }
  // dirty bits: 0x1 title live data, 0x2 view model, 0x4 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
