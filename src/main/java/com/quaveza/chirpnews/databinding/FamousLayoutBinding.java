/*
 * Holds typed references to the views of famous_layout. inflate builds the tree from
 * R.layout.famous_layout, attaches it to a parent only when asked, and passes the root to bind.
 * bind looks up each required child by ID and builds the holder, whose fields are all non-null.
 * The root must be a RoundRelativeLayout, and that same object is returned by getRoot() and stored
 * in rlIdea. bind throws a NullPointerException naming the first child ID it cannot find.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.quaveza.chirpnews.R;

public final class FamousLayoutBinding implements ViewBinding {
    @NonNull
    private final RoundRelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clClick;

    @NonNull
    public final RoundRelativeLayout rlIdea;

    @NonNull
    public final TextView tvFoContent;

    @NonNull
    public final TextView tvFoSum;

    @NonNull
    public final TextView tvFoTitle;

    private FamousLayoutBinding(@NonNull RoundRelativeLayout rootView,
                                @NonNull ConstraintLayout clClick, @NonNull RoundRelativeLayout rlIdea,
                                @NonNull TextView tvFoContent, @NonNull TextView tvFoSum,
                                @NonNull TextView tvFoTitle) {
        this.rootView = rootView;
        this.clClick = clClick;
        this.rlIdea = rlIdea;
        this.tvFoContent = tvFoContent;
        this.tvFoSum = tvFoSum;
        this.tvFoTitle = tvFoTitle;
    }

    @Override
    @NonNull
    public RoundRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamousLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamousLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from the
        // parent while leaving the root detached; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.famous_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamousLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, so reaching the
        // return means every child was found.
        missingId: {
            id = R.id.clClick;
            ConstraintLayout clClick = (ConstraintLayout) rootView.findViewById(id);
            if (clClick == null) {
                break missingId;
            }

            // rlIdea is not searched for; the root itself is taken, and a root of any other type
            // fails this cast with ClassCastException.
            RoundRelativeLayout rlIdea = (RoundRelativeLayout) rootView;

            id = R.id.tv_fo_content;
            TextView tvFoContent = (TextView) rootView.findViewById(id);
            if (tvFoContent == null) {
                break missingId;
            }

            id = R.id.tv_fo_sum;
            TextView tvFoSum = (TextView) rootView.findViewById(id);
            if (tvFoSum == null) {
                break missingId;
            }

            id = R.id.tv_fo_title;
            TextView tvFoTitle = (TextView) rootView.findViewById(id);
            if (tvFoTitle == null) {
                break missingId;
            }

            return new FamousLayoutBinding((RoundRelativeLayout) rootView, clClick, rlIdea,
                    tvFoContent, tvFoSum, tvFoTitle);
        }
        // For example, if tv_fo_sum is absent, id still holds R.id.tv_fo_sum here, and
        // getResourceName turns it into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
