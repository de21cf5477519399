/*
 * Holds typed references to the 32 child views of the small content-rating layout so callers can
 * fill its texts and icons without their own lookups. Both inflate overloads inflate
 * R.layout.layout_small_content_rating_level and pass its root to bind. bind looks up each id in a
 * fixed order, then either builds the binding or throws with the id it stopped at. An instance
 * never changes once built: every field is final and set once in the private constructor, so the
 * only ways to get one are inflate and bind.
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

public final class LayoutSmallContentRatingLevelBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that type; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerRatingTypes;

  /**
   * The four Guideline fields are ConstraintLayout positioning helpers, but they are looked up
   * like any other view, so taking one out of the layout makes bind throw.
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
   * Each imageRatingReason* field shares a suffix (Drugs, Fear, Imitation, Language, Nudity,
   * Theme, Violence) with a textRatingReason* field; they are separate fields with separate ids,
   * and nothing here links the two.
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
   * The textLabel* fields pair by name with textBcastStationName, textClassification,
   * textDateBcast and textTradeName, but each label is its own view with its own id.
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
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewOverlay;

  private LayoutSmallContentRatingLevelBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, which Java allows as a
   * covariant return, so callers can use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, and LayoutInflater ignores the root's layout_ attributes when there
   * is no parent, so the caller must give the root layout params when adding it somewhere.
   */
  @NonNull
  public static LayoutSmallContentRatingLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the root gets layout params built by that parent, even when
   * attachToParent is false.
   */
  @NonNull
  public static LayoutSmallContentRatingLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent; here the parent serves only to build layout
    // params.
    View root = inflater.inflate(R.layout.layout_small_content_rating_level, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated view, which bind
      // needs; a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    // Lookups go through the inflated root, not the parent, so other children of the parent that
    // carry the same ids are never picked up.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated; rootView must be a ConstraintLayout holding
   * all 32 ids, or this method throws.
   */
  @NonNull
  public static LayoutSmallContentRatingLevelBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while the success
    // path returns from inside; id always holds the id of the lookup in progress.
    missingId: {
      // Once a lookup returns null, none of the later lookups run. Example: if the layout lacked
      // guidelineLeft, the first two lookups succeed, id stays R.id.guidelineLeft, and the
      // exception names that id.
      id = R.id.containerRatingTypes;
      // findChildViewById returns a generic type, so the cast happens on assignment; a view with
      // this id but another class throws ClassCastException here instead of breaking out.
      ConstraintLayout containerRatingTypes = ViewBindings.findChildViewById(rootView, id);
      if (containerRatingTypes == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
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

      id = R.id.viewOverlay;
      // Declared as plain View, so a view of any class with this id satisfies the lookup.
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // This cast is the only check that rootView itself is a ConstraintLayout. It runs after
      // every child was found, so a wrong root type throws ClassCastException, not the
      // missing-view exception.
      return new LayoutSmallContentRatingLevelBinding((ConstraintLayout) rootView,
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
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException instead
    // if rootView's resources do not know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
