/*
 * Lets a layout attribute cap the height of a RecyclerView. The constructors that take attributes
 * read the cap once. When the cap is positive, each measure pass replaces the parent's height spec
 * with an AT_MOST spec of that cap, so the list grows with its content up to the cap.
 */
package com.norvarel.qu.open.permission.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.open.privacy.permission.R;

public class SettingPermissionRecyclerView extends RecyclerView {

    /**
     * Stays 0 when the view is built from code alone, and 0 turns the cap off.
     */
    private int mMaxHeight;

    public SettingPermissionRecyclerView(Context context) {
        super(context);
    }

    public SettingPermissionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public SettingPermissionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingPermissionRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as
        // negative values and so leave the cap off in onMeasure. An absent attribute keeps the
        // current value of 0.
        mMaxHeight = ta.getLayoutDimension(R.styleable.SettingPermissionRecyclerView_setting_permission_maxHeight, mMaxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int targetHeight = heightSpec;
        if (mMaxHeight > 0) {
            // The parent's own spec is discarded here, so the parent's mode and size do not limit
            // this measurement.
            targetHeight = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, targetHeight);
    }
}
