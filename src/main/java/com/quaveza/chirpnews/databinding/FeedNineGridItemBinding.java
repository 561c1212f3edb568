/*
 * Binds the feed_nine_grid_item layout. inflate creates the tree, attaches it only when asked and
 * passes the root to bind. bind needs one SimpleDraweeView with ID feed_nine_grid_item and a
 * ConstraintLayout root. A missing child throws a NullPointerException naming that ID, and a root
 * of another type fails the cast with ClassCastException.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public final class FeedNineGridItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView feedNineGridItem;

    private FeedNineGridItemBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull SimpleDraweeView feedNineGridItem) {
        this.rootView = rootView;
        this.feedNineGridItem = feedNineGridItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedNineGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedNineGridItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; with false the root is returned detached and
        // attached below only if requested.
        View root = inflater.inflate(R.layout.feed_nine_grid_item, parent, false);
        // Requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedNineGridItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        // With only one lookup, the sole way out of this block other than the return is a missing
        // feed_nine_grid_item, so the message always names that ID.
        missingId: {
            id = R.id.feed_nine_grid_item;
            SimpleDraweeView feedNineGridItem = (SimpleDraweeView) rootView.findViewById(id);
            if (feedNineGridItem == null) {
                break missingId;
            }

            return new FeedNineGridItemBinding((ConstraintLayout) rootView, feedNineGridItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
