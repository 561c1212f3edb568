/*
 * Binds preview_image_item, a ConstraintLayout root holding one required PhotoDraweeView. The
 * inflate methods end in bind, which looks up that view by id. If the view is absent, bind throws
 * a NullPointerException with the id's resource name; otherwise it wraps the root and the view.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class PreviewImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoDraweeView previewImageDraweeView;

  private PreviewImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoDraweeView previewImageDraweeView) {
    this.rootView = rootView;
    this.previewImageDraweeView = previewImageDraweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_image_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewImageItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set, which skips the constructor.
    missingId: {
      id = R.id.preview_image_drawee_view;
      PhotoDraweeView previewImageDraweeView = (PhotoDraweeView) rootView.findViewById(id);
      if (previewImageDraweeView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout and the found view to be a PhotoDraweeView;
      // either cast otherwise throws a ClassCastException.
      return new PreviewImageItemBinding((ConstraintLayout) rootView, previewImageDraweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
