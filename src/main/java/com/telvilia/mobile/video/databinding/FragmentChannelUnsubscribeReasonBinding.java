/*
 * Binds the views of the fragment_channel_unsubscribe_reason layout to typed fields. Either
 * inflate method loads the layout and passes its root to bind, and bind can also wrap a tree that
 * is already inflated. bind needs every id below to be present and throws on the first missing
 * one. Otherwise it builds the object through the private constructor. The layout root is kept
 * private behind getRoot.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentChannelUnsubscribeReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final AppCompatImageView buttonClose;

  /**
   * Typed as a plain View, so any view carrying this id passes bind; callers needing button
   * methods must cast it themselves.
   */
  @NonNull
  public final View buttonUnsubscribe;

  /**
   * Also a plain View, found and required like the other children.
   */
  @NonNull
  public final View divider;

  /**
   * List of reasons held as a bare RecyclerView; this class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final AppCompatTextView textSubPlansTitle;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Reached only from bind once all eight child views were found, so every field is non-null.
   */
  private FragmentChannelUnsubscribeReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitle, @NonNull AppCompatImageView buttonClose,
      @NonNull View buttonUnsubscribe, @NonNull View divider, @NonNull RecyclerView reasonList,
      @NonNull AppCompatTextView textSubPlansTitle, @NonNull AppCompatImageView titleImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.buttonClose = buttonClose;
    this.buttonUnsubscribe = buttonUnsubscribe;
    this.divider = divider;
    this.reasonList = reasonList;
    this.textSubPlansTitle = textSubPlansTitle;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelUnsubscribeReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelUnsubscribeReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here and done below, so the returned view is the layout root rather
    // than the parent; the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_channel_unsubscribe_reason, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order and the first miss wins: a tree lacking both divider and
   * reasonList reports divider. The final cast requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentChannelUnsubscribeReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonUnsubscribe;
      View buttonUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnsubscribe == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.textSubPlansTitle;
      AppCompatTextView textSubPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlansTitle == null) {
        break missingId;
      }

      id = R.id.titleImage;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentChannelUnsubscribeReasonBinding((ConstraintLayout) rootView,
          barrierTitle, buttonClose, buttonUnsubscribe, divider, reasonList, textSubPlansTitle,
          titleImage, titleText);
    }
    // Uses the id from the failed lookup to build the exception message, so the error names the
    // exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
