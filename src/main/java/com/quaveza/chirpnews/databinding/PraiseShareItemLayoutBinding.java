/*
 * Binds praise_share_item_layout, a FrameLayout root holding ten required child views: an image
 * button, two plain TextViews and seven DingAlternateTextViews. Both inflate methods inflate the
 * layout without letting the inflater attach it, then pass the root to bind. bind resolves the ten
 * ids in a fixed order and builds the binding only when every one of them is present. The first
 * absent id ends the search and is reported by resource name in a NullPointerException. Callers
 * then read views from the public final fields, which do not change after construction.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public final class PraiseShareItemLayoutBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts the given view to that type without
   * checking it first.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnStockWarning;

  @NonNull
  public final DingAlternateTextView praiseShareCode;

  @NonNull
  public final TextView praiseShareName;

  @NonNull
  public final DingAlternateTextView praiseSharePriceLast;

  @NonNull
  public final DingAlternateTextView praiseSharePriceLatest;

  @NonNull
  public final DingAlternateTextView praiseSharePriceUpdownRange;

  /**
   * praiseSharePriceUpdownRange1 and praiseSharePriceUpdownValue1 are separate views with their
   * own ids, not aliases of the fields without the suffix.
   */
  @NonNull
  public final DingAlternateTextView praiseSharePriceUpdownRange1;

  @NonNull
  public final DingAlternateTextView praiseSharePriceUpdownValue;

  @NonNull
  public final DingAlternateTextView praiseSharePriceUpdownValue1;

  @NonNull
  public final TextView praiseShareType;

  /**
   * Private, so the only caller is bind, which reaches this call only after every looked-up view
   * is non-null.
   */
  private PraiseShareItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnStockWarning,
      @NonNull DingAlternateTextView praiseShareCode, @NonNull TextView praiseShareName,
      @NonNull DingAlternateTextView praiseSharePriceLast,
      @NonNull DingAlternateTextView praiseSharePriceLatest,
      @NonNull DingAlternateTextView praiseSharePriceUpdownRange,
      @NonNull DingAlternateTextView praiseSharePriceUpdownRange1,
      @NonNull DingAlternateTextView praiseSharePriceUpdownValue,
      @NonNull DingAlternateTextView praiseSharePriceUpdownValue1,
      @NonNull TextView praiseShareType) {
    this.rootView = rootView;
    this.btnStockWarning = btnStockWarning;
    this.praiseShareCode = praiseShareCode;
    this.praiseShareName = praiseShareName;
    this.praiseSharePriceLast = praiseSharePriceLast;
    this.praiseSharePriceLatest = praiseSharePriceLatest;
    this.praiseSharePriceUpdownRange = praiseSharePriceUpdownRange;
    this.praiseSharePriceUpdownRange1 = praiseSharePriceUpdownRange1;
    this.praiseSharePriceUpdownValue = praiseSharePriceUpdownValue;
    this.praiseSharePriceUpdownValue1 = praiseSharePriceUpdownValue1;
    this.praiseShareType = praiseShareType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraiseShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below does it, and only once.
    View root = inflater.inflate(R.layout.praise_share_item_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseShareItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Target of every failed lookup below; breaking out leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.btnStockWarning;
      AppCompatImageButton btnStockWarning = (AppCompatImageButton) rootView.findViewById(id);
      if (btnStockWarning == null) {
        break missingId;
      }

      id = R.id.praise_share_code;
      // The cast assumes the layout declares DingAlternateTextView or a subclass for this id; any
      // other view class there throws a ClassCastException at this line rather than a missing-view
      // error.
      DingAlternateTextView praiseShareCode = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseShareCode == null) {
        break missingId;
      }

      id = R.id.praise_share_name;
      TextView praiseShareName = (TextView) rootView.findViewById(id);
      if (praiseShareName == null) {
        break missingId;
      }

      id = R.id.praise_share_price_last;
      DingAlternateTextView praiseSharePriceLast = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseSharePriceLast == null) {
        break missingId;
      }

      id = R.id.praise_share_price_latest;
      DingAlternateTextView praiseSharePriceLatest = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseSharePriceLatest == null) {
        break missingId;
      }

      id = R.id.praise_share_price_updown_range;
      DingAlternateTextView praiseSharePriceUpdownRange = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseSharePriceUpdownRange == null) {
        break missingId;
      }

      id = R.id.praise_share_price_updown_range1;
      DingAlternateTextView praiseSharePriceUpdownRange1 = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseSharePriceUpdownRange1 == null) {
        break missingId;
      }

      id = R.id.praise_share_price_updown_value;
      DingAlternateTextView praiseSharePriceUpdownValue = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseSharePriceUpdownValue == null) {
        break missingId;
      }

      id = R.id.praise_share_price_updown_value1;
      DingAlternateTextView praiseSharePriceUpdownValue1 = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseSharePriceUpdownValue1 == null) {
        break missingId;
      }

      id = R.id.praise_share_type;
      TextView praiseShareType = (TextView) rootView.findViewById(id);
      if (praiseShareType == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new PraiseShareItemLayoutBinding((FrameLayout) rootView, btnStockWarning,
          praiseShareCode, praiseShareName, praiseSharePriceLast, praiseSharePriceLatest,
          praiseSharePriceUpdownRange, praiseSharePriceUpdownRange1, praiseSharePriceUpdownValue,
          praiseSharePriceUpdownValue1, praiseShareType);
    }
    // Builds the message from the full resource name of the id that failed; for example, an absent
    // praise_share_type gives a name ending in id/praise_share_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
