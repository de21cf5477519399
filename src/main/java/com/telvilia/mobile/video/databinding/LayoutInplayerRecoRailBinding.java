/*
 * Binds the in-player recommendation rail, a layout inflated directly into a caller's parent, so
 * the parent is the root. Its eighteen child members cover text, images, a play control, a list
 * and ConstraintLayout helpers such as guidelines, barriers and groups. bind looks each one up by
 * id in a fixed order and builds the binding only when all are present. The first id not found
 * stops the lookup and is reported through a NullPointerException. Nothing in this class changes
 * the views after binding.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.DurationProgressView;

public final class LayoutInplayerRecoRailBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind. It is not necessarily a
   * ConstraintLayout, so it is typed as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countdownInfoText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Guidelines are ConstraintLayout helper views that mark a fixed position for constraints. They
   * are looked up like any other child.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView labelText1;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group multiRecoContainer;

  @NonNull
  public final DurationProgressView playButton;

  /**
   * A ConstraintLayout Barrier, which sits at the edge of the views it references.
   */
  @NonNull
  public final Barrier posterDescriptionBarrier;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final CardView posterImageContainer;

  @NonNull
  public final Group singleRecoContainer;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View tabletDescriptionSpacingView;

  @NonNull
  public final RecyclerView titleList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topDividerView;

  /**
   * Private, so instances come only from bind. It receives the root plus the eighteen found views
   * in declaration order.
   */
  private LayoutInplayerRecoRailBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull TextView countdownInfoText, @NonNull TextView descriptionText,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView labelText1,
      @NonNull Group multiRecoContainer, @NonNull DurationProgressView playButton,
      @NonNull Barrier posterDescriptionBarrier, @NonNull ImageView posterImage,
      @NonNull CardView posterImageContainer, @NonNull Group singleRecoContainer,
      @NonNull View tabletDescriptionSpacingView, @NonNull RecyclerView titleList,
      @NonNull TextView titleText, @NonNull Barrier topBarrier, @NonNull View topDividerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countdownInfoText = countdownInfoText;
    this.descriptionText = descriptionText;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelText1 = labelText1;
    this.multiRecoContainer = multiRecoContainer;
    this.playButton = playButton;
    this.posterDescriptionBarrier = posterDescriptionBarrier;
    this.posterImage = posterImage;
    this.posterImageContainer = posterImageContainer;
    this.singleRecoContainer = singleRecoContainer;
    this.tabletDescriptionSpacingView = tabletDescriptionSpacingView;
    this.titleList = titleList;
    this.titleText = titleText;
    this.topBarrier = topBarrier;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInplayerRecoRailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite @NonNull, because the inflation below must attach into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the rail's views to
    // parent, which then serves as the root for bind.
    inflater.inflate(R.layout.layout_inplayer_reco_rail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInplayerRecoRailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each lookup sets id first, so breaking out of this labelled block leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdownInfoText;
      TextView countdownInfoText = ViewBindings.findChildViewById(rootView, id);
      if (countdownInfoText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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

      id = R.id.labelText1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = R.id.multiRecoContainer;
      Group multiRecoContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiRecoContainer == null) {
        break missingId;
      }

      // The view with this id must be a DurationProgressView or a subclass. Otherwise the implicit
      // cast at this assignment throws ClassCastException.
      id = R.id.playButton;
      DurationProgressView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.posterDescriptionBarrier;
      Barrier posterDescriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (posterDescriptionBarrier == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.posterImageContainer;
      CardView posterImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterImageContainer == null) {
        break missingId;
      }

      id = R.id.singleRecoContainer;
      Group singleRecoContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleRecoContainer == null) {
        break missingId;
      }

      id = R.id.tabletDescriptionSpacingView;
      // Any View matches here, so this check fails only when the id is absent, never on type.
      View tabletDescriptionSpacingView = ViewBindings.findChildViewById(rootView, id);
      if (tabletDescriptionSpacingView == null) {
        break missingId;
      }

      id = R.id.titleList;
      RecyclerView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topDividerView;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every field of the binding is
      // set.
      return new LayoutInplayerRecoRailBinding(rootView, closeButton, countdownInfoText,
          descriptionText, guidelineBottom, guidelineLeft, guidelineRight, labelText1,
          multiRecoContainer, playButton, posterDescriptionBarrier, posterImage, posterImageContainer,
          singleRecoContainer, tabletDescriptionSpacingView, titleList, titleText, topBarrier,
          topDividerView);
    }
    // Only the first failure is reported. For example, if both posterImage and titleText are
    // absent, the message names posterImage because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
