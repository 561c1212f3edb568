/*
 * Binds a list of strings into a clickable tag container, which serves as the header row of the
 * suggestion list.
 */
package com.quaveza.chirpnews.business.search.praiseshare.adapter;

import android.view.View;

import co.lujun.androidtagview.TagContainerLayout;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;

import java.util.List;

public class SearchPraiseShareSugHeaderViewHolder extends JViewHolder<List<String>> {
    public TagContainerLayout mTagLayout;

    public SearchPraiseShareSugHeaderViewHolder(View itemView) {
        super(itemView);
        mTagLayout = (TagContainerLayout) itemView.findViewById(R.id.search_praise_share_tag_layout);
        // Clickability is set once here, so each later rebind keeps it and only replaces the tags.
        mTagLayout.setIsTagViewClickable(true);
    }

    @Override
    public void bindViewHolder(List<String> item, JMultiTypeHFLAdapter.ViewHolderDelegate<List<String>> delegate) {
        super.bindViewHolder(item, delegate);
        mTagLayout.setTags(item);
    }
}
