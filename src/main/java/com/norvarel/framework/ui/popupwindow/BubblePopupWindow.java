/*
 * Shows a speech-bubble popup with an optional arrow, holding either a single custom text or an
 * icon with title and subtitle. Instances come only from the nested Builder. Its setters write
 * fields directly, and create() runs assemble(). assemble() inflates one of two layouts, fills
 * text, icon and theme colors, passes arrow geometry to the background view through a BubbleBean,
 * and registers a layout listener that sizes the background around the measured text container.
 * Showing with the four-argument showAsDropDown can start an auto-dismiss timer on a handler that
 * holds the window weakly, and dismiss() cancels any pending timer.
 */
package com.norvarel.framework.ui.popupwindow;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.FrameWorkUI;
import com.norvarel.framework.ui.R;

import java.lang.ref.WeakReference;

/**
 * BubblePopupWindow is a pop-up box that comes with arrows.
 */
public class BubblePopupWindow extends PopupWindow {

    /**
     * Do not use the arrow
     */
    public static final int NONE_ARROW = 0;
    /**
     * Use arrows on the left
     */
    public static final int LEFT_ARROW = 1;
    /**
     * Use arrow up
     */
    public static final int TOP_ARROW = 2;
    /**
     * Use arrows on the right
     */
    public static final int RIGHT_ARROW = 3;
    /**
     * Use arrows down
     */
    public static final int BOTTOM_ARROW = 4;

    /**
     * The arrow appears first
     */
    public static final int FIRST = 0;
    /**
     * The arrow appears second
     */
    public static final int SECOND = 1;
    /**
     * The arrow appears third
     */
    public static final int THIRD = 2;

    /**
     * Must be set through Builder.setContext before create(), because assemble() inflates from it
     * and uses it for every dp-to-px conversion.
     */
    private Context context;
    private int iconResId;
    private CharSequence title;
    private CharSequence subtitle;
    /**
     * Given in dp; assemble() converts it to pixels before handing it to the BubbleBean.
     */
    private int roundCorner;
    private int backgroundImageResId;
    /**
     * Only LEFT_ARROW, TOP_ARROW, RIGHT_ARROW and BOTTOM_ARROW change the sizing in the layout
     * listener; any other value, NONE_ARROW included, leaves the background at its layout size and
     * the container margins untouched.
     */
    private int arrowPosition;
    private int arrowIndex;
    /**
     * Passed to the BubbleBean unconverted, unlike roundCorner, which is multiplied out from dp
     * first.
     */
    private int arrowMargin;
    /**
     * When true, only the custom text view is shown with the title; no BubbleBean is set and no
     * sizing listener is registered.
     */
    private boolean isCustomPicture;

    //Title text size
    private int titleTextSize;
    /**
     * A size in sp, where 0 keeps the layout's own size; in the simple-view layout it is also
     * applied to the custom text.
     */
    private int subtitleTextSize;
    /**
     * picture if it exists
     */
    private boolean pictureExist;
    /**
     * Large picture
     */
    private boolean isBigPicture;
    /**
     * Need auto close
     */
    private boolean needAutoDismiss;

    /**
     * Kept current by the attach-state listener in assemble(); MyHandler reads it so that a
     * delayed auto-dismiss is skipped once the content view has left the window.
     */
    private boolean contentViewDetachedFromWindow;

    /**
     * Created when the window is constructed, which happens in the Builder constructor. The
     * no-argument Handler binds to the constructing thread's Looper, so the Builder must be
     * created on a thread that has one, normally the main thread.
     */
    private MyHandler myHandler = new MyHandler(this);

    //image url
    private String imgUrl;
    /**
     * Chooses both the layout and the background view class; imgUrl is only used when this is
     * false.
     */
    private boolean useSimpleImageView;

    /**
     * All constructors are private so that windows are made only through Builder, which uses just
     * the width/height form.
     */
    private BubblePopupWindow(Context context) {
        super(context);
    }

    private BubblePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private BubblePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BubblePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private BubblePopupWindow() {
        super();
    }

    private BubblePopupWindow(View contentView) {
        super(contentView);
    }

    private BubblePopupWindow(int width, int height) {
        super(width, height);
    }

