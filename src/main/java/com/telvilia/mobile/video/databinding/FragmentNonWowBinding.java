/*
 * Binds a ConstraintLayout screen holding a poster image, three text views, two action buttons and
 * a close icon, plus two guidelines and a barrier. inflate creates the tree and delegates to bind,
 * which finds each child by id, throws on the first missing required one and returns a binding
 * whose fields never change. The guidelines and barrier are optional: bind does not check them, so
 * their fields may be null and callers must test them before use.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentNonWowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction1;

  @NonNull
  public final Button buttonAction2;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * May be null: bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final Guideline guidelineLeft;

  /**
   * May be null, for the same reason as guidelineLeft.
   */
  @Nullable
  public final Guideline guidelineRight;

  /**
   * May be null; bind looks it up but does not require it.
   */
  @Nullable
  public final Barrier imageBarrier;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textTitleOne;

  /**
   * Only bind calls this; required arguments have been checked, the three optional ones have not.
   */
  private FragmentNonWowBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction1,
      @NonNull Button buttonAction2, @NonNull ImageView buttonClose,
      @NonNull ConstraintLayout constraintLayout, @Nullable Guideline guidelineLeft,
      @Nullable Guideline guidelineRight, @Nullable Barrier imageBarrier,
      @NonNull ImageView posterImage, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textTitleOne) {
    this.rootView = rootView;
    this.buttonAction1 = buttonAction1;
    this.buttonAction2 = buttonAction2;
    this.buttonClose = buttonClose;
    this.constraintLayout = constraintLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageBarrier = imageBarrier;
    this.posterImage = posterImage;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTitleOne = textTitleOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonWowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonWowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below just when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_non_wow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonWowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id in "id".
    int id;
    // Labelled block: a break skips the return and lands on the error code below, with id holding
    // the view that failed.
    missingId: {
      id = R.id.buttonAction1;
      Button buttonAction1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction1 == null) {
        break missingId;
      }

      id = R.id.buttonAction2;
      Button buttonAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction2 == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The root is cast, not looked up, since findChildViewById searches only below the root; a
      // root of another type throws ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The next three lookups have no null check, so a missing guideline or barrier never aborts
      // bind; id is still reassigned, but the next required check overwrites it before any break.
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageBarrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);

      // Example: with guidelineLeft and posterImage both absent, id moves on through the optional
      // ids to R.id.posterImage, so the error names posterImage.
      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleOne;
      AppCompatTextView textTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOne == null) {
        break missingId;
      }

      return new FragmentNonWowBinding((ConstraintLayout) rootView, buttonAction1, buttonAction2,
          buttonClose, constraintLayout, guidelineLeft, guidelineRight, imageBarrier, posterImage,
          textSubtitle, textTitle, textTitleOne);
    }
    // The name comes from the layout's resources, e.g. package:id/textTitle, and only the first
    // missing required view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
