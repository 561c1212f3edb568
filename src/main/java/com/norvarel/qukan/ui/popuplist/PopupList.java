/*
 * Shows a horizontal pop-up menu of text items above a given view, with an arrow image after the
 * list, through one shared instance returned by getInstance. Callers either wire an AbsListView
 * with initPopupList, which opens the menu on a long press, or call showPopupList directly. Both
 * paths end in showPopupWindow, which builds a new recycler view, adapter, divider decoration and
 * PopupWindow each time. The style setters chain and change fields that only the next show reads.
 * Dismissing the window runs recycle(), which restores every default and drops the listeners,
 * window and context, so styles and listeners must be set again before each show.
 */
package com.norvarel.qukan.ui.popuplist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.view.baseView.QkRecycleView;

import java.lang.ref.SoftReference;
import java.util.List;

public class PopupList implements View.OnTouchListener {

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile PopupList instance;
    PopupListAdapter.OnPopupListClickListener onPopupListClickListener;
    private PopupWindow popupListWindow;
    private SoftReference<Context> mContextRef;

    /**
     * The sizes below are in dp and are converted to pixels when the menu is built; in most uses,
     * zero or negative values fall back to the defaults that reset() restores.
     */
    private int WINDOW_CORNERS_RADIUS = 3;
    private int windowBgColor;
    private int ARROW_WIDTH = 10;
    private int ARROW_HEIGHT = 4;
    private int ITEM_VIEW_WIDTH = 52;
    private int ITEM_VIEW_HEIGHT = 30;
    private float DIVIDER_SIZE = 1;
    private int DIVIDER_COLOR = Color.GRAY;

    private int arrowImageResource;
    private int selectBackgroundColor;
    private int dividerHeightPadding = 8;

    float rawX;
    float rawY;

    private PopupList() {

    }

    public static PopupList getInstance() {
        if (null == instance) {
            synchronized (PopupList.class) {
                if (null == instance) {
                    instance = new PopupList();
                }
            }
        }
        return instance;
    }

    /**
     * Runs after every close because the window's dismiss callback calls it. Calling it directly
     * while the menu is showing dismisses the window, which re-enters recycle through that
     * callback and notifies the dismiss listener before it is cleared.
     */
    public void recycle() {
        reset();
        if (null != popupListWindow) {
            if (popupListWindow.isShowing()) {
                popupListWindow.dismiss();
            }
            popupListWindow = null;
        }
        if (mContextRef != null) {
            mContextRef.clear();
        }
        onPopupListClickListener = null;
        onDismissListener = null;
    }

    /**
     * Restores styling only; the listeners and the window are cleared by recycle.
     */
    private void reset() {
        ITEM_VIEW_WIDTH = 52;
        ITEM_VIEW_HEIGHT = 30;
        DIVIDER_SIZE = 1;
        DIVIDER_COLOR = Color.GRAY;
        ARROW_WIDTH = 10;
        ARROW_HEIGHT = 4;
        WINDOW_CORNERS_RADIUS = 3;
        windowBgColor = 0;
        arrowImageResource = 0;
        selectBackgroundColor = 0;
        dividerHeightPadding = 8;
    }

    public PopupListAdapter.OnPopupListClickListener getOnPopupListClickListener() {
        return onPopupListClickListener;
    }

    public void setOnPopupListClickListener(PopupListAdapter.OnPopupListClickListener onPopupListClickListener) {
        this.onPopupListClickListener = onPopupListClickListener;
    }

    public PopupList setWindowCornersRadius(int radius) {
        this.WINDOW_CORNERS_RADIUS = radius;
        return this;
    }

    public PopupList setWindowBgColor(int windowBgColor) {
        this.windowBgColor = windowBgColor;
        return this;
    }

    public PopupList setArrowWidth(int arrowWidth) {
        this.ARROW_WIDTH = arrowWidth;
        return this;
    }

    public PopupList setArrowHeight(int arrowHeight) {
        this.ARROW_HEIGHT = arrowHeight;
        return this;
    }

    public PopupList setItemViewWidth(int itemViewWidth) {
        this.ITEM_VIEW_WIDTH = itemViewWidth;
        return this;
    }

