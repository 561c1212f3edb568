/*
 * Shows a floating button made of an icon and an optional label, inflated from
 * floating_button_content. The constructor reads the attributes, init applies the icon, label,
 * text style and icon size, and onMeasure forces a square of 44, 54 or 60dp depending on size.
 * When movable, touch events drag the button under the finger, and on release it slides to 16dp
 * from the right screen edge. That slide is an ObjectAnimator that drives setDistance through the
 * "distance" property. currentX and width are shared between the touch handling and the slide.
 */
package com.norvarel.framework.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.FrameWorkUI;
import com.norvarel.framework.ui.R;

/**
 * desc   : 带有文本侧滑功能的悬浮按钮
 */
public class FloatingButton extends FrameLayout {

    /**
     * These values choose both the icon size in init and the container size in onMeasure.
     */
    public static final int SMALL = 0;     //size
    public static final int MEDIUM = 1;
    public static final int BIG = 2;

    private static final String TAG = "FloatingButton";
    private Drawable drawable;         //icon
    /**
     * Stays SMALL, the field default, when the text is empty, because the size attribute is only
     * read when there is text.
     */
    private int size;                  //icon size
    private String text;               //文字
    private int textSize;              //文字大小
    /**
     * 0 means unset; any other value is passed to getResources().getColor in init.
     */
    private int colorResId;            //文字颜色
    /**
     * Left edge of the view at the end of a drag; setDistance measures the slide from here.
     */
    private float currentX;            //当前x坐标
    private TextView tvAction;         //按钮文字
    private ImageView ivIcon;          //按钮图标
    private ObjectAnimator objectAnimator;
    private boolean movable;           //是否可移动
    /**
     * Screen width in pixels, read once in init and used as the right edge target.
     */
    private int width;
    private float textMarginTop;       //文字与其上子控件的间距
    private boolean moved;             //本次触摸是否拖动过

    public FloatingButton(Context context) {
        this(context, null);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FloatingButton);
        drawable = typedArray.getDrawable(R.styleable.FloatingButton_src);
        text = typedArray.getString(R.styleable.FloatingButton_text);
        movable = typedArray.getBoolean(R.styleable.FloatingButton_movable, false);
        textSize = typedArray.getInt(R.styleable.FloatingButton_button_text_size, 0);
        colorResId = typedArray.getInt(R.styleable.FloatingButton_button_text_color, 0);
        textMarginTop = typedArray.getFloat(R.styleable.FloatingButton_button_text_margin_top, 0f);
        // With text present the button is BIG for "big" and MEDIUM for anything else, including a
        // missing value.
        if (!TextUtils.isEmpty(text)) {
            String sizeVal = typedArray.getString(R.styleable.FloatingButton_size);
            if ("big".equals(sizeVal)) {
                size = BIG;
            } else {
                size = MEDIUM;
            }
        }
        typedArray.recycle();


        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.floating_button_content, this, true);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvAction = (TextView) findViewById(R.id.tv_action);
        // The theme colour is applied first, so an explicit button_text_color set below overrides
        // it.
        if (FrameWorkUI.getInstance().getDialogTheme() != null && FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight() != 0) {
            tvAction.setTextColor(FrameWorkUI.getInstance().getDialogTheme().getMainTextColorLight());
        }

        if (textSize != 0) {
            tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (colorResId != 0) {
            tvAction.setTextColor(getResources().getColor(colorResId));
        }
        if (drawable != null) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageDrawable(drawable);
        }

        if (!TextUtils.isEmpty(text)) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(text);
        }

        // The margin is given in dp; the cast needs tv_action's parent in the inflated layout to
        // be a LinearLayout.
        if (textMarginTop != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAction.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtil.dip2px(textMarginTop), 0, 0);
            tvAction.setLayoutParams(layoutParams);
        }

        width = getResources().getDisplayMetrics().widthPixels;

        // Icon sizes: SMALL 24dp, MEDIUM 22dp, BIG 24dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        switch (size) {
            case SMALL:
                layoutParams.width = ScreenUtil.dip2px(24.0f);
                layoutParams.height = ScreenUtil.dip2px(24.0f);
                break;
            case MEDIUM:
                layoutParams.width = ScreenUtil.dip2px(22.0f);
                layoutParams.height = ScreenUtil.dip2px(22.0f);
                break;
            case BIG:
                layoutParams.width = ScreenUtil.dip2px(24.0f);
                layoutParams.height = ScreenUtil.dip2px(24.0f);
                break;
        }
        ivIcon.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs become the same EXACTLY size, so the parent's specs are ignored.
        switch (size) {
            case SMALL:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(44.0f), MeasureSpec.EXACTLY);
                heightMeasureSpec = widthMeasureSpec;
                break;
            case MEDIUM:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(54.0f), MeasureSpec.EXACTLY);
                heightMeasureSpec = widthMeasureSpec;
                break;
            case BIG:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(60.0f), MeasureSpec.EXACTLY);
                heightMeasureSpec = widthMeasureSpec;
                break;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (movable) {
            // Stops scrolling parents from taking over the gesture while it is being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moved = true;
                    // Raw coordinates are screen based; the frame is centred horizontally on the
                    // finger with its bottom edge at the finger.
                    layout((int) event.getRawX() - getWidth() / 2,
                            (int) event.getRawY() - getHeight(),
                            (int) event.getRawX() + getWidth() / 2,
                            (int) event.getRawY());
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap without a drag is a click; a drag ends by sliding to the right edge.
                    if (!moved) {
                        performClick();
                        break;
                    }
                    // The left edge after the last move becomes the start point for the slide.
                    currentX = getLeft();
                    animateToScreenRight();
                    break;
            }
            // Every event is consumed while movable, so the default click handling never runs;
            // clicks come only from performClick above.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    //"distance"属性的动画回调，向右贴边移动
    //最终状态为贴右，指定距离屏幕边缘距离16dp
    public void setDistance(float distance) {
        // Gap left to cover so that the right edge ends 16dp from the screen edge. For example,
        // with a screen 1080px wide, currentX 300, 16dp equal to 48px and a view width of 150, the
        // gap is 582. At distance 0.5 the left edge is 591, and at 1 it is 882, leaving 48px to
        // the edge. If the view was dropped beyond that point the gap is negative and it slides
        // left.
        float distanceToRight = width - currentX - ScreenUtil.dip2px(16.0f) - getWidth();
        layout((int) (currentX + distance * distanceToRight),
                getTop(),
                (int) (currentX + distance * distanceToRight + getWidth()),
                getBottom());
    }

    //参考setDistance的内容
    private void animateToScreenRight() {
        // The animator is created once and reused. It finds setDistance by reflection through the
        // name "distance", so renaming that method breaks the slide.
        if (null == objectAnimator) {
            objectAnimator = ObjectAnimator.ofFloat(this, "distance", 0, 1);
        }
        // Decelerating over 300ms, the slide runs from distance 0 to 1.
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(300);
        objectAnimator.start();

    }



}
