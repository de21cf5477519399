/*
 * Inflates or wraps the dialog_horizontal_info view tree and keeps final references to its root, a
 * barrier, two PlayActionButtons, two guidelines and two text views. The inflate overloads both
 * end in bind, the only caller of the private constructor. The root ConstraintLayout is held
 * twice, as the private root behind getRoot and as the public layout field. bind looks up each
 * child in turn and throws on the first one missing, so no binding is ever partly filled.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;

public final class DialogHorizontalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final PlayActionButton buttonAction;

  @NonNull
  public final PlayActionButton buttonAction2;

  /**
   * Filled with rootView itself, not found by lookup, so it is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * bind passes rootView as both root and layout, and calls this only once every child was found.
   */
  private DialogHorizontalInfoBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrierButtons, @NonNull PlayActionButton buttonAction,
      @NonNull PlayActionButton buttonAction2, @NonNull ConstraintLayout layout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.root = root;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.layout = layout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHorizontalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorizontalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding by hand keeps the returned view the
    // layout root, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_horizontal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorizontalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      PlayActionButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonAction2;
      PlayActionButton buttonAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction2 == null) {
        break missingId;
      }

      // This step has no lookup and so no break; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the barrier and both buttons were already checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casts the same rootView a second time, so root and layout refer to one object.
      return new DialogHorizontalInfoBinding((ConstraintLayout) rootView, barrierButtons,
          buttonAction, buttonAction2, layout, guidelineLeft, guidelineRight, txtSubTitle,
          txtTitle);
    }
    // id still holds the lookup that failed; a tree without txtSubTitle passes the barrier, both
    // buttons and both guidelines, and the message ends in the resource name for R.id.txtSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
