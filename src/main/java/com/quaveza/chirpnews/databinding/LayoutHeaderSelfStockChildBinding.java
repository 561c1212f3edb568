/*
 * Binds the header layout layout_header_self_stock_child, whose root LinearLayoutCompat is also
 * exposed as llStockListTitle. inflate hands the inflated view to bind, which only checks it for
 * null and casts it.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutHeaderSelfStockChildBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llStockListTitle;

  private LayoutHeaderSelfStockChildBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull androidx.appcompat.widget.LinearLayoutCompat llStockListTitle) {
    this.rootView = rootView;
    this.llStockListTitle = llStockListTitle;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSelfStockChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSelfStockChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding adds the view itself. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.layout_header_self_stock_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSelfStockChildBinding bind(@NonNull View rootView) {
    // The @NonNull annotation alone does not stop a null argument at runtime, hence this explicit
    // check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id: the title container is the root itself, so both fields point to
    // the same view. A root of another type fails here with ClassCastException.
    final androidx.appcompat.widget.LinearLayoutCompat llStockListTitle = (androidx.appcompat.widget.LinearLayoutCompat) rootView;

    return new LayoutHeaderSelfStockChildBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, llStockListTitle);
  }
}
