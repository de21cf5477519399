/*
 * Binds the default pull information layout, a ConstraintLayout with a browser image, content text
 * and title text. It looks up the same imageViewBrowser and textContent ids as the alternative
 * variant and adds a lookup for textTitle. Inflation builds a detached tree, optionally adds it to
 * a parent, then hands it to bind, which builds the instance only when all three children are
 * found.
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

public final class LayoutTvodPullInformationDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView browserImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private LayoutTvodPullInformationDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView browserImage, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.browserImage = browserImage;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvodPullInformationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvodPullInformationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false supplies layout parameters only; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_tvod_pull_information_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvodPullInformationDefaultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    // Order is image, content, title: if only the title is absent, the first two lookups succeed
    // and the error names textTitle.
    missingId: {
      id = R.id.imageViewBrowser;
      ImageView browserImage = ViewBindings.findChildViewById(rootView, id);
      if (browserImage == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another view type throws ClassCastException
      // here.
      return new LayoutTvodPullInformationDefaultBinding((ConstraintLayout) rootView, browserImage,
          contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
