/*
 * Wraps the empty-state layout layout_empty2 in a view binding that holds its ConstraintLayout
 * root and two text views. Both inflate overloads end in bind, which looks the children up by id.
 * bind fails fast with a NullPointerException naming the first id it cannot find.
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

public final class LayoutEmpty2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDivideEmpty;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEmptyText;

  private LayoutEmpty2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDivideEmpty,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvEmptyText) {
    this.rootView = rootView;
    this.tvDivideEmpty = tvDivideEmpty;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. When
    // attachToParent is true the view is added here instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmpty2Binding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported below.
    int id;
    // id is set before each lookup, so after a break it still names the missing view. For example,
    // if tv_divide_empty is found but tvEmptyText is not, the message names tvEmptyText.
    missingId: {
      id = R.id.tv_divide_empty;
      TextView tvDivideEmpty = rootView.findViewById(id);
      if (tvDivideEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      androidx.appcompat.widget.AppCompatTextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutEmpty2Binding((ConstraintLayout) rootView, tvDivideEmpty, tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
