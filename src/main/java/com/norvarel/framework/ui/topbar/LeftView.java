/*
 * Provides the back button on the left of the top bar. Its layout is inflated when the view is
 * built. A click on the back area goes to a listener stored through setOnClickListener, or, when
 * none is stored, closes the hosting screen through the inherited finish().
 */
package com.norvarel.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvarel.framework.ui.R;

public class LeftView extends TopLeftView {
    private RelativeLayout rl_top_back;
    private View rootView;
    private ImageView iv_web_top_back;
    private OnClickListener listener;


    public LeftView(Context context) {
        super(context);
        init(context);
    }

    public LeftView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.fu_inc_top_left, this);


        rl_top_back = rootView.findViewById(R.id.rl_top_back);
        iv_web_top_back = rootView.findViewById(R.id.iv_web_top_back);
        rl_top_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onClick(rootView);
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * Overridden so that it only stores the listener and never attaches it to this view. Taps
     * elsewhere on the view therefore do not reach it, and passing null brings back the finish
     * behaviour.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }
}
