/*
 * Gives typed access to the views of the activity_popup_webview layout: a close button, a progress
 * bar, and a custom web view with its wrapping FrameLayout. The inflate overloads inflate that
 * layout and delegate to bind. bind looks up four children by ID, reuses the FrameLayout root as
 * container, and returns them all as one immutable holder.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.webview.view.CoupangWebView;

public final class ActivityPopupWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root view; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoupangWebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityPopupWebviewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout container,
      @NonNull CoupangWebView webView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.close = close;
    this.progressBar = progressBar;
    this.container = container;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_popup_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after close and progressBar are found; if either is missing, the
      // NullPointerException below is thrown instead.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.webView;
      CoupangWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityPopupWebviewBinding((FrameLayout) rootView, close, progressBar, container,
          webView, webViewContainer);
    }
    // Lookups stop at the first null, so with webView and webViewContainer both absent, id is
    // R.id.webView and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
