/*
 * Binds a button bar whose root is a LinearLayout holding two buttons. inflate creates the root
 * without attaching it, adds it to the parent only on request, and passes it to bind. bind casts
 * the root and looks up both buttons by ID. It throws a NullPointerException naming the first ID
 * it cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.google.android.material.button.MaterialButton;

public final class LayoutEventDetailActionButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ReminderMyListButton reminderMyListButton;

  @NonNull
  public final MaterialButton secondButton;

  private LayoutEventDetailActionButtonBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ReminderMyListButton reminderMyListButton,
      @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.container = container;
    this.reminderMyListButton = reminderMyListButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventDetailActionButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the result is a detached root that receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDetailActionButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params.
    // Adding the view is done explicitly below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_event_detail_action_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDetailActionButtonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself; a root of any other type throws ClassCastException here,
      // before either button is looked up.
      LinearLayout container = (LinearLayout) rootView;

      // The layout IDs button1 and button2 fill the fields reminderMyListButton and secondButton
      // respectively.
      id = R.id.button1;
      ReminderMyListButton reminderMyListButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderMyListButton == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new LayoutEventDetailActionButtonBarBinding((LinearLayout) rootView, container,
          reminderMyListButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
