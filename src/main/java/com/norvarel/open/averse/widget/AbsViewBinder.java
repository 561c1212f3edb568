/*
 * Base RecyclerView holder that keeps its item view and lets a subclass look up child views once,
 * at construction, through getViews. Item clicks go to onViewClick together with the last value
 * given to setData. bind(data, position) falls back to bind(data), so a subclass may override
 * either one.
 */
package com.norvarel.open.averse.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewBinder<T> extends RecyclerView.ViewHolder {
    private View mView;
    private T data;

    public AbsViewBinder(View view) {
        super(view);
        mView = view;
        // Runs from the base constructor, before a subclass's field initializers, so fields set
        // here must not also be given values in their declarations, or those values would replace
        // what getViews stored.
        getViews();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read when the click happens, so it is whatever setData last stored, or
                // null if setData was never called.
                onViewClick(view, data);
            }
        });
    }

    /**
     * 获取最新的 itemView
     */
    protected final View getView() {
        return mView;
    }

    /**
     * 从 itemView 上获取相关的组件
     */
    public final <V extends View> V getView(int resId) {
        // This is an unchecked cast: a wrong target type fails at the caller's assignment, and an
        // id that is not found gives null.
        return (V) mView.findViewById(resId);
    }

    /**
     * 创建时执行，用来缓存组件
     */
    protected abstract void getViews();

    /**
     * 数据绑定的地方
     */
    public abstract void bind(T data);

    /**
     * item 的点击事件回调
     */
    protected void onViewClick(View view, T data) {
    }

    /**
     * 缓存一份 data
     */
    protected final void setData(T data) {
        this.data = data;
    }

    protected final Context getContext() {
        return mView.getContext();
    }

    /**
     * 数据绑定的地方
     */
    public void bind(T data, int position) {
        bind(data);
    }
}
