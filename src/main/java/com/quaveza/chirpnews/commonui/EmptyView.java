/*
 * A reusable empty-state view: it inflates the common empty layout into itself and fills the
 * image, tip and button. Both showEmptyBtn overloads share show for the image and tip, and they
 * differ only in whether the button is visible and listening.
 */
package com.quaveza.chirpnews.commonui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.quaveza.chirpnews.databinding.CommonEmptyViewBinding;

/**
 * 空页面: 图片、提示文字和一个可选按钮（如"意见反馈"）。
 */
public class EmptyView extends FrameLayout {

    /**
     * 空页面按钮点击回调
     */
    public interface IEmptyBtnClickListener {
        void onClickEmptyBtn();
    }

    private final CommonEmptyViewBinding mBinding;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached directly to this FrameLayout, so the binding's views are this
        // view's children.
        mBinding = CommonEmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 显示图片、按钮和提示; 点击按钮回调 listener
     */
    public void showEmptyBtn(@DrawableRes int icon, String btnText, String tip, @Nullable IEmptyBtnClickListener listener) {
        show(icon, tip);
        mBinding.commonEmptyBtn.setText(btnText);
        // A null or empty button text hides the button.
        mBinding.commonEmptyBtn.setVisibility(TextUtils.isEmpty(btnText) ? View.GONE : View.VISIBLE);
        // A null listener clears any earlier click callback.
        mBinding.commonEmptyBtn.setOnClickListener(listener == null ? null : v -> listener.onClickEmptyBtn());
    }

    /**
     * 只显示图片和提示
     */
    public void showEmptyBtn(@DrawableRes int icon, String tip) {
        show(icon, tip);
        mBinding.commonEmptyBtn.setVisibility(View.GONE);
        // Clears a listener left by an earlier call to the overload that shows the button.
        mBinding.commonEmptyBtn.setOnClickListener(null);
    }

    private void show(@DrawableRes int icon, String tip) {
        // An icon of 0 keeps whatever image is already shown.
        if (icon != 0) {
            mBinding.commonEmptyImg.setImageResource(icon);
        }
        mBinding.commonEmptyText.setText(tip);
    }
}
