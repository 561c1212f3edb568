/*
 * Shows a fixed-size square container that can carry a close icon in its top-end corner. The
 * constructor reads the size, closable and close image attributes once, then init builds the close
 * icon only when closable is set. onMeasure forces the square to 90dp when the size is "big" and
 * 70dp for any other value. Tapping the close icon hides the whole button.
 */
package com.norvarel.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.R;

public class CustomFloatingButton extends FrameLayout {
    /**
     * Only the exact string "big" changes the size; null or any other text gives the 70dp size.
     */
    private String size;
    private boolean closable;
    private ImageView ivClose;
    private int closeImg;

    public CustomFloatingButton(Context context) {
        this(context, null);
    }

    public CustomFloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFloatingButton);
        size = typedArray.getString(R.styleable.CustomFloatingButton_custom_size);
        closable = typedArray.getBoolean(R.styleable.CustomFloatingButton_closable, false);
        // A value of 0 means the attribute was absent, and init then falls back to the dismiss
        // mipmap.
        closeImg = typedArray.getResourceId(R.styleable.CustomFloatingButton_closeImg, 0);
        typedArray.recycle();

        init();
    }

    private void init() {
        if (closable) {
            ivClose = new ImageView(getContext());
            ivClose.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (closeImg == 0) {
                ivClose.setImageResource(R.mipmap.dismiss);
            } else {
                ivClose.setImageResource(closeImg);
            }
            // The icon is 18dp square; gravity END with FrameLayout's default top placement puts
            // it in the top-end corner.
            LayoutParams fl = new LayoutParams(ScreenUtil.dip2px(18.0f), ScreenUtil.dip2px(18.0f));
            fl.gravity = Gravity.END;
            addView(ivClose, fl);
            ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This hides this container, not just the icon, and GONE also frees its layout
                    // space; nothing in this class makes it visible again.
                    setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec;
        // The same EXACTLY spec is passed for width and height, so the parent's own specs are
        // ignored and the view is always square.
        if ("big".equals(size)) {
            measureSpec = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(90.0f), MeasureSpec.EXACTLY);
        } else {
            measureSpec = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(70.0f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(measureSpec, measureSpec);
    }
}
