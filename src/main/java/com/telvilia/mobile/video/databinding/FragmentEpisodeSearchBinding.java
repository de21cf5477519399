/*
 * Holds typed references to the views of the episode search layout: an app bar, search views (an
 * input layout, two edit texts, a cancel icon, a bar container and two barriers), an episode list,
 * an error container with its message, a shimmer container, a popular-episodes title, a toolbar
 * and an included top action bar. The inflate overloads build R.layout.fragment_episode_search and
 * pass the root to bind. bind takes rootContainer from the root itself, resolves fifteen ids
 * beneath it in fixed order and constructs the instance. All fields are final and set once, and
 * the first id not found ends bind with a NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEpisodeSearchBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the root view itself, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextInputLayout inputLayoutSearch;

  /**
   * inputSearch and searchEditText share a type but are separate ids, so each must exist for bind
   * to succeed.
   */
  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final ConstraintLayout layoutErrorContainer;

  @NonNull
  public final RecyclerView listEpisode;

  /**
   * Barrier is a ConstraintLayout helper positioned from the views it references. bind still
   * requires it like any other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier searchBarBottomBarrier;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final Barrier searchBarTopBarrier;

  @NonNull
  public final ImageView searchCancelIconView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final AppCompatTextView titlePopularEpisode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Uses TopActionBarBinding, a different nested binding type from the one in the download
   * screens, built from the included view in bind.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentEpisodeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull TextInputLayout inputLayoutSearch, @NonNull TextInputEditText inputSearch,
      @NonNull ConstraintLayout layoutErrorContainer, @NonNull RecyclerView listEpisode,
      @NonNull Barrier searchBarBottomBarrier, @NonNull ConstraintLayout searchBarContainer,
      @NonNull Barrier searchBarTopBarrier, @NonNull ImageView searchCancelIconView,
      @NonNull TextInputEditText searchEditText, @NonNull ConstraintLayout shimmerContainer,
      @NonNull AppCompatTextView textErrorMessage, @NonNull AppCompatTextView titlePopularEpisode,
      @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rootContainer = rootContainer;
    this.inputLayoutSearch = inputLayoutSearch;
    this.inputSearch = inputSearch;
    this.layoutErrorContainer = layoutErrorContainer;
    this.listEpisode = listEpisode;
    this.searchBarBottomBarrier = searchBarBottomBarrier;
    this.searchBarContainer = searchBarContainer;
    this.searchBarTopBarrier = searchBarTopBarrier;
    this.searchCancelIconView = searchCancelIconView;
    this.searchEditText = searchEditText;
    this.shimmerContainer = shimmerContainer;
    this.textErrorMessage = textErrorMessage;
    this.titlePopularEpisode = titlePopularEpisode;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeSearchBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Fifteen lookups run in this order and stop at the first miss. A layout lacking both
    // shimmerContainer and toolbar reports only R.id.shimmerContainer, the eleventh id, because
    // the toolbar check is never reached.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // There is no lookup for rootContainer because findChildViewById searches only beneath
      // rootView, so the root's own id would never match. The cast also means a root that is not a
      // ConstraintLayout fails here with ClassCastException, after appBarLayout is found and
      // before any further lookup.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.inputLayoutSearch;
      TextInputLayout inputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSearch == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      TextInputEditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.layoutErrorContainer;
      ConstraintLayout layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }

      id = R.id.listEpisode;
      RecyclerView listEpisode = ViewBindings.findChildViewById(rootView, id);
      if (listEpisode == null) {
        break missingId;
      }

      id = R.id.searchBarBottomBarrier;
      Barrier searchBarBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBottomBarrier == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.searchBarTopBarrier;
      Barrier searchBarTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTopBarrier == null) {
        break missingId;
      }

      id = R.id.searchCancelIconView;
      ImageView searchCancelIconView = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelIconView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.titlePopularEpisode;
      AppCompatTextView titlePopularEpisode = ViewBindings.findChildViewById(rootView, id);
      if (titlePopularEpisode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      // Found as a plain View since it is the root of an included layout, wrapped in its own
      // binding on the next step.
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      // rootView and rootContainer receive the same view, once through this cast and once through
      // the earlier one.
      return new FragmentEpisodeSearchBinding((ConstraintLayout) rootView, appBarLayout,
          rootContainer, inputLayoutSearch, inputSearch, layoutErrorContainer, listEpisode,
          searchBarBottomBarrier, searchBarContainer, searchBarTopBarrier, searchCancelIconView,
          searchEditText, shimmerContainer, textErrorMessage, titlePopularEpisode, toolbar,
          binding_topActionBar);
    }
    // id still holds the value set just before the failed check, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
