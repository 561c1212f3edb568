/*
 * Binds the evaluate_layout layout, whose root is a RoundRelativeLayout, to eleven typed views,
 * among them a ClickableSpanTextView, a MultiGridView, a SimpleDraweeView avatar and several text
 * and divider views. inflate builds the tree and hands its root to bind. bind looks up ten views
 * by id and takes rlEvalue from the root itself. The first failed lookup ends bind with a
 * NullPointerException naming that id; otherwise the binding holds every view.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.MultiGridView;
import com.quaveza.chirpnews.commonui.widget.ClickableSpanTextView;

public final class EvaluateLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ClickableSpanTextView feedContent;

  @NonNull
  public final MultiGridView feedMultiGridView;

  @NonNull
  public final AppCompatImageView icPrint;

  @NonNull
  public final View lineEvalue;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar;

  @NonNull
  public final AppCompatTextView praisePersonName;

  @NonNull
  public final AppCompatTextView praisePersonTime;

  @NonNull
  public final RoundRelativeLayout rlEvalue;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDivide2;

  private EvaluateLayoutBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ClickableSpanTextView feedContent, @NonNull MultiGridView feedMultiGridView,
      @NonNull AppCompatImageView icPrint, @NonNull View lineEvalue,
      @NonNull SimpleDraweeView praisePersonAvatar, @NonNull AppCompatTextView praisePersonName,
      @NonNull AppCompatTextView praisePersonTime, @NonNull RoundRelativeLayout rlEvalue,
      @NonNull TextView tvAdd, @NonNull TextView tvComment, @NonNull TextView tvDivide2) {
    this.rootView = rootView;
    this.feedContent = feedContent;
    this.feedMultiGridView = feedMultiGridView;
    this.icPrint = icPrint;
    this.lineEvalue = lineEvalue;
    this.praisePersonAvatar = praisePersonAvatar;
    this.praisePersonName = praisePersonName;
    this.praisePersonTime = praisePersonTime;
    this.rlEvalue = rlEvalue;
    this.tvAdd = tvAdd;
    this.tvComment = tvComment;
    this.tvDivide2 = tvDivide2;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the inflater returns the RoundRelativeLayout root
    // that bind casts, not the parent.
    View root = inflater.inflate(R.layout.evaluate_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order; a null result breaks out of the labelled block with id still
    // naming the view that was missing.
    missingId: {
      id = R.id.feed_content;
      // findViewById is generic, so each result is cast to the declared custom type; a view of
      // another type under the id throws ClassCastException.
      ClickableSpanTextView feedContent = rootView.findViewById(id);
      if (feedContent == null) {
        break missingId;
      }

      id = R.id.feed_multi_grid_view;
      MultiGridView feedMultiGridView = rootView.findViewById(id);
      if (feedMultiGridView == null) {
        break missingId;
      }

      id = R.id.ic_print;
      AppCompatImageView icPrint = rootView.findViewById(id);
      if (icPrint == null) {
        break missingId;
      }

      id = R.id.line_evalue;
      View lineEvalue = rootView.findViewById(id);
      if (lineEvalue == null) {
        break missingId;
      }

      id = R.id.praise_person_avatar;
      // The avatar must be a SimpleDraweeView under praise_person_avatar, or the assignment's cast
      // fails.
      SimpleDraweeView praisePersonAvatar = rootView.findViewById(id);
      if (praisePersonAvatar == null) {
        break missingId;
      }

      id = R.id.praise_person_name;
      AppCompatTextView praisePersonName = rootView.findViewById(id);
      if (praisePersonName == null) {
        break missingId;
      }

      id = R.id.praise_person_time;
      AppCompatTextView praisePersonTime = rootView.findViewById(id);
      if (praisePersonTime == null) {
        break missingId;
      }

      // rlEvalue is the root itself, so rootView and rlEvalue are the same object; this cast runs
      // after the first seven lookups, and a root of another type throws ClassCastException before
      // tv_add is searched.
      RoundRelativeLayout rlEvalue = (RoundRelativeLayout) rootView;

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_divide2;
      TextView tvDivide2 = rootView.findViewById(id);
      if (tvDivide2 == null) {
        break missingId;
      }

      // The root is cast again here, so the root field and rlEvalue hold the same view.
      return new EvaluateLayoutBinding((RoundRelativeLayout) rootView, feedContent, feedMultiGridView,
          icPrint, lineEvalue, praisePersonAvatar, praisePersonName, praisePersonTime, rlEvalue,
          tvAdd, tvComment, tvDivide2);
    }
    // If only tv_comment is missing, the ten-step sequence stops at tv_comment and its resource
    // name, not tv_divide2's, ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