    private BubblePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    private BubblePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * View assembly
     */
    private void assemble() {
        // Inflating with a null parent means the root view's layout_* attributes are not resolved
        // against a parent here; the popup's own WRAP_CONTENT size governs instead.
        final View contentView = LayoutInflater.from(context).inflate(useSimpleImageView? R.layout.bubble_popupwindow_content_view_simple : R.layout.bubble_popupwindow_content_view, null);
        // Tracks attachment so that a queued auto-dismiss message can tell whether the popup is
        // still on screen.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                contentViewDetachedFromWindow = false;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                contentViewDetachedFromWindow = true;
            }
        });
        // The two branches are nearly identical. The simple one applies subtitleTextSize to the
        // custom text, and the other one falls back to loading imgUrl when no background resource
        // is set.
        if (useSimpleImageView) {
            final SimpleBubbleImageView bubbleImageView = contentView.findViewById(R.id.biv_background);

            // The theme drawable is applied first so that a non-zero backgroundImageResId set on
            // the next lines replaces it.
            if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getDarkBg() != null) {
                bubbleImageView.setImageDrawable(FrameWorkUI.getInstance().getDialogTheme().getDarkBg());
            }
            if (backgroundImageResId != 0) {
                bubbleImageView.setImageResource(backgroundImageResId);
            }
            // Custom mode shows only the title in the custom text view and skips the arrow bean
            // and the sizing below.
            if (isCustomPicture) {
                TextView tvCustomContent = contentView.findViewById(R.id.tv_custom);
                tvCustomContent.setVisibility(View.VISIBLE);
                if (subtitleTextSize != 0) {
                    tvCustomContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize);
                }
                tvCustomContent.setText(title);
            } else {
                final View llContainer = contentView.findViewById(R.id.ll_container);
                llContainer.setVisibility(View.VISIBLE);
                TextView tvTitle = contentView.findViewById(R.id.tv_title);
                final ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
                final TextView tvSubtitle = contentView.findViewById(R.id.tv_subtitle);
                // A theme color of 0 counts as unset and keeps the layout's text color.
                if (FrameWorkUI.getInstance().getDialogTheme() != null) {
                    if (FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight() != 0) {
                        tvTitle.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight());
                    }
                    if (FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorLight() != 0) {
                        tvSubtitle.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorLight());
                    }
                }
                if (titleTextSize != 0) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
                }
                if (subtitleTextSize != 0) {
                    tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize);
                }
                // The icon is shown only when pictureExist is true; its resource is set either
                // way, even if iconResId is 0.
                ivIcon.setVisibility(pictureExist ? View.VISIBLE : View.GONE);
                ivIcon.setImageResource(iconResId);

                // This pa belongs to the background view, not to the container. Big-picture mode
                // fixes its height at 75dp, but the layout listener later overwrites that height
                // for any of the four arrow positions.
                final FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) bubbleImageView.getLayoutParams();
                if (isBigPicture) {
                    // Big-picture mode enlarges the icon to 44dp square and shows the title only
                    // when it is non-empty; in other modes the title keeps the visibility given by
                    // the layout.
                    pa.height = ScreenUtil.dip2px(context, 75);
                    LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                    paramsLL.width = ScreenUtil.dip2px(context, 44);
                    paramsLL.height = ScreenUtil.dip2px(context, 44);
                    ivIcon.setLayoutParams(paramsLL);
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    }
                }
                // The corner radius is converted from dp to pixels, while arrow position, index
                // and margin are copied as they are for the background view to draw its outline.
                BubbleBean bean = new BubbleBean();
                bean.setRoundCorner(ScreenUtil.dip2px(context, roundCorner));
                bean.setArrowPosition(arrowPosition);
                bean.setArrowIndex(arrowIndex);
                bean.setArrowMargin(arrowMargin);

                bubbleImageView.setBubbleBean(bean);
                tvSubtitle.setText(subtitle);

                // The container's width and height are only known after layout, so the background
                // size is computed in this callback rather than here.
                llContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                // Remove the observer so the sizing runs only once
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    // removeOnGlobalLayoutListener exists only from API 16, so
                                    // below that level the listener stays registered and the
                                    // sizing reruns on every global layout pass.
                                    llContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }

                                // set bubble popupwindow size
                                FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) llContainer.getLayoutParams();

                                // Side arrows pad the background by 28dp in width and 24dp in
                                // height and give the container a 17dp side margin; top and bottom
                                // arrows pad by 24dp and 28dp with a 3dp margin. For example, at
                                // density 2 with RIGHT_ARROW and a 150x50px container, the
                                // background becomes 206x98px and the right margin 34px.
                                if (isBigPicture) {
                                    LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                                    paramsLL.setMargins(0, 0, ScreenUtil.dip2px(8), 0);
                                    ivIcon.setLayoutParams(paramsLL);
                                    switch (arrowPosition) {
                                        case BubblePopupWindow.RIGHT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.rightMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.BOTTOM_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 28);
                                            pa.bottomMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                        case BubblePopupWindow.LEFT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.leftMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.TOP_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 28);
                                            pa.topMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                    }
                                } else {
                                    // Without a big picture, the height comes from the subtitle's
                                    // height rather than the container's, plus 20dp for side
                                    // arrows or 24dp for top and bottom arrows.
                                    switch (arrowPosition) {
                                        case BubblePopupWindow.RIGHT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 20);
                                            pa.rightMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.BOTTOM_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.bottomMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                        case BubblePopupWindow.LEFT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 20);
                                            pa.leftMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.TOP_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.topMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                    }
                                }
                                // Caps the background width at 240dp with a picture or 200dp
                                // without. Only when the cap applies is the container given an
                                // explicit size, equal to the background minus its margins. For
                                // example, at density 2 with no picture and LEFT_ARROW, a computed
                                // width of 460px is cut to 400px, and the container gets 400 minus
                                // 34, which is 366px wide.
                                if (pictureExist) {
                                    if (bubbleImageView.getLayoutParams().width > ScreenUtil.dip2px(context, 240)) {
                                        bubbleImageView.getLayoutParams().width = ScreenUtil.dip2px(240);
                                        pa.width = bubbleImageView.getLayoutParams().width - pa.leftMargin - pa.rightMargin;
                                        pa.height = bubbleImageView.getLayoutParams().height - pa.topMargin - pa.bottomMargin;
                                    }
                                } else {
                                    if (bubbleImageView.getLayoutParams().width > ScreenUtil.dip2px(context, 200)) {
                                        bubbleImageView.getLayoutParams().width = ScreenUtil.dip2px(context, 200);
                                        // Without a picture, capping the width adds 24dp of
                                        // height, leaving room for the text that now wraps onto
                                        // more lines.
                                        bubbleImageView.getLayoutParams().height += ScreenUtil.dip2px(24);
                                        pa.width = bubbleImageView.getLayoutParams().width - pa.leftMargin - pa.rightMargin;
                                        pa.height = bubbleImageView.getLayoutParams().height - pa.topMargin - pa.bottomMargin;
                                    }
                                }
                                // The params were changed in place, so they are set again to
                                // request a new layout with the new sizes.
                                llContainer.setLayoutParams(pa);
                                // Setting the background's own params object again makes the view
                                // lay out with its changed width and height.
                                bubbleImageView.setLayoutParams(bubbleImageView.getLayoutParams());
                            }
                        });
            }
        } else {
            // Full variant with BubbleImageView, which can also load its image from imgUrl.
            final BubbleImageView bubbleImageView = contentView.findViewById(R.id.biv_background);

            if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getDarkBg() != null) {
                bubbleImageView.setImageDrawable(FrameWorkUI.getInstance().getDialogTheme().getDarkBg());
            }
            if (backgroundImageResId != 0) {
                bubbleImageView.setImageResource(backgroundImageResId);
            } else {
                // The URL is only used when no background resource id was given; a theme drawable
                // set above may show until setImage changes it.
                bubbleImageView.setImage(imgUrl);
            }
            // Unlike the simple variant, subtitleTextSize is not applied to the custom text here.
            if (isCustomPicture) {
                TextView tvCustomContent = contentView.findViewById(R.id.tv_custom);
                tvCustomContent.setVisibility(View.VISIBLE);
                tvCustomContent.setText(title);
            } else {
                final View llContainer = contentView.findViewById(R.id.ll_container);
                llContainer.setVisibility(View.VISIBLE);
                TextView tvTitle = contentView.findViewById(R.id.tv_title);
                final ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
                final TextView tvSubtitle = contentView.findViewById(R.id.tv_subtitle);
                if (FrameWorkUI.getInstance().getDialogTheme() != null) {
                    if (FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight() != 0) {
                        tvTitle.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight());
                    }
                    if (FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorLight() != 0) {
                        tvSubtitle.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorLight());
                    }
                }
                if (titleTextSize != 0) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
                }
                if (subtitleTextSize != 0) {
                    tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize);
                }
                ivIcon.setVisibility(pictureExist ? View.VISIBLE : View.GONE);
                ivIcon.setImageResource(iconResId);

                // Same pre-layout setup as the simple variant: the 75dp height set for big
                // pictures is replaced by the listener for any of the four arrow positions.
                final FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) bubbleImageView.getLayoutParams();
                if (isBigPicture) {
                    pa.height = ScreenUtil.dip2px(context, 75);
                    LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                    paramsLL.width = ScreenUtil.dip2px(context, 44);
                    paramsLL.height = ScreenUtil.dip2px(context, 44);
                    ivIcon.setLayoutParams(paramsLL);
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    }
                }
                // The arrow geometry is passed to BubbleImageView the same way as to the simple
                // view.
                BubbleBean bean = new BubbleBean();
                bean.setRoundCorner(ScreenUtil.dip2px(context, roundCorner));
                bean.setArrowPosition(arrowPosition);
                bean.setArrowIndex(arrowIndex);
                bean.setArrowMargin(arrowMargin);

                bubbleImageView.setBubbleBean(bean);
                tvSubtitle.setText(subtitle);

                // Deferred sizing that matches the simple variant, with the same padding, margins
                // and width caps.
                llContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                // Remove the observer so the sizing runs only once
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    llContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }

                                // set bubble popupwindow size
                                FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) llContainer.getLayoutParams();

                                // Big picture: the background is the container plus arrow-side
                                // padding, and the icon gets an 8dp right margin next to the text.
                                if (isBigPicture) {
                                    LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                                    paramsLL.setMargins(0, 0, ScreenUtil.dip2px(8), 0);
                                    ivIcon.setLayoutParams(paramsLL);
                                    switch (arrowPosition) {
                                        case BubblePopupWindow.RIGHT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.rightMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.BOTTOM_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 28);
                                            pa.bottomMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                        case BubblePopupWindow.LEFT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.leftMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.TOP_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = llContainer.getHeight() + ScreenUtil.dip2px(context, 28);
                                            pa.topMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                    }
                                } else {
                                    // No big picture: the height follows the subtitle's measured
                                    // height plus 20dp or 24dp, depending on the arrow axis.
                                    switch (arrowPosition) {
                                        case BubblePopupWindow.RIGHT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 20);
                                            pa.rightMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.BOTTOM_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.bottomMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                        case BubblePopupWindow.LEFT_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 20);
                                            pa.leftMargin = ScreenUtil.dip2px(context, 17);
                                            break;
                                        case BubblePopupWindow.TOP_ARROW:
                                            bubbleImageView.getLayoutParams().width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                            bubbleImageView.getLayoutParams().height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 24);
                                            pa.topMargin = ScreenUtil.dip2px(context, 3);
                                            break;
                                    }
                                }
                                // Width cap of 240dp with a picture or 200dp without; the
                                // container is only given an explicit size when the cap applies.
                                if (pictureExist) {
                                    if (bubbleImageView.getLayoutParams().width > ScreenUtil.dip2px(context, 240)) {
                                        bubbleImageView.getLayoutParams().width = ScreenUtil.dip2px(240);
                                        pa.width = bubbleImageView.getLayoutParams().width - pa.leftMargin - pa.rightMargin;
                                        pa.height = bubbleImageView.getLayoutParams().height - pa.topMargin - pa.bottomMargin;
                                    }
                                } else {
                                    if (bubbleImageView.getLayoutParams().width > ScreenUtil.dip2px(context, 200)) {
                                        bubbleImageView.getLayoutParams().width = ScreenUtil.dip2px(context, 200);
                                        bubbleImageView.getLayoutParams().height += ScreenUtil.dip2px(24);
                                        pa.width = bubbleImageView.getLayoutParams().width - pa.leftMargin - pa.rightMargin;
                                        pa.height = bubbleImageView.getLayoutParams().height - pa.topMargin - pa.bottomMargin;
                                    }
                                }
                                llContainer.setLayoutParams(pa);
                                bubbleImageView.setLayoutParams(bubbleImageView.getLayoutParams());
                            }
                        });
            }
        }

        // The content view is set last; the layout listener fires once the popup is shown and laid
        // out.
        setContentView(contentView);
    }

    /**
     * show up
     *
     * @param anchor The view to use as an anchor
     * @param xoff   A horizontal offset from the anchor in pixels
     * @param yoff   A vertical offset from the anchor in pixels
     * @param gravity Control the popup internal location
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The popup is shown first, and the timer starts only afterwards; showAtLocation is not
        // overridden here, so it never schedules an auto-dismiss.
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        // Each call queues another delayed message, so showing the popup repeatedly leaves several
        // pending messages until dismiss() clears them all.
        if (needAutoDismiss) {
            autoDismiss();
        }
    }

    @Override
    public void dismiss() {
        // Passing null removes every pending message and callback on this handler, so an earlier
        // timer cannot close a popup that is shown again later.
        super.dismiss();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    private void autoDismiss() {
        // Waits 5 seconds when a picture is shown and 3 seconds otherwise; handleMessage does not
        // look at the message code 0.
        myHandler.sendEmptyMessageDelayed(0, pictureExist ? 5000 : 3000);
    }

    // message processing
    private static class MyHandler extends Handler {
        /**
         * Held weakly, so a queued delayed message does not keep the popup reachable through this
         * handler.
         */
        private WeakReference<BubblePopupWindow> reference;

        private MyHandler(BubblePopupWindow bubblePopupWindow) {
            reference = new WeakReference<>(bubblePopupWindow);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dismisses only if the window still exists and its content view is still attached; a
            // popup that was already closed is left alone.
            if (reference.get() != null && !reference.get().contentViewDetachedFromWindow) {
                reference.get().dismiss();
            }
        }
    }

    /**
     * {@link BubblePopupWindow} Builder
     */
    public static class Builder {
        /**
         * Setters write straight into this window's fields, so their order does not matter, but
         * every setter must be called before create(). Calls made after create() change fields
         * without rebuilding the view.
         */
        BubblePopupWindow bubblePopupWindow;

        /**
         * Constructor
         */
        public Builder() {
            // Both dimensions are WRAP_CONTENT, so the popup takes the size that the layout
            // listener computes for its content.
            bubblePopupWindow = new BubblePopupWindow(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Required; without a context, create() cannot inflate the layout or convert dp values.
         */
        public Builder setContext(Context context) {
            bubblePopupWindow.context = context;
            return this;
        }

        /**
         * Is there a picture
         * @param pictureExist true or false
         * @return {@link Builder}
         */
        public Builder isPictureExist(boolean pictureExist) {
            // Controls the icon's visibility, the width cap (240dp versus 200dp) and the
            // auto-dismiss delay (5 seconds versus 3 seconds).
            bubblePopupWindow.pictureExist = pictureExist;
            return this;
        }

        /**
         * Whether the picture is large
         * @param isBigPicture true or false
         * @return {@link Builder}
         */
        public Builder isBigPicture(boolean isBigPicture) {
            // Selects the 44dp icon, the 75dp starting height, the visible title and
            // container-based sizing in the layout listener.
            bubblePopupWindow.isBigPicture = isBigPicture;
            return this;
        }

        /**
         * Need automatically close
         * @param autoDismiss true or false
         * @return {@link Builder}
         */
        public Builder autoDismiss(boolean autoDismiss) {
            // Only takes effect through the four-argument showAsDropDown.
            bubblePopupWindow.needAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * Set title
         * @param title title
         * @return {@link Builder}
         */
        public Builder setTitle(CharSequence title) {
            // Shown in custom mode, or in big-picture mode when it is non-empty; otherwise it is
            // not displayed.
            bubblePopupWindow.title = title;
            return this;
        }

        /**
         * Set subtitle
         * @param subtitle subtitle
         * @return {@link Builder}
         */
        public Builder setSubtitle(CharSequence subtitle) {
            // Set on the subtitle view in non-custom modes, where its measured height drives the
            // bubble height unless the picture is big.
            bubblePopupWindow.subtitle = subtitle;
            return this;
        }

        /**
         * Picture ID
         * @param iconResId picture ID
         * @return {@link Builder}
         */
        public Builder setIconResId(int iconResId) {
            // Passed to the icon view in non-custom modes even when pictureExist is false.
            bubblePopupWindow.iconResId = iconResId;
            return this;
        }

        /**
         * rounded corners
         * @param roundCorner corner radius in dp
         * @return {@link Builder}
         */
        public Builder setRoundCorner(int roundCorner) {
            // Converted from dp to pixels in assemble().
            bubblePopupWindow.roundCorner = roundCorner;
            return this;
        }

        /**
         * Background picture id
         * @param backgroundImageResId Background picture id
         * @return {@link Builder}
         */
        public Builder setBackgroundImageResId(int backgroundImageResId) {
            // Non-zero values replace the theme's dark background; 0 means none, and the full
            // variant then loads imgUrl instead.
            bubblePopupWindow.backgroundImageResId = backgroundImageResId;
            return this;
        }

        /**
         * Set arrow position
         * @param arrowPosition can only select {@link #NONE_ARROW} or {@link #LEFT_ARROW} or {@link #TOP_ARROW} or {@link #RIGHT_ARROW} or {@link #BOTTOM_ARROW}
         * @return {@link Builder}
         */
        public Builder setArrowPosition(int arrowPosition) {
            // Chooses which padding and margin rules the layout listener applies; values outside
            // the four arrow constants skip that sizing.
            bubblePopupWindow.arrowPosition = arrowPosition;
            return this;
        }

        /**
         * Set arrow index
         * @param arrowIndex {@link #FIRST} or {@link #SECOND} or {@link #THIRD}
         * @return {@link Builder}
         */
        public Builder setArrowIndex(int arrowIndex) {
            // Copied unchanged into the BubbleBean.
            bubblePopupWindow.arrowIndex = arrowIndex;
            return this;
        }

        /**
         * Arrow distance margin
         * @param arrowMargin Arrow distance margin
         * @return {@link Builder}
         */
        public Builder setArrowMargin(int arrowMargin) {
            // Copied into the BubbleBean unchanged, without dp conversion.
            bubblePopupWindow.arrowMargin = arrowMargin;
            return this;
        }

        /**
         * Custom View
         * @param isCustomPicture true or false
         * @return {@link Builder}
         */
        public Builder isCustomPicture(boolean isCustomPicture) {
            // When true, only the custom text is shown and the bubble is not resized around it.
            bubblePopupWindow.isCustomPicture = isCustomPicture;
            return this;
        }

        /**
         * Set title font size
         * @param titleTextSize title font size
         * @return {@link Builder}
         */
        public Builder setTitleTextSize(int titleTextSize) {
            bubblePopupWindow.titleTextSize = titleTextSize;
            return this;
        }

        /**
         * Set subtitle font size
         * @param subtitleTextSize subtitle font size
         * @return {@link Builder}
         */
        public Builder setSubtitleTextSize(int subtitleTextSize) {
            // Applied to the subtitle and, in the simple-view variant, also to the custom text.
            bubblePopupWindow.subtitleTextSize = subtitleTextSize;
            return this;
        }

        /**
         * Setting image url
         * @param imgUrl Picture url
         * @return {@link Builder}
         */
        public Builder setImageUrl(final String imgUrl) {
            // Only read by the full variant, and only when no background resource id is set.
            bubblePopupWindow.imgUrl = imgUrl;
            return this;
        }

        /**
         * Use SimpleBubbleImageView
         * @param useSimpleImageView true or false
         * @return {@link Builder}
         */
        public Builder useSimpleImageView(final boolean useSimpleImageView) {
            // Must be set before create(), since it decides which layout gets inflated.
            bubblePopupWindow.useSimpleImageView = useSimpleImageView;
            return this;
        }

        /**
         * Builds the view on the same instance each time, so calling create() twice assembles
         * again and replaces the content view.
         */
        public BubblePopupWindow create() {
            bubblePopupWindow.assemble();
            return bubblePopupWindow;
        }
    }
}
