/*
 * Gives typed access to the layout_feed_group_quick_link_v2 layout: a ConstraintLayout root
 * holding the ViewStubs listQuicklinkCollection and viewFeedHeader. Callers either inflate through
 * one of the two inflate methods or hand an existing root to bind. Either way, bind resolves both
 * stubs by id before constructing the binding. A view that cannot be found produces a
 * NullPointerException carrying its resource name, rather than a binding with a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutFeedGroupQuickLinkV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub listQuicklinkCollection;

  @NonNull
  public final ViewStub viewFeedHeader;

  private LayoutFeedGroupQuickLinkV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub listQuicklinkCollection, @NonNull ViewStub viewFeedHeader) {
    this.rootView = rootView;
    this.listQuicklinkCollection = listQuicklinkCollection;
    this.viewFeedHeader = viewFeedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupQuickLinkV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupQuickLinkV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. addView below does that only when asked,
    // and calls it on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_feed_group_quick_link_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupQuickLinkV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each lookup, it always holds the id that just returned null.
    missingId: {
      id = R.id.listQuicklinkCollection;
      ViewStub listQuicklinkCollection = ViewBindings.findChildViewById(rootView, id);
      if (listQuicklinkCollection == null) {
        break missingId;
      }

      id = R.id.viewFeedHeader;
      ViewStub viewFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedHeader == null) {
        break missingId;
      }

      return new LayoutFeedGroupQuickLinkV2Binding((ConstraintLayout) rootView,
          listQuicklinkCollection, viewFeedHeader);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