    public PopupList setItemViewHeight(int itemViewHeight) {
        this.ITEM_VIEW_HEIGHT = itemViewHeight;
        return this;
    }

    public PopupList setDividerSize(float dividerSize) {
        this.DIVIDER_SIZE = dividerSize;
        return this;
    }

    public PopupList setDividerColor(int dividerColor) {
        this.DIVIDER_COLOR = dividerColor;
        return this;
    }

    public PopupList setArrowImageResource(int arrowImageResource) {
        this.arrowImageResource = arrowImageResource;
        return this;
    }

    public PopupList setSelectBackgroundColor(int selectBackgroundColor) {
        this.selectBackgroundColor = selectBackgroundColor;
        return this;
    }

    public PopupList setDividerHeightPadding(int dividerHeightPadding) {
        this.dividerHeightPadding = dividerHeightPadding;
        return this;
    }

    public void showPopupWindow(Context context, View item, int position, List<String> menuItemList) {
        // The context is held only softly between shows; hiddenPopupWindow reads it back and does
        // nothing once it has been cleared.
        mContextRef = new SoftReference<>(context);
        final Context ctxRef = mContextRef.get();
        if (ctxRef == null) {
            return;
        }
        // A finishing activity gets no menu.
        if (ctxRef instanceof Activity && ((Activity) ctxRef).isFinishing()) {
            return;
        }
        int[] location = new int[]{0, 0};
        // The item's screen x position, used below to centre the menu on the screen.
        item.getLocationOnScreen(location);

        ViewGroup popupWindowInflate = (ViewGroup) LayoutInflater.from(ctxRef).inflate(R.layout.popup_list, null);

        QkRecycleView mRecyclerView = popupWindowInflate.findViewById(R.id.rv_popup);
        // The list's height is the item height alone; the arrow's height is added only to the
        // window height below.
        mRecyclerView.getLayoutParams().height = ScreenUtil.dip2px(ITEM_VIEW_HEIGHT > 0 ? ITEM_VIEW_HEIGHT : 30.0F);
        mRecyclerView.getHelper()
                .setRadius(WINDOW_CORNERS_RADIUS > 0 ? WINDOW_CORNERS_RADIUS : 3)
                .setBackgroundColor(windowBgColor == 0 ? Color.parseColor("#222222") : windowBgColor)
                .invalidate();

        LinearLayoutManager layoutManager = new LinearLayoutManager(ctxRef);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Zero values fall back to a 3 dp radius, a #222222 window colour, the platform
        // darker_gray selection colour, a 30 dp height and a 52 dp width.
        PopupListAdapter mAdapter = new PopupListAdapter(this, menuItemList,
                WINDOW_CORNERS_RADIUS != 0 ? WINDOW_CORNERS_RADIUS : 3,
                windowBgColor == 0 ? Color.parseColor("#222222") : windowBgColor,
                selectBackgroundColor != 0 ? selectBackgroundColor : ContextCompat.getColor(context, android.R.color.darker_gray),
                ITEM_VIEW_HEIGHT > 0 ? ITEM_VIEW_HEIGHT : 30,
                ITEM_VIEW_WIDTH > 0 ? ITEM_VIEW_WIDTH : 52);
        mAdapter.setContextView(item);
        mAdapter.setContextPosition(position);
        mAdapter.setOnPopupListClickListener(onPopupListClickListener);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new TestDividerDecoration(ctxRef, LinearLayoutManager.HORIZONTAL,
                DIVIDER_SIZE, DIVIDER_COLOR, dividerHeightPadding > 0 ? dividerHeightPadding : 8));

        // The width is one item width per entry plus one divider between each pair of entries.
        // With 3 items, the default 52 dp width and a 1 dp divider, that is 3 × 52 + 2 × 1 = 158
        // dp in total.
        int menuWidth = ScreenUtil.dp2px(ITEM_VIEW_WIDTH)
                * mRecyclerView.getAdapter().getItemCount()
                + (mRecyclerView.getAdapter().getItemCount() - 1) * ScreenUtil.dp2px(DIVIDER_SIZE);
        // The height is the item height plus the arrow height, 30 + 4 = 34 dp by default.
        int menuHeight = ScreenUtil.dp2px((ITEM_VIEW_HEIGHT > 0 ? ITEM_VIEW_HEIGHT : 30) + (ARROW_HEIGHT > 0 ? ARROW_HEIGHT : 4));

