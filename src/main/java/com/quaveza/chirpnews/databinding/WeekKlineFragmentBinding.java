/*
 * Gives typed access to the week_kline_fragment layout. The binding holds only the root
 * ConstraintLayout because the layout exposes no child view by id.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

import java.util.Objects;

/**
 * This class implements a {@link ViewBinding} for the views in the corresponding layout.
 * 
 */
public final class WeekKlineFragmentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private WeekKlineFragmentBinding(
        ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WeekKlineFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.week_kline_fragment , root , false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static WeekKlineFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeekKlineFragmentBinding bind(View rootView) {
        // With no child lookups, bind has two checks. This null test throws NullPointerException
        // with the message rootView, and the cast throws ClassCastException for a root that is not
        // a ConstraintLayout.
        Objects.requireNonNull(rootView, "rootView");
        return new WeekKlineFragmentBinding((ConstraintLayout) rootView);
    }
}
