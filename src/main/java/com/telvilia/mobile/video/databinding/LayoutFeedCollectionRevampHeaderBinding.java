/*
 * Binds the revamped collection header layout: a barrier, emptyView, a title, a sub text view, a
 * notification text view, a see-all image and a text button. inflate adds the views to a non-null
 * parent and binds that parent, which then serves as the root. bind requires all seven children.
 * The name optionalSubTextView does not make that view optional, because its absence throws like
 * any other.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutFeedCollectionRevampHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatTextView notificationTextView;

  /**
   * Declared non-null and checked in bind despite its name, so removing it from the layout makes
   * bind throw rather than leaving this field null.
   */
  @NonNull
  public final AppCompatTextView optionalSubTextView;

  @NonNull
  public final ImageView seeAllImageView;

  @NonNull
  public final AppCompatTextView textButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Parameter order must match the argument order in bind. Several neighbouring parameters share
   * the AppCompatTextView type, so a swap would still compile yet bind the wrong views.
   */
  private LayoutFeedCollectionRevampHeaderBinding(@NonNull View rootView,
      @NonNull Barrier bottomBarrier, @NonNull View emptyView,
      @NonNull AppCompatTextView notificationTextView,
      @NonNull AppCompatTextView optionalSubTextView, @NonNull ImageView seeAllImageView,
      @NonNull AppCompatTextView textButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.emptyView = emptyView;
    this.notificationTextView = notificationTextView;
    this.optionalSubTextView = optionalSubTextView;
    this.seeAllImageView = seeAllImageView;
    this.textButton = textButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up children in the order bottomBarrier, emptyView, notificationTextView,
   * optionalSubTextView, seeAllImageView, textButton, titleTextView, and throws on the first
   * missing one. For example, if only titleTextView is absent, all six earlier lookups succeed and
   * the message names titleTextView.
   */
  @NonNull
  public static LayoutFeedCollectionRevampHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.notificationTextView;
      AppCompatTextView notificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.optionalSubTextView;
      AppCompatTextView optionalSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionalSubTextView == null) {
        break missingId;
      }

      id = R.id.seeAllImageView;
      ImageView seeAllImageView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllImageView == null) {
        break missingId;
      }

      id = R.id.textButton;
      AppCompatTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutFeedCollectionRevampHeaderBinding(rootView, bottomBarrier, emptyView,
          notificationTextView, optionalSubTextView, seeAllImageView, textButton, titleTextView);
    }
    // id is the last id assigned before the break, which is the missing view's id. getResourceName
    // turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent throws before inflating. Otherwise the views are attached to it and it becomes
   * this binding's root.
   */
  @NonNull
  public static LayoutFeedCollectionRevampHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_feed_collection_revamp_header, parent);
    return bind(parent);
  }
}
