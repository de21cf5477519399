package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityDefaultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout fragmentContainer) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so that bind sees the same root either way. Attaching is
    // done below with addView.
    View root = layoutInflater.inflate(R.layout.activity_default, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view instance and returns a new instance of this view binding class
   * to manage it.
   */
  @NonNull
  public static ActivityDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fragmentContainer field is bound from R.id.fragmentContainerView. It is the only
      // required child.
      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDefaultBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    // Only reached when fragmentContainerView is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
