/*
 * Holds the toast layout's root FrameLayout and its single message TextView. The binding is built
 * by inflating the layout, or by taking an inflated root, and then looking the text view up by id.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

/**
 * This class implements a {@link ViewBinding} for the views in the corresponding layout.
 * 
 */
@SuppressWarnings("unchecked")
public final class ToastLayoutBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final TextView toastMsg;

    private ToastLayoutBinding(
        FrameLayout rootView,
        TextView toastMsg) {
        this.rootView = rootView;
        this.toastMsg = toastMsg;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToastLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,boolean attachToRoot) {
        // Inflates with attachToRoot set to false, so the returned view is the layout's own root
        // rather than the parent. The view is added to the parent by hand only when asked, and a
        // null root combined with attachToRoot true fails at addView.
        View view = inflater.inflate(R.layout.toast_layout , root , false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ToastLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToastLayoutBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path with the missing id
        // recorded. A view that is found returns from inside the block instead.
        missingId: {
            TextView toastMsg = (TextView) rootView.findViewById(R.id.toast_msg);
            if (toastMsg == null) {
                id = R.id.toast_msg;
                break missingId;
            }
            return new ToastLayoutBinding((FrameLayout) rootView, toastMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing id, looked up from the root's
        // own resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
