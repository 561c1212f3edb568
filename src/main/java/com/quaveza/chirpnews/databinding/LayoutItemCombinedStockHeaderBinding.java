/*
 * Binds layout_item_combined_stock_header into final fields: a ConstraintLayout root holding a
 * frame layout, a spinner and two text views. Both inflate overloads route through bind, which
 * resolves the four children in a fixed order and stops at the first one it cannot find. The
 * NullPointerException it then throws names that view's resource. A layout change that drops or
 * renames an id therefore surfaces at bind time, not at first use.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemCombinedStockHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCombineProfit;

  @NonNull
  public final AppCompatSpinner spCombineProfit;

  @NonNull
  public final AppCompatTextView tvCombineName;

  @NonNull
  public final AppCompatTextView tvCombineValue;

  private LayoutItemCombinedStockHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCombineProfit, @NonNull AppCompatSpinner spCombineProfit,
      @NonNull AppCompatTextView tvCombineName, @NonNull AppCompatTextView tvCombineValue) {
    this.rootView = rootView;
    this.flCombineProfit = flCombineProfit;
    this.spCombineProfit = spCombineProfit;
    this.tvCombineName = tvCombineName;
    this.tvCombineValue = tvCombineValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCombinedStockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCombinedStockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout parameters. The view is added below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_combined_stock_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCombinedStockHeaderBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order flCombineProfit, spCombineProfit, tvCombineName, tvCombineValue,
    // and id always holds the current one. If the first two exist but tvCombineName does not, the
    // message names tvCombineName and tvCombineValue is never looked up.
    missingId: {
      id = R.id.flCombineProfit;
      FrameLayout flCombineProfit = rootView.findViewById(id);
      if (flCombineProfit == null) {
        break missingId;
      }

      id = R.id.spCombineProfit;
      AppCompatSpinner spCombineProfit = rootView.findViewById(id);
      if (spCombineProfit == null) {
        break missingId;
      }

      id = R.id.tvCombineName;
      AppCompatTextView tvCombineName = rootView.findViewById(id);
      if (tvCombineName == null) {
        break missingId;
      }

      id = R.id.tvCombineValue;
      AppCompatTextView tvCombineValue = rootView.findViewById(id);
      if (tvCombineValue == null) {
        break missingId;
      }

      // All four children were found at this point. The root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutItemCombinedStockHeaderBinding((ConstraintLayout) rootView, flCombineProfit,
          spCombineProfit, tvCombineName, tvCombineValue);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
