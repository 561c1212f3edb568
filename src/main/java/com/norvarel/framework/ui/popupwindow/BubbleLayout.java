/*
 * Builds a popup bubble: it inflates a content layout into itself, then shows either a single
 * custom text view or an icon/title/subtitle container, and sizes a SimpleBubbleImageView
 * background to the container once layout has run. Every property is read from XML attributes in
 * the constructor. Each setter stores its value and calls assemble, which throws away all children
 * and rebuilds them. Theme values from the FrameWorkUI singleton can replace the background
 * drawable and text colors. When auto-dismiss is on, each layout pass posts this view as a delayed
 * Runnable that hides it.
 */
package com.norvarel.framework.ui.popupwindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.FrameWorkUI;
import com.norvarel.framework.ui.R;

/**
 * Implements Runnable so it can post itself as the hide action; assemble removes any pending post
 * before rebuilding.
 */
public class BubbleLayout extends FrameLayout implements Runnable {
    /**
     * Only values 1 to 4 pick a background size and container margin in the layout listener; any
     * other value leaves both as the inflated layout sets them.
     */
    private int arrowPosition;
    private int arrowMargin;
    private int arrowIndex;
    /**
     * Controls icon visibility, the width cap (240 dp with a picture, 200 dp without) and the
     * auto-dismiss delay (5000 ms with a picture, 3000 ms without).
     */
    private boolean pictureExist;
    /**
     * When set, the background is sized from the whole container height, and the title is shown;
     * otherwise only the subtitle height is used.
     */
    private boolean isBigPicture;
    private boolean needAutoDismiss;
    private CharSequence title;
    /**
     * Size in sp; 0 keeps the size from the layout. The same holds for subtitleTextSize.
     */
    private int titleTextSize;
    private CharSequence subtitle;
    private int subtitleTextSize;
    private int iconResId;
    /**
     * Given in dp and converted to pixels before it reaches the BubbleBean.
     */
    private int roundCorner;
    /**
     * 0 means no image is set, so the theme or layout background stays.
     */
    private int backgroundImageResId;
    /**
     * When true, only the title is shown in a plain text view, with no bubble shape or sizing
     * pass.
     */
    private boolean isCustomPicture;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The typed array is recycled before assemble runs, so every field already holds its final
     * attribute value when the first build happens.
     */
    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        arrowPosition = a.getInt(R.styleable.BubbleLayout_bubble_layout_arrow_position, 0);
        arrowMargin = a.getInt(R.styleable.BubbleLayout_bubble_layout_arrow_margin, 0);
        arrowIndex = a.getInt(R.styleable.BubbleLayout_bubble_layout_arrow_index, 0);
        pictureExist = a.getBoolean(R.styleable.BubbleLayout_bubble_layout_picture_exist, false);
        isBigPicture = a.getBoolean(R.styleable.BubbleLayout_bubble_layout_is_big_picture, false);
        needAutoDismiss = a.getBoolean(R.styleable.BubbleLayout_bubble_layout_need_auto_dismiss, false);
        title = a.getString(R.styleable.BubbleLayout_bubble_layout_title);
        titleTextSize = a.getInt(R.styleable.BubbleLayout_bubble_layout_title_text_size, 0);
        subtitle = a.getString(R.styleable.BubbleLayout_bubble_layout_subtitle);
        subtitleTextSize = a.getInt(R.styleable.BubbleLayout_bubble_layout_subtitle_text_size, 0);
        iconResId = a.getResourceId(R.styleable.BubbleLayout_bubble_layout_icon_res_id, 0);
        roundCorner = a.getInt(R.styleable.BubbleLayout_bubble_layout_round_corner, 0);
        backgroundImageResId = a.getResourceId(R.styleable.BubbleLayout_bubble_layout_background_image_res_id, 0);
        isCustomPicture = a.getBoolean(R.styleable.BubbleLayout_bubble_layout_is_custom_picture, false);
        a.recycle();

