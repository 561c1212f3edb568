/*
 * Base builder for alert dialogs drawn from a subclass's own layout instead of AlertDialog's
 * built-in title, message and buttons. Construction wraps the context in the theme and runs init.
 * Init picks an inflater, lets the subclass's initView inflate mRootView and assign view fields,
 * hides the assigned views and installs mRootView as the dialog content. The setters then fill and
 * show only the views they touch and return this for chaining. Button and close clicks pass
 * mAlertDialog, which create sets, to the listener and then dismiss it.
 */
package com.norvarel.framework.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvarel.framework.ui.view.CircleImageView;
import com.norvarel.qukan.ui.imageloader.view.NetworkImageView;

public abstract class AbstractDialogBuilder extends AlertDialog.Builder {


    /**
     * The caller's context before theme wrapping; init inflates from it directly when no theme is
     * given.
     */
    protected Context mContext;

    /**
     * Must be assigned by initView, because init passes it to setView straight afterwards.
     */
    protected View mRootView;
    /**
     * Fixed per builder: HORIZONTAL unless the three-argument constructor is used. It is kept for
     * subclasses to lay out their buttons.
     */
    protected final OrientationMode mButtonOrientation;
    /**
     * Dialog from the latest create call. Dismiss and every click listener use it, so it is null
     * until create has run.
     */
    protected AlertDialog mAlertDialog;

    /**
     * Each view field may stay null when a subclass's layout lacks that view. Every method here
     * checks for null first, so calls aimed at a missing view do nothing.
     */
    protected NetworkImageView mIconImage;
    protected CircleImageView mBigCircleImageView;
    protected TextView mTitleTextView;
    protected TextView mMessageTextView;
    protected TextView mPositiveText;
    protected TextView mNegativeText;
    protected TextView mButtonGapText;
    protected ImageView mTopCloseImage;
    protected ImageView mBottomCloseImage;
    protected LinearLayout mBottomCloseImageLayout;

    /**
     * Ready before initView runs, so subclasses inflate their layout with it.
     */
    protected LayoutInflater mLayoutInflater;

    public enum OrientationMode {
        HORIZONTAL,
        VERTICAL
    }

    public enum CloseLayoutMode {
        TOP,
        BOTTOM
    }


    /**
     * Static because the constructors need the themed context inside their super call, before any
     * instance state exists.
     */
    private static Context getContextThemeWrapper(Context context, int themeResId) {
        return new ContextThemeWrapper(context, themeResId);
    }

    /**
     * Zero means no theme, and init then inflates from the unwrapped context.
     */
    private int mThemeStyle;

    /**
     * Because init runs inside this constructor, a subclass's initView executes before that
     * subclass's own field initializers and constructor body, so it cannot rely on them.
     */
    public AbstractDialogBuilder(Context context, int themeStyle) {
        super(getContextThemeWrapper(context, themeStyle), themeStyle);
        this.mContext = context;
        this.mThemeStyle = themeStyle;
        this.mButtonOrientation = OrientationMode.HORIZONTAL;
        init();
    }

    public AbstractDialogBuilder(Context context, int themeStyle, OrientationMode orientationMode) {
        super(getContextThemeWrapper(context, themeStyle), themeStyle);
        this.mContext = context;
        this.mThemeStyle = themeStyle;
        this.mButtonOrientation = orientationMode;
        init();
    }

    /**
     * Order matters: the inflater must exist before initView, resetView must follow initView so
     * every view starts hidden, and setView needs the root that initView produced.
     */
    private void init() {
        if (mThemeStyle == 0) {
            mLayoutInflater = LayoutInflater.from(mContext);
        } else {
            mLayoutInflater = LayoutInflater.from(getContextThemeWrapper(mContext, mThemeStyle));
        }
        initView();
        resetView();
        setView(mRootView);
    }


    /**
     * Must inflate mRootView with mLayoutInflater and assign whichever view fields the layout has.
     */
    protected abstract void initView();

