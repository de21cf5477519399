/*
 * Binds the episode download layout: a list under an app bar, with a toolbar and an included top
 * action bar. inflate builds R.layout.fragment_episode_download and passes the root to bind. bind
 * looks up four required ids in fixed order and returns a binding holding them, or throws a
 * NullPointerException naming the first id not found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEpisodeDownloadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView episodeDownloadList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding of the same type the downloads binding uses, built from the included view in
   * bind.
   */
  @NonNull
  public final PdsTopActionBarBinding topActionBar;

  private FragmentEpisodeDownloadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView episodeDownloadList,
      @NonNull Toolbar toolbar, @NonNull PdsTopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.episodeDownloadList = episodeDownloadList;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeDownloadBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // If only toolbar is absent, appBarLayout and episodeDownloadList are found first. The toolbar
    // check then breaks out with id at R.id.toolbar, and topActionBar is never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.episodeDownloadList;
      RecyclerView episodeDownloadList = ViewBindings.findChildViewById(rootView, id);
      if (episodeDownloadList == null) {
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
      // Runs only after the included view is known to exist, so the nested bind is never handed
      // null.
      PdsTopActionBarBinding binding_topActionBar = PdsTopActionBarBinding.bind(topActionBar);

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise.
      return new FragmentEpisodeDownloadBinding((CoordinatorLayout) rootView, appBarLayout,
          episodeDownloadList, toolbar, binding_topActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
