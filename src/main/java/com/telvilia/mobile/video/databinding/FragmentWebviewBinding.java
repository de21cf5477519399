/*
 * Binds the fragment_webview layout: a ConstraintLayout root with a close button, a custom web
 * view, a linear progress indicator and a custom top action bar. inflate creates the tree and
 * hands the root to bind. bind finds each required child by id in order and builds the holder only
 * when all four exist, otherwise throwing for the first missing id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.GenericTopActionBar;
import com.telvilia.mobile.video.commons.webview.view.CoupangWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton close;

  /**
   * Typed as the project's custom web view class, so bind's cast fails with ClassCastException if
   * the layout declares a view of another class under the webView id.
   */
  @NonNull
  public final CoupangWebView webView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final GenericTopActionBar topActionBar;

  private FragmentWebviewBinding(@NonNull ConstraintLayout root, @NonNull ImageButton close,
      @NonNull CoupangWebView webView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull GenericTopActionBar topActionBar) {
    this.root = root;
    this.close = close;
    this.webView = webView;
    this.progressIndicator = progressIndicator;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflater here. The view is attached by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: close, webView, progressIndicator, then topActionBar. If
    // progressIndicator is absent, for instance, the break leaves id at that value and the message
    // below names it.
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.webView;
      CoupangWebView webView = (CoupangWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      GenericTopActionBar topActionBar = (GenericTopActionBar) ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((ConstraintLayout) rootView, close, webView,
          progressIndicator, topActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
