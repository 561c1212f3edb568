/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text. It tracks this through a focus listener and text watcher registered on itself. A
 * touch-up inside the icon's strip reports the old text to the listener and empties the field. A
 * static helper builds a horizontal shake animation.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.norvarel.open.biz.login.ui.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private OnClearListener mOnClearListener;
    /**
     * Mirrors the last focus state from onFocusChange so onTextChanged can decide whether to show
     * the icon.
     */
    private boolean hasFocus;


    public interface OnClearListener {
        void onClear(String content);

        void onFocusChanged(boolean hasFocus);
    }

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.mOnClearListener = onClearListener;
    }

    private void init() {

        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,获取图片的顺序是左上右下（0,1,2,3,）
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.icon_edt_clean);
        }
        if (mClearDrawable != null) {
            // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws with the drawable's own bounds.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }

        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //添加文本改变监听
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is only set while the icon is visible, so taps on a hidden icon
            // are ignored.
            if (getCompoundDrawables()[2] != null) {
                // Hit test on the strip between the text area and the right padding: with width
                // 600, totalPaddingRight 80 and paddingRight 20, a release at x from 520 to 580
                // clears.
                boolean isShowClear = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isShowClear) {
                    if (mOnClearListener != null) {
                        mOnClearListener.onClear(getText().toString());
                    }
                    // Clearing fires onTextChanged, which hides the icon again while focused.
                    this.setText("");
                }
            }
        }
        // The event still goes to EditText, so normal touch handling happens even after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // The listener's onFocusChanged is only called on gaining focus, never on losing it.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
            if (mOnClearListener != null) {
                mOnClearListener.onFocusChanged(hasFocus);
            }
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Re-reads and keeps the left, top and bottom drawables so only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes while unfocused, such as a programmatic setText, leave the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int CycleTimes) {
        // CycleInterpolator swings the 10 px offset both ways around the start; with CycleTimes 5
        // over 1000 ms each swing cycle takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
