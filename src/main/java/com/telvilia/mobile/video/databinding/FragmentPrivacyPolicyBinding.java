/*
 * Binds the fragment_privacy_policy layout, exposing a progress bar, a toolbar container, a
 * CoupangWebView, and the included top action bar as a TopActionBarBinding. inflate creates the
 * view tree, and bind resolves the four IDs in order. If any is missing, bind throws with the
 * resource name of the first one not found.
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

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Nested binding built from the included view with ID topActionBar.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final CoupangWebView webView;

  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout root,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout toolbarContainer,
      @NonNull TopActionBarBinding topActionBar, @NonNull CoupangWebView webView) {
    this.root = root;
    this.progress = progress;
    this.toolbarContainer = toolbarContainer;
    this.topActionBar = topActionBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The new view is attached below if requested, so
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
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

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Any exception from TopActionBarBinding.bind is thrown here, before webView is checked.
      TopActionBarBinding bindingTopActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.webView;
      CoupangWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast directly; a root that is not a ConstraintLayout throws ClassCastException
      // here, even after all lookups have succeeded.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, progress,
          toolbarContainer, bindingTopActionBar, webView);
    }
    // For example, if only webView is missing, the three earlier lookups pass and the message ends
    // with id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
