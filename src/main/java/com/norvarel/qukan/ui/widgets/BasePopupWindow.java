/*
 * Popup window that holds one data item of type T and shows a layout that initView inflates as its
 * content. It can also dim its host activity: when isAlpha is set, each show sets the activity
 * window alpha to 0.7 and dismiss sets it back to 1. When isBottom is set, both show methods place
 * the popup with bottom gravity instead of the placement the caller asked for. The context must be
 * an Activity, because the constructor, both show methods and dismiss cast it to reach its window.
 */
package com.norvarel.qukan.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow<T> extends PopupWindow {
    public View mMenuView;
    public Context mContext;
    public T mData;
    public boolean isBottom = false;
    public boolean isAlpha = false;


    public BasePopupWindow(Context context, T t) {
        super(context);
        mContext = context;
        mData = t;
        // Keeps the activity window's own attribute object. The show and dismiss overrides change
        // its alpha and write it back with setAttributes.
        if (params == null) {
            params = ((Activity) mContext).getWindow().getAttributes();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isAlpha) {
            params.alpha = 1f;
        }
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Bottom mode ignores the drop-down placement and shows the popup at the bottom of the
        // anchor's window with no offset.
        if (isBottom) {
            super.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            super.showAsDropDown(anchor);
        }
        if (isAlpha) {
            params.alpha = 0.7f;
        }
        ((Activity) mContext).getWindow().setAttributes(params);

    }

    WindowManager.LayoutParams params;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // In bottom mode only the gravity is replaced; the caller's x and y offsets still apply.
        if (isBottom) {
            super.showAtLocation(parent, Gravity.BOTTOM, x, y);
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
        if (isAlpha) {
            params.alpha = 0.7f;
        }
        ((Activity) mContext).getWindow().setAttributes(params);

    }


    public void initView(Context context, int resLayoutId) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(resLayoutId, null);

        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // The color's alpha byte is zero, so the popup background is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0x000000));
    }
}
