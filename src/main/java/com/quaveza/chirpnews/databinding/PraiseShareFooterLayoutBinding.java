/*
 * Binds praise_share_footer_layout, whose ConstraintLayout root holds one required TextView,
 * tvAddStock. The inflate methods inflate the layout and pass the root to bind. bind looks up that
 * view and throws with its resource name when it is absent.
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

public final class PraiseShareFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddStock;

  private PraiseShareFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddStock) {
    this.rootView = rootView;
    this.tvAddStock = tvAddStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraiseShareFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseShareFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attaching happens only through the explicit call below;
    // a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.praise_share_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseShareFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls to the error path with id still
    // set to the failing lookup.
    missingId: {
      id = R.id.tvAddStock;
      TextView tvAddStock = (TextView) rootView.findViewById(id);
      if (tvAddStock == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a ConstraintLayout, or the cast throws a
      // ClassCastException.
      return new PraiseShareFooterLayoutBinding((ConstraintLayout) rootView, tvAddStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
