/*
 * Binds the collection header layout's title, its two see-all controls, a barrier and emptyView to
 * typed fields. inflate attaches the layout's views to a non-null parent and binds that parent.
 * bind requires all five children. It checks them in the order bottomBarrier, buttonSeeAll,
 * emptyView, seeAll, textTitle, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutFeedCollectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * buttonSeeAll is a text view and seeAll is an image button. Both are required, so bind fails if
   * either is removed from the layout.
   */
  @NonNull
  public final AppCompatTextView buttonSeeAll;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageButton seeAll;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutFeedCollectionHeaderBinding(@NonNull View rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatTextView buttonSeeAll,
      @NonNull View emptyView, @NonNull ImageButton seeAll, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.buttonSeeAll = buttonSeeAll;
    this.emptyView = emptyView;
    this.seeAll = seeAll;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: if bottomBarrier and buttonSeeAll are found but emptyView is absent, the search stops
   * there. The message names emptyView even if seeAll and textTitle are missing too.
   */
  @NonNull
  public static LayoutFeedCollectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.buttonSeeAll;
      AppCompatTextView buttonSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeAll == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.seeAll;
      ImageButton seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutFeedCollectionHeaderBinding(rootView, bottomBarrier, buttonSeeAll, emptyView,
          seeAll, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Throws for a null parent before inflating. Afterwards, getRoot on the result returns that
   * parent.
   */
  @NonNull
  public static LayoutFeedCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_feed_collection_header, parent);
    return bind(parent);
  }
}
