/*
 * Holds the views of a screen with a fragment container and a player container, plus two toolbar
 * variants that the layout may or may not contain. inflate builds the tree and delegates to bind,
 * which requires both containers and throws a NullPointerException naming the first absent one.
 * The toolbars are looked up without a check and stored as null when not found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ActivityValraLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  /**
   * Nullable, unlike the two containers: callers must test generalToolbar and toolbar for null
   * before use.
   */
  @Nullable
  public final LayoutGeneralToolbarBinding generalToolbar;

  @NonNull
  public final FrameLayout playerContainer;

  @Nullable
  public final Toolbar toolbar;

  private ActivityValraLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainerView,
      @Nullable LayoutGeneralToolbarBinding generalToolbar, @NonNull FrameLayout playerContainer,
      @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.generalToolbar = generalToolbar;
    this.playerContainer = playerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValraLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValraLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watch_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValraLiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The general toolbar and toolbar are optional in this layout
      id = R.id.layoutGeneralToolbar;
      View layoutGeneralToolbar = ViewBindings.findChildViewById(rootView, id);
      // When the include is absent the nested bind is skipped and null is stored, so this step
      // never leads to the throw.
      LayoutGeneralToolbarBinding binding_generalToolbar;
      if (layoutGeneralToolbar == null) {
        binding_generalToolbar = null;
      } else {
        binding_generalToolbar = LayoutGeneralToolbarBinding.bind(layoutGeneralToolbar);
      }

      // playerContainer is still required; because id is reassigned here, a miss reports
      // playerContainer, never layoutGeneralToolbar.
      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning id here has no effect on errors, because nothing after this point breaks to the
      // throw.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityValraLiaBinding((ConstraintLayout) rootView, fragmentContainerView,
          binding_generalToolbar, playerContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
