/*
 * Binds a ConstraintLayout root holding three NavMenuView entries, inflated from
 * layout_room_browser_gnb. inflate creates a standalone root and adds it to a parent only on
 * request. bind then casts that root and looks up the three menus in order. A missing menu raises
 * a NullPointerException naming its id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.discover.views.NavMenuView;

public final class LayoutRoomBrowserGnbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NavMenuView navMenuAll;

  @NonNull
  public final NavMenuView navMenuMovies;

  @NonNull
  public final NavMenuView navMenuTv;

  private LayoutRoomBrowserGnbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull NavMenuView navMenuAll,
      @NonNull NavMenuView navMenuMovies, @NonNull NavMenuView navMenuTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.navMenuAll = navMenuAll;
    this.navMenuMovies = navMenuMovies;
    this.navMenuTv = navMenuTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomBrowserGnbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters of the layout's root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomBrowserGnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the view is added
    // separately. When attachToParent is true, parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.layout_room_browser_gnb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomBrowserGnbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.navMenuAll;
      NavMenuView navMenuAll = ViewBindings.findChildViewById(rootView, id);
      if (navMenuAll == null) {
        break missingId;
      }

      id = R.id.navMenuMovies;
      NavMenuView navMenuMovies = ViewBindings.findChildViewById(rootView, id);
      if (navMenuMovies == null) {
        break missingId;
      }

      id = R.id.navMenuTv;
      NavMenuView navMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (navMenuTv == null) {
        break missingId;
      }

      // Reached only after all three menus were found. The same cast root fills both rootView and
      // rootLayout.
      return new LayoutRoomBrowserGnbBinding((ConstraintLayout) rootView, rootLayout, navMenuAll,
          navMenuMovies, navMenuTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
