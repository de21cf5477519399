/*
 * Inflates the download progress bar layout straight into a caller-supplied parent and binds its
 * two ProgressBars. Unlike detached inflation, this makes the parent the binding's root. inflate
 * attaches the new content to parent and then calls bind on parent itself, and bind finds both
 * bars among parent's descendants.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * PROGRESS BAR
 */
public final class ViewDownloadProgressBarBinding implements ViewBinding {

  /**
   * Holds the parent given to inflate, or whatever view bind received, rather than a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar secondaryProgressBar;

  private ViewDownloadProgressBarBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar secondaryProgressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.secondaryProgressBar = secondaryProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent,
    // so the lookups below must search parent. Calling it twice on one parent adds the content
    // twice, and the lookups then match the first matching child.
    inflater.inflate(R.layout.view_download_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDownloadProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressBar is checked before secondaryProgressBar, so if both are absent the exception
      // names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryProgressBar;
      ProgressBar secondaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgressBar == null) {
        break missingId;
      }

      return new ViewDownloadProgressBarBinding(rootView, progressBar, secondaryProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
