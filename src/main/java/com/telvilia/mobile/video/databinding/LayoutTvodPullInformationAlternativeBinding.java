/*
 * Binds the alternative pull information layout, a ConstraintLayout with a browser image and a
 * content text view. The inflate overloads build a detached tree, optionally add it to the parent
 * and delegate to bind. bind finds both children by id, or throws an error naming the first one it
 * could not find.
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

public final class LayoutTvodPullInformationAlternativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView browserImage;

  @NonNull
  public final TextView contentText;

  private LayoutTvodPullInformationAlternativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView browserImage, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.browserImage = browserImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvodPullInformationAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvodPullInformationAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout parameters without
    // attaching it; parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_tvod_pull_information_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvodPullInformationAlternativeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    // The image is looked up before the text, so when both are missing the error names
    // imageViewBrowser.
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

      // The cast requires a ConstraintLayout root; any other view type throws ClassCastException
      // here.
      return new LayoutTvodPullInformationAlternativeBinding((ConstraintLayout) rootView,
          browserImage, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
