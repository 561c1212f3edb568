/*
 * Dims a view while it is being touched by setting its alpha from each MotionEvent the caller
 * passes in. Release, cancel, or a finger that moves outside the view's bounds plus the touch slop
 * restores full opacity. The slop is read from ViewConfiguration once and cached in a static field
 * that every call shares.
 */
package com.norvarel.qukan.ui.click;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

public class IconClickView70Percent {
    /**
     * -1 means the slop has not been read yet. The first call fills it from the first view's
     * context, and later calls reuse that value even for other views.
     */
    private static         int vmTouchSlop = -1;

    public static void addPressedEffect(View v, MotionEvent event) {
        addPressedEffect(v, event, 0.7f);
    }


    public static void addPressedEffect(View v, MotionEvent event, float alpha) {
        if(v == null) return;
        // The rect is in parent coordinates, but pointInView uses only its width and height.
        Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        addPressedEffect(v, event, rect, alpha);
    }
    public static void addPressedEffect(View v, MotionEvent event, Rect rect, float alpha) {
        if (vmTouchSlop == -1) {
            vmTouchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        }

        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            setPressed(v, true, alpha);
            // A down event outside the slop-expanded area sets the pressed alpha and then at once
            // restores full opacity, so no dimming is visible.
            if (!pointInView(event.getX(), event.getY(), vmTouchSlop, rect)) {
                setPressed(v, false, alpha);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            setPressed(v, false, alpha);
            break;
        case MotionEvent.ACTION_MOVE:
            if (!pointInView(event.getX(), event.getY(), vmTouchSlop, rect)) {
                setPressed(v, false, alpha);
            }
            break;
        }
    }

    private static void setPressed(View v, boolean down, float alpha) {
        v.setAlpha(down ? alpha : 1F);
    }


    /**
     * Coordinates are relative to the view, so x is inside when it is in [-slop, width + slop).
     * Example: a width of 100 and a slop of 8 accept x from -8 up to just below 108.
     */
    public static boolean pointInView(float localX, float localY, float slop, Rect rect) {
        float x = -slop;
        float y = -slop;
        return localX >= x && localY >= y && localX < rect.right - rect.left + slop &&
                localY < rect.bottom - rect.top + slop;
    }
}
