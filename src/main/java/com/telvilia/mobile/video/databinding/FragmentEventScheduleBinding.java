/*
 * Builds a typed holder for the event schedule screen's views, rooted in a CoordinatorLayout. The
 * inflate overloads create the layout and pass its root to bind. bind resolves each required child
 * by id, wraps the top action bar view in a nested TopActionBarBinding and only then calls the
 * private constructor. Any absent child makes bind throw, so a returned instance has every field
 * set.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEventScheduleBinding implements ViewBinding {
  /**
   * Unlike in the event-detail tab bindings, no public field aliases the root here; it is
   * reachable only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView calendarView;

  @NonNull
  public final ImageView emptyIconBackground;

  @NonNull
  public final ConstraintLayout emptyScheduleContainer;

  /**
   * Bound from the id navigatonHeader, which is spelled differently from this field, so searching
   * the layout XML for the field name will not find it.
   */
  @NonNull
  public final AppBarLayout navigationHeader;

  @NonNull
  public final RecyclerView scheduleListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Wraps the view found under R.id.topActionBar; that layout's own children are accessed through
   * this nested binding.
   */
  @NonNull
  public final TopActionBarBinding topActionBarBinding;

  private FragmentEventScheduleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView calendarView, @NonNull ImageView emptyIconBackground,
      @NonNull ConstraintLayout emptyScheduleContainer, @NonNull AppBarLayout navigationHeader,
      @NonNull RecyclerView scheduleListView, @NonNull SwipeRefreshLayout swipeRefreshView,
      @NonNull AppCompatTextView textErrorMessage, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBarBinding) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.emptyIconBackground = emptyIconBackground;
    this.emptyScheduleContainer = emptyScheduleContainer;
    this.navigationHeader = navigationHeader;
    this.scheduleListView = scheduleListView;
    this.swipeRefreshView = swipeRefreshView;
    this.textErrorMessage = textErrorMessage;
    this.toolbar = toolbar;
    this.topActionBarBinding = topActionBarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the XML root have no parent to resolve
    // against at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater. An attaching inflate returns
    // the parent, while bind must receive the new CoordinatorLayout root.
    View root = inflater.inflate(R.layout.fragment_event_schedule, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventScheduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Every failed check breaks out with id left at the id being searched. Only the full success
    // path returns from within the block.
    missingId: {
      id = R.id.calendarView;
      RecyclerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.emptyIconBackground;
      ImageView emptyIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconBackground == null) {
        break missingId;
      }

      id = R.id.emptyScheduleContainer;
      ConstraintLayout emptyScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleContainer == null) {
        break missingId;
      }

      id = R.id.navigatonHeader;
      AppBarLayout navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.scheduleListView;
      RecyclerView scheduleListView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshView;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Only the topActionBar container is checked here; binding its children is done by
      // TopActionBarBinding.bind.
      TopActionBarBinding topActionBarBinding = TopActionBarBinding.bind(topActionBar);

      // The root is cast only at this point. A root that is not a CoordinatorLayout fails with
      // ClassCastException, but only after every lookup has succeeded.
      return new FragmentEventScheduleBinding((CoordinatorLayout) rootView, calendarView,
          emptyIconBackground, emptyScheduleContainer, navigationHeader, scheduleListView,
          swipeRefreshView, textErrorMessage, toolbar, topActionBarBinding);
    }
    // getResourceName turns id into its package:type/entry name, so a missing toolbar yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
