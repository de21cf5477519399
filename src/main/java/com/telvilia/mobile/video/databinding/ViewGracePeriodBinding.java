/*
 * Binds a grace period view by looking up its two required text views, buttonChangePayment and
 * textMessage, under a root and keeping them as fields. inflate adds the layout's views straight
 * into the given parent and then binds that parent, so the parent itself becomes the root. bind
 * stops with a NullPointerException naming the first required child it cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewGracePeriodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView buttonChangePayment;

  @NonNull
  public final AppCompatTextView textMessage;

  private ViewGracePeriodBinding(@NonNull View rootView,
      @NonNull AppCompatTextView buttonChangePayment, @NonNull AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.buttonChangePayment = buttonChangePayment;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGracePeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Children are checked in field order, so when both are missing only buttonChangePayment is
    // named. ViewBindings.findChildViewById searches only the root's descendants, so a root that
    // is not a ViewGroup fails on the first id.
    missingId: {
      id = R.id.buttonChangePayment;
      AppCompatTextView buttonChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePayment == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ViewGracePeriodBinding(rootView, buttonChangePayment, textMessage);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // with something like id/textMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGracePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the views to parent at once. bind then
    // searches parent, so getRoot returns the container that was passed in.
    inflater.inflate(R.layout.view_grace_period, parent);
    return bind(parent);
  }
}
