/*
 * Binds three views, a progress bar, a toolbar container and a web view, from the
 * fragment_live_competition layout. inflate expands that layout and hands the root to bind. bind
 * looks up the three children by id and either stores them in public final fields or throws,
 * naming the first missing id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.webview.view.CoupangWebView;

public final class FragmentTelneLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is progress, not progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final CoupangWebView webView;

  private FragmentTelneLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout toolbarContainer,
      @NonNull CoupangWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelneLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelneLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_live_competition. The view stays detached, so a
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_live_competition, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelneLiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves id at the missing view's id. If toolbarContainer is absent, webView
    // is never searched, and the message names toolbarContainer.
    missingId: {
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      // The layout element must be a CoupangWebView or a subclass of it. Otherwise this
      // assignment throws ClassCastException.
      CoupangWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentTelneLiaBinding((ConstraintLayout) rootView, progressBar,
          toolbarContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
