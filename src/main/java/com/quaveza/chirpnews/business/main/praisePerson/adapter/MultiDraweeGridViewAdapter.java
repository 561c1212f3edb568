/*
 * Feeds image urls to a grid such as MultiGridView, one square image cell per url. setData
 * replaces the list and notifies observers, and MultiGridView listens for that notification and
 * rebuilds its cells. getView loads each url through NineGridUrlLoader into the cell's image view.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaveza.chirpnews.commonui.NineGridUrlLoader;
import com.quaveza.chirpnews.databinding.FeedNineGridItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫格图片适配器: MultiGridView 的每个格子是一张 SimpleDraweeView (feed_nine_grid_item)，
 * 图片由 NineGridUrlLoader 加载。条目数据是图片 url。
 */
public class MultiDraweeGridViewAdapter extends BaseAdapter {

    private final List<String> mData = new ArrayList<>();

    /**
     * A null list empties the grid.
     */
    public void setData(List<String> data) {
        // The adapter keeps its own list, so later changes to the caller's list do not reach the
        // grid.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Lets a registered grid rebuild its cells from the new urls.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because urls carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedNineGridItemBinding binding;
        // The binding is stored in the root's tag so a recycled view skips inflation;
        // MultiGridView always passes null here, so every one of its cells is inflated anew.
        if (convertView == null) {
            binding = FeedNineGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (FeedNineGridItemBinding) convertView.getTag();
        }
        NineGridUrlLoader.getInstance().loadNineGridUrl(binding.feedNineGridItem, getItem(position));
        return binding.getRoot();
    }
}
