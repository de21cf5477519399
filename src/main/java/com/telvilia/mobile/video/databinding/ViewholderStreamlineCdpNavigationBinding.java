/*
 * Binds the streamline navigation row, a ConstraintLayout root holding one
 * StreamlineCDPNavigationItemView. inflate creates the layout and passes its root to bind, which
 * can also be called on a root inflated elsewhere. bind casts the root, then requires the
 * navigation item view and throws naming its ID if it is absent, so a returned binding has every
 * field non-null. The root is held both as the private rootView behind getRoot and as the public
 * rootContainer, the same object.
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
import com.telvilia.mobile.video.features.streamline.cdp.view.StreamlineCDPNavigationItemView;

public final class ViewholderStreamlineCdpNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final StreamlineCDPNavigationItemView streamlineCDPNavigationItemView;

  private ViewholderStreamlineCdpNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull StreamlineCDPNavigationItemView streamlineCDPNavigationItemView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.streamlineCDPNavigationItemView = streamlineCDPNavigationItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderStreamlineCdpNavigationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderStreamlineCdpNavigationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params while attachToParent false
    // keeps the returned view the row's own root.
    View root = inflater.inflate(R.layout.viewholder_streamline_cdp_navigation, parent, false);
    // Attaching is done by hand; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderStreamlineCdpNavigationBinding bind(@NonNull View rootView) {
    // Looks up the required child; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before the child lookup runs.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.streamlineCDPNavigationItemView;
      // The generic lookup result is cast at this assignment, so a view with this ID but another
      // type throws ClassCastException rather than reaching the null check.
      StreamlineCDPNavigationItemView streamlineCDPNavigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (streamlineCDPNavigationItemView == null) {
        break missingId;
      }

      return new ViewholderStreamlineCdpNavigationBinding((ConstraintLayout) rootView, rootContainer,
          streamlineCDPNavigationItemView);
    }
    // Only one lookup can break, so id here is always R.id.streamlineCDPNavigationItemView and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