        assemble();
    }

    /**
     * Each setter rebuilds the whole view, so setting several properties in a row inflates the
     * layout once per call.
     */
    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
        assemble();
    }

    public void setArrowMargin(int arrowMargin) {
        this.arrowMargin = arrowMargin;
        assemble();
    }

    public void setArrowIndex(int arrowIndex) {
        this.arrowIndex = arrowIndex;
        assemble();
    }

    public void setPictureExist(boolean pictureExist) {
        this.pictureExist = pictureExist;
        assemble();
    }

    public void setBigPicture(boolean bigPicture) {
        isBigPicture = bigPicture;
        assemble();
    }

    public void setNeedAutoDismiss(boolean needAutoDismiss) {
        this.needAutoDismiss = needAutoDismiss;
        assemble();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        assemble();
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        assemble();
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        assemble();
    }

    public void setSubtitleTextSize(int subtitleTextSize) {
        this.subtitleTextSize = subtitleTextSize;
        assemble();
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        assemble();
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
        assemble();
    }

    public void setBackgroundImageResId(int backgroundImageResId) {
        this.backgroundImageResId = backgroundImageResId;
        assemble();
    }

    public void setCustomPicture(boolean customPicture) {
        isCustomPicture = customPicture;
        assemble();
    }

    /**
     * Rebuilds the content from the current fields; it can be called any number of times because
     * it starts by clearing children and pending hide callbacks.
     */
    public void assemble() {
        removeAllViews();
        removeCallbacks(this);
        final Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is attached to this layout, so contentView is this layout and the lookups below
        // search the new children.
        View contentView = inflater.inflate(R.layout.bubble_popupwindow_content_view_simple, this, true);
        final SimpleBubbleImageView backgroundImageView = (SimpleBubbleImageView) contentView.findViewById(R.id.biv_background);
        // The theme's dark background is applied first so that an explicit backgroundImageResId
        // below overrides it.
        if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getDarkBg() != null)
            backgroundImageView.setImageDrawable(FrameWorkUI.getInstance().getDialogTheme().getDarkBg());
        if (backgroundImageResId != 0)
            backgroundImageView.setImageResource(backgroundImageResId);
        // Custom mode shows tv_custom with the title and skips the bubble shape and the layout
        // listener.
        if (isCustomPicture) {
            TextView tvCustom = (TextView) contentView.findViewById(R.id.tv_custom);
            tvCustom.setVisibility(VISIBLE);
            tvCustom.setText(title);
        } else {
            final View llContainer = contentView.findViewById(R.id.ll_container);
            llContainer.setVisibility(VISIBLE);
            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            final ImageView ivIcon = (ImageView) contentView.findViewById(R.id.iv_icon);
            final TextView tvSubtitle = (TextView) contentView.findViewById(R.id.tv_subtitle);

            // A color of 0 counts as unset and keeps the layout's own text color.
            if (FrameWorkUI.getInstance().getDialogTheme() != null) {
                if (FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight() != 0)
                    tvTitle.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight());
                if (FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorLight() != 0)
                    tvSubtitle.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMinorTextColorLight());
            }

            if (titleTextSize != 0)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            if (subtitleTextSize != 0)
                tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize);
            ivIcon.setVisibility(pictureExist ? VISIBLE : GONE);
            ivIcon.setImageResource(iconResId);
            final FrameLayout.LayoutParams bivLayoutParams = (LayoutParams) backgroundImageView.getLayoutParams();
            // Big mode fixes the background height at 75 dp and the icon at 44 by 44 dp before
            // measurement; the title only becomes visible here, and only when it is not empty.
            if (isBigPicture) {
                bivLayoutParams.height = ScreenUtil.dip2px(context, 75);
                LinearLayout.LayoutParams lpIcon = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                lpIcon.width = ScreenUtil.dip2px(context, 44);
                lpIcon.height = ScreenUtil.dip2px(context, 44);
                ivIcon.setLayoutParams(lpIcon);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setVisibility(VISIBLE);
                    tvTitle.setText(title);
                }
            }
            // Corner radius is turned into pixels, while arrow position, index and margin are
            // passed on unchanged.
            BubbleBean bubbleBean = new BubbleBean();
            bubbleBean.setRoundCorner(ScreenUtil.dip2px(context, roundCorner));
            bubbleBean.setArrowPosition(arrowPosition);
            bubbleBean.setArrowIndex(arrowIndex);
            bubbleBean.setArrowMargin(arrowMargin);
            backgroundImageView.setBubbleBean(bubbleBean);

            tvSubtitle.setText(subtitle);

            // Size the bubble background to the measured content once layout is done
            final ViewTreeObserver containerObserver = llContainer.getViewTreeObserver();
            // The container's real size is known only after layout, so background size and
            // container margins are set here.
            containerObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so sizing runs once per assemble. The captured
                    // observer may no longer be alive, so the view's current observer is used
                    // instead. Below API 16 the remove call is skipped.
                    if (Build.VERSION.SDK_INT >= 16)
                        (containerObserver.isAlive() ? containerObserver : BubbleLayout.this.getViewTreeObserver()).removeOnGlobalLayoutListener(this);
                    LayoutParams lpContainer = (LayoutParams) llContainer.getLayoutParams();
                    // Positions 1 and 3 add 28 dp to the width and a side margin of 17 dp;
                    // positions 2 and 4 add 24 dp and a top or bottom margin of 3 dp. For example,
                    // at density 2 with position 1 and a 100 by 40 px container, the background
                    // becomes 156 by 88 px and the left margin 34 px.
                    if (isBigPicture) {
                        LinearLayout.LayoutParams iconMargin = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                        iconMargin.setMargins(0, 0, ScreenUtil.dip2px(8), 0);
                        ivIcon.setLayoutParams(iconMargin);
                        switch (arrowPosition) {
                            case 1:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                bivLayoutParams.height = llContainer.getHeight() + ScreenUtil.dip2px(context, 24);
                                lpContainer.leftMargin = ScreenUtil.dip2px(context, 17);
                                break;
                            case 2:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                bivLayoutParams.height = llContainer.getHeight() + ScreenUtil.dip2px(context, 28);
                                lpContainer.topMargin = ScreenUtil.dip2px(context, 3);
                                break;
                            case 3:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                bivLayoutParams.height = llContainer.getHeight() + ScreenUtil.dip2px(context, 24);
                                lpContainer.rightMargin = ScreenUtil.dip2px(context, 17);
                                break;
                            case 4:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                bivLayoutParams.height = llContainer.getHeight() + ScreenUtil.dip2px(context, 28);
                                lpContainer.bottomMargin = ScreenUtil.dip2px(context, 3);
                                break;
                        }
                    } else {
                        // Without a big picture the height follows the subtitle, adding 20 dp for
                        // positions 1 and 3 and 24 dp for 2 and 4.
                        switch (arrowPosition) {
                            case 1:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                bivLayoutParams.height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 20);
                                lpContainer.leftMargin = ScreenUtil.dip2px(context, 17);
                                break;
                            case 2:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                bivLayoutParams.height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 24);
                                lpContainer.topMargin = ScreenUtil.dip2px(context, 3);
                                break;
                            case 3:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 28);
                                bivLayoutParams.height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 20);
                                lpContainer.rightMargin = ScreenUtil.dip2px(context, 17);
                                break;
                            case 4:
                                bivLayoutParams.width = llContainer.getWidth() + ScreenUtil.dip2px(context, 24);
                                bivLayoutParams.height = tvSubtitle.getHeight() + ScreenUtil.dip2px(context, 24);
                                lpContainer.bottomMargin = ScreenUtil.dip2px(context, 3);
                                break;
                        }
                    }
                    // Caps the background width. When capped, the container is resized to fill the
                    // background minus its margins. Without a picture, 24 dp of height is also
                    // added so wrapped text has room. At density 2 with no picture, a width of 500
                    // px becomes 400 px, a height of 88 px becomes 136 px, and a container with a
                    // 34 px left margin gets 366 px of width.
                    if (pictureExist) {
                        if (bivLayoutParams.width > ScreenUtil.dip2px(context, 240)) {
                            bivLayoutParams.width = ScreenUtil.dip2px(240);
                            lpContainer.width = bivLayoutParams.width - lpContainer.leftMargin - lpContainer.rightMargin;
                            lpContainer.height = bivLayoutParams.height - lpContainer.topMargin - lpContainer.bottomMargin;
                        }
                    } else {
                        if (bivLayoutParams.width > ScreenUtil.dip2px(context, 200)) {
                            bivLayoutParams.width = ScreenUtil.dip2px(context, 200);
                            bivLayoutParams.height = bivLayoutParams.height + ScreenUtil.dip2px(24);
                            lpContainer.width = bivLayoutParams.width - lpContainer.leftMargin - lpContainer.rightMargin;
                            lpContainer.height = bivLayoutParams.height - lpContainer.topMargin - lpContainer.bottomMargin;
                        }
                    }
                    // Setting these params requests a new layout pass, which calls onLayout again.
                    llContainer.setLayoutParams(lpContainer);
                    backgroundImageView.setLayoutParams(bivLayoutParams);
                }
            });
        }
    }

    /**
     * Each layout pass with auto-dismiss on posts another delayed hide. assemble is the only place
     * in this class that removes pending posts.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needAutoDismiss)
            autoDismiss();
    }

    private void autoDismiss() {
        postDelayed(this, pictureExist ? 5000 : 3000);
    }

    /**
     * Hides the bubble with GONE but leaves it attached with its children in place.
     */
    @Override
    public void run() {
        setVisibility(GONE);
    }
}
