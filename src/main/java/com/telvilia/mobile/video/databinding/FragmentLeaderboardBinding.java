/*
 * Holds typed references to the leaderboard screen's views: a title and subtitle, a list, a card,
 * a refresh button, error and progress texts, a progress bar and three ConstraintLayout Group
 * views. The inflate overloads inflate fragment_leaderboard and end in bind, which resolves all
 * eleven children by id in a fixed order. Any missing child stops binding with a
 * NullPointerException naming the first id not found, so a partial binding is never returned.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; every other field refers to a view
   * that bind found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRefresh;

  @NonNull
  public final TextView errorCodeText;

  /**
   * ConstraintLayout Group views change the visibility of the views they reference, so setting
   * visibility on errorUIGroup, leaderBoardUIGroup or progressUIGroup shows or hides a whole set
   * of views together.
   */
  @NonNull
  public final Group errorUIGroup;

  @NonNull
  public final Group leaderBoardUIGroup;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group progressUIGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView recyclerViewWrapper;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRefresh, @NonNull TextView errorCodeText,
      @NonNull Group errorUIGroup, @NonNull Group leaderBoardUIGroup, @NonNull TextView progress,
      @NonNull ProgressBar progressBar, @NonNull Group progressUIGroup,
      @NonNull RecyclerView recyclerView, @NonNull CardView recyclerViewWrapper,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.errorCodeText = errorCodeText;
    this.errorUIGroup = errorUIGroup;
    this.leaderBoardUIGroup = leaderBoardUIGroup;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressUIGroup = progressUIGroup;
    this.recyclerView = recyclerView;
    this.recyclerViewWrapper = recyclerViewWrapper;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params; attaching
    // happens through addView below, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each lookup sets id before searching, so after a break id names the missing view; for
    // example, with the button and error text present but errorUIGroup absent, the exception names
    // errorUIGroup's resource and the later lookups never run.
    missingId: {
      id = R.id.buttonRefresh;
      MaterialButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.errorCodeText;
      TextView errorCodeText = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeText == null) {
        break missingId;
      }

      id = R.id.errorUIGroup;
      Group errorUIGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorUIGroup == null) {
        break missingId;
      }

      id = R.id.leaderBoardUIGroup;
      Group leaderBoardUIGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardUIGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressUIGroup;
      Group progressUIGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressUIGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewWrapper;
      CardView recyclerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWrapper == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups succeeded; the cast requires the inflated root
      // to be a ConstraintLayout.
      return new FragmentLeaderboardBinding((ConstraintLayout) rootView, buttonRefresh,
          errorCodeText, errorUIGroup, leaderBoardUIGroup, progress, progressBar, progressUIGroup,
          recyclerView, recyclerViewWrapper, subtitle, title);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
