/*
 * Wraps the inflated thumbnail layout so callers reach its image view and seek-progress text view
 * through typed fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * resolves each child once and fails fast if one is missing. It returns an immutable holder whose
 * getRoot yields the top-level LinearLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnailImageView;

  @NonNull
  public final TextView thumbnailSeekProgressText;

  private ThumbnailViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView thumbnailImageView,
      @NonNull TextView thumbnailSeekProgressText) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.thumbnailSeekProgressText = thumbnailSeekProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // parameters for the root. Attaching happens separately below, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.thumbnail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the id that was not found. The
    // code after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.thumbnail_image_view;
      AppCompatImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailSeekProgressText;
      TextView thumbnailSeekProgressText = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSeekProgressText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; a root of any other type fails
      // here with a ClassCastException, even after both children were found.
      return new ThumbnailViewBinding((LinearLayout) rootView, thumbnailImageView,
          thumbnailSeekProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
