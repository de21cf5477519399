/*
 * Binds the single-row feedback item layout, holding its checkbox and two text views. The inflate
 * methods inflate the row and hand it to bind, which looks up the three children in order and
 * throws NullPointerException naming the first missing ID. The root must be a ConstraintLayout for
 * the cast to succeed.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class LayoutPlayerFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutPlayerFeedbackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull AppCompatTextView textDesc,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the optional parent for layout params only; attaching happens below, and
    // only if requested, which then requires a non-null parent.
    View root = inflater.inflate(com.telvilia.mobile.play.R.layout.layout_player_feedback_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerFeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the value that failed, which the throw below turns into a resource
    // name.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.textDesc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views.
      return new LayoutPlayerFeedbackItemBinding((ConstraintLayout) rootView, checkbox, textDesc,
          textTitle);
    }
    // Example: a row missing textTitle passes the first two checks, then breaks with id set to the
    // textTitle ID, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
