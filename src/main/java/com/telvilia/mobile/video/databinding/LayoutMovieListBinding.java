/*
 * Wraps the movie-list layout so callers get typed references to its download button, detail
 * container, four text views and a nested title-preview binding, instead of repeated lookups. Both
 * inflate overloads load the layout and hand its root to bind. bind looks up each required child
 * by ID in a fixed order, then either builds the holder with final fields or throws naming the
 * first missing ID. getRoot returns the same LinearLayout that bind received, so the binding and
 * its view tree stay paired for the holder's lifetime.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutMovieListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView buttonDownloadAll;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final AppCompatTextView metadata;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds a nested binding rather than a view; the preview's own child views are reached through
   * it.
   */
  @NonNull
  public final LayoutTitlePreviewBinding titlePreview;

  private LayoutMovieListBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView buttonDownloadAll, @NonNull LinearLayout detailContainer,
      @NonNull AppCompatTextView metadata, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView title,
      @NonNull LayoutTitlePreviewBinding titlePreview) {
    this.rootLayout = rootLayout;
    this.buttonDownloadAll = buttonDownloadAll;
    this.detailContainer = detailContainer;
    this.metadata = metadata;
    this.status = status;
    this.textDescription = textDescription;
    this.title = title;
    this.titlePreview = titlePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no layout params from a parent and is
    // not added anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while leaving the actual add to the next step, so attaching depends only on
    // attachToParent.
    View root = inflater.inflate(R.layout.layout_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovieListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding exactly the
    // ID that was not found; e.g. if buttonDownloadAll and detailContainer resolve but metadata
    // does not, the message names metadata, and status onward is never searched.
    missingId: {
      id = R.id.buttonDownloadAll;
      ImageView buttonDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadAll == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.metadata;
      AppCompatTextView metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePreviewContainer;
      // The container is fetched as a plain View because its content is handled by
      // LayoutTitlePreviewBinding.bind below, whose result becomes titlePreview.
      View titlePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlePreviewContainer == null) {
        break missingId;
      }
      LayoutTitlePreviewBinding titlePreview = LayoutTitlePreviewBinding.bind(titlePreviewContainer);

      // The cast assumes rootView is a LinearLayout; any other root type throws ClassCastException
      // even after every child was found.
      return new LayoutMovieListBinding((LinearLayout) rootView, buttonDownloadAll, detailContainer,
          metadata, status, textDescription, title, titlePreview);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
