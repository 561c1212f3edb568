/*
 * Binds the main_search_layout views: a ConstraintLayout, a FlowTagLayout and an image view, all
 * required. inflate creates the layout and passes its root to bind. bind finds each by ID, throws
 * naming the first absent one, and otherwise returns a holder of final references.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.widget.tag.FlowTagLayout;

public final class MainSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainSearchInput;

  /**
   * FlowTagLayout comes from the app's commonui.widget.tag package; the view with
   * main_search_key_words must be that class or a subclass.
   */
  @NonNull
  public final FlowTagLayout mainSearchKeyWords;

  @NonNull
  public final AppCompatImageView mainSearchLogo;

  private MainSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainSearchInput,
      @NonNull FlowTagLayout mainSearchKeyWords, @NonNull AppCompatImageView mainSearchLogo) {
    this.rootView = rootView;
    this.mainSearchInput = mainSearchInput;
    this.mainSearchKeyWords = mainSearchKeyWords;
    this.mainSearchLogo = mainSearchLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets this layout's root. parent, if given, only
    // sets its layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go input, key words, logo; a null at any step breaks out of this block with id on
    // that step.
    missingId: {
      id = R.id.main_search_input;
      ConstraintLayout mainSearchInput = rootView.findViewById(id);
      if (mainSearchInput == null) {
        break missingId;
      }

      id = R.id.main_search_key_words;
      FlowTagLayout mainSearchKeyWords = rootView.findViewById(id);
      if (mainSearchKeyWords == null) {
        break missingId;
      }

      id = R.id.main_search_logo;
      AppCompatImageView mainSearchLogo = rootView.findViewById(id);
      if (mainSearchLogo == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout, or the cast throws ClassCastException.
      return new MainSearchLayoutBinding((ConstraintLayout) rootView, mainSearchInput,
          mainSearchKeyWords, mainSearchLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
