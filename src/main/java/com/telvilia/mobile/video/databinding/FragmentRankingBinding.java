/*
 * Binds the fragment_ranking layout to a progress bar, a toolbar container and a custom web view
 * held as final fields. inflate builds the layout and passes its root to bind. bind looks up the
 * three children by id in order and throws an exception naming the first one missing. All three
 * views are required, and the root must be a ConstraintLayout for the final cast.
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

public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final CoupangWebView webView;

  private FragmentRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout toolbarContainer, @NonNull CoupangWebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root for bind; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the lookup in progress, so on a break it identifies the absent view for the message
    // below.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view under this id must be a CoupangWebView. A plain WebView there fails with
      // ClassCastException at this assignment rather than reaching the missing-view path.
      CoupangWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentRankingBinding((ConstraintLayout) rootView, progress, toolbarContainer,
          webView);
    }
    // Turns the failing id into its full resource name so the exception names the view, for
    // example the progress bar if it was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
