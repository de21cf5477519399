/*
 * Binds the fragment_room_member layout, whose CoordinatorLayout root holds an included toolbar
 * layout, a RecyclerView and a Toolbar. inflate builds the tree and passes it to bind. bind finds
 * the three children by ID and wraps the included one in its own LayoutGeneralToolbarBinding
 * before it constructs this object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentRoomMemberBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * A nested binding rather than a View: the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutGeneralToolbarBinding actionBar;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRoomMemberBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull LayoutGeneralToolbarBinding actionBar, @NonNull RecyclerView memberList,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.memberList = memberList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and passed to
    // bind. Attachment, if asked for, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.actionBar;
      // Looked up as a plain View, because its contents are resolved by the nested binding class,
      // not here.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Runs before memberList and toolbar are checked, so an exception raised inside the nested
      // bind surfaces ahead of any missing-ID report for those two.
      LayoutGeneralToolbarBinding binding_actionBar = LayoutGeneralToolbarBinding.bind(actionBar);

      id = R.id.memberList;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout's root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new FragmentRoomMemberBinding((CoordinatorLayout) rootView, binding_actionBar,
          memberList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
