/*
 * Binds the small event row layout so callers get typed references to its views instead of
 * repeated lookups. Callers either use inflate, which creates the layout and hands its root to
 * bind, or pass an already-inflated root straight to bind. bind casts the root to ConstraintLayout
 * and finds the description, image, period and title children. If any child is absent, bind throws
 * with that view's resource name, so a returned binding has every field set. The root is held
 * twice: as the private rootView returned by getRoot and as the public rootContainer, which are
 * the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderEvriVelEventSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView eventDescriptionTextView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final TextView eventPeriodTextView;

  @NonNull
  public final TextView eventTitleTextView;

  private ViewholderEvriVelEventSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView eventDescriptionTextView,
      @NonNull ImageView eventImageView, @NonNull TextView eventPeriodTextView,
      @NonNull TextView eventTitleTextView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.eventDescriptionTextView = eventDescriptionTextView;
    this.eventImageView = eventImageView;
    this.eventPeriodTextView = eventPeriodTextView;
    this.eventTitleTextView = eventTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelEventSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelEventSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from its layout
    // attributes; attachToParent is false here so inflate returns the row's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.viewholder_player_club_event_small, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must not be null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelEventSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      // The root itself is the container, so it is cast rather than looked up; a root that is not
      // a ConstraintLayout fails here with ClassCastException before any child check.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.eventDescriptionTextView;
      TextView eventDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventImageView;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.eventPeriodTextView;
      TextView eventPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventPeriodTextView == null) {
        break missingId;
      }

      id = R.id.eventTitleTextView;
      TextView eventTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTextView == null) {
        break missingId;
      }

      return new ViewholderEvriVelEventSmallBinding((ConstraintLayout) rootView, rootContainer,
          eventDescriptionTextView, eventImageView, eventPeriodTextView, eventTitleTextView);
    }
    // Reached only through a break, so id still holds the last ID tried; e.g. if the image lookup
    // misses, id is R.id.eventImageView and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
