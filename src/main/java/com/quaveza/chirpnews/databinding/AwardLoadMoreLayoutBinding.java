/*
 * Binds the award_load_more_layout tree to four typed fields: a container frame, a no-more image,
 * a progress bar and a text label. inflate builds the tree unattached, adds it to the given parent
 * only on request, and passes the root to bind. bind finds each child by id in a fixed order and
 * throws on the first one that is absent. The root stays private and is reached only through
 * getRoot.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class AwardLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadMoreContainer;

  @NonNull
  public final AppCompatImageView loadMoreNoMore;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final TextView loadMoreText;

  private AwardLoadMoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreContainer, @NonNull AppCompatImageView loadMoreNoMore,
      @NonNull ProgressBar loadMoreProgress, @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreContainer = loadMoreContainer;
    this.loadMoreNoMore = loadMoreNoMore;
    this.loadMoreProgress = loadMoreProgress;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as the last child of parent through addView, so
   * parent must not be null in that case.
   */
  @NonNull
  public static AwardLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.award_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order is container, no-more image, progress, text. If several ids are absent,
    // only the first of them in this order is reported.
    missingId: {
      id = R.id.load_more_container;
      FrameLayout loadMoreContainer = rootView.findViewById(id);
      if (loadMoreContainer == null) {
        break missingId;
      }

      id = R.id.load_more_no_more;
      AppCompatImageView loadMoreNoMore = rootView.findViewById(id);
      if (loadMoreNoMore == null) {
        break missingId;
      }

      id = R.id.load_more_progress;
      ProgressBar loadMoreProgress = rootView.findViewById(id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.load_more_text;
      TextView loadMoreText = rootView.findViewById(id);
      if (loadMoreText == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after all
      // four lookups have passed.
      return new AwardLoadMoreLayoutBinding((FrameLayout) rootView, loadMoreContainer,
          loadMoreNoMore, loadMoreProgress, loadMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
