/*
 * Binds the notification layout that shows an image and an onboarding message under a LinearLayout
 * root. inflate creates the root and optionally attaches it. bind finds both children and throws a
 * NullPointerException naming the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutRemoveCwNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * fails there.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageHowRemoveCw;

  @NonNull
  public final AppCompatTextView onboardingMessage;

  private LayoutRemoveCwNotificationBinding(@NonNull LinearLayout root,
      @NonNull ImageView imageHowRemoveCw, @NonNull AppCompatTextView onboardingMessage) {
    this.root = root;
    this.imageHowRemoveCw = imageHowRemoveCw;
    this.onboardingMessage = onboardingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRemoveCwNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveCwNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching by hand
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_remove_cw_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveCwNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The layout id is imageHowRemoveCW, with capital CW, while the field is spelled
      // imageHowRemoveCw.
      id = R.id.imageHowRemoveCW;
      ImageView imageHowRemoveCw = ViewBindings.findChildViewById(rootView, id);
      if (imageHowRemoveCw == null) {
        break missingId;
      }

      id = R.id.onboardingMessage;
      AppCompatTextView onboardingMessage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMessage == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null views.
      return new LayoutRemoveCwNotificationBinding((LinearLayout) rootView, imageHowRemoveCw,
          onboardingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
