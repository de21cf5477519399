/*
 * Creates or wraps the image-and-text button layout and keeps its root ConstraintLayout plus an
 * icon and a label. The inflate overloads create the root detached and attach it to a parent only
 * on request. bind checks that both children exist before it casts the root and builds the holder.
 */
package com.telvilia.mobile.video.commons.databinding;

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

/**
 * 이미지&텍스트 버튼
 */
public final class ViewImageButtonWithTextBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView label;

  private ViewImageButtonWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageButtonWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the button without a parent, so no parent layout params apply and the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageButtonWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_image_button_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageButtonWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up by R.id.icon and the label by R.id.imageButtonLabel. Both are
      // searched among the root's descendants, and the lookups run in that order.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageButtonLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a ConstraintLayout
      // still raises ClassCastException when both children exist.
      return new ViewImageButtonWithTextBinding((ConstraintLayout) rootView, icon, label);
    }
    // Because id holds the last id tried, a missing icon produces a message naming R.id.icon, not
    // the label's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
