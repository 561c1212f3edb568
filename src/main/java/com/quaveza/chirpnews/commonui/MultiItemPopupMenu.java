/*
 * Builds a popup menu from a list of label and listener pairs. The constructor inflates the
 * container layout, fixes the window at 190dp wide and content height, then adds one centered
 * 56dp-tall text row per pair, in list order. Tapping a row runs its listener and then dismisses
 * the popup.
 */
package com.quaveza.chirpnews.commonui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.quaveza.chirpnews.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class MultiItemPopupMenu extends PopupWindow {

    private final Context mContext;

    public MultiItemPopupMenu(Context context, List<Pair<String, View.OnClickListener>> data) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.multi_item_popup_window, null);
        setContentView(contentView);
        setWidth(SmartUtil.dp2px(190));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent drawable keeps the layout's own look while still giving the window a
        // background, which outside-touch dismissal relies on in older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout menuContainer = contentView.findViewById(R.id.menu_container);
        setupMenu(menuContainer, data);
        setOutsideTouchable(true);
    }

    private void setupMenu(LinearLayout menuContainer, List<Pair<String, View.OnClickListener>> data) {
        for (int i = 0; i < data.size(); i++) {
            // An empty list leaves the container with no rows.
            menuContainer.addView(newMenu(data.get(i)),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(56)));
        }
    }

    private TextView newMenu(Pair<String, View.OnClickListener> dataItem) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_313332));
        textView.setTextSize(16);
        textView.setText(dataItem.first);
        // A null listener still dismisses on tap; a non-null one runs first, while the popup is
        // still showing.
        textView.setOnClickListener(v -> {
            if (dataItem.second != null) {
                dataItem.second.onClick(v);
            }
            dismiss();
        });
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
