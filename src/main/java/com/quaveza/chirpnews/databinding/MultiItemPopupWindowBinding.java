/*
 * Binds the multi_item_popup_window layout: a FrameLayout root with one required LinearLayout
 * child, menu_container. bind either returns both views or throws with that id's resource name.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class MultiItemPopupWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child the binding exposes; its own contents come from the layout, and nothing
   * here adds to them.
   */
  @NonNull
  public final LinearLayout menuContainer;

  private MultiItemPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout menuContainer) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiItemPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiItemPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params without attaching;
    // addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.multi_item_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiItemPopupWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_container;
      // findViewById also tests the root itself, so an id set on the FrameLayout would match here
      // but then fail as a LinearLayout.
      LinearLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a wrong root type shows up as ClassCastException
      // only once menu_container exists.
      return new MultiItemPopupWindowBinding((FrameLayout) rootView, menuContainer);
    }
    // id can only be menu_container here, since it is the single lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
