/*
 * Holds one tappable icon for the top bar. The constructors inflate the icon layout, and set or
 * setIconId later puts in the image and a click handler that passes taps to the stored UICallback.
 * The handler reads the callback field when the tap happens, so the callback can be set before or
 * after the icon.
 */
package com.norvarel.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.framework.ui.R;
import com.norvarel.framework.ui.common.UICallback;

public class IconView extends TopBaseView {
    private ImageView ivIcon;
    private View rootView;
    private String text;
    private UICallback callback;
    private int iconId;

    public IconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.fu_inc_top_icon, this);
    }

    public void set(UICallback callback, int iconId) {
        setCallback(callback);
        setIconId(iconId);
    }

    public void setIconId(int iconId) {
        // Zero means no icon, so the call returns before anything changes and any earlier image
        // and click handler stay in place.
        if (iconId == 0) {
            return;
        }
        this.iconId = iconId;

        ivIcon = rootView.findViewById(R.id.iv_web_top_icon);
        ivIcon.setImageResource(iconId);

        ivIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    // Taps carry no data, so action always receives null, and a tap does nothing
                    // while no callback is set.
                    callback.action(null);
                }
            }
        });
    }

    public void setCallback(UICallback callback) {
        this.callback = callback;
    }
}
