/*
 * Inflates or wraps the kids banner layout, exposing its image, text and go button as final
 * fields. The inflate overloads build a detached root, optionally attach it to parent, and hand it
 * to bind. bind returns a binding only when all three ids resolve; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutKidsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final AppCompatTextView bannerText;

  @NonNull
  public final AppCompatTextView buttonGo;

  private LayoutKidsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull AppCompatTextView bannerText,
      @NonNull AppCompatTextView buttonGo) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerText = bannerText;
    this.buttonGo = buttonGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKidsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKidsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params only. The manual addView attaches it
    // afterwards and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_kids_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKidsBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerText;
      AppCompatTextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.buttonGo;
      // buttonGo is typed as AppCompatTextView, so the view with this id must be one or a
      // subclass. Otherwise this assignment's implicit cast throws ClassCastException.
      AppCompatTextView buttonGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGo == null) {
        break missingId;
      }

      return new LayoutKidsBannerBinding((ConstraintLayout) rootView, bannerImage, bannerText,
          buttonGo);
    }
    // For example, a banner whose bannerText is absent leaves id at R.id.bannerText, and that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
