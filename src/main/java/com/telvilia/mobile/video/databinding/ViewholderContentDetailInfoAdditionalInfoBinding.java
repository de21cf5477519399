/*
 * Turns the additional-info item layout into an object of typed view references. inflate builds
 * the view tree from the layout resource, optionally adds it to a parent, and hands the root to
 * bind. bind can also be called directly on a tree inflated elsewhere. bind resolves seventeen
 * child views by ID, one after another, and only then calls the private constructor with them and
 * the ConstraintLayout root. A binding therefore either holds every view or is never created, and
 * a missing view ends in a NullPointerException that names its resource ID.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderContentDetailInfoAdditionalInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, unlike the plain TextView fields. The view under this ID in the
   * layout must be of that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView ageBadgeView;

  @NonNull
  public final LinearLayout ageRatingContainer;

  @NonNull
  public final LinearLayout audioContainer;

  @NonNull
  public final TextView audiosTextView;

  @NonNull
  public final LinearLayout composerContainer;

  @NonNull
  public final TextView composersTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout infosContainer;

  @NonNull
  public final LinearLayout producerContainer;

  @NonNull
  public final TextView producersTextView;

  @NonNull
  public final LinearLayout runningTimeContainer;

  @NonNull
  public final TextView runningTimeTextView;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final TextView subtitlesTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout writerContainer;

  @NonNull
  public final TextView writersTextView;

  /**
   * Private, so the only way to get an instance is through bind, after each reference has been
   * checked against null. The parameters follow the alphabetical order used by the lookups.
   */
  private ViewholderContentDetailInfoAdditionalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ageBadgeView, @NonNull LinearLayout ageRatingContainer,
      @NonNull LinearLayout audioContainer, @NonNull TextView audiosTextView,
      @NonNull LinearLayout composerContainer, @NonNull TextView composersTextView,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout infosContainer,
      @NonNull LinearLayout producerContainer, @NonNull TextView producersTextView,
      @NonNull LinearLayout runningTimeContainer, @NonNull TextView runningTimeTextView,
      @NonNull LinearLayout subtitleContainer, @NonNull TextView subtitlesTextView,
      @NonNull TextView titleTextView, @NonNull LinearLayout writerContainer,
      @NonNull TextView writersTextView) {
    this.rootView = rootView;
    this.ageBadgeView = ageBadgeView;
    this.ageRatingContainer = ageRatingContainer;
    this.audioContainer = audioContainer;
    this.audiosTextView = audiosTextView;
    this.composerContainer = composerContainer;
    this.composersTextView = composersTextView;
    this.descriptionTextView = descriptionTextView;
    this.infosContainer = infosContainer;
    this.producerContainer = producerContainer;
    this.producersTextView = producersTextView;
    this.runningTimeContainer = runningTimeContainer;
    this.runningTimeTextView = runningTimeTextView;
    this.subtitleContainer = subtitleContainer;
    this.subtitlesTextView = subtitlesTextView;
    this.titleTextView = titleTextView;
    this.writerContainer = writerContainer;
    this.writersTextView = writersTextView;
  }

  /**
   * Returns the same root on every call. It is the view to place on screen when inflate was not
   * asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With no parent,
   * LayoutInflater has nothing to build layout parameters from, so the root's layout attributes
   * are not applied yet.
   */
  @NonNull
  public static ViewholderContentDetailInfoAdditionalInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderContentDetailInfoAdditionalInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot false so LayoutInflater can build layout
    // parameters for the root from it. The adding is left to the next lines.
    View root = inflater.inflate(R.layout.viewholder_content_detail_info_additional_info, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, so the returned object refers to the very tree now held by the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewholderContentDetailInfoAdditionalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the ID of the first missing one is reported.
    int id;
    // The block ends in a return, so the code after it is reached only through a break. At that
    // point id still holds the ID whose lookup came back null.
    missingId: {
      // Lookups run in alphabetical order of the field names and stop at the first miss. For
      // example, with both audioContainer and writersTextView absent, the message names
      // audioContainer and the later lookups never run.
      id = R.id.ageBadgeView;
      AppCompatTextView ageBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (ageBadgeView == null) {
        break missingId;
      }

      id = R.id.ageRatingContainer;
      LinearLayout ageRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageRatingContainer == null) {
        break missingId;
      }

      id = R.id.audioContainer;
      LinearLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.audiosTextView;
      TextView audiosTextView = ViewBindings.findChildViewById(rootView, id);
      if (audiosTextView == null) {
        break missingId;
      }

      id = R.id.composerContainer;
      LinearLayout composerContainer = ViewBindings.findChildViewById(rootView, id);
      if (composerContainer == null) {
        break missingId;
      }

      id = R.id.composersTextView;
      TextView composersTextView = ViewBindings.findChildViewById(rootView, id);
      if (composersTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.infosContainer;
      LinearLayout infosContainer = ViewBindings.findChildViewById(rootView, id);
      if (infosContainer == null) {
        break missingId;
      }

      id = R.id.producerContainer;
      LinearLayout producerContainer = ViewBindings.findChildViewById(rootView, id);
      if (producerContainer == null) {
        break missingId;
      }

      id = R.id.producersTextView;
      TextView producersTextView = ViewBindings.findChildViewById(rootView, id);
      if (producersTextView == null) {
        break missingId;
      }

      id = R.id.runningTimeContainer;
      LinearLayout runningTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (runningTimeContainer == null) {
        break missingId;
      }

      id = R.id.runningTimeTextView;
      TextView runningTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (runningTimeTextView == null) {
        break missingId;
      }

      id = R.id.subtitleContainer;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.subtitlesTextView;
      TextView subtitlesTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.writerContainer;
      LinearLayout writerContainer = ViewBindings.findChildViewById(rootView, id);
      if (writerContainer == null) {
        break missingId;
      }

      id = R.id.writersTextView;
      TextView writersTextView = ViewBindings.findChildViewById(rootView, id);
      if (writersTextView == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; the lookups above check only
      // the views beneath it.
      return new ViewholderContentDetailInfoAdditionalInfoBinding((ConstraintLayout) rootView,
          ageBadgeView, ageRatingContainer, audioContainer, audiosTextView, composerContainer,
          composersTextView, descriptionTextView, infosContainer, producerContainer,
          producersTextView, runningTimeContainer, runningTimeTextView, subtitleContainer,
          subtitlesTextView, titleTextView, writerContainer, writersTextView);
    }
    // getResourceName gives the full package:type/entry form of the failing ID, so the message
    // points at one exact layout view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the non-null promise of the return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
