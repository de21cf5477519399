/*
 * Binds the refund-reason dialog layout to typed fields. inflate builds
 * R.layout.fragment_dialog_refund_reason and hands its root to bind. bind looks up each required
 * descendant by id and passes them all to the private constructor. A lookup miss stops bind before
 * any object is built and throws a NullPointerException naming the absent id, so an instance only
 * exists with every field set.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDialogRefundReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id barrierButtons, whose spelling differs from this field name; renaming the
   * field does not change which view is looked up.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAction2;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child, so the root of the layout must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Found under the id progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reasonContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private FragmentDialogRefundReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull MaterialButton buttonAction,
      @NonNull MaterialButton buttonAction2, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView reasonContainer,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.constraintLayout = constraintLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.progressBar = progressBar;
    this.reasonContainer = reasonContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the adding to the next lines; attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRefundReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so when a check breaks out, id still
    // names the view that was missing; e.g. if progress is absent, the five lookups before it
    // succeed, id holds R.id.progress and the exception names that id.
    missingId: {
      id = R.id.barrierButtons;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonAction2;
      MaterialButton buttonAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction2 == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasonContainer;
      RecyclerView reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentDialogRefundReasonBinding((ConstraintLayout) rootView, buttonBarrier,
          buttonAction, buttonAction2, constraintLayout, guidelineLeft, guidelineRight,
          progressBar, reasonContainer, subtitleText, titleText);
    }
    // getResourceName gives the full package:type/entry form, such as one ending in id/progress,
    // so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
