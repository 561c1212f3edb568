/*
 * Binds the common_empty_view layout: an image, a text, a button and a content container inside a
 * FrameLayout root. inflate creates the tree and passes its root to bind. bind finds four children
 * by id and takes the fifth field straight from the root. A failed lookup throws a
 * NullPointerException naming the missing id.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commonEmptyBtn;

  @NonNull
  public final LinearLayout commonEmptyContent;

  @NonNull
  public final AppCompatImageView commonEmptyImg;

  /**
   * This field is not looked up. bind sets it to the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout commonEmptyRootView;

  @NonNull
  public final TextView commonEmptyText;

  private CommonEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView commonEmptyBtn,
      @NonNull LinearLayout commonEmptyContent, @NonNull AppCompatImageView commonEmptyImg,
      @NonNull FrameLayout commonEmptyRootView, @NonNull TextView commonEmptyText) {
    // bind passes the same reference for both rootView and commonEmptyRootView.
    this.rootView = rootView;
    this.commonEmptyBtn = commonEmptyBtn;
    this.commonEmptyContent = commonEmptyContent;
    this.commonEmptyImg = commonEmptyImg;
    this.commonEmptyRootView = commonEmptyRootView;
    this.commonEmptyText = commonEmptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order is button, content, image, then text, so with both common_empty_btn and
    // common_empty_text absent the message names common_empty_btn.
    missingId: {
      id = R.id.common_empty_btn;
      TextView commonEmptyBtn = rootView.findViewById(id);
      if (commonEmptyBtn == null) {
        break missingId;
      }

      id = R.id.common_empty_content;
      LinearLayout commonEmptyContent = rootView.findViewById(id);
      if (commonEmptyContent == null) {
        break missingId;
      }

      id = R.id.common_empty_img;
      AppCompatImageView commonEmptyImg = rootView.findViewById(id);
      if (commonEmptyImg == null) {
        break missingId;
      }

      // This cast runs before the common_empty_text lookup. A root that is not a FrameLayout
      // therefore throws ClassCastException even if the text view is also missing.
      FrameLayout commonEmptyRootView = (FrameLayout) rootView;

      id = R.id.common_empty_text;
      TextView commonEmptyText = rootView.findViewById(id);
      if (commonEmptyText == null) {
        break missingId;
      }

      return new CommonEmptyViewBinding((FrameLayout) rootView, commonEmptyBtn, commonEmptyContent,
          commonEmptyImg, commonEmptyRootView, commonEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
