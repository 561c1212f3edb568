// Stand-in for NiceDialog's ViewHolder (com.shehuan:nicedialog is not served): the dialog's views by id.
package com.shehuan.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches each view on first lookup by id; unlike NiceDialog's, it offers no text or image setters.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
