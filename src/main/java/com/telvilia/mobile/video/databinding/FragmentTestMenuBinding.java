/*
 * Holds typed references to the test menu layout's views. Either inflate overload inflates the
 * layout unattached, optionally adds it to the parent, and passes the root to bind. bind checks
 * the settings list, the settings container, the scroll container, the toolbar and the included
 * top action bar in that order, and throws on the first one that is absent. The root itself fills
 * both the private rootView returned by getRoot and the public rootContainer, so the two fields
 * refer to the same ConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentTestMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is exposed publicly, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView listProfileSettingMenu;

  @NonNull
  public final ConstraintLayout profileSettingsContainer;

  @NonNull
  public final NestedScrollView scrollContainerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentTestMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView listProfileSettingMenu,
      @NonNull ConstraintLayout profileSettingsContainer,
      @NonNull NestedScrollView scrollContainerView, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.listProfileSettingMenu = listProfileSettingMenu;
    this.profileSettingsContainer = profileSettingsContainer;
    this.scrollContainerView = scrollContainerView;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can come from it; adding to the parent happens on the
    // next line when requested.
    View root = inflater.inflate(R.layout.fragment_test_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestMenuBinding bind(@NonNull View rootView) {
    // Each required view records its id first so a missing one can be reported by name.
    int id;
    // A break from this block means a lookup failed, and id then names that view for the exception
    // below.
    missingId: {
      // Cast without a lookup because the root needs no search; a root of another type fails here
      // with a ClassCastException rather than the missing-view exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.listProfileSettingMenu;
      RecyclerView listProfileSettingMenu = ViewBindings.findChildViewById(rootView, id);
      if (listProfileSettingMenu == null) {
        break missingId;
      }

      id = R.id.profileSettingsContainer;
      ConstraintLayout profileSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsContainer == null) {
        break missingId;
      }

      id = R.id.scrollContainerView;
      NestedScrollView scrollContainerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // The top action bar is an include, so its root view is wrapped in TopActionBarBinding
      // before being stored.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      return new FragmentTestMenuBinding((ConstraintLayout) rootView, rootContainer,
          listProfileSettingMenu, profileSettingsContainer, scrollContainerView, toolbar,
          binding_topActionBar);
    }
    // Reached only through a break; for example, a layout lacking scrollContainerView yields the
    // resource name of scrollContainerView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
