package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

/** 
 * Binding class for layout <code>splash_layout.xml</code>
 */
public final class SplashLayoutBinding implements ViewBinding {

  /**
   * Root view of layout file :  <code>splash_layout.xml</code>
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View object of id: <code>app_logo</code>
   */
  @NonNull
  public final AppCompatImageView appLogo;

  /**
   * View object of id: <code>app_name</code>
   */
  @NonNull
  public final AppCompatTextView appName;

  /**
   * View object of id: <code>tvSlogan</code>
   */
  @NonNull
  public final AppCompatTextView tvSlogan;

  private SplashLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull AppCompatImageView appLogo,
          @NonNull AppCompatTextView appName,
          @NonNull AppCompatTextView tvSlogan) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method only with {@link LayoutInflater} param
   * calls {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method used to inflate layout file into View which specify by rootView.
   * @see {@link #getRoot()}
   */
  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of its type. Attaching is
    // left false because inflate would then return the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated layout; throws if a required view is missing.
   */
  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.app_logo;
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatTextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      AppCompatTextView tvSlogan = rootView.findViewById(id);
      if (tvSlogan == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after every child has been found.
      return new SplashLayoutBinding((ConstraintLayout) rootView, appLogo, appName, tvSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
