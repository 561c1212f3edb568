/*
 * RecyclerView creates one centred white single-line TextView per entry, then binds its text, a
 * pressed/normal background and a tap handler. The long-pressed view and its position are held in
 * the adapter and must be set before a tap, so the listener receives the right item.
 */
package com.norvarel.qukan.ui.popuplist;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.framework.core.utils.ScreenUtil;

import java.util.List;

/**
 * The popup list's menu: one cell of the given size (dp) per entry, in the window's colour and the
 * select colour while pressed, the row's two ends rounded. A tap tells the listener which entry was
 * chosen for which long-pressed item, then closes the popup.
 */
public class PopupListAdapter extends RecyclerView.Adapter<PopupListAdapter.ItemHolder> {

    public interface OnPopupListClickListener {
        /**
         * @param contextView     the long-pressed item
         * @param contextPosition its position in its list
         * @param position        the menu entry chosen
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final PopupList popupList;
    private final List<String> menuItemList;
    private final int radius;
    private final int bgColor;
    private final int selectBgColor;
    private final int itemHeight;
    private final int itemWidth;
    /**
     * These are the only fields that change after construction. Resetting both lets one adapter
     * serve successive long-presses.
     */
    private View contextView;
    private int contextPosition;
    private OnPopupListClickListener onPopupListClickListener;

    public PopupListAdapter(PopupList popupList, List<String> menuItemList, int radius, int bgColor,
                            int selectBgColor, int itemHeight, int itemWidth) {
        this.popupList = popupList;
        this.menuItemList = menuItemList;
        this.radius = radius;
        this.bgColor = bgColor;
        this.selectBgColor = selectBgColor;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    public void setContextView(View contextView) {
        this.contextView = contextView;
    }

    public void setContextPosition(int contextPosition) {
        this.contextPosition = contextPosition;
    }

    public void setOnPopupListClickListener(OnPopupListClickListener onPopupListClickListener) {
        this.onPopupListClickListener = onPopupListClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Width and height are in dp and converted by ScreenUtil.dip2px, so every cell has the
        // same fixed size whatever its text. Being single-line keeps a long entry from growing the
        // cell.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.dip2px(itemWidth), ScreenUtil.dip2px(itemHeight)));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(14);
        textView.setTextColor(Color.WHITE);
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(menuItemList.get(position));
        // Corner radii come as (x, y) pairs for top-left, top-right, bottom-right and bottom-left.
        // So left rounds the first cell's left side and right rounds the last cell's right side.
        // With three entries, position 0 gets {r,r,0,0,0,0,r,r} and position 1 gets all zeros. A
        // single entry is rounded on all four corners.
        float r = ScreenUtil.dip2px(radius);
        float left = position == 0 ? r : 0;
        float right = position == getItemCount() - 1 ? r : 0;
        float[] radii = {left, left, right, right, right, right, left, left};
        // The pressed state is added before the empty state set, because the empty set matches
        // every state. In the other order the pressed colour would never show.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, cell(selectBgColor, radii));
        background.addState(new int[]{}, cell(bgColor, radii));
        textView.setBackground(background);
        textView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, since a reused holder
            // may now show another entry. NO_POSITION means the item is no longer in the adapter.
            int clicked = holder.getAdapterPosition();
            if (onPopupListClickListener != null && clicked != RecyclerView.NO_POSITION) {
                onPopupListClickListener.onPopupListClick(contextView, contextPosition, clicked);
            }
            // The popup closes on every tap, including when no listener is set or the position is
            // unknown.
            popupList.hiddenPopupWindow();
        });
    }

    private static Drawable cell(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return menuItemList == null ? 0 : menuItemList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
