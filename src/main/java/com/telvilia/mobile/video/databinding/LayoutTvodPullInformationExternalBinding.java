/*
 * Binds the external pull information layout, a ConstraintLayout with a purchase button plus
 * content and title text. Compared with the default variant it looks up btnPurchase in place of
 * the browser image and keeps the textContent and textTitle lookups. Inflation follows the same
 * sequence of detached inflate, optional add to the parent, then bind, which throws if any of the
 * three children is missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutTvodPullInformationExternalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private LayoutTvodPullInformationExternalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button purchaseButton, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.purchaseButton = purchaseButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvodPullInformationExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvodPullInformationExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout parameters without attaching; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tvod_pull_information_external, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvodPullInformationExternalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    // The button is checked first, so a layout lacking both the button and a text view reports
    // btnPurchase in the error.
    missingId: {
      id = R.id.btnPurchase;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other view type throws ClassCastException
      // here.
      return new LayoutTvodPullInformationExternalBinding((ConstraintLayout) rootView, purchaseButton,
          contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