        ImageView imageView = new ImageView(ctxRef);
        // Only a positive resource id replaces the default popup_arrow drawable.
        imageView.setImageResource(arrowImageResource > 0 ? arrowImageResource : R.drawable.popup_arrow);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                ScreenUtil.dp2px(ARROW_WIDTH),
                ScreenUtil.dp2px(ARROW_HEIGHT > 0 ? ARROW_HEIGHT : 4.0F));
        imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Added after the list in the inflated root, so the arrow follows the list inside the
        // window.
        popupWindowInflate.addView(imageView, imageLayoutParams);

        // The last argument makes the window focusable, so it takes key and touch focus while it
        // is shown.
        popupListWindow = new PopupWindow(popupWindowInflate,
                menuWidth, menuHeight, true);
        popupListWindow.setTouchable(true);
        // A non-null background lets the window be dismissed by an outside touch or a back press
        // on older platform versions.
        popupListWindow.setBackgroundDrawable(new BitmapDrawable());
        popupListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                // Every close, however it is triggered, clears all styling and listeners through
                // recycle.
                recycle();
            }
        });
        // 水平居中于屏幕，显示在条目上方
        int windowPos = ScreenUtil.getDeviceWidth(item.getContext()) / 2 - menuWidth / 2 - location[0];
        // The negative y offset moves the window up from its normal place under the item by the
        // item's height plus the menu's height, so the menu sits above the item.
        PopupWindowCompat.showAsDropDown(popupListWindow, item, windowPos,
                -item.getMeasuredHeight() - menuHeight,
                Gravity.CENTER);

    }

    public void hiddenPopupWindow() {
        // Before any show, or after recycle has cleared the reference, there is nothing to hide.
        if (mContextRef == null) {
            return;
        }
        Context mContext = mContextRef.get();
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (null != popupListWindow) {
            // Dismissing triggers the dismiss callback set in showPopupWindow, which calls
            // recycle.
            popupListWindow.dismiss();
        }
    }

    /**
     * 获取popup对象
     */
    public PopupWindow getPopupListWindow() {
        return popupListWindow;
    }

    public void initPopupList(final Context context,
                              AbsListView absListView,
                              final List<String> popupMenuItemList,
                              PopupListAdapter.OnPopupListClickListener onPopupListClickListener) {
        // A null list view, a null list or an empty menu leaves the view untouched, so no
        // long-press menu is installed.
        if (null != absListView && null != popupMenuItemList && !popupMenuItemList.isEmpty()) {
            absListView.setOnTouchListener(this);
            // Returning true consumes the long press, so the list's item click does not follow it.
            absListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Set again on every show: recycle() clears it when the menu closes.
                    setOnPopupListClickListener(onPopupListClickListener);
                    showPopupWindow(context, view, i, popupMenuItemList);
                    return true;
                }
            });
        }
    }

    public void showPopupList(Context context, View contextView,
                              int contentPosition,
                              List<String> popupMenuItemList,
                              PopupListAdapter.OnPopupListClickListener onPopupListClickListener,
                              PopupDismissListener onPopupDismissListener) {
        // With no anchor or no entries, nothing is shown and the listeners are not replaced.
        if (null != contextView && null != popupMenuItemList && !popupMenuItemList.isEmpty()) {
            setOnPopupListClickListener(onPopupListClickListener);
            setOnDismissListener(onPopupDismissListener);
            showPopupWindow(context, contextView, contentPosition, popupMenuItemList);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the last touch position on the screen; returning false lets the list view handle
        // the touch as usual.
        rawX = event.getRawX();
        rawY = event.getRawY();
        return false;
    }

    public interface PopupDismissListener {
        void onDismiss();
    }

    /**
     * Cleared by recycle. The long-press path in initPopupList does not set it, so on that path it
     * fires only if it is set again before the show.
     */
    private PopupDismissListener onDismissListener;

    public void setOnDismissListener(PopupDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
