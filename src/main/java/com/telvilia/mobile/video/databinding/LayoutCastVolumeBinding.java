/*
 * Binds a volume panel to typed fields: a VerticalSeekBar, a title text, a done button and four
 * guidelines, whose views are placed directly beneath a caller-supplied parent. inflate adds them
 * to the parent and binds the parent itself as root. bind checks the seven children in order and
 * either returns the holder or throws with the resource name of the first missing id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.VerticalSeekBar;

import java.util.Objects;

/**
 * Every field is set once in the private constructor, and that constructor is reached only when
 * all seven lookups in bind succeed.
 */
public final class LayoutCastVolumeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView buttonDone;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The generic lookup result is assigned to the VerticalSeekBar type. A view of another class
   * under this id would therefore fail with a ClassCastException at that assignment.
   */
  @NonNull
  public final VerticalSeekBar volumeLevelSeeker;

  private LayoutCastVolumeBinding(@NonNull View rootView, @NonNull AppCompatTextView buttonDone,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatTextView textTitle, @NonNull VerticalSeekBar volumeLevelSeeker) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.textTitle = textTitle;
    this.volumeLevelSeeker = volumeLevelSeeker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, with "parent" as the message, because parent is
    // both the destination of the views and the root bound below.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cast_volume, parent);
    return bind(parent);
  }

  /**
   * Lookup order is buttonDone, then the bottom, left, right and top guidelines, then textTitle
   * and volumeLevelSeeker. Example: if guidelineBottom and volumeLevelSeeker were both absent, the
   * second check breaks first, so only guidelineBottom is reported.
   */
  @NonNull
  public static LayoutCastVolumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonDone;
      AppCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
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

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.volumeLevelSeeker;
      VerticalSeekBar volumeLevelSeeker = ViewBindings.findChildViewById(rootView, id);
      if (volumeLevelSeeker == null) {
        break missingId;
      }

      return new LayoutCastVolumeBinding(rootView, buttonDone, guidelineBottom, guidelineLeft,
          guidelineRight, guidelineTop, textTitle, volumeLevelSeeker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
