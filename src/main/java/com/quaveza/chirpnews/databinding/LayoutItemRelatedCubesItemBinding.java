/*
 * Binds the related-cubes entry layout: a ConstraintLayout root holding a barrier, a gain
 * container and five text views, each kept in a public final field. inflate always inflates
 * unattached, optionally adds the root to the parent, and then calls bind. bind resolves every
 * child by id in a fixed order and either returns a fully populated binding or throws for the
 * first missing one. The root is cast to ConstraintLayout in bind, so a root view of another type
 * fails with a ClassCastException.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemRelatedCubesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayoutCompat llcGainContainer;

  @NonNull
  public final AppCompatTextView tvCubeName;

  @NonNull
  public final AppCompatTextView tvDailyGain;

  @NonNull
  public final AppCompatTextView tvRelatedStocks;

  @NonNull
  public final AppCompatTextView tvSubscription;

  @NonNull
  public final AppCompatTextView tvTotalGain;

  private LayoutItemRelatedCubesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LinearLayoutCompat llcGainContainer,
      @NonNull AppCompatTextView tvCubeName, @NonNull AppCompatTextView tvDailyGain,
      @NonNull AppCompatTextView tvRelatedStocks, @NonNull AppCompatTextView tvSubscription,
      @NonNull AppCompatTextView tvTotalGain) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.llcGainContainer = llcGainContainer;
    this.tvCubeName = tvCubeName;
    this.tvDailyGain = tvDailyGain;
    this.tvRelatedStocks = tvRelatedStocks;
    this.tvSubscription = tvSubscription;
    this.tvTotalGain = tvTotalGain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRelatedCubesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRelatedCubesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_item_related_cubes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRelatedCubesItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run barrier, llcGainContainer, tvCubeName, tvDailyGain, tvRelatedStocks,
    // tvSubscription, then tvTotalGain. If tvDailyGain and tvSubscription are both absent, the
    // block breaks at tvDailyGain, so only that name appears in the exception.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.llcGainContainer;
      LinearLayoutCompat llcGainContainer = rootView.findViewById(id);
      if (llcGainContainer == null) {
        break missingId;
      }

      id = R.id.tvCubeName;
      AppCompatTextView tvCubeName = rootView.findViewById(id);
      if (tvCubeName == null) {
        break missingId;
      }

      id = R.id.tvDailyGain;
      AppCompatTextView tvDailyGain = rootView.findViewById(id);
      if (tvDailyGain == null) {
        break missingId;
      }

      id = R.id.tvRelatedStocks;
      AppCompatTextView tvRelatedStocks = rootView.findViewById(id);
      if (tvRelatedStocks == null) {
        break missingId;
      }

      id = R.id.tvSubscription;
      AppCompatTextView tvSubscription = rootView.findViewById(id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tvTotalGain;
      AppCompatTextView tvTotalGain = rootView.findViewById(id);
      if (tvTotalGain == null) {
        break missingId;
      }

      return new LayoutItemRelatedCubesItemBinding((ConstraintLayout) rootView, barrier,
          llcGainContainer, tvCubeName, tvDailyGain, tvRelatedStocks, tvSubscription, tvTotalGain);
    }
    // getResourceName turns the id kept from the failed lookup into its package-qualified resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
