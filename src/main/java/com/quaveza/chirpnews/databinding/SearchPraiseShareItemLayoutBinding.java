/*
 * Holds the views of one praise-share item: an add icon and three TextViews for code, name and
 * type inside a ConstraintLayout. inflate creates the item from
 * R.layout.search_praise_share_item_layout and can attach it to a parent. bind resolves the four
 * children by id, throwing with the first missing one's resource name.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class SearchPraiseShareItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView praiseShareAdd;

  @NonNull
  public final TextView praiseShareCode;

  @NonNull
  public final TextView praiseShareName;

  @NonNull
  public final TextView praiseShareType;

  private SearchPraiseShareItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView praiseShareAdd, @NonNull TextView praiseShareCode,
      @NonNull TextView praiseShareName, @NonNull TextView praiseShareType) {
    this.rootView = rootView;
    this.praiseShareAdd = praiseShareAdd;
    this.praiseShareCode = praiseShareCode;
    this.praiseShareName = praiseShareName;
    this.praiseShareType = praiseShareType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPraiseShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPraiseShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout parameters without adding the view; passing
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.search_praise_share_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPraiseShareItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run add, code, name, type, and id changes before each; a layout lacking
    // praise_share_name passes the first two checks, and the exception reports praise_share_name's
    // resource name.
    missingId: {
      id = R.id.praise_share_add;
      AppCompatImageView praiseShareAdd = rootView.findViewById(id);
      if (praiseShareAdd == null) {
        break missingId;
      }

      id = R.id.praise_share_code;
      TextView praiseShareCode = rootView.findViewById(id);
      if (praiseShareCode == null) {
        break missingId;
      }

      id = R.id.praise_share_name;
      TextView praiseShareName = rootView.findViewById(id);
      if (praiseShareName == null) {
        break missingId;
      }

      id = R.id.praise_share_type;
      TextView praiseShareType = rootView.findViewById(id);
      if (praiseShareType == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root of another class throws
      // ClassCastException here.
      return new SearchPraiseShareItemLayoutBinding((ConstraintLayout) rootView, praiseShareAdd,
          praiseShareCode, praiseShareName, praiseShareType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
