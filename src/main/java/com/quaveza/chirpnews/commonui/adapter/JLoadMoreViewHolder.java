/*
 * ViewHolder for the load-more row that renders one of the four LoadMoreBean states by toggling
 * the visibility of a container, a progress view and an image, and by setting the text from string
 * resources. Once the views are set, the delegate, if there is one, receives the holder and the
 * bean.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.chirpnews.R;

public class JLoadMoreViewHolder extends JViewHolder<LoadMoreBean> {

    public JLoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    public void bindLoadMoreHolder(LoadMoreBean loadMoreBean,
                                   JMultiTypeHFLAdapter.LoadMoreViewHolderDelegate delegate) {
        // A null bean or a null state leaves the row as it was last bound and also skips the
        // delegate.
        if (loadMoreBean == null || loadMoreBean.getState() == null) {
            return;
        }

        switch (loadMoreBean.getState()) {
            case NONE:
                // NONE hides only the container; its children keep whatever visibility they had
                // from the previous state.
                itemView.findViewById(R.id.load_more_container).setVisibility(View.GONE);
                break;
            case LOADING:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the image's space in the layout.
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.INVISIBLE);
                ((TextView) itemView.findViewById(R.id.load_more_text)).setText(
                        itemView.getResources().getString(R.string.loading));
                break;
            case LOADED_ERROR:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                // LOADED_ERROR swaps the spinner for the error drawable, shown in the same image
                // view.
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(R.id.load_more_no_more)).setImageResource(
                        R.drawable.common_load_more_error);
                ((TextView) itemView.findViewById(R.id.load_more_text)).setText(
                        itemView.getResources().getString(R.string.load_error));
                break;
            case NO_MORE:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
                // In NO_MORE the image is set to the no-more drawable but stays INVISIBLE, so only
                // the text shows.
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.INVISIBLE);
                ((ImageView) itemView.findViewById(R.id.load_more_no_more)).setImageResource(
                        R.drawable.common_load_more_no_more);
                ((TextView) itemView.findViewById(R.id.load_more_text)).setText(
                        itemView.getResources().getString(R.string.has_reach_bottom));
                break;
        }

        // The delegate runs after the built-in rendering, so anything it changes on the row
        // overrides the state above.
        if (delegate != null) {
            delegate.invoker(this, loadMoreBean);
        }
    }
}
