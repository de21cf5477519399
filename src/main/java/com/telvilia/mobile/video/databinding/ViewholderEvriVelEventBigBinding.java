/*
 * Binds an event item layout to typed fields for an image, a title, a description, a period and an
 * availability text. inflate builds the tree and passes it to bind. bind checks five children by
 * ID and throws on the first one missing. The ConstraintLayout root also serves as
 * containerLayout, so that field and getRoot return the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderEvriVelEventBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventAvailabilityTextView;

  /**
   * Holds the root itself; no child with its own ID backs this field.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView eventDescriptionTextView;

  @NonNull
  public final AppCompatImageView eventImageView;

  @NonNull
  public final TextView eventPeriodTextView;

  @NonNull
  public final TextView eventTitleTextView;

  private ViewholderEvriVelEventBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventAvailabilityTextView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView eventDescriptionTextView, @NonNull AppCompatImageView eventImageView,
      @NonNull TextView eventPeriodTextView, @NonNull TextView eventTitleTextView) {
    this.rootView = rootView;
    this.eventAvailabilityTextView = eventAvailabilityTextView;
    this.containerLayout = containerLayout;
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
  public static ViewholderEvriVelEventBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelEventBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, the addView below attaches the
    // view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_player_club_event_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelEventBigBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id still set to the ID just checked. The error
    // then names the first absent view in this order: availability, description, image, period,
    // title.
    missingId: {
      id = R.id.eventAvailabilityTextView;
      TextView eventAvailabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventAvailabilityTextView == null) {
        break missingId;
      }

      // The cast runs after the first lookup succeeds and before the other four. A root that is
      // not a ConstraintLayout therefore throws ClassCastException, but only once
      // eventAvailabilityTextView has been found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.eventDescriptionTextView;
      TextView eventDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventImageView;
      // The typed result relies on the view with this ID being an AppCompatImageView; a different
      // type would fail at this assignment with a ClassCastException, not with the missing-view
      // error.
      AppCompatImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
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

      // The constructor takes the views in field order, which differs from lookup order only
      // because containerLayout is the root.
      return new ViewholderEvriVelEventBigBinding((ConstraintLayout) rootView,
          eventAvailabilityTextView, containerLayout, eventDescriptionTextView, eventImageView,
          eventPeriodTextView, eventTitleTextView);
    }
    // The message joins a fixed prefix with the full resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
