/*
 * Holds one inflated hashtag item, exposing its single text view. Either inflate overload builds
 * the item from its layout and calls bind, or bind wraps a view inflated elsewhere. bind returns
 * the holder only when the hash_tag child exists and throws naming its ID otherwise.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class SearchTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hashTag;

  private SearchTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hashTag) {
    this.rootView = rootView;
    this.hashTag = hashTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so a null parent together with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.search_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here can only mean hash_tag is missing, and id already holds that
    // value for the message.
    missingId: {
      id = R.id.hash_tag;
      AppCompatTextView hashTag = (AppCompatTextView) rootView.findViewById(id);
      if (hashTag == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SearchTagItemBinding((ConstraintLayout) rootView, hashTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
