/*
 * Binds the channel-info dialog layout, a ConstraintLayout root with two PlayActionButton views,
 * two text views, a barrier and two guidelines, into one object. inflate creates the view tree and
 * hands its root to bind. bind checks every required child in a fixed order and either builds the
 * binding or throws, naming the first child it could not find. The layout field and getRoot refer
 * to the same root view.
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

public final class DialogChannelInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the layout field holds this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final PlayActionButton buttonAction;

  @NonNull
  public final PlayActionButton buttonAction2;

  /**
   * Not found by id. bind assigns the root itself here, so any change made through this field also
   * shows through getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private DialogChannelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull PlayActionButton buttonAction,
      @NonNull PlayActionButton buttonAction2, @NonNull ConstraintLayout layout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.layout = layout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps the binding's root as the layout root even
    // when it is attached. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for before searching, so a break leaves id
    // pointing at the view that was not found.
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

      // The root is used as it is and not searched for, so id is not updated at this step. A root
      // that is not a ConstraintLayout fails with ClassCastException at this cast.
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
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogChannelInfoBinding((ConstraintLayout) rootView, barrierButtons, buttonAction,
          buttonAction2, layout, guidelineLeft, guidelineRight, textSubTitle, textTitle);
    }
    // Example: if guidelineLeft and txtTitle are both absent, the lookups stop at guidelineLeft,
    // and only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
