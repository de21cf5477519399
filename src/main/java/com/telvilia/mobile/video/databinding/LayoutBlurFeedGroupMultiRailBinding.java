/*
 * Binds the blurred multi-rail feed group layout, which holds three ViewStubs, for the background,
 * the collection and the feed header, plus the subscribe-to-see-more text. Callers either inflate
 * or pass an existing root to bind, which collects all four children by id and fails by naming the
 * first one it cannot find. The binding keeps the stubs themselves and leaves it to the caller to
 * inflate each one.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutBlurFeedGroupMultiRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Once a ViewStub is inflated it replaces itself in its parent with the inflated content, so
   * this field then points to a detached stub rather than to the content on screen.
   */
  @NonNull
  public final ViewStub backgroundViewStub;

  @NonNull
  public final ViewStub collectionViewStub;

  @NonNull
  public final TextView subscribeToSeeMoreTextView;

  @NonNull
  public final ViewStub viewFeedHeader;

  private LayoutBlurFeedGroupMultiRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub backgroundViewStub, @NonNull ViewStub collectionViewStub,
      @NonNull TextView subscribeToSeeMoreTextView, @NonNull ViewStub viewFeedHeader) {
    this.rootView = rootView;
    this.backgroundViewStub = backgroundViewStub;
    this.collectionViewStub = collectionViewStub;
    this.subscribeToSeeMoreTextView = subscribeToSeeMoreTextView;
    this.viewFeedHeader = viewFeedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlurFeedGroupMultiRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlurFeedGroupMultiRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blur_feed_group_multi_rail, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlurFeedGroupMultiRailBinding bind(@NonNull View rootView) {
    int id;
    // bind has to run while the stubs are still in the tree. After a stub inflates, its id
    // disappears unless the inflated view reuses it, and the lookup below then fails.
    missingId: {
      id = R.id.backgroundViewStub;
      ViewStub backgroundViewStub = ViewBindings.findChildViewById(rootView, id);
      if (backgroundViewStub == null) {
        break missingId;
      }

      id = R.id.collectionViewStub;
      ViewStub collectionViewStub = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewStub == null) {
        break missingId;
      }

      id = R.id.subscribeToSeeMoreTextView;
      TextView subscribeToSeeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToSeeMoreTextView == null) {
        break missingId;
      }

      id = R.id.viewFeedHeader;
      ViewStub viewFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedHeader == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new LayoutBlurFeedGroupMultiRailBinding((ConstraintLayout) rootView,
          backgroundViewStub, collectionViewStub, subscribeToSeeMoreTextView, viewFeedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
