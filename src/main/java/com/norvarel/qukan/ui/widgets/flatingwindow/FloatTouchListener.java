/*
 * Makes a view draggable and snaps it to a screen edge. On touch down it records the raw finger
 * position. Once the finger moves more than 5 px, moves reposition the view centered under the
 * finger. On touch up, a short press without a drag counts as a click, limited to one per second
 * across all instances; after a drag, the view is snapped to the nearer side edge. The snap is a
 * 200 ms translate animation, after which the position is committed and saved to preferences.
 * Positions go through WindowManager params when the first constructor is used, and through
 * FrameLayout margins otherwise. Y positions count from the bottom of the screen.
 */
package com.norvarel.qukan.ui.widgets.flatingwindow;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ScreenUtil;

public class FloatTouchListener implements View.OnTouchListener {


    int screenWidth;
    int screenHeight;
    /**
     * Always 0 here, so the top-edge checks below measure from the very top of the screen.
     */
    int statusHeight;
    /**
     * spaceX is the gap kept from a side edge, spaceY the lowest allowed bottom distance, and
     * homeRedY the lowest bottom distance allowed while moveTop is set.
     */
    int spaceX;
    int spaceY;
    int homeRedY;
    /**
     * Last raw finger position; during a drag it is clamped to the screen before use.
     */
    int lastX;
    int lastY;
    /**
     * Snap target: indexX is the left position and indexY the distance from the bottom edge. The
     * animation end handler applies these fields, not its arguments.
     */
    int indexX;
    int indexY;
    FloatTouchCallBack mCallBack;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    boolean click = false;
    boolean isMove = false;
    boolean moveTop = false;
    TranslateAnimation animation;

    public FloatTouchListener(Context context, WindowManager.LayoutParams mWmParams) {
        this.mWmParams = mWmParams;
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        initListener(context);
    }

    /**
     * This constructor leaves the WindowManager and its params null, so updateViewPosition moves
     * the view with FrameLayout margins.
     */
    public FloatTouchListener(final Context context) {
        initListener(context);
    }

    private void initListener(final Context context) {
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
        statusHeight = 0;
        spaceX = ScreenUtil.dip2px(context, 15);
        spaceY = ScreenUtil.dip2px(context, 75);
        homeRedY = ScreenUtil.dip2px(context, 165);

    }

    long time;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                click = true;
                isMove = false;
                time = System.currentTimeMillis();
                //记录最开始的位置
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (mCallBack != null) {
                    mCallBack.onTouchDonw();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Applies the position stored from the previous event, clamped to the screen, then
                // stores the current coordinates below. For example, with screenHeight 1920, lastX
                // 540, lastY 1000 and a 100×100 view, the left edge is set to 490 and the bottom
                // distance to 870.
                if (isMove) {

                    if (lastX < 0) {
                        lastX = 0;
                    } else if (lastX > screenWidth) {
                        lastX = screenWidth;
                    }

                    if (lastY < 0) {
                        lastY = 0;
                    } else if (lastY > screenHeight) {
                        lastY = screenHeight;
                    }
                    //移动悬浮view--目前是view的左上角在动
                    updateViewPosition(view,
                            lastX - view.getWidth() / 2,
                            screenHeight - lastY - view.getHeight() / 2);
                } else {
                    //当手指触摸只要存在横竖任一方向上的滑动即视为move
                    if (Math.abs((int) event.getRawX() - lastX) > 5
                            || Math.abs((int) event.getRawY() - lastY) > 5) {
                        isMove = true;
                    }
                }
                Log.d("updateViewPosition move", "move" + isMove + "..." + "lastX:" + lastX + "..." + (lastX - view.getWidth() / 2) + "...lastY:" + lastY + "..." + (screenHeight - lastY - view.getHeight() / 2));

                // Coordinates are stored only during a drag, so the 5 px threshold is always
                // measured from the down point.
                if (isMove) {
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                }
                if (mCallBack != null) {
                    mCallBack.onTouchMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCallBack != null) {
                    mCallBack.onTouchUp();
                }
                // A press counts as a click only if it lasts less than 200 ms.
                click = System.currentTimeMillis() - time < 200;
                //如果只发生动作down,move,up动作只会响应onClick事件

                view.performClick();
                if (mCallBack != null) {
                    if (click && !isMove) {
                        long currentTime = System.currentTimeMillis();
                        // lastClickTime is static, so a second click within 1000 ms of any
                        // listener's last click is dropped.
                        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                            mCallBack.onTouchClick();
                        }
                    } else if (isMove) {
                        mCallBack.onTouchMove();
                    }
                }

