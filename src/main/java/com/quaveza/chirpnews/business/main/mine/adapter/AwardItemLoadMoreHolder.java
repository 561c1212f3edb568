/*
 * Renders the award list's load-more footer from the LoadMoreBean state. Each state sets the
 * visibility of the container, progress view and status icon, and the footer text. The delegate is
 * then given the holder and the bean.
 */
package com.quaveza.chirpnews.business.main.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JLoadMoreViewHolder;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean;

public class AwardItemLoadMoreHolder extends JLoadMoreViewHolder {
    public AwardItemLoadMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindLoadMoreHolder(LoadMoreBean bean, JMultiTypeHFLAdapter.LoadMoreViewHolderDelegate delegate) {
        // A null bean or null state skips both the view updates and the delegate callback.
        if (bean == null || bean.getState() == null) {
            return;
        }
        switch (bean.getState()) {
            // NONE hides only the whole container; the child views keep whatever state the last
            // case left them in.
            case NONE:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.GONE);
                break;
            case LOADING:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
                // The status icon is INVISIBLE rather than GONE, so the text stays in the same
                // position while loading.
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.INVISIBLE);
                ((TextView) itemView.findViewById(R.id.load_more_text)).setText(itemView.getResources().getString(R.string.loading));
                ((TextView) itemView.findViewById(R.id.load_more_text)).setTextColor(itemView.getResources().getColor(R.color.color_969998));
                break;
            case LOADED_ERROR:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
                // The error state is the only one that shows the icon, swapped to the error
                // drawable.
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.VISIBLE);
                ((ImageView)itemView.findViewById(R.id.load_more_no_more)).setImageResource(R.drawable.common_load_more_error);
                ((TextView)itemView.findViewById(R.id.load_more_text)).setText(itemView.getResources().getString(R.string.load_error));
                ((TextView)itemView.findViewById(R.id.load_more_text)).setTextColor(itemView.getResources().getColor(R.color.color_969998));
                break;
            case NO_MORE:
                itemView.findViewById(R.id.load_more_container).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
                // The no-more drawable is set but the icon stays INVISIBLE, so only the no-more
                // text is seen.
                itemView.findViewById(R.id.load_more_no_more).setVisibility(View.INVISIBLE);
                ((ImageView)itemView.findViewById(R.id.load_more_no_more)).setImageResource(R.drawable.common_load_more_no_more);
                ((TextView)itemView.findViewById(R.id.load_more_text)).setTextColor(itemView.getResources().getColor(R.color.color_969998));
                ((TextView)itemView.findViewById(R.id.load_more_text)).setText(itemView.getResources().getString(R.string.has_no_more_));
                break;
        }
        // Runs after the switch for every non-null state, including any state the switch has no
        // case for.
        if (delegate != null) {
            delegate.invoker(this, bean);
        }
    }
}
