/*
 * Binds the ticket-list layout: a CoordinatorLayout root with a list inside a SwipeRefreshLayout,
 * a toolbar, and an included top action bar that gets its own binding. inflate builds the tree and
 * calls bind; bind finds each view by id, throws on the first missing one, and else builds the
 * instance. topActionBar is bound through TopActionBarBinding, so its children are reached through
 * that nested object rather than through this class.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentMyTicketsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled by casting the root in bind, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView listMyTicket;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding object, not a plain View: bind finds the included view and binds it with
   * TopActionBarBinding.bind.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentMyTicketsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView listMyTicket,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.listMyTicket = listMyTicket;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; the view is added to parent below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      // Cast rather than looked up, since findChildViewById searches only below the root; a
      // non-CoordinatorLayout root throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.listMyTicket;
      RecyclerView listMyTicket = ViewBindings.findChildViewById(rootView, id);
      if (listMyTicket == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only the root of the included layout is checked here; its inner views are checked by
      // TopActionBarBinding.bind.
      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      return new FragmentMyTicketsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          listMyTicket, swipeRefreshLayout, toolbar, binding_topActionBar);
    }
    // The reported id is the last one assigned before the break, e.g. R.id.listMyTicket if the
    // list is absent, given as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
