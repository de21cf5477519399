/*
 * Holds direct references to the 32 child views of the content-rating-level layout so callers can
 * fill them without repeated lookups. Either inflate overload inflates the layout and passes the
 * root to bind, which is the only path to the private constructor. bind searches the root for each
 * id in a fixed order and stops at the first one absent, throwing a NullPointerException that
 * names it. Otherwise it builds a binding whose fields are all final and set once.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Once bind returns, no field is null, so callers can use any view without checking.
 */
public final class LayoutContentRatingLevelBinding implements ViewBinding {
  /**
   * The same object bind received, kept under its ConstraintLayout type and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from the root; bind finds it by searching below rootView.
   */
  @NonNull
  public final ConstraintLayout containerRatingTypes;

  /**
   * The four Guideline fields are ConstraintLayout guidelines, which are invisible positioning
   * helpers, yet bind still requires each one to be present.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageRatingLevel;

  /**
   * First of seven rating-reason images; each has a text view with the same suffix further down.
   * All fourteen are looked up separately, so a layout lacking any one of them fails bind.
   */
  @NonNull
  public final ImageView imageRatingReasonDrugs;

  @NonNull
  public final ImageView imageRatingReasonFear;

  @NonNull
  public final ImageView imageRatingReasonImitation;

  @NonNull
  public final ImageView imageRatingReasonLanguage;

  @NonNull
  public final ImageView imageRatingReasonNudity;

  @NonNull
  public final ImageView imageRatingReasonTheme;

  @NonNull
  public final ImageView imageRatingReasonViolence;

  @NonNull
  public final TextView textBcastStationName;

  @NonNull
  public final TextView textClassification;

  @NonNull
  public final TextView textCountDownTimer;

  @NonNull
  public final TextView textDateBcast;

  /**
   * The textLabel views are separate from the value views with similar names, e.g.
   * textLabelTradeName and textTradeName, and both must exist.
   */
  @NonNull
  public final TextView textLabelBcastStationName;

  @NonNull
  public final TextView textLabelClassification;

  @NonNull
  public final TextView textLabelDateBcast;

  @NonNull
  public final TextView textLabelTradeName;

  @NonNull
  public final TextView textRatingDesc;

  @NonNull
  public final TextView textRatingReasonDrugs;

  @NonNull
  public final TextView textRatingReasonFear;

  @NonNull
  public final TextView textRatingReasonImitation;

  @NonNull
  public final TextView textRatingReasonLanguage;

  @NonNull
  public final TextView textRatingReasonNudity;

  @NonNull
  public final TextView textRatingReasonTheme;

  @NonNull
  public final TextView textRatingReasonViolence;

  @NonNull
  public final TextView textTradeName;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewOverlay;

