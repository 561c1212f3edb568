/*
 * Lays out a navigation bar with left, center and right containers and fills them from three lists
 * of views. Callers register views with the set...View methods, then call create or build. Both
 * add a default back view and title view to an empty left or center list and place each listed
 * view into its container. Title calls go to the first center view, so they only take effect once
 * one exists, and reset empties everything so create can run again.
 */
package com.norvarel.framework.ui.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvarel.framework.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义RelativeLayout，作为导航栏父控件
 */
public class TopBar extends RelativeLayout {
    /**
     * Public so callers can reach the containers directly. create and build fill them, and reset
     * empties them.
     */
    public LinearLayout leftContainer;
    public LinearLayout centerContainer;
    public LinearLayout rightContainer;
    private View v_top_line;
    private Context context;
    private List<View> leftViews;
    private List<View> centerViews;
    private List<View> rightViews;
    /**
     * Set by create so that later create calls do nothing, and cleared only by reset.
     */
    private boolean hasCreated;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TopBar(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.fu_inc_top_bar, this);

        leftContainer = rootView.findViewById(R.id.ll_left_container);
        centerContainer = rootView.findViewById(R.id.ll_center_container);
        rightContainer = rootView.findViewById(R.id.ll_right_container);

        v_top_line = rootView.findViewById(R.id.v_top_line);
        // 初始化列表
        leftViews = new ArrayList<>();
        centerViews = new ArrayList<>();
        rightViews = new ArrayList<>();
    }

    public void setLeftView(View view) {
        // View does not override equals, so only the same instance registered twice is skipped.
        // Registering does not show the view; it appears after the next create or build.
        if (!leftViews.contains(view)) {
            leftViews.add(view);
        }
    }

    public void setCenterView(View view) {
        if (!centerViews.contains(view)) {
            centerViews.add(view);
        }
    }

    public void setRightView(View view) {
        if (!rightViews.contains(view)) {
            rightViews.add(view);
        }
    }

    /**
     * 获取左侧视图，index取值从0开始
     *
     * @param index 下标索引
     */
    public TopLeftView getLeftView(int index) {
        // The index must not be negative, because a negative value passes this check and get then
        // throws. For example, with two views, index 1 returns the second view and index 2 returns
        // null. A view that is not a TopLeftView also gives null.
        if (leftViews.size() == 0 || leftViews.size() < index + 1) {
            return null;
        }
        View view = leftViews.get(index);
        return view instanceof TopLeftView ? (TopLeftView) view : null;
    }

    /**
     * 获取中间视图，index取值从0开始
     *
     * @param index 下标索引
     */
    public TopCenterView getCenterView(int index) {
        if (centerViews.size() == 0 || centerViews.size() < index + 1) {
            return null;
        }
        View view = centerViews.get(index);
        return view instanceof TopCenterView ? (TopCenterView) view : null;
    }

    /**
     * 获取右侧视图，index取值从0开始
     *
     * @param index 下标索引
     */
    public View getRightView(int index) {
        if (rightViews.size() == 0 || rightViews.size() < index + 1) {
            return null;
        }
        // Unlike the left and center getters, this does no type check, so any registered view can
        // be returned.
        return (View) rightViews.toArray()[index];
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        // If no center view exists yet, for instance before create when none was registered, the
        // title is dropped.
        TopCenterView centerView = getCenterView(0);
        if (centerView != null) {
            centerView.setTitle(title);
        }
    }

    public void setSubTitle(int resId) {
        TopCenterView centerView = getCenterView(0);
        if (centerView != null) {
            centerView.setSubTitle(resId);
        }
    }

    public void setSubTitle(String subTitle) {
        TopCenterView centerView = getCenterView(0);
        if (centerView != null) {
            centerView.setSubTitle(subTitle);
        }
    }

    public void reset() {
        // Clearing the flag lets the next create rebuild the bar from the views registered after
        // this call.
        hasCreated = false;

        leftViews.clear();
        centerViews.clear();
        rightViews.clear();

        leftContainer.removeAllViews();
        centerContainer.removeAllViews();
        rightContainer.removeAllViews();
    }

    /**
     * 补全默认视图并添加到各容器，只执行一次
     */
    public void create() {
        if (hasCreated) {
            return;
        }
        // The containers are emptied first so that views placed by an earlier create or build are
        // not added a second time.
        leftContainer.removeAllViews();
        centerContainer.removeAllViews();
        rightContainer.removeAllViews();

        // Defaults are added only to empty lists, so a registered view takes the place of the
        // default back or title view instead of appearing beside it.
        if (leftViews.size() == 0) {
            leftViews.add(new LeftView(context));
        }
        if (centerViews.size() == 0) {
            centerViews.add(new CenterView(context));
        }

        for (View v : leftViews) {
            leftContainer.addView(v);
        }
        for (View v : centerViews) {
            centerContainer.addView(v);
        }
        for (View v : rightViews) {
            rightContainer.addView(v);
        }
        hasCreated = true;
    }

    public void createWithTitle(String title) {
        // create runs first so the default title view exists when setTitle looks up center view 0.
        // If create has already run, only the title changes.
        create();
        setTitle(title);
    }

    public void createWithLine(String title) {
        create();
        setTitle(title);
        showLine();
    }

    public void createWithTitle(int titleId) {
        createWithTitle(getResources().getString(titleId));
    }

    public void showLine() {
        if (null != v_top_line) {
            v_top_line.setVisibility(VISIBLE);
        }
    }

    public void hideLine() {
        if (null != v_top_line) {
            v_top_line.setVisibility(GONE);
        }
    }

    /**
     * 补全默认视图，并将各视图重新添加到对应容器
     */
    public void build() {
        // Unlike create, build is not guarded by hasCreated and does not clear the containers, so
        // it can run again and again to pick up views registered later.
        if (leftViews.size() == 0) {
            leftViews.add(new LeftView(context));
        }
        if (centerViews.size() == 0) {
            centerViews.add(new CenterView(context));
        }
        for (View v : leftViews) {
            // Removing before adding moves a view that is already placed to the end instead of
            // adding it twice. Views added straight to a container stay ahead of the listed ones.
            leftContainer.removeView(v);
            leftContainer.addView(v);
        }

        for (View v : centerViews) {
            centerContainer.removeView(v);
            centerContainer.addView(v);
        }

        for (View v : rightViews) {
            rightContainer.removeView(v);
            rightContainer.addView(v);
        }
    }

    /**
     * 设置为灰色风格
     */
    public void setGrayStyle() {
        // Gives an opaque white background and shows the divider line.
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        getLeftView(0);
        v_top_line.setVisibility(VISIBLE);
    }

    /**
     * 设置为白色风格
     */
    public void setWhiteStyle() {
        // Gives a fully transparent background and makes the divider invisible, so the divider
        // still takes up its space.
        setBackgroundColor(Color.parseColor("#00000000"));
        getLeftView(0);
        v_top_line.setVisibility(INVISIBLE);
    }

    public void setOnLongClickEvent(final WebView webView) {
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null == webView) {

                }
                return false;
            }
        });
    }
}
