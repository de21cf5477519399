/*
 * Binds the reduced action bar layout, which carries only a close control and a placeholder view.
 * inflate builds the layout and delegates to bind, which resolves both children and throws if
 * either is absent. The root is stored twice, as rootView and as rootConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class TopActionBarRightActionOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final View dummyView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private TopActionBarRightActionOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull View dummyView,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dummyView = dummyView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopActionBarRightActionOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopActionBarRightActionOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here, and attaching happens afterward only when
    // asked. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.top_action_bar_right_action_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopActionBarRightActionOnlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field is named closeButton, but the id it is looked up by is btnClose; renaming either
      // side must keep this mapping intact.
      id = R.id.btnClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast and the one in the constructor call both
      // throw ClassCastException otherwise.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      return new TopActionBarRightActionOnlyBinding((ConstraintLayout) rootView, closeButton,
          dummyView, rootConstraintLayout);
    }
    // Reached only through a break, with id holding the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
