/*
 * Binds the views of the fragment_my_review layout (a tab layout, toolbar, top action bar and view
 * pager) to typed final fields. Inflating hands the root to bind, which checks each required child
 * by ID and throws a NullPointerException naming the first one absent. The top action bar include
 * is wrapped in its own binding.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telvilia.mobile.play.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Refers to the root view itself, so it is always the same object as rootLayout.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMyReviewBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull CoordinatorLayout contentLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a root of the wrong type throws ClassCastException before any
      // child lookup.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // The nested binding is created only after the included root has been found.
      TopActionBarBinding bindingTopActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMyReviewBinding((CoordinatorLayout) rootView, contentLayout, tabLayout,
          toolbar, bindingTopActionBar, viewPager);
    }
    // Reached only through a break; id then holds the ID whose lookup returned null, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
