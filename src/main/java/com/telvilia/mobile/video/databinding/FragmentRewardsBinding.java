/*
 * Binds the rewards screen layout to typed, non-null references: a filter chip row inside a
 * horizontal scroller, a list, a progress bar, an empty state, error text and a refresh button.
 * Both inflate overloads end in bind, which resolves the fourteen required children in declaration
 * order and builds the holder only when all of them are found. The first absent view ends the
 * search, and an exception names its id. The root is the passed view cast to ConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class FragmentRewardsBinding implements ViewBinding {
  /**
   * Not searched for by id; bind casts the passed view only when it builds the holder, so a root
   * that is not a ConstraintLayout throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRefresh;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipOngoing;

  @NonNull
  public final Chip chipPast;

  @NonNull
  public final Chip chipRedeemed;

  @NonNull
  public final Chip chipUpcoming;

  @NonNull
  public final TextView errorCodeText;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final ImageView imageEmptyState;

  /**
   * A TextView with an id of its own, distinct from progressBar despite the shared prefix.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView textEmptyState;

  /**
   * Private so that instances come only from bind, after each argument has passed its null check.
   */
  private FragmentRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRefresh, @NonNull Chip chipAll, @NonNull Chip chipOngoing,
      @NonNull Chip chipPast, @NonNull Chip chipRedeemed, @NonNull Chip chipUpcoming,
      @NonNull TextView errorCodeText, @NonNull ChipGroup filterChipGroup,
      @NonNull ImageView imageEmptyState, @NonNull TextView progress,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView textEmptyState) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.chipAll = chipAll;
    this.chipOngoing = chipOngoing;
    this.chipPast = chipPast;
    this.chipRedeemed = chipRedeemed;
    this.chipUpcoming = chipUpcoming;
    this.errorCodeText = errorCodeText;
    this.filterChipGroup = filterChipGroup;
    this.imageEmptyState = imageEmptyState;
    this.progress = progress;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textEmptyState = textEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that root stays the inflated view; parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so after a break it identifies exactly the view that
    // was missing.
    int id;
    // Any break skips the return at the end of this block and falls through to the exception
    // below.
    missingId: {
      id = R.id.buttonRefresh;
      MaterialButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipOngoing;
      Chip chipOngoing = ViewBindings.findChildViewById(rootView, id);
      if (chipOngoing == null) {
        break missingId;
      }

      id = R.id.chipPast;
      Chip chipPast = ViewBindings.findChildViewById(rootView, id);
      if (chipPast == null) {
        break missingId;
      }

      id = R.id.chipRedeemed;
      Chip chipRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (chipRedeemed == null) {
        break missingId;
      }

      id = R.id.chipUpcoming;
      Chip chipUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (chipUpcoming == null) {
        break missingId;
      }

      id = R.id.errorCodeText;
      TextView errorCodeText = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeText == null) {
        break missingId;
      }

      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.imageEmptyState;
      ImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyState == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup takes its id constant from com.karumi.dexter.R rather than from the app's R
      // class, and both the search and any failure message use that constant.
      id = com.karumi.dexter.R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textEmptyState;
      TextView textEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyState == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter order, because several share
      // a type and a swap would still compile.
      return new FragmentRewardsBinding((ConstraintLayout) rootView, buttonRefresh, chipAll,
          chipOngoing, chipPast, chipRedeemed, chipUpcoming, errorCodeText, filterChipGroup,
          imageEmptyState, progress, progressBar, recyclerView, scrollView, textEmptyState);
    }
    // For example, with all the chips found but errorCodeText absent, id still holds
    // R.id.errorCodeText, and the exception reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
