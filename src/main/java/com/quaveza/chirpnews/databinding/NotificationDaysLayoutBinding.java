/*
 * Wraps the notification_days_layout view tree so callers reach its seven named child views as
 * typed fields instead of repeated lookups. A caller either inflates the layout through one of the
 * two inflate methods, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up every child by id in a fixed order and builds the instance only when all of
 * them are found; otherwise it throws, naming the first missing id. The fields are final, so a
 * binding keeps the view references it was built with.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class NotificationDaysLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView awardDetailsRecycler;

  @NonNull
  public final TextView awardDetailsTitle;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView remindNotificationDays;

  @NonNull
  public final ConstraintLayout remindNotificationDaysContainer;

  @NonNull
  public final TextView remindNotificationDaysText;

  private NotificationDaysLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardDetailsRecycler, @NonNull TextView awardDetailsTitle,
      @NonNull AppCompatImageView commonBack, @NonNull TextView expireDate,
      @NonNull TextView remindNotificationDays,
      @NonNull ConstraintLayout remindNotificationDaysContainer,
      @NonNull TextView remindNotificationDaysText) {
    this.rootView = rootView;
    this.awardDetailsRecycler = awardDetailsRecycler;
    this.awardDetailsTitle = awardDetailsTitle;
    this.commonBack = commonBack;
    this.expireDate = expireDate;
    this.remindNotificationDays = remindNotificationDays;
    this.remindNotificationDaysContainer = remindNotificationDaysContainer;
    this.remindNotificationDaysText = remindNotificationDaysText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDaysLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDaysLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach (third argument false), so attaching happens at most
    // once, in the step below; a non-null parent still lets the root's layout params be resolved.
    View root = inflater.inflate(R.layout.notification_days_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDaysLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below with id still holding
    // the failing id, and the block never falls through because it ends in a return.
    missingId: {
      id = R.id.award_details_recycler;
      RecyclerView awardDetailsRecycler = (RecyclerView) rootView.findViewById(id);
      if (awardDetailsRecycler == null) {
        break missingId;
      }

      id = R.id.award_details_title;
      TextView awardDetailsTitle = (TextView) rootView.findViewById(id);
      if (awardDetailsTitle == null) {
        break missingId;
      }

      id = R.id.common_back;
      AppCompatImageView commonBack = (AppCompatImageView) rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = (TextView) rootView.findViewById(id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.remind_notification_days;
      TextView remindNotificationDays = (TextView) rootView.findViewById(id);
      if (remindNotificationDays == null) {
        break missingId;
      }

      id = R.id.remind_notification_days_container;
      ConstraintLayout remindNotificationDaysContainer = (ConstraintLayout) rootView.findViewById(id);
      if (remindNotificationDaysContainer == null) {
        break missingId;
      }

      id = R.id.remind_notification_days_text;
      TextView remindNotificationDaysText = (TextView) rootView.findViewById(id);
      if (remindNotificationDaysText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires the layout's root to
      // be a ConstraintLayout.
      return new NotificationDaysLayoutBinding((ConstraintLayout) rootView, awardDetailsRecycler,
          awardDetailsTitle, commonBack, expireDate, remindNotificationDays,
          remindNotificationDaysContainer, remindNotificationDaysText);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing
    // expire_date yields a message ending in a name whose entry part is expire_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
