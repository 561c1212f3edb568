/*
 * Binds the fragment_search_result_type_all layout, whose root is a NestedScrollView, to a holder
 * that exposes that root and one required LinearLayoutCompat child. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated view straight to bind. bind finds each required child by id. If one is absent it throws
 * a NullPointerException naming that id, so a holder is never returned with a child left unset.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class FragmentSearchResultTypeAllBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat llcAllContentContainer;

  private FragmentSearchResultTypeAllBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat llcAllContentContainer) {
    this.rootView = rootView;
    this.llcAllContentContainer = llcAllContentContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultTypeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultTypeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching stays
    // false here and is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result_type_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultTypeAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id it was looked up by is reported below.
    int id;
    missingId: {
      id = R.id.llcAllContentContainer;
      LinearLayoutCompat llcAllContentContainer = rootView.findViewById(id);
      if (llcAllContentContainer == null) {
        break missingId;
      }

      return new FragmentSearchResultTypeAllBinding((NestedScrollView) rootView,
          llcAllContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