                if (isMove) {
                    // Snaps to the nearer side. With screenWidth 1080, a release at x 700 (700 ≥
                    // 540) sends the view to the right edge at 1080 − width − spaceX.
                    if (lastX >= screenWidth / 2) {
                        indexX = screenWidth - view.getWidth() - spaceX;
                    } else {
                        indexX = spaceX;
                    }
                    // 当手指放置位置过底或过低，重新设置y轴
                    if (lastY - statusHeight < view.getHeight() * 2) {
                        indexY = (screenHeight - view.getHeight() * 2 - statusHeight);
                    } else if (screenHeight - lastY - spaceY < view.getHeight() / 2) {
                        indexY = spaceY;
                    } else {
                        indexY = (screenHeight - lastY - view.getHeight() / 2);
                    }
                    // While moveTop is set, a view snapped to the right side below homeRedY is
                    // raised to homeRedY.
                    if (moveTop && indexY < homeRedY && indexX > spaceX) {
                        indexY = homeRedY;
                    }
                    Log.d("updateViewPositionUp", "indexY: " + indexY + "..." + "lastY:" + lastY);

                    // The arguments are pixel offsets from where the view is now. Its bottom
                    // distance is now screenHeight − lastY − height/2, so the y offset is that
                    // value minus indexY, and a positive value moves the view down on screen.
                    upDataViewAnimation(view, indexX + view.getWidth() / 2 - lastX, screenHeight - lastY - indexY - view.getHeight() / 2);
                    isMove = false;
                }
                break;
        }
        //对整个悬浮布局的touch事件进行了消费
        return true;
    }

    /**
     * indexX and indexY here are translation offsets. Callers must set the indexX and indexY
     * fields to the target first, because the end handler commits those fields.
     */
    public void upDataViewAnimation(final View view, int indexX, int indexY) {

        animation = new TranslateAnimation(0
                , indexX, 0, indexY);
        //设置动画执行时间
        animation.setDuration(200);
        animation.setFillEnabled(true);

        //设置动画播放监听
        animation.setAnimationListener(new Animation.AnimationListener() {

            /**动画开始播放时调用*/
            @Override
            public void onAnimationStart(Animation animation) {

            }
            /**动画播放完成时调用*/
            @Override
            public void onAnimationEnd(Animation Animation) {

                // The animation is cleared before the layout update, so its translation is not
                // added on top of the committed position.
                view.clearAnimation();
                updateViewPosition(view, FloatTouchListener.this.indexX, FloatTouchListener.this.indexY);
                // Saves the committed position in preferences under these two keys.
                PreferenceUtil.setParam(view.getContext(), "read_timer_position_x",FloatTouchListener.this.indexX);
                PreferenceUtil.setParam(view.getContext(), "read_timer_position_y",FloatTouchListener.this.indexY);
                if (mCallBack!=null){
                    mCallBack.onAnimationEnd();
                }
            }
            /**动画重复播放调用*/
            @Override
            public void onAnimationRepeat(Animation Animation) {

            }
        });
        //开始动画播放
        view.startAnimation(animation);
    }

    /**
     * 利用WindowManager.LayoutParams 更新view的位置
     *
     * @param x
     * @param y
     */
    private void updateViewPosition(View view, int x, int y) {
        // With WindowManager params, x and y go straight into the window params. Otherwise, for
        // FrameLayout params, x becomes the left margin and y the bottom margin. With any other
        // params nothing changes.
        if (mWmParams != null && mWindowManager != null) {
            mWmParams.x = x;
            mWmParams.y = y;
            mWindowManager.updateViewLayout(view, mWmParams);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.setMargins(x, 0, 0, y);
            view.setLayoutParams(lp);
        }
    }

    public void setmCallBack(FloatTouchCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Stores the flag for later releases and, if the current target is on the right side below
     * homeRedY, raises the view now. With screenHeight 1920, screen top 1700 and height 100, the
     * bottom distance is 120, so a homeRedY of 400 gives an offset of −280, which moves the view
     * up.
     */
    public void setMoveScreenHeight(View view, boolean moveTop) {
        this.moveTop = moveTop;
        if (moveTop && indexY < homeRedY && indexX > spaceX) {
            indexY = homeRedY;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            upDataViewAnimation(view, 0, screenHeight - location[1] - view.getHeight() - indexY);
        }
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 位于下半屏时，向上移动到屏幕中线
     *
     * @param llFloatView
     */
    public void setMoveScreenHeight(View llFloatView) {
        // Acts only when the target lies in the lower half. It moves the view to half the screen
        // height, and an indexX of 0 or less, for example one never snapped, becomes spaceX so the
        // committed x is not at the very edge.
        if (indexY < (screenHeight / 2)) {
            if (indexX <= 0) {
                indexX = spaceX;
            }
            int[] location = new int[2];
            llFloatView.getLocationOnScreen(location);
            indexY = screenHeight / 2;
            upDataViewAnimation(llFloatView, 0, screenHeight - location[1] - llFloatView.getHeight() - indexY);
        }
    }
}
