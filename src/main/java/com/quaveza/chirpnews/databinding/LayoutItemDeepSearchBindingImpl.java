/*
 * Concrete binding for the deep-search card. It maps the inflated tree into a nine-slot array,
 * gives the typed views to the abstract parent, tags the root and requests the first rebind. The
 * dirty flag is its only state and is guarded by synchronized blocks. Rebinding just resets the
 * flag, because no variables or observed fields feed the views.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public class LayoutItemDeepSearchBindingImpl extends LayoutItemDeepSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers fix the array index each id lands in, and the constructor's casts read the
        // same indexes. Changing one number means changing the matching cast: for example,
        // btnRight is put at 8 and read from bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDialogTitle1, 1);
        sViewsWithIds.put(R.id.etDialogContent1, 2);
        sViewsWithIds.put(R.id.tvDialogTitle2, 3);
        sViewsWithIds.put(R.id.etDialogContent2, 4);
        sViewsWithIds.put(R.id.llButtonContainer, 5);
        sViewsWithIds.put(R.id.btnLeft, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.btnRight, 8);
    }

    public LayoutItemDeepSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutItemDeepSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[8]
            , (CardView) bindings[0]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[4]
            , (LinearLayout) bindings[5]
            , (Space) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, which here only clears the flag.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