  /**
   * Private, so instances come only from bind. The parameters follow the same order as the lookups
   * there; swapping two of the same type would still compile but would bind the wrong views.
   */
  private LayoutContentRatingLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerRatingTypes, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull ImageView imageBackground,
      @NonNull ImageView imageRatingLevel, @NonNull ImageView imageRatingReasonDrugs,
      @NonNull ImageView imageRatingReasonFear, @NonNull ImageView imageRatingReasonImitation,
      @NonNull ImageView imageRatingReasonLanguage, @NonNull ImageView imageRatingReasonNudity,
      @NonNull ImageView imageRatingReasonTheme, @NonNull ImageView imageRatingReasonViolence,
      @NonNull TextView textBcastStationName, @NonNull TextView textClassification,
      @NonNull TextView textCountDownTimer, @NonNull TextView textDateBcast,
      @NonNull TextView textLabelBcastStationName, @NonNull TextView textLabelClassification,
      @NonNull TextView textLabelDateBcast, @NonNull TextView textLabelTradeName,
      @NonNull TextView textRatingDesc, @NonNull TextView textRatingReasonDrugs,
      @NonNull TextView textRatingReasonFear, @NonNull TextView textRatingReasonImitation,
      @NonNull TextView textRatingReasonLanguage, @NonNull TextView textRatingReasonNudity,
      @NonNull TextView textRatingReasonTheme, @NonNull TextView textRatingReasonViolence,
      @NonNull TextView textTradeName, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.containerRatingTypes = containerRatingTypes;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageBackground = imageBackground;
    this.imageRatingLevel = imageRatingLevel;
    this.imageRatingReasonDrugs = imageRatingReasonDrugs;
    this.imageRatingReasonFear = imageRatingReasonFear;
    this.imageRatingReasonImitation = imageRatingReasonImitation;
    this.imageRatingReasonLanguage = imageRatingReasonLanguage;
    this.imageRatingReasonNudity = imageRatingReasonNudity;
    this.imageRatingReasonTheme = imageRatingReasonTheme;
    this.imageRatingReasonViolence = imageRatingReasonViolence;
    this.textBcastStationName = textBcastStationName;
    this.textClassification = textClassification;
    this.textCountDownTimer = textCountDownTimer;
    this.textDateBcast = textDateBcast;
    this.textLabelBcastStationName = textLabelBcastStationName;
    this.textLabelClassification = textLabelClassification;
    this.textLabelDateBcast = textLabelDateBcast;
    this.textLabelTradeName = textLabelTradeName;
    this.textRatingDesc = textRatingDesc;
    this.textRatingReasonDrugs = textRatingReasonDrugs;
    this.textRatingReasonFear = textRatingReasonFear;
    this.textRatingReasonImitation = textRatingReasonImitation;
    this.textRatingReasonLanguage = textRatingReasonLanguage;
    this.textRatingReasonNudity = textRatingReasonNudity;
    this.textRatingReasonTheme = textRatingReasonTheme;
    this.textRatingReasonViolence = textRatingReasonViolence;
    this.textTradeName = textTradeName;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRatingLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentRatingLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false yields layout params from the parent
    // without adding the view; attaching, when requested, happens just below.
    View root = inflater.inflate(R.layout.layout_content_rating_level, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentRatingLevelBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Example: if textDateBcast and viewOverlay are both absent, control breaks out at
    // textDateBcast and the message names only that id.
    missingId: {
      id = R.id.containerRatingTypes;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id, which sends control to the throw below.
      ConstraintLayout containerRatingTypes = ViewBindings.findChildViewById(rootView, id);
      if (containerRatingTypes == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      // The generic result is cast to the declared type on assignment. A view that has this id but
      // is of another class therefore throws ClassCastException instead of reaching the missing-id
      // path.
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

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

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageRatingLevel;
      ImageView imageRatingLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingLevel == null) {
        break missingId;
      }

      id = R.id.imageRatingReasonDrugs;
      ImageView imageRatingReasonDrugs = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingReasonDrugs == null) {
        break missingId;
      }

      id = R.id.imageRatingReasonFear;
      ImageView imageRatingReasonFear = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingReasonFear == null) {
        break missingId;
      }