    /**
     * Hides all ten view fields, so only views that a setter later turns on appear in the dialog.
     */
    private void resetView() {
        if (mBigCircleImageView != null) {
            mBigCircleImageView.setVisibility(View.GONE);
        }
        if (mIconImage != null) {
            mIconImage.setVisibility(View.GONE);
        }
        if (mTitleTextView != null) {
            mTitleTextView.setVisibility(View.GONE);
        }
        if (mMessageTextView != null) {
            mMessageTextView.setVisibility(View.GONE);
        }
        if (mPositiveText != null) {
            mPositiveText.setVisibility(View.GONE);
        }
        if (mButtonGapText != null) {
            mButtonGapText.setVisibility(View.GONE);
        }
        if (mNegativeText != null) {
            mNegativeText.setVisibility(View.GONE);
        }
        if (mTopCloseImage != null) {
            mTopCloseImage.setVisibility(View.GONE);
        }
        if (mBottomCloseImage != null) {
            mBottomCloseImage.setVisibility(View.GONE);
        }
        if (mBottomCloseImageLayout != null) {
            mBottomCloseImageLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public AlertDialog create() {
        // Stored so click handlers and dismiss can reach the dialog this call produced.
        mAlertDialog = super.create();
        if (mAlertDialog.getWindow() != null) {

            // Makes the dialog itself the window's callback for input and window events.
            mAlertDialog.getWindow().setCallback(mAlertDialog);
        }

        return mAlertDialog;
    }

    public AlertDialog build() {
        return create();
    }

    @Override
    public AlertDialog show() {
        AlertDialog dialog = null;
        // If showing throws, the stack trace is printed and an unshown dialog from the base create
        // is returned instead. That fallback bypasses the override, so it does not update
        // mAlertDialog.
        try {
            dialog = super.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog = super.create();
        }
        return dialog;
    }


    /**
     * A null or empty title hides the title view instead of leaving blank space; a non-empty one
     * is set and shown.
     */
    @Override
    public AbstractDialogBuilder setTitle(CharSequence title) {
        if (mTitleTextView != null) {
            if (TextUtils.isEmpty(title)) {
                mTitleTextView.setVisibility(View.GONE);
            } else {
                mTitleTextView.setText(title);
                mTitleTextView.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }


    public AbstractDialogBuilder setTitleColor(int color) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
        return this;
    }


    /**
     * Shows the icon view even when drawable is null.
     */
    public AbstractDialogBuilder setIconDrawable(Drawable drawable) {
        if (mIconImage != null) {
            mIconImage.setVisibility(View.VISIBLE);
            mIconImage.setImageDrawable(drawable);
        }
        return this;
    }

    public NetworkImageView getIconImageView() {
        return mIconImage;
    }

    public AbstractDialogBuilder setIconDrawableResource(int resId) {
        if (mIconImage != null) {
            mIconImage.setVisibility(View.VISIBLE);
            mIconImage.setImageResource(resId);
        }
        return this;
    }


    /**
     * Works like the icon setters, but for the larger circular image view.
     */
    public AbstractDialogBuilder setCircleIconDrawable(Drawable drawable) {
        if (mBigCircleImageView != null) {
            mBigCircleImageView.setVisibility(View.VISIBLE);
            mBigCircleImageView.setImageDrawable(drawable);
        }
        return this;
    }

    public AbstractDialogBuilder setCircleIconDrawableResource(int resId) {
        if (mBigCircleImageView != null) {
            mBigCircleImageView.setVisibility(View.VISIBLE);
            mBigCircleImageView.setImageResource(resId);
        }
        return this;
    }


    /**
     * Follows the same hide-on-empty rule as setTitle.
     */
    @Override
    public AbstractDialogBuilder setMessage(CharSequence message) {
        if (mMessageTextView != null) {
            if (TextUtils.isEmpty(message)) {
                mMessageTextView.setVisibility(View.GONE);
            } else {
                mMessageTextView.setText(message);
                mMessageTextView.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public AbstractDialogBuilder setMessageColor(int color) {
        if (mMessageTextView != null) {
            mMessageTextView.setTextColor(color);
        }
        return this;
    }


    @Override
    public AbstractDialogBuilder setPositiveButton(CharSequence positiveButtonText, final DialogInterface.OnClickListener listener) {
        // The gap view between the buttons is shown only when the negative button is already
        // visible, and setNegativeButton makes the mirror check, so the button set second decides
        // the result. For example, setting positive and then negative, both with text, ends with
        // the gap visible.
        if (mPositiveText != null) {
            if (TextUtils.isEmpty(positiveButtonText)) {
                mPositiveText.setVisibility(View.GONE);
            } else {
                mPositiveText.setVisibility(View.VISIBLE);
            }
            if (mButtonGapText != null) {
                if (mNegativeText != null && mNegativeText.getVisibility() == View.VISIBLE) {
                    mButtonGapText.setVisibility(View.VISIBLE);
                } else {
                    mButtonGapText.setVisibility(View.GONE);
                }
            }

            // Text and click handler are set even when the button was just hidden for empty text.
            mPositiveText.setText(positiveButtonText);
            mPositiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(mAlertDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                }
            });
        }
        return this;
    }

    public AbstractDialogBuilder setPositiveColor(int color) {
        if (mPositiveText != null) {
            mPositiveText.setTextColor(color);
        }
        return this;
    }

    public AbstractDialogBuilder setPositiveBackgroundDrawable(Drawable drawable) {
        if (mPositiveText != null) {
            mPositiveText.setBackgroundDrawable(drawable);
        }
        return this;
    }

    public AbstractDialogBuilder setPositiveBackgroundResource(int resource) {
        if (mPositiveText != null) {
            mPositiveText.setBackgroundResource(resource);
        }
        return this;
    }


    /**
     * Mirror of setPositiveButton: it reports BUTTON_NEGATIVE and shows the gap only if the
     * positive button is visible.
     */
    @Override
    public AbstractDialogBuilder setNegativeButton(CharSequence negativeButtonText, final DialogInterface.OnClickListener listener) {
        if (mNegativeText != null) {
            if (TextUtils.isEmpty(negativeButtonText)) {
                mNegativeText.setVisibility(View.GONE);
            } else {
                mNegativeText.setVisibility(View.VISIBLE);
            }

            if (mButtonGapText != null) {
                if (mPositiveText != null && mPositiveText.getVisibility() == View.VISIBLE) {
                    mButtonGapText.setVisibility(View.VISIBLE);
                } else {
                    mButtonGapText.setVisibility(View.GONE);
                }
            }
            mNegativeText.setText(negativeButtonText);
            mNegativeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(mAlertDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dismiss();
                }
            });
        }
        return this;
    }

    public AbstractDialogBuilder setNegativeColor(int color) {
        if (mNegativeText != null) {
            mNegativeText.setTextColor(color);
        }
        return this;
    }

    public AbstractDialogBuilder setNegativeBackgroundDrawable(Drawable drawable) {
        if (mNegativeText != null) {
            mNegativeText.setBackgroundDrawable(drawable);
        }
        return this;
    }

    public AbstractDialogBuilder setNegativeBackgroundResource(int resource) {
        if (mNegativeText != null) {
            mNegativeText.setBackgroundResource(resource);
        }
        return this;
    }


    /**
     * A null mode, or a mode whose image view is missing, does nothing. BOTTOM shows the bottom
     * image and its wrapper layout, while TOP shows only the top image. Either one reports
     * BUTTON_NEUTRAL before dismissing, and calling once per mode shows both.
     */
    public AbstractDialogBuilder setCloseButton(CloseLayoutMode closeLayoutMode, final DialogInterface.OnClickListener listener) {
        if (closeLayoutMode == null) {
            return this;
        }
        if (closeLayoutMode == CloseLayoutMode.BOTTOM && mBottomCloseImage != null) {
            if (mBottomCloseImageLayout != null) {
                mBottomCloseImageLayout.setVisibility(View.VISIBLE);
            }
            mBottomCloseImage.setVisibility(View.VISIBLE);
            mBottomCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(mAlertDialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    dismiss();

                }
            });

        } else if (closeLayoutMode == CloseLayoutMode.TOP && mTopCloseImage != null) {
            mTopCloseImage.setVisibility(View.VISIBLE);
            mTopCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(mAlertDialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    dismiss();
                }
            });
        }
        return this;

    }


    /**
     * Overridden only to return this builder type for chaining.
     */
    @Override
    public AbstractDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }


    /**
     * Does nothing before create has run or once the dialog is no longer showing.
     */
    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }


}
