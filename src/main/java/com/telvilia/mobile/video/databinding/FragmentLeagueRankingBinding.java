/*
 * Gives typed access to the league ranking screen's views: inflate expands the layout, then bind
 * finds each required child by id and keeps it in a public final field, so callers read views from
 * this object instead of searching by id. Both inflate overloads end in bind. bind either returns
 * a complete object or throws, so no field is null once an instance exists. The object holds view
 * references only.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentLeagueRankingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind casts the given view to this type, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final AppCompatImageView guideImage;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView guideMessageText;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded.
   */
  private FragmentLeagueRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton refreshButton, @NonNull AppCompatImageView guideImage,
      @NonNull ConstraintLayout guideContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView guideMessageText) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.guideImage = guideImage;
    this.guideContainer = guideContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.guideMessageText = guideMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from a non-null parent
    // without attaching, which leaves attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_league_ranking, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. The view is attached before bind runs, so it stays in parent even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, and id still holds the id
    // that failed. Only the first missing view is reported: if imageGuide is absent, the message
    // names that id and the four later lookups never run.
    missingId: {
      id = R.id.buttonRefresh;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.imageGuide;
      AppCompatImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.layoutGuideContainer;
      ConstraintLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textGuideMessage;
      AppCompatTextView guideMessageText = ViewBindings.findChildViewById(rootView, id);
      if (guideMessageText == null) {
        break missingId;
      }

      return new FragmentLeagueRankingBinding((ConstraintLayout) rootView, refreshButton,
          guideImage, guideContainer, progressBar, recyclerView, guideMessageText);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
