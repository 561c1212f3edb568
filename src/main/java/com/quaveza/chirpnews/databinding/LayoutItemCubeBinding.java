/*
 * Wraps the layout_item_cube view tree, rooted at a ConstraintLayout, and exposes its seven child
 * views as final fields. inflate builds the view and always routes through bind, which looks up
 * each required child by id in a fixed order. The binding is constructed only when every child is
 * found. If any lookup returns null, bind throws a NullPointerException naming the first missing
 * id, so a layout that drops or renames one of these views fails as soon as it is bound.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemCubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llcCubeName;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvCubeCode;

  @NonNull
  public final AppCompatTextView tvCubeName;

  @NonNull
  public final AppCompatTextView tvCubeProfit;

  @NonNull
  public final AppCompatTextView tvCubeProfitRate;

  @NonNull
  public final AppCompatTextView tvCubeTag;

  private LayoutItemCubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llcCubeName, @NonNull Space space,
      @NonNull AppCompatTextView tvCubeCode, @NonNull AppCompatTextView tvCubeName,
      @NonNull AppCompatTextView tvCubeProfit, @NonNull AppCompatTextView tvCubeProfitRate,
      @NonNull AppCompatTextView tvCubeTag) {
    this.rootView = rootView;
    this.llcCubeName = llcCubeName;
    this.space = space;
    this.tvCubeCode = tvCubeCode;
    this.tvCubeName = tvCubeName;
    this.tvCubeProfit = tvCubeProfit;
    this.tvCubeProfitRate = tvCubeProfitRate;
    this.tvCubeTag = tvCubeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params and
    // the view is added separately below. A true attachToParent with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_cube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout, so passing a view of another type throws
   * ClassCastException even when all children are present.
   */
  @NonNull
  public static LayoutItemCubeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llcCubeName;
      ConstraintLayout llcCubeName = rootView.findViewById(id);
      if (llcCubeName == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCubeCode;
      AppCompatTextView tvCubeCode = rootView.findViewById(id);
      if (tvCubeCode == null) {
        break missingId;
      }

      id = R.id.tvCubeName;
      AppCompatTextView tvCubeName = rootView.findViewById(id);
      if (tvCubeName == null) {
        break missingId;
      }

      id = R.id.tvCubeProfit;
      AppCompatTextView tvCubeProfit = rootView.findViewById(id);
      if (tvCubeProfit == null) {
        break missingId;
      }

      id = R.id.tvCubeProfitRate;
      AppCompatTextView tvCubeProfitRate = rootView.findViewById(id);
      if (tvCubeProfitRate == null) {
        break missingId;
      }

      id = R.id.tvCubeTag;
      AppCompatTextView tvCubeTag = rootView.findViewById(id);
      if (tvCubeTag == null) {
        break missingId;
      }

      return new LayoutItemCubeBinding((ConstraintLayout) rootView, llcCubeName, space, tvCubeCode,
          tvCubeName, tvCubeProfit, tvCubeProfitRate, tvCubeTag);
    }
    // The message uses the full resource name, in the form package:type/entry, of the id whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
