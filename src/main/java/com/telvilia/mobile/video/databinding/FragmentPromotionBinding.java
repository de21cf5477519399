/*
 * Gives typed references to the four views of the promotion layout: a progress bar, a toolbar
 * container, a gradient image and a web view. inflate builds the layout and passes its root to
 * bind. bind resolves each view by ID in field order and throws with the resource name of the
 * first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.webview.view.CoupangWebView;

public final class FragmentPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final ImageView toolbarGradient;

  @NonNull
  public final CoupangWebView webView;

  private FragmentPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout toolbarContainer,
      @NonNull ImageView toolbarGradient, @NonNull CoupangWebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbarContainer = toolbarContainer;
    this.toolbarGradient = toolbarGradient;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params come from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; a non-null parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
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

      id = R.id.toolbarGradient;
      ImageView toolbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGradient == null) {
        break missingId;
      }

      id = R.id.webView;
      // The web view is looked up as its own subclass, so a plain WebView under this ID would fail
      // the assignment.
      CoupangWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type ends in ClassCastException
      // instead of the missing-view message.
      return new FragmentPromotionBinding((ConstraintLayout) rootView, progress, toolbarContainer,
          toolbarGradient, webView);
    }
    // id holds the last ID assigned before the break. If only webView is absent, the three earlier
    // lookups pass and the message names webView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
