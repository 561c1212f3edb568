/*
 * Wraps the web view layout, a FrameLayout root holding one DWebView. The DWebView is found by id
 * at bind time and exposed as a final field.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

import wendu.dsbridge.DWebView;

/**
 * This class implements a {@link ViewBinding} for the views in the corresponding layout.
 * 
 */
@SuppressWarnings("unchecked")
public final class WebViewLayoutBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final DWebView commonWebView;

    private WebViewLayoutBinding(
        FrameLayout rootView,
        DWebView commonWebView) {
        this.rootView = rootView;
        this.commonWebView = commonWebView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Inflating with attachToRoot false and attaching afterwards means bind always receives
        // the FrameLayout itself. Passing attachToRoot true with a null root throws at addView.
        View view = inflater.inflate(R.layout.web_view_layout , root , false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast assumes the view under common_web_view is a DWebView. A view of another
            // class raises ClassCastException rather than the missing-id error below.
            DWebView commonWebView = (DWebView) rootView.findViewById(R.id.common_web_view);
            if (commonWebView == null) {
                id = R.id.common_web_view;
                break missingId;
            }
            return new WebViewLayoutBinding((FrameLayout) rootView, commonWebView);
        }
        // Reached only when the lookup returned null; the id's resource name is resolved here for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
