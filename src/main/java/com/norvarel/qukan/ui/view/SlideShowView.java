/*
 * Runs an image carousel: a ViewPager shows pages built from a SlideViewAdapter's holders, with a
 * row of indicator dots below. setSlideAdapter builds one holder and one dot per item, plus a
 * second set of holders in infinite mode, where the pager reports Integer.MAX_VALUE pages and maps
 * each position back by modulo. Auto-play posts SlideShowTask on the handler; each run advances
 * currentItem and sends a message whose handleMessage moves the pager there. Touching the pager
 * pauses play and stops the enclosing CustomRefreshLayout from taking the gesture.
 * setInfiniteScroll and setSlideItemStyle must be called before setSlideAdapter, because only that
 * method reads them when it builds pages and dots.
 */
package com.norvarel.qukan.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.imageloader.view.NetworkImageView;
import com.norvarel.qukan.ui.refresh.CustomRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout implements View.OnClickListener {
    /**
     * Receives the tapped page view and its item index, which onClick recovers from the view id.
     */
    public interface onPageItemClickListener{
        void onPageItemClick(View view, int position);
    }
    /**
     * Supplies the carousel items. setSlideAdapter calls getViewHolder once per position, or twice
     * per position in infinite mode, passing the pager as container.
     */
    public abstract static class SlideViewAdapter<V, H extends SlideViewHolder> {
        protected List<V> datas;
        protected Context context;

        protected SlideViewAdapter(Context context, List<V> datas) {
            this.datas = datas;
            this.context = context;
        }

        public List<V> getDatas() {
            return datas;
        }

        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        public abstract void setData(List<V> datas);

        public abstract H getViewHolder(int position, ViewGroup container);

        /**
         * Called on the installed adapter with the candidate adapter; returning false makes
         * setSlideAdapter keep the current pages untouched.
         */
        public abstract boolean isChange(SlideViewAdapter adapter);
    }

    /**
     * destroyBitmaps reads mImageView on detach to clear the drawable callback; a holder that
     * leaves it null is skipped.
     */
    public abstract static class SlideViewHolder {
        protected View itemView;
        protected NetworkImageView mImageView;

        protected SlideViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // 图片滚动当前图片下标
    private int currentItem = 0;

    // 滚动图片发布任务的时间间隔
    private int timePeriod = 5;
    private ViewPager viewPager;
    private SlideViewAdapter slideViewAdapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Holds count holders, or 2 × count in infinite mode; MyPagerAdapter indexes it by page
     * position, taken modulo its size in infinite mode.
     */
    private List<SlideViewHolder> imageViewsList;
    /**
     * One dot per adapter item, in item order; a dot's selected state marks the current item, and
     * getNowPostion reads it back.
     */
    private List<View> dotViewsList;
    private LinearLayout dotsLin;

    /**
     * Whatever message arrives, handleMessage moves the pager to currentItem, which SlideShowTask
     * has just advanced; the count check skips this while no items are installed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (viewPager.getAdapter().getCount() > 0) {
                viewPager.setCurrentItem(currentItem);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Tag for runs posted with postAtTime, so removeCallbacksAndMessages(playToken) cancels
     * exactly those runs.
     */
    private Object playToken = new Object();
    // 是否循环播放
    private boolean isAutoPlay = false;
    /**
     * Selects the scheduling mode: true reposts with postDelayed and no token, false uses
     * postAtTime tagged with playToken. setAutoPlayAndStart sets it; startPlay() clears it.
     */
    private boolean isPostDelay = false;
    //无限滚动
    private boolean infiniteScroll;

    private Runnable playTask = new SlideShowTask();

    // POINT
    private Point downPoint;
    private Point upPoint;
    private onPageItemClickListener listener;
    // AD点击事件
    private OnTouchListener adOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the view still gets its click, which reaches onClick.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    upPoint = new Point((int) event.getRawX(), (int
                            ) event.getRawY());
                    break;
                }
            }
            return false;
        }
    };
    /**
     * Id bases: item i gets RID_IMG + i and its dot RID_DOT + i, so subtracting the base gives the
     * index back.
     */
    private static final int RID_IMG = 0x6F060001;
    private static final int RID_DOT = 0x6F066001;

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initData and initUI must run before any adapter is installed, since setSlideAdapter fills
     * the lists and the dot container they create.
     */
    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initUI(context);
        if (isAutoPlay) {
            startPlay();
        }
    }

    /**
     * Takes effect at the next setSlideAdapter, which also forces it back to false when the
     * adapter has fewer than two items.
     */
    public void setInfiniteScroll(boolean infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
    }

    /**
     * 是否循环滚动
     */
    public void setAutoPlay(boolean isAutoPlay) {
        // Enabling goes through startPlay(), which clears isPostDelay, so the first switch comes
        // one timePeriod after this call.
        this.isAutoPlay = isAutoPlay;
        if (!isAutoPlay) {
            stopPlay();
        } else {
            startPlay();
        }
    }

    /**
     * 设置自动播放，并在一个间隔后开始轮播
     */
    public void setAutoPlayAndStart(boolean isAutoPlay) {
        // Removes both tagged and untagged pending runs before posting, so only one playTask chain
        // stays queued; with isPostDelay set, every later run reschedules through postDelayed too.
        this.isAutoPlay = isAutoPlay;
        if (!isAutoPlay) {
            stopPlay();
            return;
        }
        isPostDelay = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(playToken);
            handler.removeCallbacks(playTask);
            handler.postDelayed(playTask, TimeUnit.SECONDS.toMillis(timePeriod));
        }
    }

    /**
     * 设置轮训时间
     */
    public void setTimePeriod(int timePeriod) {
        // Zero, negative or unchanged values are ignored. Otherwise turning play off and on
        // restarts the timer with the new period: from 5 to 3, the next switch is 3 s away. This
        // also leaves auto-play enabled.
        if (this.timePeriod != timePeriod && timePeriod > 0) {
            this.timePeriod = timePeriod;
            setAutoPlay(false);
            setAutoPlay(true);
        }
    }

    /**
     * 开始轮播
     */
    private void startPlay() {
        isPostDelay = false;
        // The argument is an absolute uptime: with timePeriod 5 it is now + 5000 ms.
        startPlay(SystemClock.uptimeMillis() + TimeUnit.SECONDS.toMillis(timePeriod));
    }

    /**
     * page 指示器样式
     */
    public static final int ITEM_STYLE_DEFAULT = 0;
    public static final int ITEM_STYLE_PERSONAL = 1;
    private int SlideItemStyle = ITEM_STYLE_DEFAULT;

    public void setSlideItemStyle(int slideItemStyle) {
        this.SlideItemStyle = slideItemStyle;
    }

    /**
     * 开始轮播，delay 为 uptimeMillis 时间点
     */
    private void startPlay(long delay) {
        // In postDelayed mode the given time is ignored and the wait is always a full timePeriod,
        // so the touch handler's half-period resume does not apply there.
        if (handler != null) {
            handler.removeCallbacksAndMessages(playToken);
            if (isPostDelay) {
                handler.removeCallbacks(playTask);
                handler.postDelayed(playTask, TimeUnit.SECONDS.toMillis(timePeriod));
            } else {
                handler.postAtTime(playTask, playToken, delay);
            }
        }
    }

    public void setOnPageItemClickListener(onPageItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 停止轮播
     */
    private void stopPlay() {
        // Runs posted with playToken are cancelled here. Runs queued with postDelayed carry
        // no token and are removed by removeCallbacks(playTask).
        if (handler != null) {
            handler.removeCallbacksAndMessages(playToken);
            handler.removeCallbacks(playTask);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * ViewPager's onPageSelected also writes currentItem, but only when the page changes;
     * assigning here keeps the field right when it does not.
     */
    public void setCurrentItem(int currentItem) {
        viewPager.setCurrentItem(currentItem);
        this.currentItem = currentItem;
    }

    private void initData() {
        imageViewsList = new ArrayList<>();
        dotViewsList = new ArrayList<>();
    }

    /**
     * Null is ignored, and a list with fewer than two items turns infinite scroll off before the
     * change check. Play is stopped while the holders, dots and pager adapter are rebuilt, then
     * restarted.
     */
    public void setSlideAdapter(SlideViewAdapter slideViewAdapter) {
        if (slideViewAdapter == null) {
            return;
        } else if (slideViewAdapter.getCount() < 2) {
            infiniteScroll = false;
        }
        if (!isChange(slideViewAdapter)) {
            return;
        }
        if (isAutoPlay) {
            stopPlay();
        }
        this.slideViewAdapter = slideViewAdapter;
        imageViewsList.clear();
        dotViewsList.clear();
        dotsLin.removeAllViews();
        for (int i = 0; i < this.slideViewAdapter.getCount(); i++) {
            SlideViewHolder holder = this.slideViewAdapter.getViewHolder(i, viewPager);
            // onClick turns this id back into the item index.
            holder.itemView.setId(RID_IMG + i);// 有个id有大用处
            holder.itemView.setOnTouchListener(adOnTouchListener);
            holder.itemView.setOnClickListener(this);
            imageViewsList.add(holder);
            View dot = buildDot(RID_DOT + i);
            dotViewsList.add(dot);
            dotsLin.addView(dot);
        }
        // Adds a second holder for each item, so in infinite mode neighbouring pages resolve to
        // different views: with 2 items the list has 4, page 5 uses index 1 and page 6 uses index
        // 2.
        if (infiniteScroll) {
            for (int index = 0; index < this.slideViewAdapter.getCount(); index++) {
                SlideViewHolder holder = this.slideViewAdapter.getViewHolder(index, viewPager);
                holder.itemView.setId(RID_IMG + index);// 有个id有大用处
                holder.itemView.setOnTouchListener(adOnTouchListener);
                holder.itemView.setOnClickListener(this);
                imageViewsList.add(holder);
            }
        }
        // The first dot starts selected; a lone dot is made INVISIBLE, which keeps its layout
        // space.
        if (!dotViewsList.isEmpty()) {
            dotViewsList.get(0).setSelected(true);
        }

        if (dotViewsList.size() == 1) {
            dotViewsList.get(0).setVisibility(View.INVISIBLE);
        }
        // A fresh PagerAdapter makes the pager drop its old pages and read the new count.
        viewPager.setAdapter(new MyPagerAdapter());// 设置填充ViewPager页面的适配器
        // Goes back to the first page and resets currentItem to 0, so auto-play restarts from the
        // start.
        setCurrentItem(0);
        if (isAutoPlay) {
            startPlay();
        }
    }

    /**
     * True when nothing is installed yet, so the first adapter is always taken.
     */
    private boolean isChange(SlideViewAdapter adapter) {
        return slideViewAdapter == null || slideViewAdapter.isChange(adapter);
    }

    public void setDotLinVisible(boolean visible) {
        dotsLin.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Default dots are squares of size dip2px(5) with the same left margin; personal dots are 10
     * by 4 dip with 1 dip side margins and need initView before use.
     */
    private View buildDot(int id) {
        int size = ScreenUtil.dip2px(getContext(), 5);
        if (SlideItemStyle == ITEM_STYLE_DEFAULT) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    size, size);
            lp.leftMargin = size;
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(R.drawable.selector_slide_dot);
            dot.setId(id);
            return dot;
        } else {
            SlideItemView dot = new SlideItemView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ScreenUtil.dip2px(getContext(), 10),
                    ScreenUtil.dip2px(getContext(), 4));
            lp.setMargins(ScreenUtil.dip2px(getContext(), 1), 0, ScreenUtil.dip2px(getContext(), 1), 0);
            dot.setLayoutParams(lp);
            dot.setId(id);
            dot.initView();
            return dot;
        }
    }

    // 初始化
    private void initUI(Context context) {
        // Inflates into this view; the layout must provide the dot container and pager ids looked
        // up below.
        LayoutInflater.from(context).inflate(R.layout.view_slide_view, this, true);
        dotsLin = (LinearLayout) findViewById(R.id.vslideview_lin_dots);
        viewPager = (ViewPager) findViewById(R.id.vslideview_viewpager);
        viewPager.setFocusable(true);
        // Empty until setSlideAdapter, because getCount returns 0 while slideViewAdapter is null.
        viewPager.setAdapter(new MyPagerAdapter());// 设置填充ViewPager页面的适配器
        // 设置一个监听器，当ViewPager中的页面改变时调用
        viewPager.addOnPageChangeListener(new MyPageChangeListener());

        // Any event except up or cancel pauses play and blocks interception by parents. Up or
        // cancel releases them and resumes after half a period (2500 ms for timePeriod 5).
        // Returning false leaves the swipe to ViewPager.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                disallowInterceptTouch(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        disallowInterceptTouch(false);
                        isTouchViewPager = false;
                        if (isAutoPlay) {
                            startPlay(SystemClock.uptimeMillis() + TimeUnit.SECONDS.toMillis(timePeriod) / 2);
                        }
                        break;
                    default:
                        isTouchViewPager = true;
                        stopPlay();
                        break;
                }
                return false;
            }
        });
        /**
         * @see {@link #disallowInterceptTouch}
         */
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                while (null != parent) {
                    if (parent.getClass().equals(CustomRefreshLayout.class)) {
                        mSwipeLayout = (CustomRefreshLayout) parent;
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        });
    }

    /**
     * Set true while a finger is on the pager, and false on up or cancel.
     */
    private boolean isTouchViewPager;
    private CustomRefreshLayout mSwipeLayout;

    /**
     * 设置下拉刷新勾子
     */
    private void disallowInterceptTouch(boolean disallowIntercept) {
        requestDisallowInterceptTouchEvent(disallowIntercept);
        if (null != mSwipeLayout) {
            mSwipeLayout.setEnabled(!disallowIntercept);
        }
    }

    /**
     * 填充ViewPager页面的适配器 SlideViewHolder sub to View
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object == null || container == null) {
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            Logger.w("slide", "instantiateItem: position "+position);
            if (!infiniteScroll) {
                View view = imageViewsList.get(position).itemView;
                ((ViewPager) container).addView(view);
                return view;
            }
            int pos = position % imageViewsList.size();
            View o = imageViewsList.get(pos).itemView;
            if (o.getParent() != null) {
                ((ViewGroup) o.getParent()).removeView(o);
            }
            ((ViewPager) container).addView(o);
            return o;
        }

        @Override
        public int getCount() {
            if (!infiniteScroll) {
                return slideViewAdapter == null ? 0 : slideViewAdapter.getCount();
            } else {
                return slideViewAdapter == null || slideViewAdapter.getCount() == 0 ? 0 : Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning null means the pager saves no page state of its own.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId() - RID_IMG;
        if (listener != null){
            listener.onPageItemClick(v, id);
        }
    }

    /**
     * Its own isAutoPlay shadows the view's field. It records whether the last state was settling
     * (2) or dragging (1), and idle (0) wraps around only when dragging came last.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
            switch (state) {
                case 1:// 手势滑动中
                    isAutoPlay = false;
                    break;
                case 2:// 界面切换中
                    isAutoPlay = true;
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    // 当前为最后一张，此时从右向左滑，则切换到第一张
                    if (!infiniteScroll) {
                        // Example with 3 pages: reaching idle on page 2 straight after a drag
                        // jumps to page 0; on page 0 it jumps to page 2.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                            viewPager.setCurrentItem(0);
                        }
                        // 当前为第一张，此时从左向右滑，则切换到最后一张
                        else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (SlideItemStyle == ITEM_STYLE_PERSONAL) {
                pageScrollItemChange(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {// 将当前位置赋值给全局变量
            int item;
            if (!infiniteScroll) {
                item = position;
            } else {
                item = position % slideViewAdapter.getCount();
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(item);
            }
            currentItem = position;
            // 设置底部小点选中状态
            for (int index = 0; index < dotViewsList.size(); index++) {
                if (index == item) {
                    dotViewsList.get(item).setSelected(true);
                } else {
                    dotViewsList.get(index).setSelected(false);
                }
            }
        }
    }

    /**
     * 执行轮播图切换任务
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            synchronized (SlideShowView.this) {
                Logger.w("slide","slide run() called");
                if(handler == null){
                    return;
                }
                if (slideViewAdapter != null && slideViewAdapter.getCount() > 1) {
                    if (!infiniteScroll) {
                        // 通过取余的方式获取顺序的循环
                        currentItem = (currentItem + 1) % slideViewAdapter.getCount();
                    } else {
                        currentItem = (currentItem + 1) % Integer.MAX_VALUE;
                    }
                    // 更新图片
                    handler.obtainMessage().sendToTarget();
                    if (isPostDelay) {
                        handler.postDelayed(this, TimeUnit.SECONDS.toMillis(timePeriod));
                    } else {
                        handler.postAtTime(this, playToken, SystemClock.uptimeMillis() + TimeUnit.SECONDS.toMillis(timePeriod));
                    }
                }
            }
        }
    }

    public SlideViewAdapter getSlideViewAdapter() {
        return slideViewAdapter;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts play when the view is reattached, one period later.
        if (isAutoPlay) {
            startPlay(SystemClock.uptimeMillis() + TimeUnit.SECONDS.toMillis(timePeriod));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.w("slide","slide onDetachedFromWindow() visible");
        // Clears the image drawable callbacks and stops play, so no switch runs after the view
        // leaves the window.
        destroyBitmaps();
        stopPlay();
        super.onDetachedFromWindow();
    }

    private void destroyBitmaps() {
        for (int i = 0; i < imageViewsList.size(); i++) {
            ImageView mImageView = imageViewsList.get(i).mImageView;
            if (mImageView != null) {
                Drawable mDrawable = mImageView.getDrawable();
                if (mDrawable != null) {
                    mDrawable.setCallback(null);
                }
            }
        }
    }

    /**
     * Returns the latest recorded points, creating (0,0) ones if no touch has happened yet. Each
     * touch stores a new Point, so an array returned earlier keeps its old values.
     */
    public Point[] getDownAndUp() {
        if (downPoint == null) {
            downPoint = new Point();
        }
        if (upPoint == null) {
            upPoint = new Point();
        }
        return new Point[]{downPoint, upPoint};
    }

    /**
     * position is the page left of the scroll and nowPostion is the selected dot. Moving back
     * (position below nowPostion, or wrapping from 0 to the last dot) fills the old dot by the
     * offset and the target dot by 1 − offset. Otherwise the old dot gets 1 − offset and the next
     * dot, or dot 0 after the last, gets the offset. Example: dot 0 selected, position 0, offset
     * 0.3 gives dot 0 0.7 and dot 1 0.3.
     */
    private void pageScrollItemChange(int position, float positionOffset) {
        if (infiniteScroll){
            position = position % slideViewAdapter.getCount();
        }
        int nowPostion = getNowPostion();

        if (position - nowPostion < 0 || (nowPostion == 0 && position == dotViewsList.size() - 1)) {
            if (nowPostion == 0 && position == dotViewsList.size() - 1) {
                position = dotViewsList.size() - 1;
            }
            ((SlideItemView) dotViewsList.get(nowPostion)).setPercentage(positionOffset);
            ((SlideItemView) dotViewsList.get(position)).setPercentage(1 - positionOffset);
        } else {
            ((SlideItemView) dotViewsList.get(nowPostion)).setPercentage(1 - positionOffset);
            if (dotViewsList.size() > nowPostion + 1) {
                ((SlideItemView) dotViewsList.get(nowPostion + 1)).setPercentage(positionOffset);
            } else {
                ((SlideItemView) dotViewsList.get(0)).setPercentage(positionOffset);
            }
        }

        // An offset of 0 means the scroll has settled on position, so the selection moves to that
        // dot.
        if (positionOffset <= 0) {
            for (int index = 0; index < dotViewsList.size(); index++) {
                if (index == position) {
                    dotViewsList.get(position).setSelected(true);
                } else {
                    dotViewsList.get(index).setSelected(false);
                }
            }
        }
    }

    /**
     * Returns the first selected dot, or 0 when none is selected or there are no dots.
     */
    private int getNowPostion() {
        if (!dotViewsList.isEmpty()) {
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (dotViewsList.get(i).isSelected()) {
                    return i;
                }
            }
        }
        return 0;
    }
}
