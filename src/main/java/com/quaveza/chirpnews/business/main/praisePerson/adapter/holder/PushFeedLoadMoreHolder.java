/*
 * Shows the push feed list's load-more footer for the state in a LoadMoreBean. NONE hides the
 * whole container. LOADING shows the spinner and the loading text. LOADED_ERROR shows the error
 * icon and the error text. NO_MORE shows only the bottom-reached text. After updating the views it
 * passes itself and the bean to the delegate, if one is given.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JLoadMoreViewHolder;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean;

/**
 * 推送接口返回的feed数据
 * PUSH推送加载更多的Holder
 */
public class PushFeedLoadMoreHolder extends JLoadMoreViewHolder {

    public PushFeedLoadMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindLoadMoreHolder(LoadMoreBean bean, JMultiTypeHFLAdapter.LoadMoreViewHolderDelegate delegate) {
        // A null bean or state returns early, so the delegate is not called either.
        if (bean == null || bean.getState() == null) {
            return;
        }
        switch (bean.getState()) {
            case NONE:
                // Only the container is hidden; the child views keep whatever the previous state
                // set, which cannot be seen while the container is gone.
                itemView.findViewById(R.id.load_more_container).setVisibility(View.GONE);
                break;
            case LOADING:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.INVISIBLE);
                ((TextView) itemView.findViewById(R.id.load_more_text)).setText(
                        itemView.getResources().getString(R.string.loading));
                ((TextView) itemView.findViewById(R.id.load_more_text)).setTextColor(itemView.getResources().getColor(R.color.text_color_b4b4b4));
                break;
            case LOADED_ERROR:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
                // LOADED_ERROR reuses the no-more image view to show the error icon.
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(R.id.load_more_no_more))
                        .setImageResource(R.drawable.common_load_more_error);
                ((TextView) itemView.findViewById(R.id.load_more_text)).setText(
                        itemView.getResources().getString(R.string.load_error));
                ((TextView) itemView.findViewById(R.id.load_more_text)).setTextColor(itemView.getResources().getColor(R.color.text_color_b4b4b4));
                break;
            case NO_MORE:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
                // The no-more image is set but left invisible, so only the bottom-reached text
                // appears. Setting it still replaces any error icon left from a previous bind.
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.INVISIBLE);
                ((ImageView) itemView.findViewById(R.id.load_more_no_more))
                        .setImageResource(R.drawable.common_load_more_no_more);
                ((TextView) itemView.findViewById(R.id.load_more_text)).setTextColor(itemView.getResources().getColor(R.color.text_color_b4b4b4));
                ((TextView) itemView.findViewById(R.id.load_more_text)).setText(
                        itemView.getResources().getString(R.string.has_reach_bottom));
                break;
        }

        // The delegate is optional and runs only after the views match the bean's state.
        if (delegate != null) {
            delegate.invoker(this, bean);
        }
    }
}
