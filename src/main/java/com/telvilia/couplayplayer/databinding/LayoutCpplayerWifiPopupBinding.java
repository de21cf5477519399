/*
 * Gives typed access to the layout_cpplayer_wifi_popup layout, whose root is a LinearLayout
 * holding four text views and an ImageView. inflate creates the layout, and bind resolves each
 * child by id in a fixed order. The private constructor then stores them as final fields.
 * continueButton and dataUsageCheck are typed as TextView, so callers see only TextView methods on
 * them even if the layout uses a subclass.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCpplayerWifiPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView dataUsageCheck;

  @NonNull
  public final ImageView mobileDataIcon;

  private LayoutCpplayerWifiPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull TextView continueButton, @NonNull TextView dataUsageCheck,
      @NonNull ImageView mobileDataIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.continueButton = continueButton;
    this.dataUsageCheck = dataUsageCheck;
    this.mobileDataIcon = mobileDataIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerWifiPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerWifiPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the popup's own root instead of parent. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_cpplayer_wifi_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerWifiPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The five lookups run in constructor order. If titleText and continueButton are both
      // missing, only titleText is reported.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dataUsageCheck;
      TextView dataUsageCheck = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageCheck == null) {
        break missingId;
      }

      id = R.id.mobileDataIcon;
      ImageView mobileDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, and only
      // after all five lookups have succeeded.
      return new LayoutCpplayerWifiPopupBinding((LinearLayout) rootView, titleText, descriptionText,
          continueButton, dataUsageCheck, mobileDataIcon);
    }
    // Reached only by a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
