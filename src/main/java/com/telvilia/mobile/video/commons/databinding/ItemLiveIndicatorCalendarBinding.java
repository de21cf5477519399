/*
 * Binds item_live_indicator_calendar: the live indicator image, the label text and the content
 * layout. bind looks up liveIndicator and then labelText, and throws a NullPointerException naming
 * the first id not found. Otherwise it returns a binding whose root and contentLayout are the same
 * ConstraintLayout.
 */
package com.telvilia.mobile.video.commons.databinding;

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

/**
 * View binding for the layout item_live_indicator_calendar.
 */
public final class ItemLiveIndicatorCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Has no id of its own; bind fills it with the root, so changes made through it are changes to
   * the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView liveIndicator;

  @NonNull
  public final TextView labelText;

  private ItemLiveIndicatorCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView liveIndicator, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.liveIndicator = liveIndicator;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveIndicatorCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveIndicatorCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout params even though it is not attached here;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.item_live_indicator_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveIndicatorCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // Example: if labelText is absent, the break leaves id at R.id.labelText and the message ends
    // with that id's resource name.
    missingId: {
      id = R.id.liveIndicator;
      ImageView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ItemLiveIndicatorCalendarBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, liveIndicator, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
