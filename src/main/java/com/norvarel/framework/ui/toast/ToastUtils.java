/*
 * Static helpers that show a centered custom toast built in code: a background container holding
 * either just the message or an icon above the message, wrapped in an outer layout with side
 * margins. The short and long helpers take their context from App.get() and forward to toast.
 * toast does nothing for null or empty text and otherwise builds a new Toast and a new view tree
 * on every call.
 */
package com.norvarel.framework.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.R;

public class ToastUtils {

    private static Context getContext() {
        return App.get();
    }

    public static void shortToast(int resId) {
        toast(getContext(), getContext().getString(resId), null, Toast.LENGTH_SHORT);
    }

    /**
     * Passes 3000 as the duration, whereas the resource-id variant passes Toast.LENGTH_SHORT.
     */
    public static void shortToast(CharSequence msg) {
        toast(getContext(), msg, null, 3000);
    }

    public static void shortToast(CharSequence msg, Drawable drawable) {
        toast(getContext(), msg, drawable, 3000);
    }

    public static void longToast(int resId) {
        toast(getContext(), getContext().getString(resId), null, Toast.LENGTH_LONG);
    }

    public static void longToast(CharSequence msg) {
        toast(getContext(), msg, null, Toast.LENGTH_LONG);
    }

    public static void longToast(CharSequence msg, Drawable drawable) {
        toast(getContext(), msg, drawable, Toast.LENGTH_LONG);
    }

    public static void toast(Context context, CharSequence msg, Drawable drawable, int duration) {
        // Returns before anything is created when msg is null or empty, so a blank toast is never
        // shown.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        Toast toast = new Toast(context);
        toast.setDuration(duration);

        // This background goes on the inner layout, so the outer layout's margins lie outside the
        // painted area.
        Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.msg_toast_bg);

        /**
         * 锁定Toast位置为居中
         */
        toast.setGravity(Gravity.CENTER, 0, 0);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tLayout = new LinearLayout(context);
        tLayout.setBackgroundDrawable(bgDrawable);

        tLayout.setOrientation(LinearLayout.VERTICAL);
        // Text-only case: the message is 17-size white text, multi-line and centered, with
        // dip2px(24) margins at the sides and dip2px(12) above and below, inside the background.
        if (drawable == null) {
            int defaultTopMarginValue = ScreenUtil.dip2px(12f);
            int defaultLeftMarginValue = ScreenUtil.dip2px(24f);
            TextView mTextTipView = new TextView(context);
            mTextTipView.setTextColor(Color.WHITE);
            mTextTipView.setTextSize(17F);
            mTextTipView.setText(msg);
            mTextTipView.setSingleLine(false);
            mTextTipView.setPadding(2, 2, 2, 2);
            mTextTipView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            params2.setMargins(defaultLeftMarginValue, defaultTopMarginValue, defaultLeftMarginValue, defaultTopMarginValue);
            tLayout.addView(mTextTipView, params2);
        } else {
            int defaultTopMarginValue = ScreenUtil.dip2px(18f);
            int defaultTextTopMarginValue = ScreenUtil.dip2px(12f);
            int defaultJustiLeftMarginValue = ScreenUtil.dip2px(24f);
            int defaultJustiTopMarginValue = ScreenUtil.dip2px(28f);
            ImageView mJustiView = new ImageView(context);
            mJustiView.setImageDrawable(drawable);
            // The icon is a centered square with sides of dip2px(28). It has dip2px(24) at the
            // sides, dip2px(18) above and dip2px(12) below, and is added before the text so it
            // sits above it.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(defaultJustiTopMarginValue,
                    defaultJustiTopMarginValue);
            params1.gravity = Gravity.CENTER;
            params1.setMargins(defaultJustiLeftMarginValue, defaultTopMarginValue, defaultJustiLeftMarginValue,
                    defaultTextTopMarginValue);
            tLayout.addView(mJustiView, params1);

            TextView mTextTipView = new TextView(context);
            mTextTipView.setTextColor(Color.WHITE);
            mTextTipView.setText(msg);
            mTextTipView.setTextSize(17F);
            mTextTipView.setSingleLine(false);
            mTextTipView.setPadding(2, 2, 2, 2);
            mTextTipView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            // The top margin is zero because the icon's bottom margin already spaces it from the
            // text. The bottom margin reuses the icon's top value, so the content has equal space
            // above and below.
            params2.setMargins(defaultJustiLeftMarginValue, 0, defaultJustiLeftMarginValue, defaultTopMarginValue);
            tLayout.addView(mTextTipView, params2);
        }

        // This value goes only on the left and right of the background container, so the container
        // never touches the outer layout's sides.
        int defaultBackTopMarginValue = ScreenUtil.dip2px(22f);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER;
        params3.setMargins(defaultBackTopMarginValue, 0, defaultBackTopMarginValue, 0);

        mainLayout.addView(tLayout, params3);
        // The toast shows the outer layout, whose only child is the background container.
        toast.setView(mainLayout);
        toast.show();
    }
}
