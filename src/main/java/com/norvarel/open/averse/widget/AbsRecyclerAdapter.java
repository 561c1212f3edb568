/*
 * An adapter that keeps its own copy of the items and leaves the views to subclasses.
 * onCreateViewHolder inflates through createView and then wraps the view with createViewHolder.
 * onBindViewHolder hands each item first to the holder's setData and then to bind, together with
 * its position.
 */
package com.norvarel.open.averse.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出 item 布局与 ViewHolder，数据绑定交给 AbsViewBinder
 */
public abstract class AbsRecyclerAdapter<VH extends AbsViewBinder<T>, T> extends RecyclerView.Adapter<VH> {
    private final LayoutInflater mInflater;
    /**
     * The adapter's own list, so later changes to the caller's list don't reach it until setData
     * is called again.
     */
    private final List<T> mDataList = new ArrayList<>();

    public AbsRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    protected abstract VH createViewHolder(View itemView, int viewType);

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * Replaces all items, and null just clears them. Every row is redrawn, with no per-item
     * animation.
     */
    public void setData(List<T> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(createView(mInflater, parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T data = mDataList.get(position);
        holder.setData(data);
        holder.bind(data, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
