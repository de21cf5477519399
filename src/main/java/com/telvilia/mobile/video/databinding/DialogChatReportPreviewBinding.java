/*
 * Binds the chat report preview dialog layout into one object: a ConstraintLayout root holding a
 * barrier, two MaterialButton views, two guidelines, a ScrollView, a RelativeLayout, and text
 * views for title, sender nickname, time and message. inflate creates the view tree and passes its
 * root to bind. bind makes eleven lookups by id in a fixed order and also reuses the root as the
 * layout field. If every lookup finds its view, bind returns the filled binding; if any lookup
 * fails, it throws at the first gap, so a binding is never half-filled.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class DialogChatReportPreviewBinding implements ViewBinding {
  /**
   * Layout root; it is also stored in layout, so the two fields are the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAction2;

  /**
   * Set from the cast root in bind, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Found by id anywhere under the root, not only among its direct children.
   */
  @NonNull
  public final ScrollView infoContainer;

  @NonNull
  public final RelativeLayout rlMessageContainer;

  @NonNull
  public final AppCompatTextView txtMessage;

  @NonNull
  public final AppCompatTextView txtSenderNickname;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private DialogChatReportPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull MaterialButton buttonAction,
      @NonNull MaterialButton buttonAction2, @NonNull ConstraintLayout layout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ScrollView infoContainer, @NonNull RelativeLayout rlMessageContainer,
      @NonNull AppCompatTextView txtMessage, @NonNull AppCompatTextView txtSenderNickname,
      @NonNull AppCompatTextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.layout = layout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.infoContainer = infoContainer;
    this.rlMessageContainer = rlMessageContainer;
    this.txtMessage = txtMessage;
    this.txtSenderNickname = txtSenderNickname;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatReportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatReportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching is done below, so bind still
    // receives the layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_chat_report_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatReportPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code. id always holds
    // the id of the lookup that failed.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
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

      // No lookup and no id update at this step: the root itself becomes layout. A root of any
      // other type throws ClassCastException.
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

      id = R.id.infoContainer;
      ScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.rlMessageContainer;
      RelativeLayout rlMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageContainer == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSenderNickname;
      AppCompatTextView txtSenderNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderNickname == null) {
        break missingId;
      }

      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The second cast of the same root; it cannot fail once the cast above succeeded.
      return new DialogChatReportPreviewBinding((ConstraintLayout) rootView, barrierButtons,
          buttonAction, buttonAction2, layout, guidelineLeft, guidelineRight, infoContainer,
          rlMessageContainer, txtMessage, txtSenderNickname, txtTime, txtTitle);
    }
    // Example: if txtTime and txtTitle are both absent, txtTime is checked first, so the message
    // names txtTime alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
