/*
 * Gives typed access to the views of the layout_cpplayer_setting_ratio layout, among them a Lottie
 * animation and two SettingDetailItemView options next to a header row. inflate creates the view
 * tree and passes its root to bind. bind looks up six children by id in a fixed order, then builds
 * the binding through the private constructor. Every field is final and non-null once construction
 * succeeds. If any child is absent, no binding is returned at all.
 */
package com.telvilia.couplayplayer.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.telvilia.couplayplayer.view.setting.SettingDetailItemView;

import com.telvilia.mobile.play.R;

public final class LayoutCpplayerSettingRatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ratioAnimation;

  @NonNull
  public final SettingDetailItemView leftRatioOption;

  @NonNull
  public final SettingDetailItemView rightRatioOption;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final ImageView headerSettingIcon;

  @NonNull
  public final TextView headerText;

  /**
   * bind assigns the cast root here rather than a looked-up child, so ratioHeaderLayout and
   * getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout ratioHeaderLayout;

  private LayoutCpplayerSettingRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ratioAnimation,
      @NonNull SettingDetailItemView leftRatioOption,
      @NonNull SettingDetailItemView rightRatioOption, @NonNull ImageView headerBackButton,
      @NonNull ImageView headerSettingIcon, @NonNull TextView headerText,
      @NonNull ConstraintLayout ratioHeaderLayout) {
    this.rootView = rootView;
    this.ratioAnimation = ratioAnimation;
    this.leftRatioOption = leftRatioOption;
    this.rightRatioOption = rightRatioOption;
    this.headerBackButton = headerBackButton;
    this.headerSettingIcon = headerSettingIcon;
    this.headerText = headerText;
    this.ratioHeaderLayout = ratioHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerSettingRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerSettingRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than parent, while parent
    // still supplies layout params. A null parent with attachToParent set to true throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_cpplayer_setting_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerSettingRatioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both ratioAnimation and leftRatioOption are missing, only ratioAnimation is reported,
      // because the block exits at the first null.
      id = R.id.ratioAnimation;
      LottieAnimationView ratioAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ratioAnimation == null) {
        break missingId;
      }

      id = R.id.leftRatioOption;
      SettingDetailItemView leftRatioOption = ViewBindings.findChildViewById(rootView, id);
      if (leftRatioOption == null) {
        break missingId;
      }

      id = R.id.rightRatioOption;
      SettingDetailItemView rightRatioOption = ViewBindings.findChildViewById(rootView, id);
      if (rightRatioOption == null) {
        break missingId;
      }

      id = R.id.headerBackButton;
      ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.headerSettingIcon;
      ImageView headerSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerSettingIcon == null) {
        break missingId;
      }

      // The id is ratioHeaderText although the field is headerText. Renaming the id in the layout
      // means changing this line, not the field.
      id = R.id.ratioHeaderText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root itself serves as the header layout. findChildViewById never returns the root, so
      // it is taken by cast instead.
      ConstraintLayout ratioHeaderLayout = (ConstraintLayout) rootView;

      return new LayoutCpplayerSettingRatioBinding((ConstraintLayout) rootView, ratioAnimation,
          leftRatioOption, rightRatioOption, headerBackButton, headerSettingIcon, headerText,
          ratioHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup here, so the message names the first absent view as
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