      id = R.id.imageRatingReasonImitation;
      ImageView imageRatingReasonImitation = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingReasonImitation == null) {
        break missingId;
      }

      id = R.id.imageRatingReasonLanguage;
      ImageView imageRatingReasonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingReasonLanguage == null) {
        break missingId;
      }

      id = R.id.imageRatingReasonNudity;
      ImageView imageRatingReasonNudity = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingReasonNudity == null) {
        break missingId;
      }

      id = R.id.imageRatingReasonTheme;
      ImageView imageRatingReasonTheme = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingReasonTheme == null) {
        break missingId;
      }

      id = R.id.imageRatingReasonViolence;
      ImageView imageRatingReasonViolence = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingReasonViolence == null) {
        break missingId;
      }

      // All lookups run in alphabetical order of id name, so the id reported for several missing
      // views depends on this sequence, not on their position in the layout.
      id = R.id.textBcastStationName;
      TextView textBcastStationName = ViewBindings.findChildViewById(rootView, id);
      if (textBcastStationName == null) {
        break missingId;
      }

      id = R.id.textClassification;
      TextView textClassification = ViewBindings.findChildViewById(rootView, id);
      if (textClassification == null) {
        break missingId;
      }

      id = R.id.textCountDownTimer;
      TextView textCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (textCountDownTimer == null) {
        break missingId;
      }

      id = R.id.textDateBcast;
      TextView textDateBcast = ViewBindings.findChildViewById(rootView, id);
      if (textDateBcast == null) {
        break missingId;
      }

      id = R.id.textLabelBcastStationName;
      TextView textLabelBcastStationName = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBcastStationName == null) {
        break missingId;
      }

      id = R.id.textLabelClassification;
      TextView textLabelClassification = ViewBindings.findChildViewById(rootView, id);
      if (textLabelClassification == null) {
        break missingId;
      }

      id = R.id.textLabelDateBcast;
      TextView textLabelDateBcast = ViewBindings.findChildViewById(rootView, id);
      if (textLabelDateBcast == null) {
        break missingId;
      }

      id = R.id.textLabelTradeName;
      TextView textLabelTradeName = ViewBindings.findChildViewById(rootView, id);
      if (textLabelTradeName == null) {
        break missingId;
      }

      id = R.id.textRatingDesc;
      TextView textRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (textRatingDesc == null) {
        break missingId;
      }

      id = R.id.textRatingReasonDrugs;
      TextView textRatingReasonDrugs = ViewBindings.findChildViewById(rootView, id);
      if (textRatingReasonDrugs == null) {
        break missingId;
      }

      id = R.id.textRatingReasonFear;
      TextView textRatingReasonFear = ViewBindings.findChildViewById(rootView, id);
      if (textRatingReasonFear == null) {
        break missingId;
      }

      id = R.id.textRatingReasonImitation;
      TextView textRatingReasonImitation = ViewBindings.findChildViewById(rootView, id);
      if (textRatingReasonImitation == null) {
        break missingId;
      }

      id = R.id.textRatingReasonLanguage;
      TextView textRatingReasonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textRatingReasonLanguage == null) {
        break missingId;
      }

      id = R.id.textRatingReasonNudity;
      TextView textRatingReasonNudity = ViewBindings.findChildViewById(rootView, id);
      if (textRatingReasonNudity == null) {
        break missingId;
      }

      id = R.id.textRatingReasonTheme;
      TextView textRatingReasonTheme = ViewBindings.findChildViewById(rootView, id);
      if (textRatingReasonTheme == null) {
        break missingId;
      }

      id = R.id.textRatingReasonViolence;
      TextView textRatingReasonViolence = ViewBindings.findChildViewById(rootView, id);
      if (textRatingReasonViolence == null) {
        break missingId;
      }

      id = R.id.textTradeName;
      TextView textTradeName = ViewBindings.findChildViewById(rootView, id);
      if (textTradeName == null) {
        break missingId;
      }

      // Last check; because the target type is plain View, only absence can fail here.
      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reaching this line means all 32 lookups succeeded. The root cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutContentRatingLevelBinding((ConstraintLayout) rootView,
          containerRatingTypes, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          imageBackground, imageRatingLevel, imageRatingReasonDrugs, imageRatingReasonFear,
          imageRatingReasonImitation, imageRatingReasonLanguage, imageRatingReasonNudity,
          imageRatingReasonTheme, imageRatingReasonViolence, textBcastStationName,
          textClassification, textCountDownTimer, textDateBcast, textLabelBcastStationName,
          textLabelClassification, textLabelDateBcast, textLabelTradeName, textRatingDesc,
          textRatingReasonDrugs, textRatingReasonFear, textRatingReasonImitation,
          textRatingReasonLanguage, textRatingReasonNudity, textRatingReasonTheme,
          textRatingReasonViolence, textTradeName, viewOverlay);
    }
    // id still holds the first id that failed. getResourceName turns it into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
