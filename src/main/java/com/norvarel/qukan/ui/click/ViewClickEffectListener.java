/*
 * Touch listener that applies a 0.8 alpha pressed effect to every event it receives, then passes
 * the event on to an optional wrapped listener and returns that listener's result.
 */
package com.norvarel.qukan.ui.click;

import android.view.MotionEvent;
import android.view.View;

public class ViewClickEffectListener implements View.OnTouchListener{

    private View.OnTouchListener originalTouchListener;

    public ViewClickEffectListener(){}

    public ViewClickEffectListener(View.OnTouchListener onTouchListener){
        this.originalTouchListener = onTouchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        IconClickView70Percent.addPressedEffect(v, event, 0.8F);
        if(originalTouchListener != null){
            return originalTouchListener.onTouch(v,event);
        }else {
            // Returning false leaves the event unconsumed, so the view's own touch and click
            // handling still runs.
            return false;
        }
    }
}
