/*
 * Concrete binding for praise_person_item_layout that resolves its views from a slot array and
 * keeps a dirty flag for pending binds. The public constructor calls mapBindings over the root,
 * which fills 14 slots: slot 0 holds the root and slots 1 to 13 come from the id-to-slot table
 * built once in the static block. The private constructor then hands those slots to the base
 * class. The layout binds no variables and watches no observable fields, so executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package com.quaveza.chirpnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public class PraisePersonItemLayoutBindingImpl extends PraisePersonItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array, and the slot numbers must
        // match the casts in the private constructor; for example, praise_person_avatar goes to
        // slot 1, which is read back as the SimpleDraweeView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.praise_person_avatar, 1);
        sViewsWithIds.put(R.id.iv_from, 2);
        sViewsWithIds.put(R.id.praise_person_name, 3);
        sViewsWithIds.put(R.id.llcContainer, 4);
        sViewsWithIds.put(R.id.praise_person_fans, 5);
        sViewsWithIds.put(R.id.praise_person_fans2, 6);
        sViewsWithIds.put(R.id.praise_person_subs, 7);
        sViewsWithIds.put(R.id.praise_person_subs2, 8);
        sViewsWithIds.put(R.id.praise_person_desc, 9);
        sViewsWithIds.put(R.id.praise_person_tag_layout, 10);
        sViewsWithIds.put(R.id.subscription_btn, 11);
        sViewsWithIds.put(R.id.space, 12);
        sViewsWithIds.put(R.id.vLine, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PraisePersonItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is slot 0 for the root plus the thirteen mapped ids; a null sIncludes means the
        // layout has no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PraisePersonItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (SimpleDraweeView) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (DingAlternateTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (DingAlternateTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (TagContainerLayout) bindings[10]
            , (Space) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (View) bindings[13]
            );
        // Slot 0 holds the root ConstraintLayout, which is kept in its own field because the base
        // class fields cover only the children.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout, then records this binding on the root
        // so it can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit used; writing it under the lock keeps it consistent
                // with hasPendingBindings and executeBindings running on other threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, and that includes the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
            // There is nothing to copy into the views, so binding only resets the flags, after
            // which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
