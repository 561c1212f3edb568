/*
 * Supplies one tag view per search keyword to a tag layout, showing each keyword's title. setData
 * copies the keywords into the adapter's own list, and getView inflates a tag view or reuses a
 * recycled one through view binding.
 */
package com.quaveza.chirpnews.business.main.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaveza.chirpnews.databinding.SearchTagItemBinding;
import com.quaveza.chirpnews.entity.SearchKeyWord;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot keywords of the search page (FlowTagLayout): one search_tag_item per keyword, showing its
 * title.
 */
public class MainSearchTagAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * A copy of the keywords, so later changes to the caller's list do not affect the tags.
     */
    private final List<SearchKeyWord> mData = new ArrayList<>();

    public MainSearchTagAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list empties the tags.
     */
    public void setData(List<SearchKeyWord> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is wrapped by bind instead of inflating a new view.
        SearchTagItemBinding binding = convertView == null
                ? SearchTagItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : SearchTagItemBinding.bind(convertView);
        // Each tag shows only the keyword's title.
        binding.hashTag.setText(mData.get(position).title);
        return binding.getRoot();
    }
}
