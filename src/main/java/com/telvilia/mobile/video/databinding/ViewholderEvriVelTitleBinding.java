/*
 * Binds the title row layout, a ConstraintLayout root holding a title text and a right-hand text.
 * inflate creates the layout and delegates to bind, which can also take a root inflated elsewhere.
 * bind finds the two text views in a fixed order and throws naming the first one missing, so a
 * returned binding has both fields non-null. The root has no public field and is reached only
 * through getRoot.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderEvriVelTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewholderEvriVelTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rightTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.rightTextView = rightTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent is handled below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.viewholder_player_club_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      // The root is not cast before the lookups; it is cast only when the binding is built, so a
      // wrong root type passes both lookups and then fails with ClassCastException.
      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewholderEvriVelTitleBinding((ConstraintLayout) rootView, rightTextView,
          titleTextView);
    }
    // Reached only through a break; e.g. if both views are missing, id is still R.id.rightTextView
    // because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
