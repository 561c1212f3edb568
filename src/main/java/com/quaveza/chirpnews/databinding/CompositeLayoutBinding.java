/*
 * Holds the nine views of composite_layout: a title, three description labels and five
 * DingAlternateTextView figures. inflate turns the layout into a tree, attaches it only when
 * asked, and hands the root to bind. bind resolves every id in a fixed order before building the
 * binding. One missing id is enough to abort with a NullPointerException that carries that id's
 * resource name.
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

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public final class CompositeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  /**
   * Five fields use DingAlternateTextView. bind assigns each findViewById result to this type, so
   * each of those ids must resolve to that class or a subclass, or ClassCastException is thrown.
   */
  @NonNull
  public final DingAlternateTextView tvEarn;

  @NonNull
  public final DingAlternateTextView tvEarn2;

  @NonNull
  public final DingAlternateTextView tvEarn2Point;

  @NonNull
  public final DingAlternateTextView tvEarn3;

  @NonNull
  public final DingAlternateTextView tvEarnPoint;

  @NonNull
  public final TextView tvTitle;

  private CompositeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull DingAlternateTextView tvEarn,
      @NonNull DingAlternateTextView tvEarn2, @NonNull DingAlternateTextView tvEarn2Point,
      @NonNull DingAlternateTextView tvEarn3, @NonNull DingAlternateTextView tvEarnPoint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvEarn = tvEarn;
    this.tvEarn2 = tvEarn2;
    this.tvEarn2Point = tvEarn2Point;
    this.tvEarn3 = tvEarn3;
    this.tvEarnPoint = tvEarnPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompositeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompositeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind gets the layout root instead of the
    // parent, while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.composite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompositeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is tv_desc, tv_desc2, tv_desc3, tv_earn, tv_earn2, tv_earn2_point, tv_earn3,
    // tv_earn_point, tv_title. For example, if tv_earn2_point and tv_title were both missing, the
    // message would name tv_earn2_point.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView tvDesc3 = rootView.findViewById(id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_earn;
      DingAlternateTextView tvEarn = rootView.findViewById(id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tv_earn2;
      DingAlternateTextView tvEarn2 = rootView.findViewById(id);
      if (tvEarn2 == null) {
        break missingId;
      }

      id = R.id.tv_earn2_point;
      DingAlternateTextView tvEarn2Point = rootView.findViewById(id);
      if (tvEarn2Point == null) {
        break missingId;
      }

      id = R.id.tv_earn3;
      DingAlternateTextView tvEarn3 = rootView.findViewById(id);
      if (tvEarn3 == null) {
        break missingId;
      }

      id = R.id.tv_earn_point;
      DingAlternateTextView tvEarnPoint = rootView.findViewById(id);
      if (tvEarnPoint == null) {
        break missingId;
      }

      // CombinedItemLayoutBinding also uses the id tv_title. Ids are app-wide constants, and each
      // bind searches only its own root, so the two lookups do not interfere.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all nine lookups have
      // succeeded.
      return new CompositeLayoutBinding((ConstraintLayout) rootView, tvDesc, tvDesc2, tvDesc3,
          tvEarn, tvEarn2, tvEarn2Point, tvEarn3, tvEarnPoint, tvTitle);
    }
    // The message ends with a qualified name of the form package:id/tv_desc2, which identifies
    // exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
