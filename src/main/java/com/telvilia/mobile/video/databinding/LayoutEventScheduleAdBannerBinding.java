/*
 * Holds typed references to an ad banner layout whose root is a ConstraintLayout containing a card
 * and an image. Both inflate methods create a detached view, add it to the parent only when asked,
 * and pass it to bind. bind finds the two child views in a fixed order and builds the holder. The
 * first missing view ends binding with a NullPointerException naming its resource.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutEventScheduleAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventSchedAdBannerImage;

  @NonNull
  public final CardView eventSchedAdBannerImageContainer;

  private LayoutEventScheduleAdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventSchedAdBannerImage,
      @NonNull CardView eventSchedAdBannerImageContainer) {
    this.rootView = rootView;
    this.eventSchedAdBannerImage = eventSchedAdBannerImage;
    this.eventSchedAdBannerImageContainer = eventSchedAdBannerImageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventScheduleAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventScheduleAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater can derive the root's layout params from
    // it while the caller decides whether to add the view. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_event_schedule_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventScheduleAdBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The image is checked before its container, so if both are absent, only the image's id is
      // reported.
      id = R.id.eventSchedAdBannerImage;
      AppCompatImageView eventSchedAdBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (eventSchedAdBannerImage == null) {
        break missingId;
      }

      id = R.id.eventSchedAdBannerImageContainer;
      CardView eventSchedAdBannerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventSchedAdBannerImageContainer == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new LayoutEventScheduleAdBannerBinding((ConstraintLayout) rootView,
          eventSchedAdBannerImage, eventSchedAdBannerImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
