/*
 * Holds typed references to the views of feed_item_layout2. inflate builds the tree, attaches it
 * to a parent only on request, and hands the root to bind. bind resolves twelve children by ID in
 * a fixed order and takes the root itself as rlMoment. The first missing child stops bind with a
 * NullPointerException naming that ID, so every public field is non-null once a binding exists.
 * The root must be a RoundRelativeLayout, and getRoot() and rlMoment return the same instance.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.MultiGridView;
import com.quaveza.chirpnews.commonui.widget.ClickableSpanTextView;

public final class FeedItemLayout2Binding implements ViewBinding {
    @NonNull
    private final RoundRelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clMoment;

    @NonNull
    public final ClickableSpanTextView feedContent2;

    @NonNull
    public final MultiGridView feedMultiGridView;

    @NonNull
    public final ClickableSpanTextView forwardContent;

    /**
     * Typed only as View, so callers get only View methods through it, and bind applies no cast
     * when finding it.
     */
    @NonNull
    public final View lineFeed;

    @NonNull
    public final LinearLayoutCompat llcFeedContainer;

    @NonNull
    public final SimpleDraweeView praisePersonAvatar;

    @NonNull
    public final AppCompatTextView praisePersonName;

    @NonNull
    public final AppCompatTextView praisePersonTime;

    @NonNull
    public final RoundRelativeLayout rlMoment;

    @NonNull
    public final Space space;

    @NonNull
    public final AppCompatTextView tvContentTitle;

    @NonNull
    public final TextView tvDivide;

    private FeedItemLayout2Binding(@NonNull RoundRelativeLayout rootView,
                                   @NonNull ConstraintLayout clMoment,
                                   @NonNull ClickableSpanTextView feedContent2,
                                   @NonNull MultiGridView feedMultiGridView,
                                   @NonNull ClickableSpanTextView forwardContent, @NonNull View lineFeed,
                                   @NonNull LinearLayoutCompat llcFeedContainer,
                                   @NonNull SimpleDraweeView praisePersonAvatar,
                                   @NonNull AppCompatTextView praisePersonName,
                                   @NonNull AppCompatTextView praisePersonTime,
                                   @NonNull RoundRelativeLayout rlMoment, @NonNull Space space,
                                   @NonNull AppCompatTextView tvContentTitle, @NonNull TextView tvDivide) {
        this.rootView = rootView;
        this.clMoment = clMoment;
        this.feedContent2 = feedContent2;
        this.feedMultiGridView = feedMultiGridView;
        this.forwardContent = forwardContent;
        this.lineFeed = lineFeed;
        this.llcFeedContainer = llcFeedContainer;
        this.praisePersonAvatar = praisePersonAvatar;
        this.praisePersonName = praisePersonName;
        this.praisePersonTime = praisePersonTime;
        this.rlMoment = rlMoment;
        this.space = space;
        this.tvContentTitle = tvContentTitle;
        this.tvDivide = tvDivide;
    }

    @Override
    @NonNull
    public RoundRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it; with false here the root
        // comes back detached, and the optional attach happens below.
        View root = inflater.inflate(R.layout.feed_item_layout2, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedItemLayout2Binding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        // Lookups run in this fixed order and the first miss wins: if both praise_person_name and
        // tv_divide are absent, the exception names praise_person_name, because the block exits
        // before tv_divide is tried.
        missingId: {
            id = R.id.clMoment;
            ConstraintLayout clMoment = (ConstraintLayout) rootView.findViewById(id);
            if (clMoment == null) {
                break missingId;
            }

            id = R.id.feed_content2;
            ClickableSpanTextView feedContent2 = (ClickableSpanTextView) rootView.findViewById(id);
            if (feedContent2 == null) {
                break missingId;
            }

            id = R.id.feed_multi_grid_view;
            MultiGridView feedMultiGridView = (MultiGridView) rootView.findViewById(id);
            if (feedMultiGridView == null) {
                break missingId;
            }

            id = R.id.forward_content;
            ClickableSpanTextView forwardContent = (ClickableSpanTextView) rootView.findViewById(id);
            if (forwardContent == null) {
                break missingId;
            }

            id = R.id.line_feed;
            // No cast, so a view of any type with this ID is accepted; only its absence fails.
            View lineFeed = rootView.findViewById(id);
            if (lineFeed == null) {
                break missingId;
            }

            id = R.id.llcFeedContainer;
            LinearLayoutCompat llcFeedContainer = (LinearLayoutCompat) rootView.findViewById(id);
            if (llcFeedContainer == null) {
                break missingId;
            }

            id = R.id.praise_person_avatar;
            SimpleDraweeView praisePersonAvatar = (SimpleDraweeView) rootView.findViewById(id);
            if (praisePersonAvatar == null) {
                break missingId;
            }

            id = R.id.praise_person_name;
            AppCompatTextView praisePersonName = (AppCompatTextView) rootView.findViewById(id);
            if (praisePersonName == null) {
                break missingId;
            }

            id = R.id.praise_person_time;
            AppCompatTextView praisePersonTime = (AppCompatTextView) rootView.findViewById(id);
            if (praisePersonTime == null) {
                break missingId;
            }

            // Placed between lookups but performs no search: the root is reused as rlMoment, and a
            // root that is not a RoundRelativeLayout throws ClassCastException here.
            RoundRelativeLayout rlMoment = (RoundRelativeLayout) rootView;

            id = R.id.space;
            // findViewById searches the root and all its descendants, so a view with this ID is
            // found at any depth, not just among direct children.
            Space space = (Space) rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvContentTitle;
            AppCompatTextView tvContentTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvContentTitle == null) {
                break missingId;
            }

            id = R.id.tv_divide;
            TextView tvDivide = (TextView) rootView.findViewById(id);
            if (tvDivide == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; rootView is cast again for the
            // private field even though rlMoment already holds the same reference.
            return new FeedItemLayout2Binding((RoundRelativeLayout) rootView, clMoment, feedContent2,
                    feedMultiGridView, forwardContent, lineFeed, llcFeedContainer, praisePersonAvatar,
                    praisePersonName, praisePersonTime, rlMoment, space, tvContentTitle, tvDivide);
        }
        // id still holds the ID whose lookup failed, and getResourceName gives its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
