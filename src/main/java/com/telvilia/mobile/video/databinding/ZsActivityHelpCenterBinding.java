/*
 * Binds the inflated zs_activity_help_center layout, rooted in a CoordinatorLayout, to typed
 * fields for a contact-us floating action button, a fragment container, a loading view, a shadow
 * view and a toolbar. Both inflate overloads finish in bind. bind resolves the five children by id
 * in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ZsActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  public final FloatingActionButton contactUsButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This field is typed only as View, so the layout may use any view class for it, and callers
   * need a cast to reach subclass methods.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final View supportCompatShadow;

  @NonNull
  public final Toolbar supportToolbar;

  private ZsActivityHelpCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton contactUsButton, @NonNull FrameLayout fragmentContainer,
      @NonNull View loadingView, @NonNull View supportCompatShadow,
      @NonNull Toolbar supportToolbar) {
    this.rootLayout = rootView;
    this.contactUsButton = contactUsButton;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
    this.supportCompatShadow = supportCompatShadow;
    this.supportToolbar = supportToolbar;
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZsActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The new view joins the parent through
    // addView below when attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.zs_activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsActivityHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error. If contact_us_button and support_toolbar are both absent,
      // id is still contact_us_button at the break, so that name is reported.
      id = R.id.contact_us_button;
      FloatingActionButton contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.support_compat_shadow;
      View supportCompatShadow = ViewBindings.findChildViewById(rootView, id);
      if (supportCompatShadow == null) {
        break missingId;
      }

      id = R.id.support_toolbar;
      Toolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ZsActivityHelpCenterBinding((CoordinatorLayout) rootView, contactUsButton,
          fragmentContainer, loadingView, supportCompatShadow, supportToolbar);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
