/*
 * Builds a typed holder for the views of the general event-detail tab layout, whose root is a
 * NestedScrollView. Both inflate overloads create the layout and pass its root to bind. bind looks
 * up each required child by id in a fixed order, wraps the shimmer container in its own nested
 * binding and only then calls the private constructor. If any child is absent, bind throws instead
 * of returning a partly filled object, so every field of a returned instance is set.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.TeamPerformanceView;

public final class FragmentEventDetailTabGeneralBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TeamPerformanceView awayPerformance;

  @NonNull
  public final TextView basicInfo;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ConstraintLayout errorGroup;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TeamPerformanceView homePerformance;

  @NonNull
  public final CardView performanceView;

  /**
   * Refers to the very same view as rootView, because bind takes it from the root itself rather
   * than from a child lookup.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Wraps the view found under R.id.shimmerContainer. The shimmer layout's own children are
   * reached through this nested binding, not through fields here.
   */
  @NonNull
  public final ShimmerLayoutGeneralTabBinding shimmerBinding;

  @NonNull
  public final RecyclerView teamStats;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final TextView versus;

  private FragmentEventDetailTabGeneralBinding(@NonNull NestedScrollView rootView,
      @NonNull TeamPerformanceView awayPerformance, @NonNull TextView basicInfo,
      @NonNull Button buttonRetry, @NonNull Group contentGroup, @NonNull ConstraintLayout errorGroup,
      @NonNull TextView eventDate, @NonNull TeamPerformanceView homePerformance,
      @NonNull CardView performanceView, @NonNull NestedScrollView contentScrollView,
      @NonNull ShimmerLayoutGeneralTabBinding shimmerBinding, @NonNull RecyclerView teamStats,
      @NonNull AppCompatTextView textErrorMessage, @NonNull TextView versus) {
    this.rootView = rootView;
    this.awayPerformance = awayPerformance;
    this.basicInfo = basicInfo;
    this.buttonRetry = buttonRetry;
    this.contentGroup = contentGroup;
    this.errorGroup = errorGroup;
    this.eventDate = eventDate;
    this.homePerformance = homePerformance;
    this.performanceView = performanceView;
    this.contentScrollView = contentScrollView;
    this.shimmerBinding = shimmerBinding;
    this.teamStats = teamStats;
    this.textErrorMessage = textErrorMessage;
    this.versus = versus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailTabGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout
    // attributes on the XML root are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, when it is true, LayoutInflater returns the
    // parent instead of the inflated view, and bind needs the inflated root. Passing parent still
    // lets its layout params be used.
    View root = inflater.inflate(R.layout.fragment_event_detail_tab_general, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailTabGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched. Only the path where every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.awayPerformance;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      TeamPerformanceView awayPerformance = ViewBindings.findChildViewById(rootView, id);
      if (awayPerformance == null) {
        break missingId;
      }

      id = R.id.basicInfo;
      TextView basicInfo = ViewBindings.findChildViewById(rootView, id);
      if (basicInfo == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      ConstraintLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.homePerformance;
      TeamPerformanceView homePerformance = ViewBindings.findChildViewById(rootView, id);
      if (homePerformance == null) {
        break missingId;
      }

      id = R.id.performanceView;
      CardView performanceView = ViewBindings.findChildViewById(rootView, id);
      if (performanceView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a NestedScrollView fails
      // here with ClassCastException, not with the missing-view error.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.shimmerContainer;
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // Only the container's presence is checked here; binding its children is left to the nested
      // binding class.
      ShimmerLayoutGeneralTabBinding shimmerBinding = ShimmerLayoutGeneralTabBinding.bind(shimmerContainer);

      id = R.id.teamStats;
      RecyclerView teamStats = ViewBindings.findChildViewById(rootView, id);
      if (teamStats == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.versus;
      TextView versus = ViewBindings.findChildViewById(rootView, id);
      if (versus == null) {
        break missingId;
      }

      return new FragmentEventDetailTabGeneralBinding((NestedScrollView) rootView, awayPerformance,
          basicInfo, buttonRetry, contentGroup, errorGroup, eventDate, homePerformance,
          performanceView, contentScrollView, shimmerBinding, teamStats, textErrorMessage, versus);
    }
    // getResourceName gives the full package:type/entry name. A missing teamStats view therefore
    // yields a message ending in id/teamStats instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
