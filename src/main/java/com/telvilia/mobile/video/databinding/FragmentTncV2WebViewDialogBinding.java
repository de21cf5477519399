/*
 * Holds typed references to the terms web-view dialog layout: a back-button image, a title text
 * and the web view. Both inflate overloads inflate the layout without attaching, optionally add it
 * to the parent, and pass the root to bind. bind finds the three views in order and throws on the
 * first one missing, naming its id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.webview.view.CoupangWebView;

public final class FragmentTncV2WebViewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView title;

  /**
   * Typed as the app's own web view subclass, so the view under this id must be that class or one
   * of its subclasses.
   */
  @NonNull
  public final CoupangWebView webView;

  private FragmentTncV2WebViewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull TextView title,
      @NonNull CoupangWebView webView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTncV2WebViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTncV2WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tnc_v2_web_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTncV2WebViewDialogBinding bind(@NonNull View rootView) {
    // Each required view records its id first so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // As in the bottom sheet binding, the title id constant is taken from androidx.media's R
      // class.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      CoupangWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All three lookups succeeded, so only the root cast to ConstraintLayout can still fail.
      return new FragmentTncV2WebViewDialogBinding((ConstraintLayout) rootView, buttonBack, title,
          webView);
    }
    // Reached only by a break; getResourceName gives the readable id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
